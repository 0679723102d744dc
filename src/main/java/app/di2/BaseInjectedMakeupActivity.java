/*
 * Base activity for MakeupCam1Activity that injects itself once through T0(), from a d.b_2
 * callback handed to f0 during construction. The component manager is built lazily with
 * double-checked locking. After super.onCreate, activityComponent comes from the manager's b()
 * when the application is an Oh.b_2, and b1() is passed to it when its b() is true. onDestroy
 * calls a() on that component when one exists.
 */
package app.di2;

import Mh.g_2;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.MakeupCam1Activity;

public abstract class BaseInjectedMakeupActivity extends androidx.appcompat.app.c_2 implements Oh.c_2 {
    public volatile Mh.a_2 componentManager;
    public g_2 activityComponent;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so later callbacks and re-entrant calls do nothing.
     */
    public boolean injected = false;

    public BaseInjectedMakeupActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        f0(new d.b_2() {
            @Override
            public void a(Context context) {
                // The supplied context is ignored; the callback only triggers injection.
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
        // The first check avoids locking once the volatile field is set; the second stops
        // duplicate creation when two threads race.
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
            ((MakeupCam1ActivityInjector) T0()).inject((MakeupCam1Activity)
                    Oh.e_2.a(this));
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
        // Remains null when the application was not an Oh.b_2, in which case there is nothing to
        // call a() on.
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
