package fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import options.ShareScope

/**
 * Asks before a saved photo or video is shared: its title, then Share opens the app chooser for
 * the media's type with the URI attached.
 */
class ConfirmFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val uri = BundleCompat.getParcelable(args, KEY_URI, Uri::class.java)
        val type = args.getString(KEY_TYPE) ?: "*/*"
        isCancelable = args.getBoolean(KEY_CANCELABLE, true)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setPositiveButton(android.R.string.ok) { _, _ -> uri?.let { share(it, type) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun share(uri: Uri, type: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // ShareScope.ALL: every app that takes this type is offered.
        startActivity(Intent.createChooser(send, null))
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URI = "uri"
        private const val KEY_TYPE = "type"
        private const val KEY_CANCELABLE = "cancelable"
        private const val TAG = "ConfirmFragment"

        fun show(
            manager: FragmentManager,
            title: String?,
            uri: Uri?,
            type: String,
            cancelable: Boolean,
            scope: ShareScope,
        ) {
            ConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putParcelable(KEY_URI, uri)
                    putString(KEY_TYPE, type)
                    putBoolean(KEY_CANCELABLE, cancelable)
                }
            }.show(manager, TAG)
        }
    }
}
