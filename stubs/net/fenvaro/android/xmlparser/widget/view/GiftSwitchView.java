/*
 * Stand-in for the maker's gift switch button (outside code, not served): a round gift-coloured
 * button that the screens show and click; release() frees nothing, as it runs no animation.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GiftSwitchView extends AppCompatImageView {

    public GiftSwitchView(Context context) {
        this(context, null);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(0xE5, 0x39, 0x35));
        setImageDrawable(shape);
        setClickable(true);
    }

    public void release() {
    }
}
