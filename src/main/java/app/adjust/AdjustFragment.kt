/*
 * Drives an adjustment panel: a snapping selector list of adjustment models above a calibration
 * dial. The state collector fills the local models list and restores the selected item once the
 * list is laid out. The events collector updates single models. Centering an item stores its index
 * as the shared selectedIndex and loads its title and dial value. Moving the dial writes progress
 * into that model and sends it to applyFilter, and editor playback is paused before either change.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.CalibrationBinding
import app.editor.convert.defaultProgress
import app.editor.convert.normalizedDefault
import com.fenvaro.editor.simple.data.AdjustModel
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.widgets.CenterSelectRecyclerView
import com.fenvaro.editor.simple.widgets.calibration.CalibrationView
import kotlinx.coroutines.launch

class AdjustFragment : Fragment(), CenterSelectRecyclerView.OnAlignCenterListener, CalibrationView.OnCalibrationListener {

    /**
     * Set in onCreateView; binding2 throws NullPointerException if read while this is null.
     */
    private var binding: CalibrationBinding? = null

    companion object {
        fun newInstance(): AdjustFragment = AdjustFragment()
    }

    private val adjustViewModel: AdjustViewModel by activityViewModels()
    private val simpleEditorViewModel: EditorViewModel by activityViewModels()
    /**
     * The adapter is built over this same list instance, so clearing and refilling it changes what
     * the adapter shows once it is notified.
     */
    private val models = mutableListOf<AdjustModel>()
    private val adapter = AdjustAdapter(models) { onModelChosen(it) }

    private fun onModelChosen(model: AdjustModel) {
        // Found by equality; a model not in the list gives -1 and is ignored.
        val index = models.indexOf(model)
        if (index >= 0) selectAdjustModel(models[index])
    }

    private val binding2: CalibrationBinding get() = binding!!

    private fun selectAdjustModel(adjustModel: AdjustModel) {
        val index = models.indexOf(adjustModel)
        binding2.selectList.setSnapPosition(index)
        // A tap on the item already selected toggles isEnable, e.g. selectedIndex 2 and a tap on
        // index 2 flips it. A tap on index 4 instead scrolls there and runs onAlignCenter(4).
        if (index == adjustViewModel.selectedIndex) {
            adjustModel.isEnable = !adjustModel.isEnable
            adjustViewModel.onAdjustChanged(adjustModel)
            if (adjustModel.isEnable) {
                adapter.setAdjustEnabled(true)
                binding2.calibrationView.setProgress(adjustModel.progress)
            } else {
                adapter.setAdjustEnabled(false)
                // When disabled, the dial shows the type's normalized default, but the stored
                // progress is kept for when it is enabled again.
                binding2.calibrationView.setProgress(adjustModel.adjustType.normalizedDefault())
            }
            adapter.notifyItemChanged(index)
        } else if (index >= 0) {
            binding2.selectList.scrollToPositionWithOffset(index)
            onAlignCenter(index)
        }
    }

    override fun onReset() {
        // Needs selectedIndex inside models; with an empty list this throws
        // IndexOutOfBoundsException.
        val adjustModel = models[adjustViewModel.selectedIndex]
        adjustViewModel.updateModel(adjustModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding2
        binding.selectList.adapter = this.adapter
        binding.selectList.setOnAlignCenterListener(this)
        binding.calibrationView.setProgressChangeListener(this)
        // Each collector starts when the view reaches STARTED and is cancelled when it drops
        // below, so both run only while the view is visible.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adjustViewModel.state.collect { state ->
                    if (state.models.isNotEmpty()) {
                        this@AdjustFragment.models.clear()
                        this@AdjustFragment.models.addAll(state.models)
                        this@AdjustFragment.adapter.notifyDataSetChanged()
                        binding2.selectList.setSnapPosition(adjustViewModel.selectedIndex)
                        val binding3 = binding2
                        // Restore the current selection once the list has been laid out
                        binding2.selectList.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            // The listener removes itself first, so the restore runs once per
                            // state emission and only after the new rows have been laid out.
                            override fun onGlobalLayout() {
                                binding3.selectList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Reads selectedIndex at layout time, so a selection changed
                                // between the emission and the layout is the one restored.
                                val model = this@AdjustFragment.models[adjustViewModel.selectedIndex]
                                binding3.calibrationView.setDefaultProgress(model.adjustType.normalizedDefault())
                                binding3.calibrationView.setProgress(model.progress)
                                binding3.titleText.text = getString(model.adjustType.titleRes)
                                binding2.selectList.scrollToPositionWithOffset(adjustViewModel.selectedIndex)
                                onAlignCenter(adjustViewModel.selectedIndex)
                            }
                        })
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adjustViewModel.events.collect { adjustModel ->
                    val index = this@AdjustFragment.models.indexOfFirst { it.adjustType == adjustModel.adjustType }
                    if (index >= 0) {
                        val model = this@AdjustFragment.models[index]
                        model.progress = adjustModel.progress
                        model.isEnable = adjustModel.isEnable
                        this@AdjustFragment.adapter.notifyItemChanged(index)
                        // The dial follows an event only for the row the adapter marks as
                        // selected; other rows just redraw.
                        if (index == this@AdjustFragment.adapter.getSelectedPosition()) {
                            if (adjustModel.isEnable) {
                                adapter.setAdjustEnabled(true)
                                binding2.calibrationView.setProgress(adjustModel.progress)
                            } else {
                                binding2.calibrationView.setProgress(adjustModel.defaultProgress())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        val calibration = CalibrationBinding.inflate(inflater, container, false)
        this.binding = calibration
        return binding?.root
    }

    override fun onAlignCenter(centerPosition: Int) {
        // Out-of-range positions, such as -1 on an empty list, are ignored.
        if (centerPosition < 0 || centerPosition >= models.size) return

        if (simpleEditorViewModel.isPlaying) {
            simpleEditorViewModel.pause()
        }
        val model = models[centerPosition]
        adapter.setSelectedPosition(centerPosition)
        // Centering an item clears the adapter's enabled flag and redraws every row; it is set
        // again only by a dial change or a toggle.
        adapter.setAdjustEnabled(false)
        adapter.notifyDataSetChanged()
        // Stored in the activity-scoped view model, so onReset, onProgressChanged and the restore
        // after layout all read this index.
        adjustViewModel.selectedIndex = centerPosition
        val binding = binding2
        binding2.titleText.text = getString(model.adjustType.titleRes)
        binding.calibrationView.setDefaultProgress(model.adjustType.normalizedDefault())
        // A disabled model shows its defaultProgress, not its stored progress.
        if (model.isEnable) {
            binding.calibrationView.setProgress(model.progress)
        } else {
            binding.calibrationView.setProgress(model.defaultProgress())
        }
    }

    /**
     * Any dial movement enables the selected model, even one that was disabled before.
     */
    override fun onProgressChanged(progress: Float) {
        if (simpleEditorViewModel.isPlaying) {
            simpleEditorViewModel.pause()
        }
        // This local is a single model, despite its name.
        val models = models[adjustViewModel.selectedIndex]
        adapter.setAdjustEnabled(true)
        adapter.setSelectedPosition(adjustViewModel.selectedIndex)
        models.progress = progress
        models.isEnable = true
        adjustViewModel.applyFilter(models)
        // A row on screen is rebound in place. Otherwise notifyItemChanged updates it when it is
        // next bound.
        val holder = binding2.selectList.findViewHolderForAdapterPosition(adjustViewModel.selectedIndex) as AdjustAdapter.ViewHolder?
        if (holder != null) holder.bind(models) else adapter.notifyItemChanged(adjustViewModel.selectedIndex)
    }
}
