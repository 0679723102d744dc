package app.media.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Utility to adjust a view's position when the soft keyboard is shown.
 */

public class SoftKeyboardAvoider {
    public Activity activity;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View anchorView;
    /**
     * Static and measured only once, from the first activity. Later instances and rotations reuse
     * that first height.
     */
    public static int screenHeight = 0;

    public SoftKeyboardAvoider(Activity activity) {
        this.activity = activity;
        if (screenHeight == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
    }

    /**
     * Attach a listener that observes layout changes and adjusts the target view's translation.
     * 
     * @param anchor The view whose tree is observed.
     * @param target The view that should be moved.
     */
    public void attachLayoutListener(final View anchor, final View target) {
        this.anchorView = anchor;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                
                // Calculate how much the keyboard has taken up
                int keyboardHeight = screenHeight - (frame.bottom - frame.top);
                
                // If the visible area is significantly smaller than the screen, a keyboard is likely present
                if (keyboardHeight > screenHeight / 3) {
                    // For example, a 2000 px screen with a 1200 px visible frame gives 800. That
                    // exceeds 666, so the target jumps up 800 px at once. Smaller losses, such as
                    // bars, stay under the threshold.
                    target.animate().translationY(-keyboardHeight).setDuration(0).start();
                } else {
                    // The reset animates with the default duration, unlike the instant jump on
                    // show.
                    target.animate().translationY(0).start();
                }
            }
        };
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Remove the layout listener from the observed view.
     */
    public void removeLayoutListener() {
        // Only the latest anchor and listener are stored, so this removes just that most recent
        // pairing.
        if (layoutListener != null && anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
