/*
 * Reports whether a view's resolved layout direction is right-to-left.
 */
package app.timeline;

import android.view.View;

public abstract class ViewDirectionKt {

    public static final boolean isRtl(View popup) {
        return popup.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

}
