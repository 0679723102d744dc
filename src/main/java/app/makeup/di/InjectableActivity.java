package app.makeup.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;

/**
 * Base for the activity. It builds one component manager lazily and injects members at most once
 * per instance.
 */
public abstract class InjectableActivity extends AppCompatActivity implements Oh.c_2 {
    public Mh.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public volatile Mh.a_2 cachedComponentManager;

    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }

    public final Mh.a_2 getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the second check stops two threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public Mh.a_2 createComponentManager() {
        return new Mh.a_2(this);
    }

    public final void injectIfNeeded() {
        // Returns early without setting componentManager, so onDestroy's null check skips cleanup.
        if (!(getApplication() instanceof Oh.b_2)) {
            return;
        }

        componentManager = getComponentManager().b();
        if (componentManager.b()) {
            componentManager.c(b1());
        }
    }

    // Injection runs once the activity's context becomes available.
    public final void registerInjectionCallback() {
        f0(new d.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    public boolean injected = false;

    public void injectActivity() {
        // The flag makes repeated callbacks harmless. It is set before injecting, so a failed
        // inject is not retried.
        if (!injected) {
            injected = true;
            AiEffectActivityInjector injector = (AiEffectActivityInjector) T0();
            AiEffectLoadActivity unsafeActivity = Oh.e_2.a(this);
            injector.inject(unsafeActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory a1() {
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
        if (componentManager != null) {
            componentManager.a();
        }
    }

    public InjectableActivity() {
        registerInjectionCallback();
    }
}
