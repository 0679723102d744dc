/*
 * Forwards the down, up and cancel actions of each MotionEvent to an OnActionListener, ignores
 * every other action, and always reports the event as consumed.
 */
package ui.gesture;

import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TouchEventDispatcher {
    public final OnActionListener listener;

    public interface OnActionListener {
        void onActionDown(MotionEvent event);

        void onActionUp(MotionEvent event);

        void onActionCancel(MotionEvent event);
    }

    public TouchEventDispatcher(OnActionListener onActionListener) {
        Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
        this.listener = onActionListener;
    }

    public final boolean dispatchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        try {
            // Masking with 255 removes the pointer-index bits, so pointer down (5) and pointer up
            // (6) stay distinct from down and up and fall through unhandled.
            int actionId = ev.getAction() & 255;
            switch (actionId) {
                case 0:
                    this.listener.onActionDown(ev);
                    break;
                case 1:
                    this.listener.onActionUp(ev);
                    break;
                case 2:
                default:
                    break;
                case 3:
                    this.listener.onActionCancel(ev);
                    break;
            }
        } catch (IllegalArgumentException iae) {
        }
        return true;
    }

}
