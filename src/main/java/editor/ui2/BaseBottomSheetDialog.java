/*
 * Gives an AppCompatDialog its own lifecycle by mirroring dialog callbacks into a LifecycleHolder
 * that is created lazily. onCreate, onStart and onStop forward the matching event after the
 * superclass call, and dismiss sends ON_DESTROY.
 */
package editor.ui2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetDialog extends AppCompatDialog {
    public final Lazy lifecycleHolder$delegate;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Created on the first getLifecycleHolder call, so the registry stays in INITIALIZED until
        // onCreate forwards ON_CREATE.
        this.lifecycleHolder$delegate = LazyKt.lazy(() -> new LifecycleHolder());
    }

    public final LifecycleHolder getLifecycleHolder() {
        return (LifecycleHolder)this.lifecycleHolder$delegate.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLifecycleHolder().handleCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getLifecycleHolder().handleStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getLifecycleHolder().handleStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Destruction is reported from dismiss, so observers see ON_DESTROY as soon as the dialog
        // closes.
        this.getLifecycleHolder().handleDestroy();
    }
}
