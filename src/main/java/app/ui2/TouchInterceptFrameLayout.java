/*
 * A FrameLayout whose constructors all chain to the three-argument form with defStyleAttr 0. Its
 * touch dispatch hands every event to the FrameLayout implementation and returns that result.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public class TouchInterceptFrameLayout extends FrameLayout {

    public TouchInterceptFrameLayout(Context ctx) {
        // The context null check runs only after the chained constructors and the FrameLayout
        // constructor have returned.
        this(ctx, null);
        Intrinsics.checkNotNullParameter(ctx, "context");
    }

    public TouchInterceptFrameLayout(Context ctx, AttributeSet attrSet) {
        this(ctx, attrSet, 0);
        Intrinsics.checkNotNullParameter(ctx, "context");
    }

    public TouchInterceptFrameLayout(Context ctx, AttributeSet attrSet, int defStyleAttr) {
        super(ctx, attrSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(ctx, "context");
    }

    /**
     * Always returns null, and the setter below keeps nothing.
     */
    public final OnTouchCallback getOnTouchListener() {
        return null;
    }

    public final void setOnTouchListener(OnTouchCallback touchListener) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!(motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
            if (!(motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                Integer action = motionEvent != null ? motionEvent.getAction() : null;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public interface OnTouchCallback {
    }
}
