/*
 * Shows a strip of background colors and applies the chosen one to the collage through the
 * activity-scoped CollageViewModel. Tapping the adapter's picker entry opens a child color dialog,
 * whose results come back through fragment results. A live pick previews the color, done commits
 * it into hsvValues and selects slot 0, and cancel restores the background that was active before.
 * Three coroutines watch the view model so the adapter selection follows the loaded background
 * layer, while blurParams and selectedPosition keep the last non-color background as a fallback.
 */
package app.collage.colorpicker

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.databinding.FragmentColorPickerBinding
import app.collage.ui2.CollageViewModel
import app.collage.ui2.EditEvent
import app.collage.ui2.LayerEvent
import app.common.SpacingItemDecoration
import app.res.ids.DimenIds
import app.thumbnail.ColorAdapter
import app.transform.ColorPickerDialogFragment
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.fenvaro.photo.simple.collage.model.BlurParams
import kotlinx.coroutines.launch

class ColorPickerFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment edits the same collage state as the other editing
     * fragments.
     */
    private val viewModel: CollageViewModel by activityViewModels()

    private lateinit var binding: FragmentColorPickerBinding
    /**
     * Slot 0 holds the custom HSV color, and positive indexes are preset colors; cancel and the
     * layer observer both rely on this split.
     */
    private lateinit var freeColorAdapter: ColorAdapter

    // Float.MIN_VALUE marks a component of the custom color that is not set
    private val hsvValues = floatArrayOf(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE)

    /**
     * The blur background last reported by the crop flow, used by cancel when no color slot is
     * selected.
     */
    private var blurParams: BlurParams? = null
    /**
     * Resource position from the crop flow; -1 equals RecyclerView.NO_POSITION and means none is
     * remembered.
     */
    private var selectedPosition = -1
    /**
     * True from the first live pick until done or cancel, so crop events that arrive during a
     * preview don't replace the fallback values.
     */
    private var colorPicking = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentColorPickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelOffset(DimenIds.itemSpacing)
            )
        )
        // The first callback seeds the dialog with hsvValues, which may still hold unset markers.
        // The second applies a preset and clears the custom HSV, so a later cancel won't restore
        // the old custom color.
        freeColorAdapter = ColorAdapter(
            {
                ColorPickerDialogFragment.show(childFragmentManager, hsvValues)
            },
            { color ->
                resetHsvValues()

                viewModel.setBackground(
                    color = color
                )
            }
        )
        binding.recyclerView.adapter = freeColorAdapter

        // All three keys share one listener that dispatches by key. It is bound to
        // viewLifecycleOwner, so it is removed with the view and registered again when the view is
        // recreated.
        childFragmentManager.setFragmentResultListener(
            "request_key_color_picked",
            viewLifecycleOwner,
            resultListener
        )
        childFragmentManager.setFragmentResultListener(
            "request_key_done",
            viewLifecycleOwner,
            resultListener,
        )
        childFragmentManager.setFragmentResultListener(
            "request_key_cancel",
            viewLifecycleOwner,
            resultListener,
        )

        observeBackgroundLayer()
    }

    /**
     * A property initializer, so it already exists when onViewCreated registers it, even though it
     * appears later in the class.
     */
    private val resultListener = FragmentResultListener { requestKey, result ->
        when (requestKey) {
            "request_key_color_picked" -> {
                // Only previews the color; hsvValues stays unchanged, so cancel can still go back.
                colorPicking = true

                result.getFloatArray("arg_hsv")?.let { hsv ->
                    val color = Color.HSVToColor(hsv)
                    viewModel.setBackground(
                        color = color
                    )
                }
            }

            "request_key_done" -> {
                colorPicking = false

                result.getFloatArray("arg_hsv")?.let { hsv ->
                    val color = Color.HSVToColor(hsv)
                    viewModel.setBackground(
                        color = color
                    )

                    // Copies in place so hsvValues stays the same array handed to the dialog on
                    // the next open.
                    hsv.copyInto(hsvValues)
                    freeColorAdapter.setSelectedIndex(0)
                }
            }

            "request_key_cancel" -> {
                colorPicking = false

                // Restore priority: selected preset, then the custom slot, then remembered blur,
                // then the remembered resource, and last the adapter color at index 2.
                if (freeColorAdapter.selectedIndex > 0) {
                    val color = freeColorAdapter.selectedColor
                    viewModel.setBackground(
                        color = color
                    )
                } else if (freeColorAdapter.selectedIndex == 0) {
                    // Any unset component means no custom color was ever committed. The return
                    // then skips setBackground and leaves the preview in place.
                    for (value in hsvValues) {
                        if (value == Float.MIN_VALUE) {
                            return@FragmentResultListener
                        }
                    }

                    val color = Color.HSVToColor(hsvValues)
                    viewModel.setBackground(
                        color = color
                    )
                } else if (blurParams != null) {
                    viewModel.setBackground(
                        blurParams = blurParams
                    )
                } else if (selectedPosition != RecyclerView.NO_POSITION) {
                    viewModel.setBackground(
                        selectedPosition = selectedPosition
                    )
                } else {
                    viewModel.setBackground(
                        color = freeColorAdapter.getColor(2)
                    )
                }
            }
        }
    }

    private fun resetHsvValues() =
        hsvValues.forEachIndexed { index, _ -> hsvValues[index] = Float.MIN_VALUE }

    private fun observeBackgroundLayer() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view lifecycle is at least CREATED. They are cancelled
            // when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.layout.collect { event ->
                        when (event) {
                            is LayerEvent.LayersLoaded -> {
                                // Only the first background layer counts; if there is none, the
                                // selection is left untouched.
                                val layerEntity =
                                    event.collage.layers
                                        .firstOrNull { it is BackgroundLayerEntity }
                                        ?.let { it as BackgroundLayerEntity }
                                if (layerEntity != null) {
                                    val hex = layerEntity.content
                                    // Content such as "#1a2b3c" passes. Empty or non-matching
                                    // content, such as "#1234", clears the selection instead.
                                    if (!TextUtils.isEmpty(hex) && HEX_PATTERN.matches(hex)) {
                                        val color = Color.parseColor(hex)
                                        // A result above 0 is a preset, which is scrolled to the
                                        // left edge. Otherwise the color is unknown to the list
                                        // and goes into the custom slot: a color not in the
                                        // adapter is converted to HSV in hsvValues, and slot 0 is
                                        // selected.
                                        var position = freeColorAdapter.indexOfColor(color)
                                        if (position > 0) {
                                            resetHsvValues()

                                            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                                position,
                                                0
                                            )
                                        } else {
                                            Color.colorToHSV(color, hsvValues)
                                            position = 0
                                        }
                                        freeColorAdapter.setSelectedIndex(position)
                                    } else {
                                        freeColorAdapter.setSelectedIndex(RecyclerView.NO_POSITION)
                                    }
                                }
                            }
                        }
                    }
                }
                launch {
                    viewModel.mask.collect { event ->
                        if (event is EditEvent.BackgroundEvent && event.color == Int.MIN_VALUE) {
                            freeColorAdapter.setSelectedIndex(RecyclerView.NO_POSITION)
                        }
                    }
                }
                launch {
                    viewModel.crop.collect { event ->
                        event?.let {
                            if (!colorPicking) {
                                blurParams = event.blurParams
                                selectedPosition = event.resource
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Accepts a "#" or "0x" prefix followed by exactly 3, 6 or 8 hex digits, for example
         * "#fff", "#1a2b3c" or "0xFF1a2b3c".
         */
        val HEX_PATTERN = Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    }
}
