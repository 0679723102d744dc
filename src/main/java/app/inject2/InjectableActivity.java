package app.inject2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.g0_2;

import base.BaseActivity;

/**
 * Base activity that performs field injection once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements Oh.c_2 {
    public volatile Mh.a_2 componentCache;
    public Mh.g_2 savedStateHandleHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so the listener exists before any context arrives.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        f0(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        // This callback does not check injected, so implementations guard against
                        // repeat calls themselves.
                        injectActivity();
                    }
                });
    }

    /**
     * Populates the injected fields of this activity.
     */
    public abstract void injectActivity();

    private void injectIfNeeded() {
        // Skipped unless the application implements Oh.b_2, and savedStateHandleHolder then stays
        // null.
        if (getApplication() instanceof Oh.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(b1());
            }
        }
    }

    @Override
    public final Object T0() {
        return componentManager().T0();
    }

    public final Mh.a_2 componentManager() {
        // Double-checked locking. The field is volatile so no thread sees a half-built manager,
        // and the lock makes creation happen once.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public Mh.a_2 createComponentManager() {
        return new Mh.a_2(this);
    }

    @Override
    public g0_2.c_2 a1() {
        return Lh.a_2.a(this, super.a1());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped the application check.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
