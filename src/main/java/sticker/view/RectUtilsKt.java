package sticker.view;

import android.graphics.RectF;

/**
 * points layout（统一顺序，必须一致）：
 * <p>
 * point[0] = LeftTop      (left, top)
 * point[1] = RightTop     (right, top)
 * point[2] = RightBottom  (right, bottom)
 * point[3] = LeftBottom   (left, bottom)
 */
public abstract class RectUtilsKt {
    /**
     * points needs at least 8 slots. For example, rect (0, 0, 200, 100) gives 0,0 200,0 200,100
     * 0,100.
     */
    public static final void rectToPoints(RectF $this$rectToPoints, float[] points) {
        points[0] = $this$rectToPoints.left;
        points[1] = $this$rectToPoints.top;
        points[2] = $this$rectToPoints.right;
        points[3] = $this$rectToPoints.top;
        points[4] = $this$rectToPoints.right;
        points[5] = $this$rectToPoints.bottom;
        points[6] = $this$rectToPoints.left;
        points[7] = $this$rectToPoints.bottom;
    }
}
