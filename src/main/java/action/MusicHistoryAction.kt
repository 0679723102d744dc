package action

import callback.HistoryCallback
import history.HistoryAction

/**
 * A step that holds the state before (undoData) and after (redoData) it; undo and redo hand the
 * matching state to the callback, which applies it.
 */
class MusicHistoryAction<T>(
    val undoData: T,
    val redoData: T,
    override val title: String,
    private val callback: HistoryCallback<T>
) : HistoryAction {
    override fun undo() = callback.onHistoryAction(undoData)

    override fun redo() = callback.onHistoryAction(redoData)
}
