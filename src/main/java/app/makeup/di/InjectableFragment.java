package app.makeup.di;

import Mh.f_2;

import Oh.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.camera.makeup.aieffect.AiEffectFragment;

/**
 * Base for the fragment. It hands out a wrapped context, builds one component manager lazily and
 * injects at most once.
 */
public abstract class InjectableFragment extends Fragment implements Oh.c_2 {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public volatile f_2 componentManager;
    public boolean injected = false;

    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking on the volatile field, so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public final void initializeContext() {
        // Runs only once; later calls keep the first wrapper and flag.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.d2(), this);
            disableGetContextFix = Ih.a_2.a(super.d2());
        }
    }

    @Override
    public ViewModelProvider.Factory a1() {
        return Lh.a_2.b(this, super.a1());
    }

    @Override
    public Context d2() {
        // disableGetContextFix starts false, so null is returned until initialisation has set the
        // flag to true.
        if (super.d2() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void e3(Activity activity) {
        super.e3(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // Passes trivially on the first attach, when no wrapper exists yet.
        Oh.d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void f3(Context context) {
        super.f3(context);
        initializeContext();
        // e3 and f3 both reach injectFragment; the injected flag limits it to one run.
        injectFragment();
    }

    @Override
    public LayoutInflater r3(Bundle savedInstanceState) {
        LayoutInflater original =  super.r3(savedInstanceState);
        // cloneInContext returns a copy, so the inflater from super.r3 keeps its own context.
        return original.cloneInContext(f_2.c(original, this));
    }

    public void injectFragment() {
        if (!injected) {
            // Set before injecting, so an exception from inject is not retried later.
            injected = true;
            AiEffectFragmentInjector injector = (AiEffectFragmentInjector) T0();
            AiEffectFragment fragment = (AiEffectFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }
}
