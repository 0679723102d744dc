package app.transition

import androidx.recyclerview.widget.RecyclerView

/** Told of each transition picked in one of the transition lists. */
interface TransitionSelectionListener {
    /** [recyclerView] is the list the pick was made in, so the others can clear theirs. */
    fun onTransitionChanged(recyclerView: RecyclerView?, transition: String)
}
