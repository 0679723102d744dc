/*
 * Detects scaling gestures from touch events and reports begin, update and end to a Listener,
 * exposing the focus point and a scale factor during those calls. Besides two-finger pinches, it
 * supports a one-finger mode entered by a double tap (gestureState 1) and a mode started while the
 * stylus primary button is held (gestureState 2). In these modes the focus is fixed at the start
 * point, and the span is twice the pointer's vertical distance from it. onTouchEvent must receive
 * every event of a stream in order, because span baselines are reset on down, on pointer changes
 * and on releases.
 */
package ui.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTouchDetector {
    public static final Companion Companion = new Companion(null);
    /**
     * Equal to touchSlop. A pinch can begin only at or above this span, and a running pinch ends
     * below it.
     */
    public final int minSpan;
    public final Listener listener;
    public final Context context;
    /**
     * Twice the platform's scaled touch slop.
     */
    public final int touchSlop;
    public final Handler handler;
    public GestureDetector gestureDetector;
    /**
     * Current horizontal and vertical spans, each twice the mean distance of the pointers from the
     * focus. lastDeltaX and lastDeltaY hold the last accepted values.
     */
    public float deltaX;
    public float deltaY;
    public float focusX;
    public float focusY;
    /**
     * The span at the last baseline. Outside a running gesture, a pinch begins only after the span
     * moves more than touchSlop away from it.
     */
    public float startSpan;
    public float currentSpan;
    public boolean inProgress;
    public long eventTime;
    public long lastEventTime;
    public float lastDeltaX;
    public float lastDeltaY;
    /**
     * The span of the last event that onScale accepted, so getScaleFactor is relative to that
     * event rather than to the gesture's start.
     */
    public float initialSpan;
    /**
     * True when the current pointer is above the fixed focus point.
     */
    public boolean isUpward;
    public boolean doubleTapEnabled;
    public boolean mouseButtonEnabled;
    /**
     * 0 for normal pinching, 1 after a double tap, and 2 for a gesture started with the stylus
     * button.
     */
    public int gestureState;
    public float focusStartX;
    public float focusStartY;

    public interface Listener {
        boolean onScaleBegin(MultiTouchDetector detector);

        boolean onScale(MultiTouchDetector detector);

        void onScaleEnd(MultiTouchDetector detector);
    }

    public MultiTouchDetector(Context mContext, Listener mListener, Handler handler) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.context = mContext;
        this.listener = mListener;
        this.touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop() * 2;
        this.minSpan = this.touchSlop;
        this.handler = handler;
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        // Double-tap mode is switched on only for apps targeting API 19 or later, and stylus mode
        // only for API 23 or later.
        if (targetSdkVersion > 18) {
            setDoubleTapEnabled(true);
        }
        if (targetSdkVersion > 22) {
            this.mouseButtonEnabled = true;
        }
    }

    public MultiTouchDetector(Context mContext, Listener mListener, Handler handler, int mask, DefaultConstructorMarker marker) {
        // Bit value 4 of mask means the handler argument was omitted and becomes null.
        this(mContext, mListener, (mask & 4) != 0 ? null : handler);
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final float getScaleFactor() {
        boolean zoomIn;
        float factor;
        float spread;
        if (isGestureActive()) {
            // Single-pointer zoom: the factor follows the vertical drag direction
            if (this.isUpward && this.currentSpan < this.initialSpan) {
                zoomIn = true;
            } else zoomIn = !this.isUpward && this.currentSpan > this.initialSpan;
            // Half the relative change is applied. With initialSpan 200 and currentSpan 220 below
            // the focus, the factor is 1 + 0.05 = 1.05; the same change above the focus gives
            // 0.95.
            float spreadChange = Math.abs(1 - (this.currentSpan / this.initialSpan));
            float spreadQuotient = spreadChange * 0.5f;
            // A starting span within touchSlop gives a fixed 1, which also covers initialSpan 0,
            // whose division result is discarded.
            if (this.initialSpan <= this.touchSlop) {
                spread = 1.0f;
            } else if (zoomIn) {
                spread = 1 + spreadQuotient;
            } else {
                spread = 1 - spreadQuotient;
            }
            factor = spread;
        } else if (this.initialSpan > 0) {
            // The two-finger case is a plain ratio: 300 over 250 gives 1.2.
            factor = this.currentSpan / this.initialSpan;
        } else {
            factor = 1.0f;
        }
        return factor;
    }

    public final boolean isGestureActive() {
        return this.gestureState != 0;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.eventTime = event.getEventTime();
        int action = event.getActionMasked();
        // The GestureDetector sees each event first, so a double tap can switch gestureState to 1
        // before this event is processed.
        if (this.doubleTapEnabled) {
            GestureDetector doubleTapDetector = this.gestureDetector;
            Intrinsics.checkNotNull(doubleTapDetector);
            doubleTapDetector.onTouchEvent(event);
        }
        int count = event.getPointerCount();

        boolean isMouseButtonHeld = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        // In stylus mode, letting go of the button counts as an end even though the pointer is
        // still down.
        boolean mouseReleased = this.gestureState == 2 && !isMouseButtonHeld;

        // Action 0 is down, 1 is up and 3 is cancel. Down, up, cancel and a stylus release end any
        // running gesture and reset the mode to 0; only the ending ones then stop processing this
        // event.
        boolean endEvent = action == 1 || action == 3 || mouseReleased;
        if (action == 0 || endEvent) {
            if (this.inProgress) {
                this.listener.onScaleEnd(this);
                this.inProgress = false;
                this.startSpan = 0.0f;
                this.gestureState = 0;
            } else if (isGestureActive() && endEvent) {
                this.inProgress = false;
                this.startSpan = 0.0f;
                this.gestureState = 0;
            }
            if (endEvent) {
                return true;
            }
        }

        // A stylus press enters mode 2 only when mouseButtonEnabled is set and nothing else is
        // running; the focus is fixed at the pointer's position.
        if (!this.inProgress && this.mouseButtonEnabled && !isGestureActive() && !endEvent && isMouseButtonHeld) {
            this.focusStartX = event.getX();
            this.focusStartY = event.getY();
            this.gestureState = 2;
            this.startSpan = 0.0f;
        }

        // Actions 5 and 6 are a pointer going down and up. Pointer changes rebaseline the spans,
        // and for action 6 the lifting pointer is left out of the sums and of the divisor.
        boolean configChange = action == 0 || action == 6 || action == 5 || mouseReleased;
        boolean pointerUp = action == 6;
        int skipIndex = pointerUp ? event.getActionIndex() : -1;
        float sumX = 0.0f;
        float sumY = 0.0f;
        int div = pointerUp ? count - 1 : count;

        float focusX;
        float focusY;
        if (isGestureActive()) {
            focusX = this.focusStartX;
            focusY = this.focusStartY;
            // event.getY() reads the first pointer only.
            this.isUpward = event.getY() < focusY;
        } else {
            for (int i = 0; i < count; i++) {
                if (skipIndex != i) {
                    sumX += event.getX(i);
                    sumY += event.getY(i);
                }
            }
            // Two pointers at (100,400) and (300,600) give the focus (200,500).
            focusY = sumY / div;
            focusX = sumX / div;
        }

        float devSumX = 0.0f;
        float devSumY = 0.0f;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        // The mean absolute distance from the focus, later doubled. For the two pointers above,
        // spanX and spanY are both 200, and the pinch span is hypot(200,200), about 283.
        float devX = devSumX / div;
        float devY = devSumY / div;
        float spanX = devX * 2;
        float spanY = devY * 2;

        // The one-point modes use only the vertical span.
        float span = isGestureActive() ? spanY : (float) Math.hypot(spanX, spanY);

        boolean wasInProgress = this.inProgress;
        this.focusX = focusX;
        this.focusY = focusY;
        // On a pointer change the pinch ends here. Because wasInProgress was captured above, it
        // can begin again in the same event with the new baseline.
        if (!isGestureActive() && this.inProgress && (span < this.minSpan || configChange)) {
            this.listener.onScaleEnd(this);
            this.inProgress = false;
            this.startSpan = span;
        }

        if (configChange) {
            this.deltaX = spanX;
            this.lastDeltaX = spanX;
            this.deltaY = spanY;
            this.lastDeltaY = spanY;
            this.currentSpan = span;
            this.initialSpan = span;
            this.startSpan = span;
        }

        // Both thresholds have the same value, since minSpan equals touchSlop.
        int threshold = isGestureActive() ? this.touchSlop : this.minSpan;

        // The listener's return value decides whether the gesture is actually in progress.
        if (!this.inProgress && span >= threshold &&
                (wasInProgress || Math.abs(span - this.startSpan) > this.touchSlop)) {
            this.deltaX = spanX;
            this.lastDeltaX = spanX;
            this.deltaY = spanY;
            this.lastDeltaY = spanY;
            this.currentSpan = span;
            this.initialSpan = span;
            this.lastEventTime = this.eventTime;
            this.inProgress = this.listener.onScaleBegin(this);
        }

        // Action 2 is a move. If onScale returns false, the previous span is kept, so the next
        // getScaleFactor measures against the older span and accumulates the change.
        if (action == 2) {
            this.deltaX = spanX;
            this.deltaY = spanY;
            this.currentSpan = span;
            boolean updatePrev = true;
            if (this.inProgress) {
                updatePrev = this.listener.onScale(this);
            }
            if (updatePrev) {
                this.lastDeltaX = this.deltaX;
                this.lastDeltaY = this.deltaY;
                this.initialSpan = this.currentSpan;
                this.lastEventTime = this.eventTime;
            }
        }

        return true;
    }

    /**
     * The GestureDetector is created lazily, at most once. Disabling keeps it, but onTouchEvent
     * stops feeding it events. A double tap fixes the focus at the tap point and enters mode 1.
     */
    public final void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
        if (this.doubleTapEnabled && this.gestureDetector == null) {
            GestureDetector.SimpleOnGestureListener simpleListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    focusStartX = e.getX();
                    focusStartY = e.getY();
                    gestureState = 1;
                    return true;
                }
            };
            this.gestureDetector = new GestureDetector(this.context, simpleListener, this.handler);
        }
    }

    /**
     * Adapts up to three nullable callbacks to Listener. A missing begin callback accepts the
     * gesture, and a missing scale callback returns false, so the baseline span is never advanced.
     */
    public static final class DefaultListener implements Listener {
        public final Function1 onScaleCallback;
        public final Function1 onScaleBeginCallback;
        public final Function1 onScaleEndCallback;

        public DefaultListener(Function1 onScaleCallback, Function1 onScaleBeginCallback, Function1 onScaleEndCallback) {
            this.onScaleCallback = onScaleCallback;
            this.onScaleBeginCallback = onScaleBeginCallback;
            this.onScaleEndCallback = onScaleEndCallback;
        }

        public DefaultListener(Function1 onScaleCallback, Function1 onScaleBeginCallback, Function1 onScaleEndCallback, int mask, DefaultConstructorMarker marker) {
            // Mask bit values 1, 2 and 4 make the scale, begin and end callbacks default to null.
            this((mask & 1) != 0 ? null : onScaleCallback, (mask & 2) != 0 ? null : onScaleBeginCallback, (mask & 4) != 0 ? null : onScaleEndCallback);
        }

        @Override
        public void onScaleEnd(MultiTouchDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            Function1 clickListener = this.onScaleEndCallback;
            if (clickListener != null) {
                clickListener.invoke(detector);
            }
        }

        @Override
        public boolean onScaleBegin(MultiTouchDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            Function1 clickListener = this.onScaleBeginCallback;
            return clickListener != null ? ((Boolean) clickListener.invoke(detector)).booleanValue() : true;
        }

        @Override
        public boolean onScale(MultiTouchDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            Function1 clickListener = this.onScaleCallback;
            return clickListener != null ? ((Boolean) clickListener.invoke(detector)).booleanValue() : false;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }

}
