/*
 * Drives a fling of a 2-D position with an OverScroller, stepping it on the given view's animation
 * frames. Each frame passes the current point, packed and boxed, to onUpdateValue until the
 * scroller settles or stop is called. start launches the fling and posts the first frame, and
 * onFrame reposts itself while the scroller is still moving. A natural finish and stop both clear
 * running and call onEnd, and because each checks running first, onEnd runs once per run.
 */
package ui.gesture;

import android.view.View;
import android.widget.OverScroller;

import geometry.FlingBounds;
import geometry.IntPoint;
import geometry.IntPoints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlingAnimator {
    public final View view;
    /**
     * A packed x/y pair, read back with IntPoint.getX and getY as the fling's start position.
     */
    public final long startValue;
    /**
     * May be null; then all four limits become 0.
     */
    public final FlingBounds boundsProvider;
    /**
     * Its x and y are passed to OverScroller.fling in the velocity arguments, not as a target
     * position.
     */
    public final long endValue;
    public final Function1 onUpdateValue;
    public final Function0 onEnd;
    public final OverScroller scroller;
    public boolean running;
    public final Runnable frameCallback;

    public FlingAnimator(View view,
                         long start,
                         FlingBounds boundsProvider,
                         long end,
                         Function1 onUpdateValue,
                         Function0 onEnd) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onUpdateValue, "onUpdateValue");
        Intrinsics.checkNotNullParameter(onEnd, "onEnd");
        this.view = view;
        this.startValue = start;
        this.boundsProvider = boundsProvider;
        this.endValue = end;
        this.onUpdateValue = onUpdateValue;
        this.onEnd = onEnd;

        this.scroller = new OverScroller(view.getContext());

        // A single Runnable instance is kept so that removeCallbacks in stop can find and drop the
        // posted frame.
        this.frameCallback = () -> onFrame();
    }

    public FlingAnimator(View view,
                         long start,
                         FlingBounds boundsProvider,
                         long end,
                         Function1 onUpdateValue,
                         Function0 onEnd,
                         DefaultConstructorMarker marker) {
        this(view, start, boundsProvider, end, onUpdateValue, onEnd);
    }

    public final void onFrame() {
        // Stops a frame that was already posted before stop ran.
        if (!this.running) {
            return;
        }
        // computeScrollOffset advances the scroller to the current time and returns false once the
        // fling has finished.
        if (this.scroller.computeScrollOffset()) {
            long value = IntPoints.pack(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.onUpdateValue.invoke(IntPoint.box(value));
            this.view.postOnAnimation(this.frameCallback);
            return;
        }
        this.running = false;
        this.onEnd.invoke();
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void start() {
        // Ignored while running, so repeated calls do not restart the fling. After a run ends, it
        // can be started again from startValue.
        if (this.running) {
            return;
        }
        this.running = true;
        OverScroller overScroller = this.scroller;
        int startX = IntPoint.getX(this.startValue);
        int startY = IntPoint.getY(this.startValue);
        int endX = IntPoint.getX(this.endValue);
        int endY = IntPoint.getY(this.endValue);
        int checkBoundsAdjustment = 0;
        int minX = this.boundsProvider == null ? 0 : this.boundsProvider.getMinX();
        int maxX = this.boundsProvider == null ? 0 : this.boundsProvider.getMaxX();
        int minY = this.boundsProvider == null ? 0 : this.boundsProvider.getMinY();
        int maxY = this.boundsProvider == null ? 0 : this.boundsProvider.getMaxY();
        // The overscroll distance is 0 on both axes.
        overScroller.fling(startX, startY, endX, endY, minX, maxX, minY, maxY, checkBoundsAdjustment, checkBoundsAdjustment);
        this.view.postOnAnimation(this.frameCallback);

    }

    /**
     * forceFinished halts the scroller, and onEnd runs here just as it does on a natural finish.
     */
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.view.removeCallbacks(this.frameCallback);
        this.scroller.forceFinished(true);
        this.onEnd.invoke();
    }
}
