package app.listener;

/**
 * The hosting view's side of {@link ViewListener}, as EditorView implements it: its redraw is
 * named invalidateView, so a call to invalidate goes there.
 */
public interface ViewCallback extends ViewListener {
    void invalidateView();

    @Override
    default void invalidate() {
        invalidateView();
    }

    @Override
    void performHaptic(int feedback);
}
