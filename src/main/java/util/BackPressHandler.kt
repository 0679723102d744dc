package util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * Back press for an activity that hosts a navigation graph: the first NavHostFragment pops its
 * back stack when it can; at the graph's start destination the activity finishes.
 */
fun handleBackPressed(activity: FragmentActivity) {
    val navHost = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>()
        .firstOrNull()
    if (navHost != null && navHost.navController.popBackStack()) {
        return
    }
    activity.finish()
}
