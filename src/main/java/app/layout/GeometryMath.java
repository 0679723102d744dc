/*
 * Stateless 2D helpers reached through the INSTANCE singleton. They compute vector angles and
 * length ratios, and aspect-ratio fits that write width then height into a caller-supplied array
 * of at least two elements.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

public final class GeometryMath {
    public static final GeometryMath INSTANCE = new GeometryMath();
    public final float signedAngle(float vx, float vy, float wx, float wy) {
        float len2 = (float)Math.hypot((double)vx, (double)vy);
        // A vector shorter than one unit yields 0, which also keeps the later division away from a
        // zero length.
        if (len2 < 1.0f) return 0.0f;

        float cross = wy * vx - wx * vy;
        // The cross product of v and w is divided by |v| squared and read as radians. For v=(2,0),
        // w=(0,2) that is 4/2/2 = 1 rad, about 57.3 degrees.
        float theta = (float)Math.toDegrees((double)(cross / len2 / len2));
        return theta;
    }

    public final float averageSignedAngle(float vx1, float vy1, float vx2, float vy2, float wx, float wy) {
        return (signedAngle(vx1, vy1, wx, wy) + signedAngle(vx2, vy2, wx, wy)) / 2;
    }

    public final void fitInside(float childW, float childH, float targetW,
                                        float targetH, float[] resultSizeArray) {
        Intrinsics.checkNotNullParameter(resultSizeArray, "resultSizeArray");
        float hScale = childW / targetW;
        float vScale = childH / targetH;
        // The larger scale wins, giving the smallest box with the target's aspect ratio that still
        // contains the child. Child 200x100 with target 4x3 gives 200x150.
        if (hScale > vScale) {
            resultSizeArray[0] = childW;
            resultSizeArray[1] = hScale * targetH;
        } else {
            resultSizeArray[0] = vScale * targetW;
            resultSizeArray[1] = childH;
        }
    }

    public final void fitOutside(float childW, float childH, float targetW,
                                 float targetH, float[] resultSizeArray) {
        Intrinsics.checkNotNullParameter(resultSizeArray, "resultSizeArray");
        float targetH2 = (childW * targetH) / targetW;
        // targetH2 is the height at the child's width with the target's ratio. If it exceeds
        // childH, the width is cut instead, so child 200x100 with target 4x3 gives about
        // 133.3x100.
        if (targetH2 <= childH || childH <= 0.0f) {
            resultSizeArray[0] = childW;
            resultSizeArray[1] = targetH2;
        } else {
            resultSizeArray[0] = (targetW / targetH) * childH;
            resultSizeArray[1] = childH;
        }
    }

    public final float angleDelta(float vx, float vy, float wx, float wy) {
        // The result is v's heading minus w's heading in degrees, not wrapped, so it can span -360
        // to 360.
        return (float)(Math.toDegrees(Math.atan2((double)vy, (double)vx)) - Math.toDegrees(Math.atan2((double)wy, (double)wx)));
    }

    public final float tiltFalloff(float localAngle) {
        float range = Math.abs(localAngle);
        if (range < 50.0f) return 1.0f;
        if (range > 100.0f) return 0.0f;

        // Linear ramp from 1 at 50 degrees down to 0 at 100 degrees; 75 gives 0.5.
        return 1.0f - (range - 50) * 1.0f / 50;
    }

    public final float scaleRatio(float vx1, float vy1, float vx2, float vy2) {
        return (float)Math.hypot((double)vx1, (double)vy1) / (float)Math.hypot((double)vx2, (double)vy2);
    }

    public final void clampToRatio(float width, float height, float ratio, float[] resultSizeArray) {
        Intrinsics.checkNotNullParameter(resultSizeArray, "resultSizeArray");
        float widthFromHeight = height * ratio;
        float heightFromWidth = width / ratio;
        // ratio is width over height. For 300x100 at ratio 2, heightFromWidth is 150, which is too
        // tall, so the result is 200x100.
        if (heightFromWidth <= height) {
            resultSizeArray[0] = width;
            resultSizeArray[1] = heightFromWidth;
        } else {
            resultSizeArray[0] = widthFromHeight;
            resultSizeArray[1] = height;
        }
    }

    public final float angleTo(float anchorX, float anchorY, float pointX, float pointY) {
        // Rounds to the nearest whole degree, with ties going to even, in the range -180 to 180.
        return (float)Math.rint((float)Math.toDegrees(Math.atan2((double)(pointY - anchorY),
            (double)(pointX - anchorX))));
    }
}
