/*
 * Drags a popup by touch. A down event records the touch point and sets a shared matrix to the
 * popup's rotation. Each move rotates the finger's offset from that point and adds it to the
 * translation of the view given to the constructor.
 */
package app.popup;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class DragHandler {

    /**
     * This matrix is static, so a down event on one handler changes the rotation that moves on
     * every other handler use.
     */
    public static final Matrix tmpMatrix = new Matrix();
    public float downX;
    public float downY;
    public View view;

    public DragHandler(View view) {
        this.view = view;
    }

    public boolean handleTouch(View popup, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A scale of exactly -1 means the view is mirrored, so x is measured from the
                // right edge; for example, width 200 and touch x 30 give 170.
                downX = view.getScaleX() == -1 ? view.getWidth() - event.getX() : event.getX();
                downY = view.getScaleY() == -1 ? view.getHeight() - event.getY() : event.getY();
                Matrix matrix = tmpMatrix;
                matrix.reset();
                matrix.setRotate(popup.getRotation());
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = view.getScaleX() == -1 ? view.getWidth() - event.getX() : event.getX();
                float y = view.getScaleY() == -1 ? view.getHeight() - event.getY() : event.getY();
                float[] points = {x - downX, y - downY};
                // Rotating the offset turns the drag into parent axes; at 90 degrees, (10, 0) maps
                // to about (0, 10).
                tmpMatrix.mapPoints(points);
                popup.setTranslationX(view.getTranslationX() + points[0]);
                popup.setTranslationY(view.getTranslationY() + points[1]);
                return true;
            default:
                return false;
        }
    }

}
