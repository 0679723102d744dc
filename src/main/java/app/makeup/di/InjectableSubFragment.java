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

import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;

/**
 * Base for the sub-fragment. It wraps the context, creates one component manager lazily and
 * injects members only once.
 */
public abstract class InjectableSubFragment extends Fragment implements Oh.c_2 {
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
        // Double-checked locking: the volatile field plus the locked recheck guarantee a single
        // manager.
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

    private void initializeContext() {
        // The wrapper and flag are computed once and then kept.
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
        // Returns null before initialisation; afterwards a null base context still yields the
        // wrapper only when disableGetContextFix is true.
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
        // The check cannot fail on the first attach, since contextWrapper is still null.
        Oh.d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void f3(Context context) {
        super.f3(context);
        initializeContext();
        // Both e3 and f3 inject; the injected flag keeps this to a single run.
        injectFragment();
    }

    @Override
    public LayoutInflater r3(Bundle savedInstanceState) {
        LayoutInflater original =  super.r3(savedInstanceState);
        // A copy of the inflater is returned; the one from super.r3 is left as it was.
        return original.cloneInContext(f_2.c(original, this));
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before inject, so a throwing inject is never attempted again.
            injected = true;
            AiEffectSubFragmentInjector injector = (AiEffectSubFragmentInjector) T0();
            SaveFinishFragment fragment = (SaveFinishFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }
}
