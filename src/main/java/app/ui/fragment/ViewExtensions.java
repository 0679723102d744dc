/*
 * Debounces clicks with a view tag. throttleClick lets a click through and marks the view blocked,
 * and a delayed enableClick reopens it after the duration.
 */
package app.ui.fragment;

import app.res.ViewIds;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensions {
    // Returns true while an earlier click on the view is still being throttled.
    public static boolean throttleClick(View view, long duration) {
        if (view == null) return false;
        Object tag = view.getTag(ViewIds.clickThrottleTag);
        // A missing tag (never clicked) or Integer 1 (reopened) lets the click through; 0 or any
        // other value means the view is still throttled.
        if (tag != null && !(tag instanceof Integer && Intrinsics.areEqual(tag, 1))) return true;

        view.setTag(ViewIds.clickThrottleTag, 0);
        view.postDelayed(() -> enableClick(view), duration);
        return false;
    }

    public static /* synthetic */ boolean throttleClick$default(View view, long j, int i, Object obj) {
        // Bit 0 of the mask marks an omitted duration, which then defaults to 500 ms.
        if ((i & 1) != 0) j = 500L;
        return throttleClick(view, j);
    }

    public static final void enableClick(View view) {
        view.setTag(ViewIds.clickThrottleTag, 1);
    }
}
