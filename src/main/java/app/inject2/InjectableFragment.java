/*
 * Base fragment that gives itself a Hilt-wrapped context and injects its own dependencies as a
 * DetailFragment on attach. Either onAttach overload builds the context wrapper once and then
 * calls injectFragment, which runs at most once per instance. getContext and onGetLayoutInflater
 * hand out wrapped contexts, and componentManager creates the component manager lazily under a
 * lock.
 */
package app.inject2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import fenvaro.gallery.ui.base.detail.DetailFragment;

/**
 * Base fragment that performs field injection when it is attached.
 */
public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * True when the getContext fix is disabled. In that case getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextInjected;
    public boolean injected = false;

    /**
     * Built once and reused on later attaches. onAttach(Activity) insists those attaches are to the same activity.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (!injected) {
            // The cast to DetailFragment throws ClassCastException unless the concrete subclass is
            // a DetailFragment.
            injected = true;
            ((DetailController) generatedComponent()).injectDetailController(
                    (DetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field and the second check inside componentLock make sure only one manager
        // is created.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentManager();
                }
            }
        }
        return componentHolder;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null, and with the fix enabled
        // contextInjected is false, so null is returned instead of building a wrapper around a
        // null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails this check with IllegalStateException,
        // because the reused wrapper still points to the first activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper so that inflated views see the fragment-scoped
        // context. This wrapper is new on each call and separate from contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
