/*
 * Shows a one-button menu as a Material alert dialog with a transparent, inset-free background
 * that spans the window width. One listener serves both the root view and the button. A tap on the
 * root only dismisses, while a tap on the button passes the button's id to onClick and then
 * dismisses. Once shown, the dialog closes on outside touches, and its window sits at the
 * top-start.
 */
package editor.ui2;

import app.res.StringIds;

import app.res.StyleIds;

import ui.binding.ButtonBarBinding;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SheetMenuDialog {
    /**
     * Single stateless instance; each show call inflates a new binding and builds a new dialog.
     */
    @NonNull
    public static final SheetMenuDialog INSTANCE = new SheetMenuDialog();

    public final void show(@NonNull Context context, @NonNull Function1 onClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ButtonBarBinding binding = ButtonBarBinding.inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // ColorDrawable(0) is fully transparent, and zero insets let the custom layout reach the
        // dialog window's edges.
        final AlertDialog dialog = (new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, StyleIds.sheetMenuDialog)).setView(binding.getRoot()).setBackground(new ColorDrawable(0)).setBackgroundInsetTop(0).setBackgroundInsetBottom(0).setBackgroundInsetStart(0).setBackgroundInsetEnd(0).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(@NonNull View view) {
                onMenuItemClick(binding, dialog, onClick, view);
            }

        };
        binding.getRoot().setOnClickListener(listener);
        binding.button.setOnClickListener(listener);
        binding.button.setText(StringIds.sheetMenuButton);
        dialog.setOnShowListener(di -> {onDialogShow(dialog, di);});
        dialog.show();
    }

    public static final void onMenuItemClick(ButtonBarBinding $binding, AlertDialog $dialog, Function1 $onClick, View it) {
        // A tap on the layout outside the button closes the dialog without calling onClick.
        if (Intrinsics.areEqual(it, $binding.getRoot())) {
            $dialog.dismiss();
        } else {
            // The view id is boxed to Integer for Function1.invoke; the dialog closes after the
            // callback returns.
            $onClick.invoke(it.getId());
            $dialog.dismiss();
        }

    }

    public static final void onDialogShow(AlertDialog $dialog, DialogInterface dialog){
        $dialog.setCanceledOnTouchOutside(true);
        Window win = $dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // 8388659 is Gravity.TOP | Gravity.START; width -1 is MATCH_PARENT and height -2
            // WRAP_CONTENT, so the dialog spans the full window width at the top.
            params.gravity = 8388659;
            params.width = -1;
            params.height = -2;
            win.setAttributes(params);
        }
    }
}
