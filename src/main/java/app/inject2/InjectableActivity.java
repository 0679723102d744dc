/*
 * Base activity that ties Hilt component management into the activity lifecycle. The constructor
 * registers a listener, so injectActivity runs when the context becomes available. onCreate then
 * fetches the saved-state holder from the lazily created component manager, and onDestroy clears
 * that holder. componentManager, generatedComponent and the view-model factory all share the
 * single cached manager.
 */
package app.inject2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

/**
 * Base activity that performs field injection once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentCache;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards the first creation of componentCache. Because componentCache is volatile, the
     * unlocked read in componentManager sees a fully assigned manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Populates the injected fields of this activity.
     */
    public abstract void injectActivity();

    private void injectIfNeeded() {
        // Skipped unless the application implements GeneratedComponentManager, and savedStateHandleHolder then stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from creating two managers.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory and returns the resulting
        // factory for this activity's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate; the saved-state holder it fetches is the one onDestroy later
        // clears.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, and this
        // check avoids a NullPointerException in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
