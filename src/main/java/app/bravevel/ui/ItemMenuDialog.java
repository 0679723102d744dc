/*
 * Shows a one-option action menu as a Material dialog pinned to the top start of the window.
 * Tapping the option reports its view id through onClick and closes the dialog. Tapping the
 * surrounding root only closes the dialog.
 */
package app.bravevel.ui;

import res.StringIds;

import res.StyleIds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import databinding.ItemMenuBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

//
// 操作菜单Dialog界面
//
public final class ItemMenuDialog {

    /**
     * A stateless singleton. Each show call builds its own binding and dialog.
     */
    public static final ItemMenuDialog INSTANCE = new ItemMenuDialog();

    public final void show(Context context, final Function1 onClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ItemMenuBinding binding = ItemMenuBinding.inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // The transparent background and zero insets let the inflated layout fill the dialog
        // window without Material's default frame.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context, StyleIds.itemMenuDialog)
                .setView(binding.getRoot())
                .setBackground(new ColorDrawable(0))
                .setBackgroundInsetTop(0).setBackgroundInsetBottom(0).setBackgroundInsetStart(0).setBackgroundInsetEnd(0)
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        // The shared listener tells a tap on the root apart from a tap on the option button. For
        // the button, the callback receives the button's id before the dialog is dismissed.
        View.OnClickListener listener = v -> {
            if (Intrinsics.areEqual(v, binding.getRoot())) {
                dialog.dismiss();
            } else {
                onClick.invoke(v.getId());
                dialog.dismiss();
            }
        };
        binding.getRoot().setOnClickListener(listener);
        binding.optionButton.setOnClickListener(listener);

        binding.optionButton.setText(StringIds.menuOption);
        // Window attributes are set once the dialog is showing, when its window is available.
        // Gravity 8388659 is Gravity.TOP | START, width is MATCH_PARENT and height is
        // WRAP_CONTENT.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = 8388659;
                params.width = -1;
                params.height = -2;
                window.setAttributes(params);
            }
        });
        dialog.show();
    }
}
