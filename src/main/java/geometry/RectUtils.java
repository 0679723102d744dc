package geometry;

import android.graphics.RectF;

/**
 * Rectangle helpers for the photo editor's view geometry.
 */
public final class RectUtils {
    private RectUtils() {
    }

    /**
     * Scales rect, keeping its aspect ratio, to the largest size that fits inside frame and centres
     * it there; rect is changed in place. An empty rect is only moved to frame's centre.
     */
    public static void fitCenter(RectF frame, RectF rect) {
        float width = rect.width();
        float height = rect.height();
        float scale = 1f;
        if (width > 0f && height > 0f) {
            scale = Math.min(frame.width() / width, frame.height() / height);
        }
        float w = width * scale;
        float h = height * scale;
        rect.set(frame.centerX() - w / 2f, frame.centerY() - h / 2f,
                frame.centerX() + w / 2f, frame.centerY() + h / 2f);
    }
}
