/*
 * Shows a bottom sheet with an audio option and a video option, each of which opens the system
 * content picker filtered by MIME type. The picked Uri becomes a file path through FileUtils2 and
 * goes to the parent fragment through MusicSelectCallback, and then the sheet closes. The callback
 * is found in onAttach, and the launcher is registered when the fragment is constructed, which
 * meets the rule that registration happens before the fragment is created. The view binding exists
 * only between onCreateView and the view's teardown.
 */
package app.music

import app.editor2.FileUtils2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import app.binding.DialogMusicSelectBinding
import app.resources6.StyleIds
import app.resources6.ViewIds

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MusicSelectDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: DialogMusicSelectBinding? = null
    /**
     * Throws if it is read while _binding is null, for example before onCreateView.
     */
    private val binding get() = _binding!!

    private var callback: MusicSelectCallback? = null

    private val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        val filePath = FileUtils2.getPathFromUri(requireActivity(), uri)
        // A null path skips the callback; dismiss() still runs in both cases.
        filePath?.let { path -> callback?.onFilePicked(path) }
        // Closes the sheet after any picker result, including a cancel.
        dismiss()
    }

    interface MusicSelectCallback {
        fun onFilePicked(path: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), StyleIds.bottomSheetTheme)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If parentFragment does not implement MusicSelectCallback, callback stays null and picked files are
        // dropped.
        if (parentFragment is MusicSelectCallback) {
            callback = parentFragment as MusicSelectCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is DialogFragment.STYLE_NORMAL; the style must be set here, before onCreateDialog
        // runs.
        setStyle(0, StyleIds.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogMusicSelectBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.optionAudio.setOnClickListener(this)
        binding.optionVideo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The MIME filters limit the picker to audio or video content; clicks on any other
            // view id do nothing.
            ViewIds.audioOption -> pickerLauncher.launch("audio/*")
            ViewIds.videoOption -> pickerLauncher.launch("video/*")
        }
    }
}
