/*
 * Shows a snapping list of filters with an intensity slider and label for the chosen filter, kept
 * in step with a view model shared across the activity. The state flow fills the adapter's list,
 * while selection changes arrive from three paths: the user centring an item, a tap in the
 * adapter, or an event from the view model. Each path sets the slider's visibility, the label and
 * the adapter highlight. Position 0 means no filter: the slider is hidden and the adapter
 * highlight is -1. Playback in the preview model is stopped whenever the user changes the filter
 * or its intensity.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.preview.PreviewViewModel
import app.res.StringIds
import app.ui.fragment.DensityUtils
import com.fenvaro.slideshow.editor.data.Filter
import com.fenvaro.slideshow.editor.ui.widget.CenterSelectRecyclerView
import com.fenvaro.slideshow.editor.ui.widget.calibration.CalibrationView
import editor.ui2.CenterIndicatorDecoration
import kotlinx.coroutines.launch
import ui.binding.CalibrationBinding

class EffectPanel : Fragment(), CenterSelectRecyclerView.OnAlignCenterListener {

    companion object {
        fun newInstance() = EffectPanel()
    }

    private var _binding: CalibrationBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The adapter holds this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private val filters: ArrayList<Filter> = ArrayList()
    /**
     * Both models are scoped to the activity, so they outlive this fragment's view and are shared
     * with anything else that asks the same activity for them.
     */
    private val lutViewModel: FilterViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val filterViewModel: PreviewViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * A tap ignores negative indexes, then snaps and scrolls to the item and reuses
     * onCenterAligned, so taps and swipes share one selection path.
     */
    private val adapter = FilterAdapter(filters) { index ->
        if (index >= 0) {
            binding.valueList.setSnapPosition(index)
            binding.valueList.scrollToItem(index)
            onCenterAligned(index)
        }
    }

    /**
     * Indexed by filter position (0 to 11), so every currentIndex or lutPosition must be below the
     * size of this list, or setText throws IndexOutOfBoundsException.
     */
    private val labelIds = listOf(
        StringIds.stringY,
        StringIds.stringO,
        StringIds.stringR,
        StringIds.stringS,
        StringIds.stringK,
        StringIds.stringQ,
        StringIds.stringJ,
        StringIds.stringL,
        StringIds.stringP,
        StringIds.stringN,
        StringIds.stringM,
        StringIds.stringI,
    )

    override fun onStart() {
        super.onStart()
        // The thumbnail size is 60 dp converted to pixels, requested again each time the fragment
        // starts.
        lutViewModel.generateThumbnail(DensityUtils.dp(60f).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the Loaded state replaces the list; any other state leaves the shown
                // filters as they are.
                lutViewModel.state.collect { state ->
                    if (state is FilterState.Loaded) {
                        filters.clear()
                        filters.addAll(state.filters)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Stays hidden until the first layout decides from currentIndex whether a filter is
        // active.
        binding.calibrationView.visibility = View.INVISIBLE
        binding.valueList.setOnAlignCenterListener(this)
        binding.valueList.addItemDecoration(CenterIndicatorDecoration())
        // Set before the adapter is attached, so the first bind already highlights the right item.
        adapter.selectedIndex = lutViewModel.currentIndex
        binding.valueList.adapter = adapter
        binding.valueList.setSnapPosition(lutViewModel.currentIndex)
        binding.calibrationView.setProgressChangeListener(object : CalibrationView.OnProgressChangeListener {
            override fun onValueChanged(progress: Float) {
                lutViewModel.setIntensity(progress)
                if (filterViewModel.isPlaying()) {
                    filterViewModel.stop()
                }
                // Truncates rather than rounds: a progress of 0.756 gives 75.
                adapter.intensityPercent = (progress * 100).toInt()
                // While dragging, the visible holder is updated directly to avoid rebinding the
                // list; an off-screen item is only marked changed.
                val holder = binding.valueList.findViewHolderForAdapterPosition(adapter.selectedIndex)
                if (holder != null) {
                    (holder as FilterAdapter.FilterViewHolder).updateIntensity()
                } else {
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            }

            override fun onDragEnded() {
                // setIntensity runs on every move, and commitIntensity runs once when the drag
                // ends.
                lutViewModel.commitIntensity()
            }
        })
        binding.valueList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so that the initial scroll and slider setup run only after the
                // first layout.
                binding.valueList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.valueList.scrollToItem(lutViewModel.currentIndex)
                // 0.5 is the default; for an active filter it is then overridden by the saved
                // intensity.
                binding.calibrationView.setDefaultProgress(0.5f)
                if (lutViewModel.currentIndex == 0) {
                    binding.calibrationView.visibility = View.INVISIBLE
                } else {
                    binding.calibrationView.visibility = View.VISIBLE
                    binding.calibrationView.setProgress(lutViewModel.intensity)
                }
                adapter.intensityPercent = (lutViewModel.intensity * 100).toInt()
                adapter.notifyDataSetChanged()
                binding.valueLabel.setText(labelIds[lutViewModel.currentIndex])
            }
        })
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lutViewModel.events.collect { event ->
                    binding.valueList.scrollToItem(event.lutPosition)
                    if (event.lutPosition > 0) {
                        binding.calibrationView.visibility = View.VISIBLE
                        binding.calibrationView.setProgress(lutViewModel.intensity)
                        adapter.selectedIndex = event.lutPosition
                    } else {
                        // -1 leaves no item highlighted.
                        adapter.selectedIndex = -1
                        binding.calibrationView.visibility = View.INVISIBLE
                    }
                    binding.valueLabel.setText(labelIds[event.lutPosition])
                    adapter.intensityPercent = (event.intensity * 100).toInt()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCenterAligned(centerPosition: Int) {
        // Re-centring the current item does nothing, so playback is not stopped and the filter is
        // not reselected.
        if (centerPosition == lutViewModel.currentIndex) return
        if (filterViewModel.isPlaying()) {
            filterViewModel.stop()
        }
        // The filter is selected first, and its own stored intensity is then read back for the
        // slider.
        lutViewModel.selectFilter(centerPosition)
        if (centerPosition == 0) {
            binding.calibrationView.visibility = View.INVISIBLE
            adapter.selectedIndex = -1
            adapter.notifyDataSetChanged()
        } else {
            binding.calibrationView.visibility = View.VISIBLE
            val intensity = lutViewModel.getIntensityFor(centerPosition)
            binding.calibrationView.setProgress(intensity)
            adapter.selectedIndex = centerPosition
            adapter.intensityPercent = (intensity * 100).toInt()
            adapter.notifyDataSetChanged()
        }
        binding.valueLabel.setText(labelIds[centerPosition])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        _binding = CalibrationBinding.inflate(inflater, container, false)
        return binding.root
    }
}
