/*
 * Base launch activity that passes a d.b_2 callback to f0 from its constructor. The callback calls
 * inject, so the LaunchActivity is injected at most once through the object returned by T0(). The
 * component manager is created lazily under a lock. onCreate takes activityComponent from the
 * manager's b() only when the application is an Oh.b_2, and onDestroy calls a() on that component
 * if one exists.
 */
package app.di2;

import Mh.g_2;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.LaunchActivity;

public abstract class BaseInjectedLaunchActivity extends fk.c_2 implements Oh.c_2 {
    public volatile Mh.a_2 componentManager;
    public g_2 activityComponent;
    public final Object componentLock = new Object();
    /**
     * Keeps a repeated callback from injecting a second time.
     */
    public boolean injected = false;

    public BaseInjectedLaunchActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        f0(new d.b_2() {
            @Override
            public void a(Context context) {
                // The context argument is unused; only the call itself matters.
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
    public final Mh.a_2 getComponentManager() {
        // The volatile read skips the lock once the manager is set, and the second check inside
        // the lock stops two threads from both creating one.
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
            ((LaunchActivityInjector) T0()).inject((LaunchActivity)
                    Oh.e_2.a(this));
        }
    }
    @Override
    public androidx.lifecycle.g0_2.c_2 a1() {
        return Lh.a_2.a(this, super.a1());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not an Oh.b_2, so this check avoids a NullPointerException.
        if (activityComponent != null) {
            activityComponent.a();
        }
    }
}
