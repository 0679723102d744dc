/*
 * Provides a DialogFragment base that performs Hilt field injection when attached. Either onAttach
 * overload builds a context wrapper tied to this fragment, then inject() gets the generated
 * component from a lazily created FragmentComponentManager and casts it to ComponentInjector to
 * inject this instance. getContext and onGetLayoutInflater hand out wrapped contexts so that
 * lookups and inflated views resolve through the fragment's component. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and then kept, which lets onAttach(Activity) check that a second
     * attach goes to the same activity.
     */
    public ContextWrapper fragmentContext;
    /**
     * Holds the get-context flag result; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the double-checked locking in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), so this flag keeps field injection to a single run.
     */
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both.
        if (fragmentContext == null){
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Requests for ViewModels from this fragment go through Hilt's factory, which is given the
        // default factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, the result is null; for example, before attach
        // this returns null rather than building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return fragmentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must resolve back to the same activity, or the
        // check throws IllegalStateException.
        Preconditions.checkState(
                fragmentContext == null
                        || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists, and the second read inside the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook for supplying the manager; componentManager() calls it only while holding
     * componentLock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so an injection that throws is not
            // retried on a later attach.
            injected = true;
            // The component must implement ComponentInjector, or this cast throws
            // ClassCastException.
            ComponentInjector inject = ((ComponentInjector) generatedComponent());
            inject.inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so that views inflated for this fragment see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
