/*
 * Shows a tabbed pager with apply and cancel buttons over the activity-scoped CollageViewModel.
 * Once the view exists, observeState collects six view-model flows and caches their latest values
 * in fields, which onClick then reads. Cancel compares those fields with the cached baseline
 * (hsvValues, initialColor) and pushes the baseline back into the view model for anything that
 * moved, while apply keeps the current values; both clear viewModel.enabled. onCreateView must run
 * before onViewCreated because it sets binding.
 */
package app.colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.app.colorpicker.databinding.FragmentColorPickerBinding
import app.camera.ratio.AspectRatio
import app.collage.ui.TabPagerAdapter
import app.collage.ui2.CollageViewModel
import app.collage.ui2.EditEvent
import app.res.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class ColorPickerFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * canonicalName can be null, for example for local or anonymous classes, so simpleName is
         * the fallback.
         */
        val TAG: String = ColorPickerFragment::class.java.canonicalName
            ?: ColorPickerFragment::class.java.simpleName
    }

    /**
     * Shared with the activity, so the values collected here and the restores done on cancel act
     * on the same state as other screens.
     */
    private val viewModel: CollageViewModel by activityViewModels()

    private lateinit var binding: FragmentColorPickerBinding
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Baseline from viewModel.corners. It stays empty until the first emission, and cancel skips
     * the per-index restores until it holds at least three entries.
     */
    private var hsvValues: FloatArray = FloatArray(0)
    /**
     * -1 means no MarginEvent has arrived yet, and onClick only considers values above -1.
     * saturation and brightness use the same sentinel for their own events.
     */
    private var hue: Float = -1f
    private var saturation: Float = -1f
    private var brightness: Float = -1f

    /**
     * initialColor is the baseline from aspectSize and selectedColor tracks the latest RatioEvent.
     * Both default to ratio1x1, so with no emissions cancel sees them equal and leaves the ratio
     * alone.
     */
    private var initialColor: AspectRatio = AspectRatio.Companion.ratio1x1
    private var selectedColor: AspectRatio = AspectRatio.Companion.ratio1x1
    private fun selectTab(adapter: TabPagerAdapter, tab: TabLayout.Tab, position: Int) {
        // TabLayoutMediator calls this once per page to label that page's tab.
        tab.text = adapter.getTitle(position)
    }

    private fun observeState() {
        // Launched in the view lifecycle scope, so the collectors are cancelled with the view.
        // repeatOnLifecycle restarts the block each time the fragment reaches CREATED.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@ColorPickerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collect each flow in its own child coroutine
                launch {
                    this@ColorPickerFragment.viewModel.corners
                        .collect {
                            hsvValues = it
                        }
                }

                launch {
                    this@ColorPickerFragment.viewModel.aspectSize
                        .collect {
                            // Empty arrays are ignored, keeping the previous baseline. Entries 0
                            // and 1 form the ratio.
                            if (it.isNotEmpty()) {
                                initialColor = AspectRatio.of(it[0], it[1])
                            }
                        }
                }

                launch {
                    // Only MarginEvent updates hue, and other event types on this flow are
                    // dropped. The three collectors below follow the same pattern.
                    this@ColorPickerFragment.viewModel.scale
                        .collect { event ->
                            if (event is EditEvent.MarginEvent) {
                                hue = event.margin
                            }
                        }
                }

                launch {
                    this@ColorPickerFragment.viewModel.alpha
                        .collect { event ->
                            if (event is EditEvent.PaddingEvent) {
                                saturation = event.padding
                            }
                        }
                }

                launch {
                    this@ColorPickerFragment.viewModel.angle
                        .collect { event ->
                            if (event is EditEvent.CornerEvent) {
                                brightness = event.corner
                            }
                        }
                }

                launch {
                    this@ColorPickerFragment.viewModel.ratio
                        .collect { event ->
                            if (event is EditEvent.RatioEvent) {
                                selectedColor = event.ratio
                            }
                        }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TabPagerAdapter(this)
        binding.viewPager.apply {
            // Swiping is off, so pages change only when a tab is selected.
            isUserInputEnabled = false
            setAdapter(adapter)
        }

        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            selectTab(adapter, tab, position)
        }.also {
            // attach builds the tabs from the adapter, and onDestroyView detaches it.
            it.attach()
        }

        binding.buttonApply.setOnClickListener(this@ColorPickerFragment)
        binding.buttonCancel.setOnClickListener(this@ColorPickerFragment)

        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.buttonCancel -> {
                viewModel.enabled = false
                // Example: with hsvValues [0.5, 0.2, 10], hue 0.8, saturation -1 and brightness
                // 10, only updateScale(0.5) runs. Saturation was never received and brightness did
                // not change.
                if (hsvValues.size >= 3) {
                    if (hue > -1 && hue != hsvValues[0]) {
                        viewModel.updateScale(hsvValues[0])
                    }
                    if (saturation > -1 && saturation != hsvValues[1]) {
                        viewModel.updateAlpha(hsvValues[1])
                    }
                    if (brightness > -1 && brightness != hsvValues[2]) {
                        viewModel.updateAngle(hsvValues[2])
                    }
                }
                // Restores the baseline ratio only when a RatioEvent has moved it away.
                if (selectedColor != initialColor) {
                    viewModel.updateRatio(initialColor)
                }
            }

            ViewIds.buttonApply -> {
                // Apply keeps whatever the view model now holds, and only the flag is cleared.
                viewModel.enabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is still null if onViewCreated never ran, hence the null-aware call.
        tabLayoutMediator?.detach()
    }
}
