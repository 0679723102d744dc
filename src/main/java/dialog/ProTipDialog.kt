package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.di2.StringIds

/**
 * Asked before a paid action for a non-premium user: go premium, or watch an ad and then go on.
 * The two choices are plain callbacks, so a dialog recreated without them just closes.
 */
class ProTipDialog : DialogFragment() {

    private var onGoPro: (() -> Unit)? = null
    private var onWatchAd: (() -> Unit)? = null

    /**
     * Shows the tip; eventId names the paid event it stands before and is kept in the arguments.
     */
    fun showTip(
        manager: FragmentManager,
        tag: String,
        onGoPro: () -> Unit,
        onWatchAd: () -> Unit,
        eventId: Int,
    ) {
        this.onGoPro = onGoPro
        this.onWatchAd = onWatchAd
        arguments = Bundle().apply { putInt(KEY_EVENT_ID, eventId) }
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after a configuration change or process death: the callbacks are gone.
        if (onGoPro == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(StringIds.proTipTitle)
            .setMessage(StringIds.proTipMessage)
            .setPositiveButton(StringIds.proTipGoPro) { _, _ -> onGoPro?.invoke() }
            .setNegativeButton(StringIds.proTipWatchAd) { _, _ -> onWatchAd?.invoke() }
            .create()
    }

    companion object {
        const val KEY_EVENT_ID = "key_event_id"
    }
}
