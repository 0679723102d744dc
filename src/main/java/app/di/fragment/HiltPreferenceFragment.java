/*
 * Preference fragment base that joins Hilt's fragment component. On attach it builds a wrapped
 * context, then asks the generated component to inject the SettingsFragment subclass. The
 * component manager is created lazily with double-checked locking on componentLock, and
 * generatedComponent, inject and the view-model factory all go through it. getContext and
 * onGetLayoutInflater hand out wrapper contexts, so code using them sees the component. The
 * injected flag limits injection to one run per instance, and the attach check rejects a second
 * attach to a different activity.
 */
package app.di.fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

public abstract class HiltPreferenceFragment extends PreferenceFragmentCompat implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContextWrapper componentContext;

    /**
     * When true, getContext still returns the wrapper after the fragment's own context has become
     * null.
     */
    public boolean useWrapperContext;

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper and flag, even if
     * super.getContext() returns a different context.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useWrapperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null; unless the flag is set, null is
        // returned instead of building a wrapper around it.
        if (super.getContext() == null && !useWrapperContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Checked only when a wrapper exists from an earlier attach; that wrapper must resolve to
        // this same activity, otherwise checkState throws.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // If both onAttach overloads run for one attach, the injected flag keeps injection to a
        // single pass.
        ensureContext();
        inject();
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    public void inject() {
        // The flag is set before the component call, so a reentrant or repeated call skips
        // injection.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment get the context from FragmentComponentManager.createContextWrapper, not
        // the parent inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
