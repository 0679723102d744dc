package history

/**
 * One step the user can take back and do again. title names the step in the undo/redo tips.
 */
interface HistoryAction {
    val title: String
    fun undo()
    fun redo()
}
