/*
 * Control-bar fragment that drives a VideoCropView owned by the parent fragment, which it reaches
 * through CropViewCallback. It keeps the crop view and a horizontal ratio list in step with the
 * shared EditorViewModel state. When editing ends, it writes the crop rect and ratio back to that
 * model. The fixRatio, ratioW and ratioH fields are shared state: the ratio list, the state
 * collector and onRatioReset write them, and onReady reads them. onAttach must resolve the
 * callbacks before onViewCreated uses them, and binding is valid only from onCreateView until
 * onDestroyView.
 */
package app.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvaro.editor.simple.data.CROP_OPTIONS
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.widgets.VideoCropView
import app.binding.ControlBarBinding
import app.makeup.decor.GridSpacingDecoration
import app.resources6.DimenIds
import app.resources6.ViewIds
import editor.EditorCallback
import editor.PlaybackListener
import kotlinx.coroutines.launch

class CropFragment : Fragment(), View.OnClickListener, PlaybackListener {

    private var _binding: ControlBarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null there.
     */
    val binding get() = _binding!!

    /**
     * activityViewModels scopes both models to the host activity, so other fragments of that
     * activity share the same instances.
     */
    val cropViewModel: VideoFrameAdjuster by activityViewModels()
    private val canvasViewModel: EditorViewModel by activityViewModels()

    private var ratioAdapter: CanvasRatioAdapter? = null

    private var cropViewCallback: CropViewCallback? = null
    private var navigateBarCallback: EditorCallback? = null

    /**
     * A fixed ratio is stored as true with its two sides; free crop is stored as false with both
     * sides 0.
     */
    private var fixRatio: Boolean = false
    private var ratioW: Int = 0
    private var ratioH: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.thirdButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)

        binding.canvasContainer.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.canvasContainer.addItemDecoration(
            GridSpacingDecoration(
                0, resources
                    .getDimensionPixelSize(DimenIds.itemSpacing)
            )
        )

        // An option with a zero side means free crop. For example, an option with sides 4 and 3
        // locks the view to 4:3, while one with a 0 side unlocks it.
        ratioAdapter = CanvasRatioAdapter(CROP_OPTIONS) { canvasRatio ->
            canvasViewModel.clearSelection()
            cropViewCallback?.getCropView()?.let {
                if (canvasRatio.ratioW != 0 && canvasRatio.ratioH != 0) {
                    fixRatio = true
                    ratioW = canvasRatio.ratioW
                    ratioH = canvasRatio.ratioH
                    it.setAspectRatio(ratioW, ratioH, true)
                } else {
                    fixRatio = false
                    ratioW = 0
                    ratioH = 0
                    it.setFixRatio(false)
                }
            }

            // The adapter's click handler has already changed selectedIndex without notifying, so
            // this full refresh is what redraws the old and new highlights.
            ratioAdapter?.notifyDataSetChanged()
        }
        binding.canvasContainer.adapter = ratioAdapter

        // Sizes the crop view to the canvas size from the view model as it is when the view is
        // created.
        cropViewCallback?.getCropView()?.let {
            val layoutParams = it.layoutParams
            val canvasSize = canvasViewModel.canvasSize()
            layoutParams.width = canvasSize.width
            layoutParams.height = canvasSize.height
            it.layoutParams = layoutParams
        }

        lifecycleScope.launch {
            // Collection stops when the view lifecycle ends, so the collector never touches a
            // destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                canvasViewModel.canvasStateFlow.collect { model ->
                    cropViewCallback?.getCropView()?.let {
                        it.setCrop(canvasViewModel.cropRect())

                        fixRatio = model.fixRatio
                        ratioW = model.ratioW
                        ratioH = model.ratioH
                        // Only a fixed ratio is pushed to the view here; a free-ratio state leaves
                        // the view's current lock as it is.
                        if (fixRatio) {
                            it.setFixRatio(true)
                        }

                        // If the ratio matches no option, updateSelection falls back to the first
                        // one.
                        ratioAdapter?.updateSelection(ratioW, ratioH)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If there is no parent, both type checks fail, the callbacks stay null, and every later
        // ?. call does nothing.
        parentFragment.let {
            if (it is CropViewCallback) {
                cropViewCallback = it
            }

            if (it is EditorCallback) {
                navigateBarCallback = it
                // Passes this fragment to the parent, which can then call onReady, onRatioReset
                // and setMuted on it.
                it.onTimelineSet(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ControlBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Commits the edit: the crop rect and current ratio go to the view model, then the editor is
     * hidden and the buttons come back. It reads binding, so it must only run while the view
     * exists.
     */
    override fun onReady() {
        cropViewCallback?.getCropView()?.let {
            val rectF = it.getCropRect()
            canvasViewModel.applyCrop(rectF, fixRatio, ratioW, ratioH)
        }

        cropViewCallback?.setEditorVisible(false)

        binding.layoutButtons.visibility = View.VISIBLE
        binding.canvasContainer.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // Each button first clears the model's selection. Crop enters edit mode with the same
        // steps as setMuted(true).
        when (v?.id) {
            ViewIds.cancel -> {
                canvasViewModel.clearSelection()
                cropViewCallback?.onCropCancelled()
            }

            ViewIds.rotate -> {
                canvasViewModel.clearSelection()
                cropViewCallback?.onRotateRequested()
            }

            ViewIds.crop -> {
                canvasViewModel.clearSelection()
                cropViewModel.adjustFrame()
                binding.layoutButtons.visibility = View.GONE
                binding.canvasContainer.visibility = View.VISIBLE
                cropViewCallback?.setEditorVisible(true)
            }
        }
    }

    /**
     * Returns to free crop. The list selection is updated even when there is no crop view, which
     * selects the 0:0 option or else the first.
     */
    override fun onRatioReset() {
        cropViewCallback?.getCropView()?.let {
            fixRatio = false
            ratioW = 0
            ratioH = 0
            it.setFixRatio(false)
        }

        ratioAdapter?.updateSelection(ratioW, ratioH)
    }

    /**
     * true enters edit mode, like the crop button but without clearing the selection; false
     * commits through onReady.
     */
    override fun setMuted(show: Boolean) {
        if (show) {
            cropViewModel.adjustFrame()
            binding.layoutButtons.visibility = View.GONE
            binding.canvasContainer.visibility = View.VISIBLE
            cropViewCallback?.setEditorVisible(true)
        } else {
            onReady()
        }
    }

    /**
     * Contract the parent fragment must implement for this fragment to reach the crop view and
     * report button actions.
     */
    interface CropViewCallback {
        fun getCropView(): VideoCropView?

        fun onRotateRequested()

        fun onCropCancelled()

        fun setEditorVisible(b: Boolean)
    }

    companion object {
        fun newInstance(): CropFragment {
            return CropFragment()
        }
    }
}
