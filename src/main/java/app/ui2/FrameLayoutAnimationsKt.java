/*
 * Slides a FrameLayout vertically by its own height with ViewPropertyAnimator, either out to the
 * bottom or in from it. Start and end are reported through a callback that receives true at start
 * and false at end. Each $default variant fills in a 200 ms duration and a no-op callback
 * according to a mask, then calls the matching full method.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class FrameLayoutAnimationsKt {
    public static final void slideOutToBottom(FrameLayout frameLayout, long duration, Function1 startEndCallback) {
        Intrinsics.checkNotNullParameter(frameLayout, "<this>");
        Intrinsics.checkNotNullParameter(startEndCallback, "startEndCallback");
        Function1 finalStartEndCallback = startEndCallback;
        // Resetting translation to 0 first makes each slide begin from the resting position, even
        // if an earlier slide left the view offset.
        frameLayout.clearAnimation();
        frameLayout.setTranslationY(0.0F);
        // The target is the current height. If the layout has not been measured yet, the height is
        // 0 and the view does not move.
        frameLayout.animate().translationY(frameLayout.getHeight()).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // 4 is View.INVISIBLE, so the hidden view keeps its space in the layout. The
                // callback fires after the visibility change.
                frameLayout.setVisibility(4);
                finalStartEndCallback.invoke(false);
            }

            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                finalStartEndCallback.invoke(true);
            }
        }).start();
    }

    // Bit 1 of the mask selects the default duration, bit 2 the default callback.
    public static void slideOutToBottom$default(FrameLayout frameLayout, long duration, Function1 startEndCallback, int defaultsMask, Object obj) {
        // Mask 3 uses both defaults. Mask 1 keeps the given callback with 200 ms. Mask 0 passes
        // both arguments through unchanged.
        if ((defaultsMask & 1) != 0) {
            duration = 200;
        }
        long resolvedDuration = duration;
        if ((defaultsMask & 2) != 0) {
            // The default callback ignores the flag and returns Unit.
            startEndCallback = new Function1() {
                @Override
                public final Object invoke(Object value) {
                    return FrameLayoutAnimationsKt.defaultSlideOutCallback(((Boolean) value).booleanValue());
                }
            };
        }
        slideOutToBottom(frameLayout, resolvedDuration, startEndCallback);
    }

    public static final Unit defaultSlideOutCallback(boolean z) {
        return Unit.INSTANCE;
    }

    public static final void slideInFromBottom(FrameLayout frameLayout, long duration, Function1 startEndCallback) {
        Intrinsics.checkNotNullParameter(frameLayout, "<this>");
        Intrinsics.checkNotNullParameter(startEndCallback, "startEndCallback");
        Function1 finalStartEndCallback = startEndCallback;
        frameLayout.clearAnimation();
        // 0 is View.VISIBLE. The view is shown before it is moved down, so it is drawn from one
        // height below as it rises to 0.
        frameLayout.setVisibility(0);
        frameLayout.setTranslationY(frameLayout.getHeight());
        frameLayout.animate().translationY(0.0F).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // Unlike the slide-out, the end of this animation leaves visibility as it is.
                finalStartEndCallback.invoke(false);
            }

            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                finalStartEndCallback.invoke(true);
            }
        }).start();
    }


    // Bit 1 of the mask selects the default duration, bit 2 the default callback.
    public static void slideInFromBottom$default(FrameLayout frameLayout, long duration, Function1 startEndCallback, int defaultsMask, Object obj) {
        if ((defaultsMask & 1) != 0) {
            duration = 200;
        }
        long resolvedDuration = duration;
        if ((defaultsMask & 2) != 0) {
            startEndCallback = new Function1() {
                @Override
                public final Object invoke(Object value) {
                    return FrameLayoutAnimationsKt.defaultSlideInCallback(((Boolean) value).booleanValue());
                }
            };
        }
        slideInFromBottom(frameLayout, resolvedDuration, startEndCallback);
    }

    public static final Unit defaultSlideInCallback(boolean z) {
        return Unit.INSTANCE;
    }
}
