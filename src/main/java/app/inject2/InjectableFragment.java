package app.inject2;

import Ih.a_2;

import Mh.f_2;

import Oh.d_2;
import Oh.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g0_2;

import fenvaro.gallery.ui.base.detail.DetailFragment;

/**
 * Base fragment that performs field injection when it is attached.
 */
public abstract class InjectableFragment extends Fragment implements Oh.c_2 {

    public volatile f_2 componentHolder;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    /**
     * Built once and reused on later attaches. e3 insists those attaches are to the same activity.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.d2(), this);
            contextInjected = a_2.a(super.d2());
        }
    }

    public void injectFragment() {
        // Both e3 and f3 call this, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((DetailController) T0()).injectDetailController(
                    (DetailFragment) e_2.a(this));
        }
    }

    @Override
    public final Object T0() {
        return componentManager().T0();
    }

    public final f_2 componentManager() {
        // Double-checked locking on a volatile field, so only one manager is ever created per
        // fragment.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentManager();
                }
            }
        }
        return componentHolder;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public g0_2.c_2 a1() {
        return Lh.a_2.b(this, super.a1());
    }

    @Override
    public Context d2() {
        // Returns null before there is a base context to wrap, unless contextInjected was
        // recorded.
        if (super.d2() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void e3(Activity activity) {
        super.e3(activity);
        // Fails on reattachment to a different activity, because the cached wrapper would still
        // wrap the old one.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must follow the check, which compares against the wrapper from an earlier attach.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void f3(Context context) {
        super.f3(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater r3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.r3(savedInstanceState);
        // cloneInContext gives a new inflater and leaves the parent's inflater unchanged.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
