/*
 * A plain dialog with a transparent window that shows a percentage and a tip line. The text views
 * are looked up in onCreate, so both setters work only after the dialog has been created, for
 * example by show. Touches outside the dialog do not close it.
 */
package app.bravevel.ui;

import res.ControlIds;
import res.LayoutIds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

//
// 进度弹出框
//
public final class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The views are found only here. Until this has run, both fields are null, and the setters
        // throw an uninitialized-property exception.
        this.setContentView(LayoutIds.progressDialog);
        tvProgress = (AppCompatTextView) this.findViewById(ControlIds.progressText);
        tvTips = (AppCompatTextView) this.findViewById(ControlIds.tipsText);
        Window window = this.getWindow();
        if (window != null) {
            // A transparent window background, so only the layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        this.setCanceledOnTouchOutside(false);

    }

    /**
     * Filled in onCreate. They stay null before that, and the setters check for null.
     */
    public AppCompatTextView tvProgress;
    public AppCompatTextView tvTips;

    /**
     * Shows the value followed by a percent sign, so 42 becomes "42%". The value is not
     * range-checked, so 150 shows as "150%".
     */
    public final void setProgressText(int progress) {
        TextView textView = tvProgress;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvProgress");
            textView = null;
        }

        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{progress + "%"};
        // The "%s" format passes the already built string through unchanged.
        String text = String.format("%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");

        textView.setText(text);
    }

    public final void setTipsText(String tips) {
        Intrinsics.checkNotNullParameter(tips, "tips");
        TextView textView = tvTips;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTips");
            textView = null;
        }

        textView.setText(tips);
    }
}
