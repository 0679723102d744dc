/*
 * Shows a plain Dialog built from the tipsDialog layout, with a title and a tips text view on a
 * transparent window background. setTips writes into the text view looked up in onCreate. It
 * therefore has to be called once the dialog is created, for example after show; before that it
 * throws an uninitialized-property exception.
 */
package editor.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TipsDialog extends Dialog {
    public AppCompatTextView mTvTips;
    public AppCompatTextView titleView;

    public TipsDialog(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setTips(@NonNull String tips) {
        Intrinsics.checkNotNullParameter(tips, "tips");
        TextView tipsView = this.mTvTips;
        if (tipsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTips");
            tipsView = null;
        }

        tipsView.setText(tips);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.tipsDialog);
        // Both views are looked up once here; setTips relies on mTvTips being assigned at this
        // point.
        this.titleView = (AppCompatTextView) this.findViewById(ViewIds.tipsTitle);
        this.mTvTips = (AppCompatTextView) this.findViewById(ViewIds.tipsText);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Only outside touches stop closing the dialog; cancelable stays at its default, so back
        // can still cancel it.
        this.setCanceledOnTouchOutside(false);
    }
}
