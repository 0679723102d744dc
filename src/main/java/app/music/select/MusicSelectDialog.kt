/*
 * Shows a bottom sheet with two buttons that open the system content picker for audio or video.
 * The chosen Uri is resolved to a file path and passed to the parent fragment. The picker launcher
 * is registered as a property, so it exists before the fragment is created. onAttach captures the
 * callback, onCreateView creates the binding that onViewCreated wires, and any picker result
 * closes the sheet.
 */
package app.music.select

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogMusicSelectBinding
import editor.R
import media.MediaPathUtils

/**
 * 本地媒体选择弹窗（音频或视频）。
 */
class MusicSelectDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var binding: DialogMusicSelectBinding? = null
    private var callback: MusicSelectCallback? = null

    interface MusicSelectCallback {
        fun onMusicSelected(path: String)
    }

    /**
     * Runs for every picker result, including a cancel that gives a null Uri. The sheet is
     * dismissed either way, and the callback only sees non-null paths.
     */
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val path = MediaPathUtils.getPath(requireActivity(), uri)
        if (path != null) callback?.onMusicSelected(path)
        dismiss()
    }

    private fun requireBinding(): DialogMusicSelectBinding {
        // Throws if called before onCreateView has set the binding.
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().selectAudio.setOnClickListener(this)
        requireBinding().selectVideo.setOnClickListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        return BottomSheetDialog(requireContext(), R.style.MusicSelectDialogTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Picks are delivered only when parentFragment implements the callback. Otherwise they are dropped
        // silently.
        if (parentFragment is MusicSelectCallback) {
            callback = parentFragment as MusicSelectCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.MusicSelectDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMusicSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.select_audio) {
            // The MIME filter decides which files the picker offers.
            pickerLauncher.launch("audio/*")
        } else if (id == R.id.select_video) {
            pickerLauncher.launch("video/*")
        }
    }
}
