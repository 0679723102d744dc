/*
 * Base launch activity that passes an OnContextAvailableListener callback to addOnContextAvailableListener from its constructor. The callback calls
 * inject, so the LaunchActivity is injected at most once through the object returned by generatedComponent(). The
 * component manager is created lazily under a lock. onCreate takes activityComponent from the
 * manager's getSavedStateHandleHolder() only when the application is a GeneratedComponentManager, and onDestroy calls clear() on that component
 * if one exists.
 */
package app.di2;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.LaunchActivity;

public abstract class BaseInjectedLaunchActivity extends fk.c_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public SavedStateHandleHolder activityComponent;
    public final Object componentLock = new Object();
    /**
     * Keeps a repeated callback from injecting a second time.
     */
    public boolean injected = false;

    public BaseInjectedLaunchActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The context argument is unused; only the call itself matters.
                inject();
            }
        });
    }
    private void initComponent() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            activityComponent = getComponentManager().getSavedStateHandleHolder();
            if (activityComponent.isInvalid()) {
                activityComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    public void inject() {
        if (!injected) {
            injected = true;
            ((LaunchActivityInjector) generatedComponent()).inject((LaunchActivity)
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, so this check avoids a NullPointerException.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
