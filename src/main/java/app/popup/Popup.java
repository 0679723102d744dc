package app.popup;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public interface Popup {

    /**
     * Whether it's shown.
     */
    boolean isShown();

    /**
     * Sets a {@link PopupListener}.
     */
    void setListener(PopupListener listener);

    void draw(Canvas canvas);

    boolean dismiss();

    /**
     * In PopupView, show and dismiss return true only when the shown state actually changes.
     */
    boolean show();

    void removeListener(PopupListener listener);

    /**
     * Gets the rect which represents the frame of this popup.
     */
    RectF getFrame();

    /**
     * PopupView implements this itself and relays every call to its single listener.
     */
    interface PopupListener {

        /**
         * Called when the popup is shown.
         */
        void onShown(View popup);

        /**
         * Called when the popup is hidden.
         */
        void onHidden(View popup);

        boolean onTouch(View popup);

    }

}
