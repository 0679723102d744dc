package imaging;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The photo under edit as the drawing layers see it: its bitmap, its bounds in its own pixels
 * (0, 0, width, height) and the frame it takes up on the screen.
 */
public class EditableImage {
    private Bitmap bitmap;
    private final RectF bounds = new RectF();
    private final RectF frame = new RectF();

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Sets the bitmap; the bounds follow its size, and the frame starts out equal to them. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            bounds.setEmpty();
        } else {
            bounds.set(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        }
        frame.set(bounds);
    }

    public RectF getBounds() {
        return bounds;
    }

    public RectF getFrame() {
        return frame;
    }

    public void setFrame(RectF frame) {
        this.frame.set(frame);
    }
}
