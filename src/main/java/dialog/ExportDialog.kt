/*
 * A dialog that mirrors the activity-scoped ExportViewModel state. The export type arrives as an
 * enum ordinal in the arguments set by show, and it picks the wording of the progress message.
 * While the view is at least STARTED, each emitted state rewrites the message, the progress bar
 * and the Share button; a Saved state wires Share to a chooser for the stored URI. onDestroy puts
 * the shared state back to Idle unless the activity is only being recreated, so the next dialog
 * does not open on an old result.
 */
package dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import export.ExportType
import export.ExportViewModel
import kotlinx.coroutines.launch
import res.R

/**
 * Follows the host's export through its ExportViewModel: a progress bar while it runs, then the
 * saved result with Share and Done, or the failure. Closing it resets the export state.
 */
class ExportDialog : DialogFragment() {
    /**
     * Scoped to the activity, so the screen running the export and this dialog read the same
     * state.
     */
    private val viewModel: ExportViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.export_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog was not built through show. The ordinal indexes
        // entries, so it relies on the enum's declaration order.
        val type = ExportType.entries[requireArguments().getInt(ARG_TYPE)]
        val message = ViewCompat.requireViewById<TextView>(view, R.id.export_message)
        val progressBar = ViewCompat.requireViewById<ProgressBar>(view, R.id.export_progress)
        val shareButton = ViewCompat.requireViewById<Button>(view, R.id.export_share)
        ViewCompat.requireViewById<Button>(view, R.id.export_done).setOnClickListener { dismiss() }
        // repeatOnLifecycle stops collecting below STARTED and starts again on return. StateFlow
        // then re-emits its latest value, so the views catch up.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    shareButton.visibility = View.GONE
                    when (state) {
                        is ExportViewModel.State.Idle, is ExportViewModel.State.Progress -> {
                            // Idle counts as 0 percent. For example, a progress of 0.456 becomes
                            // 45.6, and toInt truncates it to 45 for both the bar and the text.
                            val percent = ((state as? ExportViewModel.State.Progress)?.progress ?: 0f) * 100
                            progressBar.visibility = View.VISIBLE
                            progressBar.progress = percent.toInt()
                            message.text = getString(
                                if (type == ExportType.IMAGE) R.string.export_saving_image else R.string.export_saving_video,
                                percent.toInt()
                            )
                        }
                        is ExportViewModel.State.Saved -> {
                            progressBar.visibility = View.GONE
                            message.text = getString(R.string.export_saved, state.path)
                            shareButton.visibility = View.VISIBLE
                            // Each Saved emission replaces the listener, so Share always sends the
                            // latest saved file.
                            shareButton.setOnClickListener {
                                // The read-URI grant lets the receiving app open the content URI.
                                val send = Intent(Intent.ACTION_SEND)
                                    .setType(state.mimeType)
                                    .putExtra(Intent.EXTRA_STREAM, state.uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(Intent.createChooser(send, getString(R.string.export_share)))
                            }
                        }
                        is ExportViewModel.State.Failed -> {
                            progressBar.visibility = View.GONE
                            message.setText(R.string.export_failed)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null activity also fails this comparison with true, so the state is reset then as
        // well.
        if (activity?.isChangingConfigurations != true) {
            viewModel.reset()
        }
    }

    companion object {
        private const val ARG_TYPE = "export_type"
        private const val TAG = "export_dialog"

        fun show(fragmentManager: FragmentManager, type: ExportType) {
            ExportDialog().apply {
                // Stored as the ordinal because the Bundle holds an int; onViewCreated maps it
                // back through entries.
                arguments = Bundle().apply { putInt(ARG_TYPE, type.ordinal) }
            }.show(fragmentManager, TAG)
        }
    }
}
