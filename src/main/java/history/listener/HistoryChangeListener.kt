package history.listener

/**
 * Told after every change of the history: how many steps can be undone and redone, what happened
 * (HistoryManager.CHANGED, UNDO or REDO) and the title of the step concerned ("" for none).
 */
interface HistoryChangeListener {
    fun onHistoryChanged(index: Int, size: Int, step: Int, title: String)
}
