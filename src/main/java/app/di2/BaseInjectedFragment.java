/*
 * Base fragment that builds its component manager lazily, caches a ContextWrapper made by FragmentComponentManager.createContextWrapper
 * over the host context, and injects itself as a HomeFragment at most once. both onAttach overloads each call
 * ensureContextWrapper and then inject. getContext and onGetLayoutInflater hand out the cached wrapper and an inflater
 * cloned onto FragmentComponentManager.createContextWrapper's context.
 */
package app.di2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.HomeFragment;

public abstract class BaseInjectedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built. getContext reads it so that it can still return the
     * wrapper after the base context becomes null.
     */
    public boolean contextAttached;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the second of the both onAttach overloads calls, or any later one, skip injection.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper, which onAttach(Activity) then compares against a
        // new activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the inject call so that a re-entrant call does nothing.
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public Context getContext() {
        // For example, before attach super.getContext() is null and contextAttached is false, so null is
        // returned and no wrapper is created.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that this is not trying to switch contexts
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach (no wrapper yet) or when FragmentComponentManager.findActivity of the existing
        // wrapper is this same activity; otherwise Preconditions.checkState receives false together with the
        // message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings but binds it to the context from FragmentComponentManager.createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
