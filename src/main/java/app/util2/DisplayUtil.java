/*
 * Converts dp values to pixels with a context's display metrics and reports the screen width in
 * pixels.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class DisplayUtil
{
    public static final DisplayUtil instance = new DisplayUtil();

    /**
     * 获取以像素为单位的尺寸
     *
     * @param context 上下文
     * @param dp      接受DP为单位的尺寸数值
     */
    public final int dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; e.g. 10 dp at density 2.75 gives 27.5, which
        // roundToInt turns into 28.
        float applyDimension = TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
        return MathKt.roundToInt(applyDimension);
    }

    /**
     * 获取设备屏幕宽度
     */
    public final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
