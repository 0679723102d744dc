package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Small helpers over a FragmentManager's fragments.
 */
object FragmentUtils {
    /**
     * Runs action on every fragment the manager currently holds, in the manager's order. Nested
     * child fragments are not visited.
     */
    @JvmStatic
    fun forEachFragment(fragmentManager: FragmentManager, action: (Fragment) -> Unit) {
        fragmentManager.fragments.toList().forEach(action)
    }
}
