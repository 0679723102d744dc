/*
 * Dismisses its AlertDialog when the observed lifecycle resumes or is destroyed, and does nothing
 * if the dialog is already closed. DialogHelper.showSimpleDialog registers it and unregisters it
 * in the dialog's dismiss listener.
 */
package app.injection;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogDismissObserver implements DefaultLifecycleObserver {

    public final AlertDialog dialog;

    public ExitDialogDismissObserver(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
