package listener;

/**
 * Undoes or redoes one step of the given mode (for IMGView, the mosaic or doodle layer the step
 * was drawn on).
 */
public interface ModeListener<T> {
    void onUndo(T mode);

    void onRedo(T mode);
}
