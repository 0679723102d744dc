/*
 * Base application whose final component manager is given a supplier that builds
 * DaggerAppComponent with a Nh.a_2 over this application. onCreate injects the
 * MakeupCam1Application once, through the object from T0(), before the superclass onCreate runs.
 */
package app.di2;

import Mh.d_2;
import Mh.e_2;

import com.fenvaro.camera.makeup.app.MakeupCam1Application;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public abstract class BaseInjectedApplication extends AbstractApplication implements Oh.c_2 {
    public final d_2 componentManager =
            new d_2(new e_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .contextModule(new Nh.a_2(BaseInjectedApplication.this))
                            .build();
                }
            });
    public boolean injected = false;

    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }
    @Override
    public void onCreate() {
        // Runs before super.onCreate so that the injected fields are already set when the parent's
        // onCreate executes.
        inject();
        super.onCreate();
    }
    public final d_2 getComponentManager() {
        return componentManager;
    }
    public void inject() {
        if (!injected) {
            // Set before the call so that a second inject does nothing.
            injected = true;
            ((MakeupCam1ApplicationInjector) T0()).inject((MakeupCam1Application)
                    Oh.e_2.a(this));
        }
    }
}
