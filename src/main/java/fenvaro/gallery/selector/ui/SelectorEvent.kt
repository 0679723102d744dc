package fenvaro.gallery.selector.ui

import android.os.Parcelable

/**
 * What the selector's view model reports while it prepares a pick: [Loading] when work starts,
 * [Progress] while it runs (item [current] of [total], [progress] percent of it, [value] bytes
 * written so far), [Selected] with the finished items, or [Close] when the work was cancelled.
 */
sealed class SelectorEvent {
    object Close : SelectorEvent()

    object Loading : SelectorEvent()

    data class Progress(val current: Int, val total: Int, val progress: Int, val value: Long) : SelectorEvent()

    data class Selected(val items: List<Parcelable>) : SelectorEvent()
}
