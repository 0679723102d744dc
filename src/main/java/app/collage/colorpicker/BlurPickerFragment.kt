/*
 * Shows a blur-source header followed by blur filter thumbnails in one list, and keeps the choice
 * in the CollageViewModel shared with the host activity. onCreateView inflates the binding, then
 * onViewCreated registers the image-picker callback, chains the header adapter and the filter
 * adapter in a ConcatAdapter, and starts observeLayerState. User choices go out through
 * setBlurParams or updateBlurParams, each paired with an updateBlurParamsPreview call. The layout,
 * mask and blurParams flows feed selection, search text and header mode back into the adapters.
 */
package app.collage.colorpicker

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collage.databinding.FragmentBlurPickerBinding
import app.collage.ui2.CollageViewModel
import app.collage.ui2.EditEvent
import app.collage.ui2.LayerEvent
import app.res.ids.DimenIds
import app.thumbnail.AddRemoveAdapter
import app.thumbnail.FilterAdapter
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.fenvaro.photo.simple.collage.model.BlurParams
import com.fenvaro.photo.simple.collage.proxy.GeneratedSimpleCollageImagePickerProxy
import com.fenvaro.photo.simple.collage.proxy.ProxyUtils
import kotlinx.coroutines.launch

class BlurPickerFragment : Fragment() {
    private lateinit var binding: FragmentBlurPickerBinding
    private lateinit var freeBlurHeaderAdapter: AddRemoveAdapter
    private lateinit var blurAdapter: FilterAdapter
    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the last path from blurParams whose isPick was false, so closeClick can restore it as
     * the search text ahead of the intent's paths.
     */
    private var pendingPath: String? = null
    /**
     * Assigned in onViewCreated; every use goes through ?., so a null proxy makes add clicks and
     * picker results do nothing.
     */
    private var imagePickerProxy: GeneratedSimpleCollageImagePickerProxy? = null
    // 与宿主 Activity 共用的 ViewModel
    private val viewModel: CollageViewModel by activityViewModels()

    /**
     * 观察共享状态以恢复模糊选中项：
     * - layout：已加载布局中 BackgroundLayerEntity 的 blurParams.index；
     * - mask：背景编辑事件带回的模糊参数；
     * - blurParams：当前模糊参数，用于回填路径与拾取状态。
     */
    private fun observeLayerState() {
        // Runs on the view lifecycle scope, so collection stops when the view is destroyed; the
        // three collectors run side by side as child coroutines.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Only LayersLoaded events count; with no background layer or no blurParams on
                    // it, the current selection stays as it is.
                    viewModel.layout.collect { event ->
                        if (event is LayerEvent.LayersLoaded) {
                            (event.layout.layers.firstOrNull { it is BackgroundLayerEntity } as? BackgroundLayerEntity)
                                ?.blurParams?.let { blurAdapter.selectedPosition = it.index }
                        }
                    }
                }
                launch {
                    viewModel.mask.collect { event ->
                        if (event is EditEvent.BackgroundEvent) {
                            val blurParams = event.blurParams
                            if (blurParams == null) {
                                // 没有模糊参数时取消选中
                                blurAdapter.selectedPosition = -1
                            } else {
                                blurAdapter.selectedPosition = blurParams.index
                            }
                        }
                    }
                }
                launch {
                    // Only values with a non-empty path are used, and the path always becomes the
                    // search text, but header mode and the view model change only for index above
                    // -1. A picked value turns the header to remove mode and leaves pendingPath
                    // alone, while a non-picked one is stored in pendingPath and clears remove
                    // mode.
                    viewModel.blurParams.collect { value ->
                        if (value != null && !TextUtils.isEmpty(value.path)) {
                            blurAdapter.searchText = value.path
                            if (value.index > -1) {
                                if (!value.isPick) {
                                    pendingPath = value.path
                                }
                                freeBlurHeaderAdapter.removeMode = value.isPick
                                viewModel.updateBlurParams(value)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imagePickerProxy = ProxyUtils.getAnnotationImagePickerProxy()
        // Registered during view creation; the launcher is only launched from the header's add
        // click.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            imagePickerProxy?.simpleCollageImagePicker?.pickImageResult(result)?.run {
                // An empty result list changes nothing; otherwise the first returned path becomes
                // the search text.
                if (isNotEmpty()) {
                    freeBlurHeaderAdapter.removeMode = true
                    blurAdapter.searchText = get(0)
                    // Keeps the current filter, or falls back to 1 when nothing is selected:
                    // selectedPosition -1 gives index 1 and getFilter(1).
                    val index = if (blurAdapter.selectedPosition > -1) blurAdapter.selectedPosition else 1
                    val pair = blurAdapter.getFilter(index)
                    // The committed params carry isPick true, while the preview copy below passes
                    // false.
                    viewModel.setBlurParams(
                        BlurParams(
                            blurAdapter.searchText,
                            pair.first,
                            pair.second,
                            index,
                            true
                        )
                    )
                    viewModel.updateBlurParamsPreview(
                        BlurParams(
                            blurAdapter.searchText,
                            pair.first,
                            pair.second,
                            index,
                            false
                        )
                    )
                }
            }
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Read once, when the decoration is created.
            private val offset = resources.getDimensionPixelOffset(DimenIds.itemSpacing)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Every side gets the offset, then the left side is cleared unless position is 0.
                // With an offset of 8, the first item has 8 on both sides, and neighbours are 8
                // apart rather than 16.
                outRect.set(offset, offset, offset, offset)
                if (position == 0) {
                    outRect.left = offset
                } else {
                    outRect.left = 0
                }
            }
        })
        // May be null when the activity intent has no "paths" extra.
        val paths = requireActivity().intent.getStringArrayExtra("paths")
        val adapter = ConcatAdapter()
        // These click lambdas use blurAdapter, which is assigned further down; they run only on
        // clicks, after that assignment.
        freeBlurHeaderAdapter = AddRemoveAdapter(
            addClick = {
                imagePickerProxy?.simpleCollageImagePicker?.pickImageIntent(
                    requireContext(),
                    1,
                    1,
                    false,
                    true
                )?.run {
                    pickerLauncher.launch(this)
                }
            },
            closeClick = {
                freeBlurHeaderAdapter.removeMode = false
                if (!TextUtils.isEmpty(pendingPath)) {
                    // Restore order: pendingPath first, else the first intent path, else the
                    // search text is left unchanged.
                    blurAdapter.searchText = pendingPath!!
                } else if (!paths.isNullOrEmpty()) {
                    blurAdapter.searchText = paths[0]
                }
                if (blurAdapter.selectedPosition > -1) {
                    val pair = blurAdapter.selectedFilter
                    viewModel.setBlurParams(
                        BlurParams(
                            blurAdapter.searchText,
                            pair.first,
                            pair.second,
                            blurAdapter.selectedPosition
                        )
                    )
                    viewModel.updateBlurParamsPreview(
                        BlurParams(
                            blurAdapter.searchText,
                            pair.first,
                            pair.second,
                            blurAdapter.selectedPosition,
                            false
                        )
                    )
                }
            }
        )
        adapter.addAdapter(freeBlurHeaderAdapter)

        blurAdapter = FilterAdapter {
            // 将 ConcatAdapter 中的位置换算为 blurAdapter 内的位置
            val pos = adapter.itemCount - blurAdapter.itemCount
            blurAdapter.selectedPosition = it - pos
            val pair = blurAdapter.selectedFilter
            // A filter tap goes through updateBlurParams, while the picker and close paths use
            // setBlurParams.
            viewModel.updateBlurParams(
                BlurParams(
                    blurAdapter.searchText,
                    pair.first,
                    pair.second,
                    it - pos
                )
            )
            viewModel.updateBlurParamsPreview(
                BlurParams(
                    blurAdapter.searchText,
                    pair.first,
                    pair.second,
                    it - pos,
                    false
                )
            )
        }
        // Must follow the header adapter, because the position arithmetic above assumes header
        // items come first.
        adapter.addAdapter(blurAdapter)

        binding.recyclerView.setAdapter(adapter)

        // Started last because the collectors write to both adapters, which must already exist.
        observeLayerState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated relies on this binding. Passing false leaves attaching the view to the
        // fragment machinery.
        binding = FragmentBlurPickerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
