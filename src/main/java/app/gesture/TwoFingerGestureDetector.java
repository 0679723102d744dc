/*
 * Turns raw MotionEvents into tap, drag, pinch-scale and rotation callbacks on a Listener.
 * onTouchEvent keeps the last known positions of pointers 0 and 1 in two arrays and measures each
 * move against them before overwriting them, so every reported delta, scale and angle is relative
 * to the previous event. A gesture ends as a tap only if its last move was a single-pointer move
 * within touchSlop, or there was none, and it lasted less than the long-press timeout.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class TwoFingerGestureDetector {

    /**
     * onDown's return decides whether single-pointer moves are reported and is what onTouchEvent
     * returns until the gesture ends.
     */
    public interface Listener {
        boolean onDown(float focusX, float focusY);

        void onMove(float dx, float dy);

        void onScale(float scaleX, float scaleY);

        void onRotate(float angleDeg);

        void onTap(float x, float y);

        void onRelease(float x, float y);
    }

    public final Listener listener;
    public final int touchSlop;
    public final int longPressTimeout;
    /**
     * Holds the x values of pointers 0 and 1 at the last handled event; currentPoints holds their
     * y values.
     */
    public final float[] downPoints = {0, 0};
    public final float[] currentPoints = {0, 0};
    public boolean tracking;
    /**
     * Whether the gesture can still end as a tap: set on down, cleared by any multi-pointer move,
     * recomputed on each tracked single-pointer move.
     */
    public boolean multiTouch;
    public long downTime;

    public TwoFingerGestureDetector(@NonNull Context context, @NonNull Listener listener) {
        this.listener = listener;
        ViewConfiguration config = ViewConfiguration.get(context);
        this.touchSlop = config.getScaledTouchSlop();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();

    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        final float currentX = event.getX();
        final float currentY = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downTime = event.getEventTime();
                this.tracking = listener.onDown(currentX, currentY);
                multiTouch = true;
                downPoints[0] = currentX;
                currentPoints[0] = currentY;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = event.getActionIndex();
                // Only the first two pointers are stored; a third finger leaves the arrays
                // unchanged.
                if (index >= 0 && index < 2) {
                    downPoints[event.getActionIndex()] = event.getX(event.getActionIndex());
                    currentPoints[event.getActionIndex()] = event.getY(event.getActionIndex());
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (this.tracking && event.getPointerCount() == 1) {
                    // The delta is taken from the position saved at the previous event, so onMove
                    // gets incremental movement, not the total since down.
                    final float dragCurrentX = currentX - downPoints[0];
                    final float dragCurrentY = currentY - currentPoints[0];
                    multiTouch = dragCurrentX < touchSlop && dragCurrentY < touchSlop;
                    listener.onMove(dragCurrentX, dragCurrentY);

                } else if (event.getPointerCount() > 1) {
                    multiTouch = false;
                    final float pinchMovingX = event.getX(1);
                    final float pinchMovingY = event.getY(1);

                    final float newCX = pinchMovingX - currentX;
                    final float newCY = pinchMovingY - currentY;
                    final float newPinchDist = (float) Math.sqrt(newCX * newCX + newCY * newCY);

                    final float oldPinchDist = (float) Math.sqrt(
                            (float) Math.pow(this.downPoints[1] - this.downPoints[0], 2) +
                                    (float) Math.pow(this.currentPoints[1] - this.currentPoints[0], 2)
                    );
                    // Example: pointer 0 at (100,0) and pointer 1 moving from (0,0) to (0,100)
                    // gives an old distance of 100 and a new one of about 141.4, so scale is about
                    // 1.414, and the rotation is atan2(-100,100) minus atan2(0,100), which is -45
                    // degrees.
                    final float scale = newPinchDist / oldPinchDist;

                    final float pinchRotation = computeRotation(downPoints[0], currentPoints[0], downPoints[1], currentPoints[1], currentX, currentY, pinchMovingX, pinchMovingY);

                    listener.onScale(scale, scale);
                    listener.onRotate(pinchRotation);

                    this.downPoints[1] = pinchMovingX;
                    this.currentPoints[1] = pinchMovingY;
                }
                // Pointer 0 is saved after every move, tracked or not, so the next delta starts
                // here.
                this.downPoints[0] = currentX;
                this.currentPoints[0] = currentY;

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // When pointer 0 lifts, pointer 1's position moves into slot 0 so a following
                // single-pointer move measures from the finger still down.
                if (event.getActionIndex() == 0) {
                    this.downPoints[0] = event.getX(1);
                    this.currentPoints[0] = event.getY(1);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.tracking = false;
                // Cancel is handled like up, so a short, still gesture that is cancelled also gets
                // onTap before onRelease.
                if (multiTouch &&
                        event.getEventTime() - downTime < longPressTimeout) {
                    listener.onTap(currentX, currentY);
                    listener.onRelease(currentX, currentY);
                } else {
                    listener.onRelease(currentX, currentY);
                }
                multiTouch = false;
                break;
            }
        }

        return this.tracking;
    }

    /**
     * Returns, in degrees, how far the direction from point 1 to point 0 turned between the old
     * pair and the moving pair; it is the plain difference of two atan2 angles, each within
     * -180..180, so it can range over -360..360.
     */
    public float computeRotation(float x0, float y0, float x1, float y1, float movingX0, float movingY0, float movingX1, float movingY1) {

        float angleMovingRad = (float) Math.atan2((float) (movingY0 - movingY1), (float) (movingX0 - movingX1));
        float angleMovingDeg = (float) Math.toDegrees(angleMovingRad);

        float angleOldRad = (float) Math.atan2((float) (y0 - y1), (float) (x0 - x1));
        float angleOldDeg = (float) Math.toDegrees(angleOldRad);

        return angleMovingDeg - angleOldDeg;
    }
}
