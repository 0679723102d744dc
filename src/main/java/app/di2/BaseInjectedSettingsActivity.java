/*
 * Base settings activity that injects a MakeupCam1SettingsActivity at most once, from an OnContextAvailableListener
 * callback handed to addOnContextAvailableListener in the constructor and through the object returned by generatedComponent(). The component
 * manager is created on first use under componentLock. onCreate obtains activityComponent from the
 * manager's getSavedStateHandleHolder() when the application is a GeneratedComponentManager, passing getDefaultViewModelCreationExtras() to it if its isInvalid() is true, and
 * onDestroy releases it by calling clear() when it exists.
 */
package app.di2;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;

public abstract class BaseInjectedSettingsActivity extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public SavedStateHandleHolder activityComponent;
    public final Object componentLock = new Object();
    /**
     * Lets only the first callback inject; any later one returns at once.
     */
    public boolean injected = false;

    public BaseInjectedSettingsActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Ignores the context passed in and only triggers injection.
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
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MakeupCam1SettingsActivityInjector) generatedComponent()).inject(
                    (MakeupCam1SettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // GeneratedComponentManager.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
