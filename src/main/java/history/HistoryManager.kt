package history

import history.listener.HistoryChangeListener

/**
 * The editor's one undo/redo history. Actions are added after they were applied; undo steps back
 * through them and redo forward again. start() marks where a tool's session began, so canSave()
 * tells whether that session added anything and save() keeps it as the new mark.
 */
object HistoryManager {
    const val CHANGED = 0
    const val UNDO = 1
    const val REDO = 2

    private val undoStack = ArrayList<HistoryAction>()
    private val redoStack = ArrayList<HistoryAction>()
    private val listeners = ArrayList<HistoryChangeListener>()
    private var savedSize = 0

    /**
     * Records an action that has already been applied. Any redo steps are dropped. With notify,
     * listeners hear of it at once; otherwise only at the next change or refresh().
     */
    @JvmStatic
    @JvmOverloads
    fun add(action: HistoryAction, notify: Boolean = true) {
        undoStack.add(action)
        redoStack.clear()
        if (notify) notifyListeners(CHANGED, action.title)
    }

    fun addAction(action: HistoryAction, notify: Boolean = true) = add(action, notify)

    fun record(action: HistoryAction) = add(action, true)

    fun undo() {
        val action = undoStack.removeLastOrNull() ?: return
        action.undo()
        redoStack.add(action)
        notifyListeners(UNDO, action.title)
    }

    fun redo() {
        val action = redoStack.removeLastOrNull() ?: return
        action.redo()
        undoStack.add(action)
        notifyListeners(REDO, action.title)
    }

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    fun isEmpty(): Boolean = undoStack.isEmpty() && redoStack.isEmpty()

    /** Marks the start of a tool's session. */
    fun start() {
        savedSize = undoStack.size
        notifyListeners(CHANGED, "")
    }

    /** Whether the history differs from the last mark. */
    fun canSave(): Boolean = undoStack.size != savedSize

    /** Keeps the current history as the new mark. */
    fun save() {
        savedSize = undoStack.size
        notifyListeners(CHANGED, "")
    }

    /** Tells the listeners the current state again. */
    fun refresh() = notifyListeners(CHANGED, "")

    fun clear() {
        undoStack.clear()
        redoStack.clear()
        savedSize = 0
        notifyListeners(CHANGED, "")
    }

    /** Drops the history and every listener, when the editor closes. */
    fun release() {
        undoStack.clear()
        redoStack.clear()
        savedSize = 0
        listeners.clear()
    }

    fun addListener(listener: HistoryChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: HistoryChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(type: Int, title: String) {
        for (listener in ArrayList(listeners)) {
            listener.onHistoryChanged(undoStack.size, redoStack.size, type, title)
        }
    }
}
