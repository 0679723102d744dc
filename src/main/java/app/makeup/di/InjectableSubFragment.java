/*
 * Base fragment that injects a SaveFinishFragment from a Hilt fragment component and exposes a
 * Hilt context wrapper in place of the host context. Either onAttach overload builds the wrapper
 * on first use and runs injection once; getContext and the layout inflater are both routed through
 * FragmentComponentManager wrappers. The component manager is created lazily under a lock and then
 * reused.
 */
package app.makeup.di;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;

public abstract class InjectableSubFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Taken from the host context together with the wrapper; when true, getContext still returns
     * the wrapper after the host context has gone.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so a manager created inside the lock in getComponentManager is seen fully built by
     * threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    private void initializeContext() {
        // Guarded by the null check so the wrapper and flag are set once, at first attach or first
        // getContext call, and never rebuilt.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a host context reports null instead of handing
        // out the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // If a wrapper already exists, its activity must be the one now attaching; a fragment
        // moved to another activity fails here.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads inject; the injected flag keeps this to a single run.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original =  super.onGetLayoutInflater(savedInstanceState);
        // A copy of the inflater is returned; the one from super.onGetLayoutInflater is left as it was.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            // Both casts assume the component implements AiEffectSubFragmentInjector and this
            // object is a SaveFinishFragment; either mismatch throws.
            AiEffectSubFragmentInjector injector = (AiEffectSubFragmentInjector) generatedComponent();
            SaveFinishFragment fragment = (SaveFinishFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }
}
