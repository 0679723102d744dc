/*
 * Base fragment that injects an AiEffectFragment from a Hilt fragment component and hands out a
 * Hilt context wrapper instead of the plain host context. Attaching builds the wrapper once and
 * triggers a one-time injection; getContext and the layout inflater both go through wrappers
 * created by FragmentComponentManager. The component manager is created lazily under a lock and
 * then reused.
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

import com.fenvaro.camera.makeup.aieffect.AiEffectFragment;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the fragment loses its host context.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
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

    public final void initializeContext() {
        // Runs only while no wrapper exists, so the wrapper and flag are fixed at first attach and
        // later calls reuse them.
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
        // Before attach, or after detach with the fix enabled, the plain context is null and null
        // is returned rather than the wrapper.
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
        // A wrapper kept from an earlier attach must belong to this same activity; attaching to a
        // different activity fails this state check.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // onAttach(Activity) and onAttach(Context) both reach injectFragment; the injected flag limits it to one run.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original =  super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a copy, so the inflater from super.onGetLayoutInflater keeps its own context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            // The generated component must implement AiEffectFragmentInjector and this instance
            // must really be an AiEffectFragment, or the casts throw.
            AiEffectFragmentInjector injector = (AiEffectFragmentInjector) generatedComponent();
            AiEffectFragment fragment = (AiEffectFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }
}
