/*
 * Builds two themed AlertDialogs that are chained together and both report to one DialogCallback.
 * showDialog pins a two-label view to the bottom of the window. Tapping its title closes it and
 * opens showSimpleDialog, and tapping its subtitle closes it and calls onNegative. In the second
 * dialog, labelTwo calls onPositive after closing and labelOne only closes. Each dialog adds a
 * lifecycle observer that closes it on resume or destroy, and its dismiss listener removes that
 * observer, so the two are released together.
 */
package app.injection;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

import theme.ThemeRes;

import ui.binding3.FourTextBinding;
import ui.binding3.TwoLabelBinding;

public final class DialogHelper {
    public interface DialogCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * The class holds no state, so this one shared instance also serves the title listener that
     * opens the second dialog.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    public final void showDialog(
            Context context,
            Lifecycle lifecycle,
            DialogCallback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(callback, "callback");

        AlertDialog.Builder builder = new AlertDialog.Builder(context, ThemeRes.dialog);
        TwoLabelBinding binding =
                TwoLabelBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // verticalMargin is a fraction of the available height, so 0.2f lifts the
            // bottom-aligned dialog by one fifth.
            window.getAttributes().verticalMargin = 0.2f;
        }

        binding.titleView.setOnClickListener(v -> {
            dialog.dismiss();
            // The first dialog closes before the second opens, so its dismiss listener removes its
            // observer and only the new observer stays on the lifecycle.
            INSTANCE.showSimpleDialog(context, lifecycle, callback);
        });

        binding.subtitleView.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onNegative();
        });

        DialogDismissObserver observer = new DialogDismissObserver(dialog);
        // The dismiss listener runs on every way of closing, including the buttons, the observer
        // and a cancel, so no observer stays attached to a closed dialog.
        dialog.setOnDismissListener(d -> lifecycle.removeObserver(observer));

        // This is added before show(). If the lifecycle is already resumed, addObserver replays
        // onResume at once, and the dialog is not showing yet, so nothing happens.
        lifecycle.addObserver(observer);
        dialog.show();
    }

    public final void showSimpleDialog(
            Context context,
            Lifecycle lifecycle,
            DialogCallback callback
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ThemeRes.dialog);
        FourTextBinding binding =
                FourTextBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        binding.labelTwo.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onPositive();
        });

        // This path closes the dialog without calling either callback method.
        binding.labelOne.setOnClickListener(v -> dialog.dismiss());

        ExitDialogDismissObserver observer = new ExitDialogDismissObserver(dialog);
        dialog.setOnDismissListener(d -> lifecycle.removeObserver(observer));

        lifecycle.addObserver(observer);
        dialog.show();
    }
}
