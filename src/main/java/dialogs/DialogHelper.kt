package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Builds the leave-screen confirmation: the given message, OK finishes the activity, Cancel stays.
 */
object DialogHelper {
    @JvmStatic
    fun create(activity: Activity, messageId: Int): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
