package command;

import androidx.annotation.NonNull;

import history.HistoryAction;
import listener.ModeListener;

/**
 * One brush step of the photo editor in the undo/redo history: it remembers the mode it was drawn
 * in and hands undo and redo back to the listener with that mode.
 */
public final class EditCommand<T> implements HistoryAction {
    private final T mode;
    private final String title;
    private final ModeListener<T> listener;

    public EditCommand(T mode, String title, ModeListener<T> listener) {
        this.mode = mode;
        this.title = title;
        this.listener = listener;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void undo() {
        listener.onUndo(mode);
    }

    @Override
    public void redo() {
        listener.onRedo(mode);
    }
}
