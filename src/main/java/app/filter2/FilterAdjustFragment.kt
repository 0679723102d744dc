/*
 * Shows a center-snapping list of filter thumbnails, a title, and a calibration slider for the
 * chosen filter's intensity. A filter is chosen either by scrolling an item to the center or by
 * tapping one; both paths end in onAlignCenter, which updates the view model, the slider, the
 * adapter and the title. Dragging the slider writes the intensity to the view model and commits it
 * when the drag ends. Thumbnail states and filter events are collected from the activity-scoped
 * view models, and each one rebinds the views. Position 0 stands for no filter: the slider is
 * hidden and the adapter selection is -1.
 */
package app.filter2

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
import app.binding.CalibrationPanelBinding
import app.editor.convert.DensityUtils as DimenUtils
import app.makeup.decor.CenterSelectionDecoration
import app.resources6.StringIds
import com.fenvaro.editor.simple.history.action.Filter
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.widgets.CenterSelectRecyclerView
import com.fenvaro.editor.simple.widgets.calibration.CalibrationView
import kotlinx.coroutines.launch

class FilterAdjustFragment : Fragment(), CenterSelectRecyclerView.OnAlignCenterListener {

    /**
     * Set in onCreateView; requireBinding throws IllegalStateException if it is read before then.
     */
    private var binding: CalibrationPanelBinding? = null

    /**
     * The adapter holds this same list, so clearing and refilling it followed by a notify call is
     * how new thumbnails reach the screen.
     */
    private val items = ArrayList<Int>()

    private val filterViewModel: FilterViewModel by activityViewModels()

    private val editorViewModel: EditorViewModel by activityViewModels()

    /**
     * Taps go through applySnapPosition, so a tap and a scroll to center reach onAlignCenter the
     * same way.
     */
    private val adapter = FilterAdapter(items) { applySnapPosition(it) }

    private val requireBinding: CalibrationPanelBinding
        get() = checkNotNull(binding)

    override fun onStart() {
        super.onStart()
        // Converts 60 dp to pixels for the thumbnail width. The request is sent again on every
        // onStart.
        val thumbnailWidth = DimenUtils.dp(60f).toInt()
        filterViewModel.requestThumbnail(thumbnailWidth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a Loaded state replaces the items; any other state leaves the current list
                // on screen.
                filterViewModel.thumbnails.collect { state ->
                    if (state is ThumbnailState.Loaded) {
                        items.clear()
                        items.addAll(state.items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Stays hidden until the first global layout decides from filterIndex whether the slider
        // should show.
        requireBinding.calibrationView.visibility = View.INVISIBLE
        requireBinding.selectList.setOnAlignCenterListener(this)
        requireBinding.selectList.addItemDecoration(CenterSelectionDecoration())
        // The selection is set before the adapter is attached, so the first bind already marks it.
        adapter.setSelectedIndex(filterViewModel.filterIndex)
        requireBinding.selectList.setAdapter(adapter)
        // snap
        requireBinding.selectList.setSnapPosition(filterViewModel.filterIndex)

        requireBinding.calibrationView.setProgressChangeListener(object : CalibrationView.ProgressChangeListener {
            // The slider reports a float and the adapter stores whole percent, so a progress of
            // 0.37 becomes 37.
            override fun onProgressChanged(progress: Float) {
                filterViewModel.intensity = progress

                if (editorViewModel.isPlaying()) {
                    editorViewModel.pause()
                }

                adapter.setProgress((progress * 100).toInt())
                // update the current ViewHolder
                val selectedHolder =
                    requireBinding.selectList.findViewHolderForAdapterPosition(adapter.selectedIndex)
                // A visible row is refreshed in place. If the selected row is off screen there is
                // no holder, so the item is marked changed and is redrawn when it is bound.
                if (selectedHolder != null) {
                    (selectedHolder as FilterAdapter.FilterViewHolder).refreshProgress()
                } else {
                    // fallback: notify
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            }

            // The change is committed once, on release, rather than for every progress step.
            override fun onProgressEnd() {
                filterViewModel.commitFilterChange()
            }
        })

        requireBinding.selectList.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once, because the listener removes itself first, so later layouts do not
                // scroll the list back to the saved filter.
                override fun onGlobalLayout() {
                    // remove layout listener
                    requireBinding.selectList.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    // scroll to the last filter position
                    requireBinding.selectList.scrollToPositionWithOffset(filterViewModel.filterIndex)

                    // The default is set before the saved intensity, which only applies when a
                    // real filter (index above 0) is active.
                    requireBinding.calibrationView.setDefaultProgress(0.5f)
                    if (filterViewModel.filterIndex == 0) {
                        requireBinding.calibrationView.visibility = View.INVISIBLE
                    } else {
                        requireBinding.calibrationView.visibility = View.VISIBLE
                        requireBinding.calibrationView.setProgress(filterViewModel.intensity)
                    }

                    adapter.setProgress((filterViewModel.intensity * 100).toInt())
                    adapter.notifyDataSetChanged()
                    // filterIndex indexes labelResIds, so it must be within 0..11.
                    requireBinding.titleText.setText(labelResIds[filterViewModel.filterIndex])
                }
            })
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted Filter rebinds the list, the slider and the title through
                // bindFilter.
                filterViewModel.readonlyFilterEvents.collect(::bindFilter)
            }
        }
    }

    /**
     * Changes only the views and never calls selectFilter. The slider takes the view model's
     * intensity, while the adapter's percent comes from filter.intensity.
     */
    private fun bindFilter(filter: Filter) {
        requireBinding.selectList.scrollToPositionWithOffset(filter.lutPosition)
        if (filter.lutPosition > 0) {
            requireBinding.calibrationView.visibility = View.VISIBLE
            requireBinding.calibrationView.setProgress(filterViewModel.intensity)
            adapter.setSelectedIndex(filter.lutPosition)
        } else {
            adapter.setSelectedIndex(-1)
            requireBinding.calibrationView.visibility = View.INVISIBLE
        }
        requireBinding.titleText.setText(labelResIds[filter.lutPosition])
        adapter.setProgress((filter.intensity * 100).toInt())
        adapter.notifyDataSetChanged()
    }

    // title of each filter, indexed by LUT position
    private val labelResIds: MutableList<Int> = mutableListOf(
        StringIds.filter_none,
        StringIds.filter_lut_1,
        StringIds.filter_lut_2,
        StringIds.filter_lut_3,
        StringIds.filter_lut_4,
        StringIds.filter_lut_5,
        StringIds.filter_lut_6,
        StringIds.filter_lut_7,
        StringIds.filter_lut_8,
        StringIds.filter_lut_9,
        StringIds.filter_lut_10,
        StringIds.filter_lut_11
    )

    /**
     * Negative positions are ignored. onAlignCenter returns early if this position is already the
     * current filter.
     */
    private fun applySnapPosition(selectPosition: Int) {
        if (selectPosition >= 0) {
            requireBinding.selectList.setSnapPosition(selectPosition)
            requireBinding.selectList.scrollToPositionWithOffset(selectPosition)
            onAlignCenter(selectPosition)
        }
    }

    override fun onAlignCenter(centerPosition: Int) {
        // Re-centering on the filter that is already selected changes nothing, so no selection is
        // repeated.
        if (centerPosition == filterViewModel.filterIndex) return

        if (editorViewModel.isPlaying()) {
            editorViewModel.pause()
        }

        filterViewModel.selectFilter(centerPosition)
        if (centerPosition == 0) {
            requireBinding.calibrationView.visibility = View.INVISIBLE
            adapter.setSelectedIndex(-1)
            adapter.notifyDataSetChanged()
        } else {
            requireBinding.calibrationView.visibility = View.VISIBLE
            // Each position has its own stored intensity; 0.8 shows as 0.8 on the slider and 80 in
            // the adapter.
            val itensity = filterViewModel.getIntensityAt(centerPosition)
            requireBinding.calibrationView.setProgress(itensity)
            adapter.setSelectedIndex(centerPosition)
            adapter.setProgress((itensity * 100).toInt())
            adapter.notifyDataSetChanged()
        }
        requireBinding.titleText.setText(labelResIds[centerPosition])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = CalibrationPanelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    companion object {
        fun create(): FilterAdjustFragment {
            return FilterAdjustFragment()
        }
    }
}
