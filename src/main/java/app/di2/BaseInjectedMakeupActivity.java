/*
 * Base activity for MakeupCam1Activity that injects itself once through generatedComponent(), from an OnContextAvailableListener
 * callback handed to addOnContextAvailableListener during construction. The component manager is built lazily with
 * double-checked locking. After super.onCreate, activityComponent comes from the manager's getSavedStateHandleHolder()
 * when the application is a GeneratedComponentManager, and getDefaultViewModelCreationExtras() is passed to it when its isInvalid() is true. onDestroy
 * calls clear() on that component when one exists.
 */
package app.di2;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import com.fenvaro.camera.makeup.app.MakeupCam1Activity;

public abstract class BaseInjectedMakeupActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public SavedStateHandleHolder activityComponent;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so later callbacks and re-entrant calls do nothing.
     */
    public boolean injected = false;

    public BaseInjectedMakeupActivity() {
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The supplied context is ignored; the callback only triggers injection.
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
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MakeupCam1ActivityInjector) generatedComponent()).inject((MakeupCam1Activity)
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Remains null when the application was not a GeneratedComponentManager, in which case there is nothing to
        // call clear() on.
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
