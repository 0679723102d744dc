/*
 * Animates a float from fromValue to toValue over durationMillis. It applies the interpolator to
 * the elapsed-time fraction and reports each value to onUpdateValue on the view's animation
 * frames. startAfter schedules the first frame after a delay, and onFrame reposts itself until the
 * interpolated progress reaches 1. Completion and stop both clear running and call onEnd.
 */
package ui.gesture;

import android.view.View;
import android.view.animation.Interpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class InterpolatedAnimator {
    public final View view;
    public final float fromValue;
    public final float toValue;
    public final int durationMillis;
    public final Interpolator interpolator;
    public final Function1 onUpdateValue;
    public final Function0 onEnd;
    public boolean running;
    public float currentValue;
    public long startTime;
    public final Runnable frameCallback;

    public InterpolatedAnimator(View view,
                                float from,
                                float to,
                                int durationMillis,
                                Interpolator interpolator,
                                Function1 onUpdateValue,
                                Function0 onEnd) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        Intrinsics.checkNotNullParameter(onUpdateValue, "onUpdateValue");
        Intrinsics.checkNotNullParameter(onEnd, "onEnd");
        this.view = view;
        this.fromValue = from;
        this.toValue = to;
        this.durationMillis = durationMillis;
        this.interpolator = interpolator;
        this.onUpdateValue = onUpdateValue;
        this.onEnd = onEnd;
        this.frameCallback = () -> onFrame();
        this.currentValue = from;
    }


    /**
     * Default-argument helper: when bit 0 of mask is set, the delay was omitted and becomes 0.
     */
    public static void startAfter$default(InterpolatedAnimator animator, int delay, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delay = 0;
        }
        animator.startAfter(delay);
    }

    public final float computeProgress() {
        // A zero or negative duration jumps straight to full progress, so the first frame reports
        // toValue and ends.
        if (this.durationMillis <= 0) {
            return 1.0f;
        }
        // Elapsed time is clamped at 0 and divided by the duration, and the result is clamped to
        // 0..1. With a 300 ms duration, 150 ms elapsed gives 0.5 before the interpolator is
        // applied.
        float progress = RangesKt.coerceIn((float) RangesKt.coerceAtLeast(System.currentTimeMillis() - this.startTime, 0L) / durationMillis, 0.0f, 1.0f);
        return interpolator.getInterpolation(progress);
    }

    public final void onFrame() {
        if (!this.running) {
            return;
        }
        float progress = computeProgress();
        // A linear blend of the two values: from 10 to 20 at progress 0.25 gives 12.5. An
        // interpolator output above 1 overshoots toValue unchanged.
        float value = this.fromValue + ((this.toValue - this.fromValue) * progress);
        this.currentValue = value;
        this.onUpdateValue.invoke(value);
        // The check uses the interpolated value, not raw time, so the run ends only when
        // getInterpolation returns 1 or more.
        if (progress < 1.0f) {
            this.view.postOnAnimation(this.frameCallback);
            return;
        }
        this.running = false;
        this.onEnd.invoke();
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * stop calls onEnd first if a run was active; a new run then starts from fromValue.
     */
    public final void restart(int delay) {
        stop();
        startAfter(delay);
    }

    public final void startAfter(int delay) {
        if (this.running) {
            return;
        }
        this.running = true;
        this.currentValue = this.fromValue;
        // startTime is pushed forward by the delay, so the first frame, posted after the same
        // delay, sees elapsed time near 0.
        this.startTime = System.currentTimeMillis() + ((long) delay);
        // Only the first frame is posted with a delay; later frames use postOnAnimation from
        // onFrame.
        this.view.postDelayed(this.frameCallback, (long) delay);
    }

    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        // Drops a pending first frame or next frame; currentValue keeps the last reported value.
        this.view.removeCallbacks(this.frameCallback);
        this.onEnd.invoke();
    }
}
