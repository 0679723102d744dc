package callback

/**
 * Applies a recorded state when its step is undone or redone.
 */
interface HistoryCallback<T> {
    fun onHistoryAction(data: T)
}
