/*
 * Base fragment that builds its component manager lazily, caches a ContextWrapper made by f_2.b
 * over the host context, and injects itself as a HomeFragment at most once. e3 and f3 each call
 * ensureContextWrapper and then inject. d2 and r3 hand out the cached wrapper and an inflater
 * cloned onto f_2.c's context.
 */
package app.di2;

import Mh.f_2;

import Oh.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.fenvaro.camera.makeup.app.HomeFragment;

public abstract class BaseInjectedFragment extends Fragment implements Oh.c_2 {
    public ContextWrapper contextWrapper;
    /**
     * Set from Ih.a_2.a when the wrapper is built. d2 reads it so that it can still return the
     * wrapper after the base context becomes null.
     */
    public boolean contextAttached;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the second of the e3 and f3 calls, or any later one, skip injection.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper, which e3 then compares against a
        // new activity.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.d2(), this);
            contextAttached = Ih.a_2.a(super.d2());
        }
    }

    @Override
    public final Object T0() {
        return getComponentManager().T0();
    }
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
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the inject call so that a re-entrant call does nothing.
            injected = true;
            ((HomeFragmentInjector) T0()).inject((HomeFragment) e_2.a(this)
            );
        }
    }

    @Override
    public androidx.lifecycle.g0_2.c_2 a1() {
        return Lh.a_2.b(this, super.a1());
    }
    @Override
    public Context d2() {
        // For example, before attach super.d2() is null and contextAttached is false, so null is
        // returned and no wrapper is created.
        if (super.d2() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void e3(Activity activity) {
        super.e3(activity);
        // Make sure that this is not trying to switch contexts
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach (no wrapper yet) or when f_2.d of the existing
        // wrapper is this same activity; otherwise Oh.d_2.c receives false together with the
        // message.
        Oh.d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void f3(Context context) {
        super.f3(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater r3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.r3(savedInstanceState);
        // cloneInContext keeps the inflater's settings but binds it to the context from f_2.c.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
