package app.di.fragment;

import Mh.f_2;

import Oh.c_2;
import Oh.d_2;
import Oh.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;
import androidx.preference.h_2;

/**
 * Base for the settings fragment. It supplies a wrapped context, builds one component manager
 * lazily and injects the fragment once it is attached.
 */
public abstract class HiltPreferenceFragment extends h_2 implements c_2 {
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContextWrapper componentContext;

    public boolean useWrapperContext;

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper and flag, even if
     * super.d2() returns a different context.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.d2(), this);
            useWrapperContext = Ih.a_2.a(super.d2());
        }
    }

    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }

    @Override
    public g0_2.c_2 a1() {
        return Lh.a_2.b(this, super.a1());
    }

    @Override
    public Context d2() {
        // Returns null only when there is no base context and the wrapper flag is unset. Otherwise
        // the wrapper is built on first use.
        if (super.d2() == null && !useWrapperContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void e3(Activity activity) {
        super.e3(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes on the first attach, when no wrapper exists yet. On a later attach, the existing
        // wrapper must resolve to this same activity.
        d_2.c(
                wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Double-checked locking. The volatile field publishes a fully built manager, so
     * createComponentManager runs at most once.
     */
    public final f_2 getComponentManager() {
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
    public void f3(Context context) {
        super.f3(context);
        ensureContext();
        inject();
    }

    public void inject() {
        // Both attach overloads call this method. The flag makes sure fields are injected only the
        // first time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) T0()).inject((SettingsFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater r3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.r3(savedInstanceState);
        // Clones the inflater so views inflated by this fragment get the context from f_2.c, not
        // the parent inflater's context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
