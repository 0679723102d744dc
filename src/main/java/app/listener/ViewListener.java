package app.listener;

/**
 * Lets a layer surface, and the items on it, ask the hosting view to redraw, lay out again or give
 * haptic feedback.
 */
public interface ViewListener {
    /**
     * One layer changed. By default the whole surface is redrawn.
     */
    default void onChange(int layerId) {
        invalidate();
    }

    void invalidate();

    void requestLayout();

    /**
     * Hosts without haptics ignore this.
     */
    default void performHaptic(int feedback) {
    }
}
