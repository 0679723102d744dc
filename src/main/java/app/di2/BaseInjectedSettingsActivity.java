/*
 * Base settings activity that injects a MakeupCam1SettingsActivity at most once, from a d.b_2
 * callback handed to f0 in the constructor and through the object returned by T0(). The component
 * manager is created on first use under componentLock. onCreate obtains activityComponent from the
 * manager's b() when the application is an Oh.b_2, passing b1() to it if its b() is true, and
 * onDestroy releases it by calling a() when it exists.
 */
package app.di2;

import Mh.g_2;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;

public abstract class BaseInjectedSettingsActivity extends androidx.appcompat.app.c_2
        implements Oh.c_2 {
    public volatile Mh.a_2 componentManager;
    public g_2 activityComponent;
    public final Object componentLock = new Object();
    /**
     * Lets only the first callback inject; any later one returns at once.
     */
    public boolean injected = false;

    public BaseInjectedSettingsActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        f0(new d.b_2() {
            @Override
            public void a(Context context) {
                // Ignores the context passed in and only triggers injection.
                inject();
            }
        });
    }

    private void initComponent() {
        if (getApplication() instanceof Oh.b_2) {
            activityComponent = getComponentManager().b();
            if (activityComponent.b()) {
                activityComponent.c(b1());
            }
        }
    }
    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }
    @Override
    public androidx.lifecycle.g0_2.c_2 a1() {
        return Lh.a_2.a(this, super.a1());
    }

    public final Mh.a_2 getComponentManager() {
        // Double-checked locking on the volatile field ensures only one manager is built, even
        // with concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    public Mh.a_2 createComponentManager() {
        return new Mh.a_2(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MakeupCam1SettingsActivityInjector) T0()).inject(
                    (MakeupCam1SettingsActivity) Oh.e_2.a(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no component was obtained, for example when the application is not an
        // Oh.b_2.
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
