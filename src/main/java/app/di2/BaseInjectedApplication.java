/*
 * Base application whose final component manager is given a supplier that builds
 * DaggerAppComponent with a ApplicationContextModule over this application. onCreate injects the
 * MakeupCam1Application once, through the object from generatedComponent(), before the superclass onCreate runs.
 */
package app.di2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import com.fenvaro.camera.makeup.app.MakeupCam1Application;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public abstract class BaseInjectedApplication extends AbstractApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .setApplicationModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseInjectedApplication.this))
                            .build();
                }
            });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public void onCreate() {
        // Runs before super.onCreate so that the injected fields are already set when the parent's
        // onCreate executes.
        inject();
        super.onCreate();
    }
    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }
    public void inject() {
        if (!injected) {
            // Set before the call so that a second inject does nothing.
            injected = true;
            ((MakeupCam1ApplicationInjector) generatedComponent()).inject((MakeupCam1Application)
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
