/*
 * Base activity that wires an AiEffectLoadActivity into a Hilt activity component. The constructor
 * registers a context-available listener that injects members once through the component, onCreate
 * fetches the SavedStateHandleHolder and onDestroy clears it. The component manager is created
 * lazily and shared through getComponentManager, and the view model factory is wrapped with Hilt's
 * default activity factory.
 */
package app.makeup.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder componentManager;
    public final Object componentManagerLock = new Object();
    public volatile ActivityComponentManager cachedComponentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on a volatile field: the unlocked check skips the lock once a manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void injectIfNeeded() {
        // When the application is not a generated component manager, componentManager stays null,
        // so onDestroy has nothing to clear.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        componentManager = getComponentManager().getSavedStateHandleHolder();
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    // Injection runs once the activity's context becomes available.
    public final void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public boolean injected = false;

    public void injectActivity() {
        if (!injected) {
            injected = true;
            // The generated component must implement AiEffectActivityInjector, or this cast throws
            // ClassCastException.
            AiEffectActivityInjector injector = (AiEffectActivityInjector) generatedComponent();
            AiEffectLoadActivity unsafeActivity = UnsafeCasts.unsafeCast(this);
            injector.inject(unsafeActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
            componentManager.clear();
        }
    }

    public InjectableActivity() {
        // Registering in the constructor puts the listener in place before the context becomes
        // available, so injection is not missed on the first dispatch.
        registerInjectionCallback();
    }
}
