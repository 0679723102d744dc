/*
 * Acts as a LifecycleOwner whose state changes only through explicit calls: each handle method
 * sends one event to a LifecycleRegistry that is created lazily on first use. Callers drive it in
 * create, start, stop, destroy order, as BaseBottomSheetDialog does.
 */
package editor.ui2;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LifecycleHolder implements LifecycleOwner {
    public final Lazy registry$delegate;

    public LifecycleHolder() {
        // The registry is built with this holder as its owner, on the first getLifecycle or handle
        // call.
        this.registry$delegate = LazyKt.lazy(() -> new LifecycleRegistry(this));
    }

    private final LifecycleRegistry getRegistry() {
        return (LifecycleRegistry)this.registry$delegate.getValue();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.getRegistry();
    }

    public final void handleCreate() {
        this.getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public final void handleStart() {
        this.getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public final void handleStop() {
        this.getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public final void handleDestroy() {
        this.getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
