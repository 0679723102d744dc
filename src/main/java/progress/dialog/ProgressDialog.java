/*
 * A modal progress dialog with a cancel button. onCreate inflates the binding, sets a background
 * and wires the button to the listener. updateProgress later writes counts, the bar position and a
 * percent label into that binding. The binding exists only after onCreate, so the dialog must be
 * shown before updateProgress is called.
 */
package progress.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.binding.ProgressDialogBinding;

import app.resources6.DrawableIds;
import app.resources6.StringIds;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class ProgressDialog extends AppCompatDialog {
    /**
     * Receives the cancel button tap. The dialog does not dismiss itself on that path, so whatever
     * cancel should do is up to the listener.
     */
    public final CancelListener cancelListener;
    public ProgressDialogBinding binding;
    /**
     * Starts at -1 before any update; updateProgress stores its fileSize argument here.
     */
    public int lastProgress = -1;
    /**
     * A reused buffer for the percent label, cleared on each update so old text doesn't pile up.
     */
    public final StringBuilder progressText = new StringBuilder();

    public static final void onCancelClick(ProgressDialog progressDialog, View view) {
        progressDialog.cancelListener.onCancel();
    }

    public interface CancelListener {
        void onCancel();
    }

    public ProgressDialog(Context context, CancelListener onCancelListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onCancelListener, "onCancelListener");
        cancelListener = onCancelListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressDialogBinding inflate = ProgressDialogBinding.inflate(getLayoutInflater(), null, false);
        binding = inflate;
        ProgressDialogBinding progressDialogBinding = null;
        // If the binding was never assigned, this throws UninitializedPropertyAccessException
        // instead of going on with null.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableIds.dialogBackground);
        }
        ProgressDialogBinding progressDialogBinding2 = binding;
        if (progressDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            progressDialogBinding = progressDialogBinding2;
        }
        progressDialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProgressDialog.onCancelClick(ProgressDialog.this, view);
            }
        });
        // With both turned off, the back key and outside taps leave the dialog open, so the cancel
        // button is the only built-in way to reach the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void updateProgress(int totalBytesRead, int fileSize, int progress, Uri uri) {
        String string = getContext().getString(StringIds.progressFormat);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ProgressDialogBinding binding2 = this.binding;
        // Throws UninitializedPropertyAccessException when called before onCreate has inflated the
        // layout.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        TextView textView = binding2.countText;
        StringBuilder sb = this.progressText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The format string receives fileSize, then progress. For example, updateProgress(45, 3,
        // 7, uri) formats 3 and 7 into countText, sets the bar to 45, shows "45%" and stores 3 in
        // lastProgress.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(fileSize), Integer.valueOf(progress)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
        binding2.progressBar.setProgress(totalBytesRead);
        StringsKt.clear(sb);
        this.progressText.append(String.valueOf(totalBytesRead));
        this.progressText.append("%");
        binding2.percentText.setText(this.progressText.toString());
        this.lastProgress = fileSize;
    }
}
