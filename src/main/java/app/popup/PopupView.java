/*
 * Keeps a shown flag for a view and forwards show, hide and touch callbacks to at most one
 * listener. show and dismiss change the flag only on a real change, then call onShown or onHidden,
 * which invalidate the view before notifying the listener. getFrame caches the view's bounds in
 * parent coordinates until the next hide clears them.
 */
package app.popup;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class PopupView implements Popup, Popup.PopupListener {

    public RectF frame;
    public View view;
    public PopupListener listener;
    public boolean shown = false;

    public PopupView(View view) {
        this.view = view;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw(Canvas canvas) {}

    @Override
    public void onHidden(View popup) {
        frame = null;
        popup.invalidate();
        if (listener != null) listener.onHidden(popup);
    }

    @Override
    public boolean dismiss() {
        if (isShown()) {
            shown = false;
            onHidden(view);
            return true;
        }
        return false;
    }

    @Override
    public void onShown(View popup) {
        popup.invalidate();
        if (listener != null) listener.onShown(popup);
    }

    @Override
    public void removeListener(PopupListener listener) {
        // Any argument clears the single listener, even a listener that was never set.
        this.listener = null;
    }

    @Override
    public boolean onTouch(View popup) {
        // With no listener, touches count as not handled.
        return listener != null && listener.onTouch(popup);
    }

    @Override
    public RectF getFrame() {
        // The same RectF is returned until it is cleared, so a caller's edits to it persist in the
        // cache.
        if (frame == null) {
            frame = new RectF(0, 0, view.getWidth(), view.getHeight());
            float px = view.getX() + view.getPivotX();
            float py = view.getY() + view.getPivotY();
            Matrix matrix = new Matrix();
            matrix.setTranslate(view.getX(), view.getY());
            // The frame is moved to the view's position and then scaled about the pivot. For
            // example, a 100×50 view at (10, 20) with its pivot at the centre and scale 2 maps to
            // (-40, -5, 160, 95).
            matrix.postScale(view.getScaleX(), view.getScaleY(), px, py);
            matrix.mapRect(frame);
        }
        return frame;
    }

    public boolean isTouched() {
        return onTouch(view);
    }

    @Override
    public boolean show() {
        if (!isShown()) {
            shown = true;
            onShown(view);
            return true;
        }
        return false;
    }
}
