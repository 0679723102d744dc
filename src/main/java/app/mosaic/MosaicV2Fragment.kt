/*
 * Drives a mosaic painting panel over the IMGView supplied by a parent PhotoEditorProvider.
 * onAttach picks up the parent editor and the done callback. onViewCreated registers a history
 * listener, sets grid mosaic as the default and asks the view model to generate the mosaic
 * bitmaps. The strength slider maps progress 0–100 to a pen width. The selector switches between
 * erase, grid, Gaussian and overlay modes. Save, undo and redo go to HistoryManager, and every
 * history change refreshes the buttons.
 */
package app.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.MosaicBinding
import com.fenvaro.editor.simple.photos.view.IMGView
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.widgets.MosaicSelectView
import com.fenvaro.media.matrix.editor_v2.callback.MosaicBitmapCallback
import editor.EditorViewProvider as PhotoEditorProvider
import history.HistoryManager
import history.listener.HistoryChangeListener as HistoryListener
import imaging.MosaicShape
import imaging.MosaicType

class MosaicV2Fragment : Fragment(), View.OnClickListener {

    interface MosaicCallback {
        fun onMosaicDone()
    }

    private var _binding: MosaicBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    val binding get() = _binding!!
    private val viewModel: EditorViewModel by activityViewModels()
    /**
     * Stays null when the parent is not a PhotoEditorProvider, and every image call below then
     * does nothing through ?.
     */
    private var photoEditor: PhotoEditorProvider? = null

    /**
     * Index of the last item chosen in the mosaic selector.
     */
    private var mosaicMode: Int = 0
    private var callback: MosaicCallback? = null

    /**
     * The listener touches binding, so it must be removed before _binding is cleared. Both close
     * and onDestroyView do this.
     */
    private val selectionListener = object : HistoryListener {
        override fun onHistoryChanged(step: Int, total: Int, action: Int, title: String) {
            updateButtonStates()
        }
    }

    /**
     * Each button's selected and enabled states are set from the same HistoryManager query, so a
     * disabled button also looks unselected.
     */
    private fun updateButtonStates() {
        val isDone = HistoryManager.canSave()
        val isUndo = HistoryManager.canUndo()
        binding.saveIcon.isSelected = isDone
        binding.saveIcon.isEnabled = isDone
        binding.undoIcon.isSelected = isUndo
        binding.undoIcon.isEnabled = isUndo
        binding.redoIcon.isEnabled = isDone
        binding.redoIcon.isSelected = isDone
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before start(), and updateButtonStates runs right after, so
        // the buttons show the history state at once.
        HistoryManager.addListener(selectionListener)
        HistoryManager.start()
        updateButtonStates()

        // Grid is the default, which matches setSelect(1) below, since index 1 of the selector
        // runs applyGridMosaic.
        photoEditor?.imgView?.apply {
            setMode(MosaicType.MOSAIC)
            setMosaicShape(MosaicShape.GRID)
        }
        loadMosaicBitmaps()
        binding.closeIcon.setOnClickListener(this)
        binding.saveIcon.setOnClickListener(this)
        binding.undoIcon.setOnClickListener(this)
        binding.redoIcon.setOnClickListener(this)

        photoEditor?.imgView?.let {
            it.setPenWidth(32.0F)
            // Converts the width to progress as width / (max − min) × 100. With min 2 and max 66
            // the range is 64, so 32 becomes 50.
            val width = (32.0F / (it.maxPenWidth - it.minPenWidth) * 100).toInt()
            binding.strengthSeekBar.progress = width
        }

        binding.strengthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                photoEditor?.imgView?.let {
                    // Inverse of the mapping above: with the same range of 64, progress 50 gives
                    // 64 × 0.5 = 32.
                    val i = (it.maxPenWidth - it.minPenWidth) * (progress / 100.0f)
                    it.setPenWidth(i)
                }
            }

            // The pen preview shows only while the thumb is being dragged, and onStopTrackingTouch
            // turns it off.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                photoEditor?.imgView?.setPenPreview(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                photoEditor?.imgView?.setPenPreview(false)
            }
        })

        binding.mosaicView.setSelect(1)
        binding.mosaicView.setOnItemSelectListener(object : MosaicSelectView.OnItemSelectListener {
            override fun onItemSelected(drawableRes: Int, index: Int) {
                mosaicMode = index
                photoEditor?.imgView?.let {
                    // Index 0 erases, 1 is grid, 2 is Gaussian. Any higher index is an overlay
                    // built from the item's drawable resource.
                    when (index) {
                        0 -> {
                            it.setMode(MosaicType.MOSAIC_ERASE)
                        }

                        1 -> {
                            applyGridMosaic()
                        }

                        2 -> {
                            applyGaussMosaic()
                        }

                        else -> {
                            it.setMode(MosaicType.MOSAIC_OVERLAY)
                            val drawable = ContextCompat.getDrawable(requireActivity(), drawableRes)
                            drawable?.let { d ->
                                val bitmap = d.toBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
                                it.setOverlayMosaicBitmap(bitmap)
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Differs from applyGridMosaic only in the shape. Both switch back to MOSAIC mode, show the
     * mosaic and call setMosaicVisible2(false).
     */
    fun applyGaussMosaic() {
        photoEditor?.imgView?.let {
            it.setMode(MosaicType.MOSAIC)
            it.setMosaicShape(MosaicShape.GAUSS)
            it.setShowMosaic(true)
            viewModel.setMosaicVisible2(false)
        }
    }

    fun applyGridMosaic() {
        photoEditor?.imgView?.let {
            it.setMode(MosaicType.MOSAIC)
            it.setMosaicShape(MosaicShape.GRID)
            it.setShowMosaic(true)
            viewModel.setMosaicVisible2(false)
        }
    }

    /**
     * Bitmaps are generated at the view's mosaic size and arrive later through
     * GenerateMosaicCallback, not from this call.
     */
    fun loadMosaicBitmaps() {
        photoEditor?.imgView?.let {
            val size: Size = it.getMosaicSize()
            viewModel.makeMosaic(size.width, size.height, true, GenerateMosaicCallback(it, this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // Both links are stored only when the parent implements the matching interface, so either
        // can remain null.
        if (parent is PhotoEditorProvider) {
            photoEditor = parent
        }
        if (parentFragment is MosaicCallback) {
            callback = parentFragment as MosaicCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MosaicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing detaches the history listener at once and hands control to the parent
            // through onMosaicDone.
            binding.closeIcon.id -> {
                HistoryManager.removeListener(selectionListener)
                callback?.onMosaicDone()
            }

            binding.saveIcon.id -> {
                HistoryManager.save()
            }

            binding.undoIcon.id -> {
                HistoryManager.undo()
            }

            binding.redoIcon.id -> {
                HistoryManager.redo()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here covers exits that skip the close button, so history events
        // never reach a cleared binding.
        HistoryManager.removeListener(selectionListener)
        _binding = null
    }

    companion object {
        fun newInstance() =
            MosaicV2Fragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Keeps the view and the fragment until the bitmaps arrive. onFailed does nothing, so a failed
     * generation leaves the current mode unchanged.
     */
    class GenerateMosaicCallback(
        private val view: IMGView,
        private val fragment: MosaicV2Fragment
    ) : MosaicBitmapCallback {
        override fun onFailed() {}

        override fun onGetMosaic(gridMosaic: Bitmap, gaussMosaic: Bitmap) {
            // post defers the work to the view's message queue instead of running it inside the
            // caller's stack.
            view.post {
                applyMosaicBitmaps(view, gridMosaic, gaussMosaic, fragment)
            }
        }

        companion object {
            private fun applyMosaicBitmaps(
                view: IMGView, gridMosaic: Bitmap, gaussMosaic: Bitmap, fragment: MosaicV2Fragment
            ) {
                view.setMosaicBitmaps(gridMosaic, gaussMosaic)
                view.setShowMosaic(true)
                // The view-model reset runs 300 ms after the bitmaps are installed and shown, not
                // right away.
                view.postDelayed({ resetTools(fragment) }, 300L)
            }

            private fun resetTools(fragment: MosaicV2Fragment) {
                fragment.viewModel.resetImage2()
                fragment.viewModel.setMosaicVisible2(false)
            }
        }
    }
}
