/*
 * Runs the editor's media strip: it copies the view model's selectedMediaList into a local medias
 * list, which mediaList displays, and keeps the two lists in step as edits arrive. User actions go
 * to EditorViewModel. These include tapping an item, tapping it again to open a popup edit menu,
 * dragging to reorder and picking new media. The view model's completion callbacks then patch the
 * local list and refresh the adapter. Five view-model flows are collected for as long as the view
 * lives, and each one updates one list or the other at selectedPosition. selectedPosition and the
 * drag positions are shared by all these paths and stay -1 until set.
 */
package com.fenvaro.slideshow.editor.ui.medias

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LabelsBinding
import ui.binding.MediaListBinding
import fenvaro.gallery.selector.SelectorOption
import fenvaro.gallery.selector.data.MediaItem
import com.fenvaro.slideshow.editor.data.SimpleMedia
import com.fenvaro.slideshow.editor.ui.CropResult
import com.fenvaro.slideshow.editor.ui.EditorAction
import com.fenvaro.slideshow.editor.ui.EditorViewModel
import com.fenvaro.slideshow.editor.ui.MediaAddResult
import com.fenvaro.slideshow.editor.ui.MediaListState
import com.fenvaro.slideshow.editor.ui.TimelineEvent
import java.util.Collections
import kotlinx.coroutines.launch
import picker.PickMediaContract
import app.slideshow.preview.PreviewViewModel
import app.res.ViewIds
import util.AppLogger
import util.DimensionUtils

class MediasFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Always supplies an empty arguments Bundle, so the fragment is never left with null
         * arguments.
         */
        fun newInstance() = MediasFragment().apply { arguments = Bundle() }
    }

    private var _binding: MediaListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every flow callback and
     * listener that touches the list depends on the view being alive.
     */
    private val binding: MediaListBinding get() = _binding!!

    /**
     * Inflated without a parent and later handed to the PopupWindow as its content, so it never
     * becomes part of the fragment's own layout.
     */
    private var menuBinding: LabelsBinding? = null

    private val mediaViewModel: EditorViewModel by activityViewModels()
    private val sharedViewModel: PreviewViewModel by activityViewModels()

    /**
     * Local copy that mediaList shows via setData; every change to it in this class is followed by
     * a refreshAdapter or notify call so the rows match.
     */
    private val medias = ArrayList<SimpleMedia>()
    /**
     * Index of the item last chosen through onItemSelected; -1 means nothing is chosen yet, and
     * the menu actions check for that before indexing.
     */
    private var selectedPosition: Int = -1
    /**
     * Start and latest target of the current drag; onItemSelected and onItemMove set them, and
     * onDragFinished reads them and resets them to -1 once it has applied a move.
     */
    private var moveFromPosition = -1
    private var moveTargetPosition = -1
    private var lastMovePosition = -1
    /**
     * Created in setupMenuListeners, which must run before showEditMenu or onMenuClick touch it.
     */
    private lateinit var mEditMenu: PopupWindow
    private lateinit var resPicker: ActivityResultLauncher<SelectorOption>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must happen before onViewCreated, because setupMenuListeners builds the popup from this
        // binding and skips it if the binding is null.
        menuBinding = LabelsBinding.inflate(LayoutInflater.from(requireContext()))
        _binding = MediaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must get its data and listeners before the drag helper attaches to it, and the
        // menu must exist before any reselect can open it.
        setupRecyclerView()
        setupMenuListeners()
        setupDragSort()

        binding.container.setOnClickListener(this)
        // Both pickers share this launcher; handleMediaResult uses the Int in the returned pair to
        // tell a replace result from an add result.
        resPicker = registerForActivityResult(
            PickMediaContract()
        ) { result ->
            handleMediaResult(result)
        }

        lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
            // never runs against a nulled binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.transitionFlow.collect { action ->
                    when (action) {
                        is EditorAction.Edit -> {}
                        is EditorAction.UpdateAll -> {
                            // Passes the local medias list so the transition is applied to every
                            // shown item, then acts on the list only once the view model calls
                            // back.
                            mediaViewModel.applyTransitionToAll(
                                action.transition, medias
                            ) {
                                binding.mediaList.invalidateItemDecorations()
                            }
                        }

                        is EditorAction.UpdateCurrent -> {
                            binding.mediaList.invalidateItemDecorations()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.volumeFlow.collect { media ->
                    when (media) {
                        is TimelineEvent.MediaChanged -> {
                            val mediaToUpdate = media.media
                            val selectedList = mediaViewModel.selectedMediaList
                            // Writes into the view model's list, not medias, and refreshes only
                            // the one selected row.
                            if (selectedList.isNotEmpty() && selectedList.size > selectedPosition) {
                                selectedList[selectedPosition] = mediaToUpdate
                                binding.mediaList.adapter?.notifyItemChanged(selectedPosition)
                            }
                        }

                        is TimelineEvent.SelectedMedia -> {}
                    }

                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.cropFlow.collect { media ->
                    when (media) {
                        is CropResult.Success -> {
                            val mediaToUpdate = media.media
                            // A successful crop replaces the item at selectedPosition in the local
                            // list and redraws the whole adapter.
                            if (medias.isNotEmpty() && medias.size > selectedPosition) {
                                medias[selectedPosition] = mediaToUpdate
                                binding.mediaList.adapter?.notifyDataSetChanged()
                            }
                        }

                        is CropResult.Failure -> {}
                    }

                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.effectFlow.collect { state ->
                    if (state is MediaAddResult.Success) {
                        // Inserts at the index the view model chose; for example, an addToIndex of
                        // 2 on a three-item list puts the new item between the second and third
                        // items.
                        medias.add(state.addToIndex, state.simpleMedia)
                        binding.mediaList.refreshAdapter()
                    } else {
                        Log.i("MediasFragment", "CopyMediaState.Failed")
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.exportFlow.collect { exportState ->
                    when (exportState) {
                        is MediaListState.Loaded -> {
                        }

                        // Throws away local edits and copies the view model's list again, which
                        // resyncs the two lists.
                        MediaListState.Reset -> {
                            medias.clear()
                            medias.addAll(mediaViewModel.selectedMediaList)
                            binding.mediaList.refreshAdapter()
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the add button is handled here; the menu buttons go through menuClickListener
            // instead.
            ViewIds.addMedia -> {
                openImagePicker()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; anything reading binding after this
        // throws.
        _binding = null
    }

    private val menuClickListener = View.OnClickListener { view ->
        onMenuClick(view)
    }

    private fun onMenuClick(view: View?) {
        when (view?.id) {
            ViewIds.menuDuplicate -> {
                // Every item-specific action checks that something is selected and that the index
                // is inside the view model's list before it reads the item.
                if (selectedPosition != -1 && mediaViewModel.selectedMediaList.size > selectedPosition) {
                    val selectedItem = mediaViewModel.selectedMediaList[selectedPosition]
                    mediaViewModel.duplicateMedia(selectedItem)
                }
            }

            ViewIds.menuFitPreview -> {
                mediaViewModel.fitPreviewToMedia()
            }

            ViewIds.menuDelete -> {
                // 删除
                if (selectedPosition != -1 && mediaViewModel.selectedMediaList.size > selectedPosition) {
                    val selectedItem = mediaViewModel.selectedMediaList[selectedPosition]
                    // The item leaves both lists only after the view model confirms the removal
                    // through its callback.
                    mediaViewModel.removeMedia(selectedItem) {
                        removeSelectedMedia()
                    }
                }
            }

            ViewIds.menuPublish -> {
                mediaViewModel.publishCurrentMedia()
            }

            // The duration and trim buttons share this branch, so both end in trimMediaToFull on
            // the selected item.
            ViewIds.menuDuration, ViewIds.menuTrim -> {
                if (selectedPosition != -1 && mediaViewModel.selectedMediaList.size > selectedPosition) {
                    val selectedItem = mediaViewModel.selectedMediaList[selectedPosition]
                    mediaViewModel.trimMediaToFull(selectedItem)
                }
            }

            ViewIds.menuReplace -> {
                openVideoPicker()
            }
        }
        // Runs after every branch, so any click inside the menu closes the popup, which also
        // restores the window alpha.
        mEditMenu.dismiss()
    }

    private fun removeSelectedMedia() {
        // Removes by the same index from both lists, so the two lists must hold the same order for
        // the right item to go.
        medias.removeAt(selectedPosition)
        mediaViewModel.selectedMediaList.removeAt(selectedPosition)
        binding.mediaList.refreshAdapter()
    }

    private fun handleMediaResult(result: Pair<Int, List<MediaItem>>) {
        val type = result.first
        when (type) {
            // Type 0 is a replace result: only the first picked item's path and mimeType are
            // passed on, and any others are ignored.
            0 -> {
                val selectedMedias = result.second
                if (selectedMedias.isNotEmpty()) {
                    val simpleMedias = ArrayList<SimpleMedia>()
                    selectedMedias.forEach {
                        simpleMedias.add(SimpleMedia(it.name, it.path))
                    }
                    if (simpleMedias.isNotEmpty()) {
                        val path = simpleMedias[0].path
                        val mimeType = simpleMedias[0].mimeType
                        mediaViewModel.replaceMediaSource(path, mimeType)
                    }
                }
            }

            1 -> {
                // 添加素材
                val selectedMedias = result.second
                val validNames = ArrayList<String>()
                val validPaths = ArrayList<String>()
                val addMedias = ArrayList<SimpleMedia>()
                selectedMedias.forEach {
                    val path = it.path
                    // Items whose path equals "unKnow" are skipped. If every item is skipped,
                    // addMedias stays empty and nothing is sent to the view model.
                    if (path != "unKnow") {
                        val name = it.name
                        validNames.add(name)
                        validPaths.add(path)
                        addMedias.add(SimpleMedia(name, path))
                    }
                }
                if (addMedias.isNotEmpty()) {
                    // The local list and adapter grow only after the view model has finished
                    // adding the items.
                    mediaViewModel.addMediaAndApply(addMedias) {
                        appendMedias(addMedias)
                    }
                }
            }
        }
    }

    private fun appendMedias(newMedias: ArrayList<SimpleMedia>) {
        medias.addAll(newMedias)
        binding.mediaList.refreshAdapter()
    }

    private fun restoreWindowAlpha() {
        val params = requireActivity().window.attributes
        params.alpha = 1f
        requireActivity().window.attributes = params
    }

    /**
     * 设置拖动排序
     */
    private fun setupDragSort() {
        val listener = object : TemplateItemTouchHelperCallback.ItemTouchListener {
            override fun onItemMove(fromPosition: Int, targetPosition: Int) {
                @Suppress("UNCHECKED_CAST")
                val adapter = binding.mediaList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                // Moves the data at each drag step so the adapter animates while the finger moves;
                // the view model is told only once, when the drag ends.
                swapItems(adapter, medias, fromPosition, targetPosition)
                AppLogger.debug(
                    "MediasFragment",
                    "onMove: fromPosition = $fromPosition, targetPosition = $targetPosition"
                )
                // Overwritten on every step, so after the drag it holds the final drop index.
                moveTargetPosition = targetPosition
            }

            override fun onItemSelected(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
                viewHolder.itemView.scaleX = 1.1f
                viewHolder.itemView.scaleY = 1.1f
                sharedViewModel.stopPlayback()
                // Clears the highlight on the previously selected row before the dragged row is
                // lifted, so two rows never look selected at once.
                val adapter = binding.mediaList.adapter as MediaAdapter
                val oldSelectedHolder =
                    binding.mediaList.findViewHolderForAdapterPosition(adapter.selectedPosition)
                if (oldSelectedHolder is MediaAdapter.MediaViewHolder) {
                    oldSelectedHolder.hideSelectionViews()
                }
                // Taken from the view holder's adapter position at lift time, before any swap has
                // changed the order.
                moveFromPosition = binding.mediaList.getChildAdapterPosition(viewHolder.itemView)
                AppLogger.debug(
                    "MediasFragment",
                    "onSelectedChanged: mMoveFromPosition = $moveFromPosition"
                )
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
                // 不支持滑动删除
            }

            override fun onDragFinished(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                val adapter = recyclerView.adapter as MediaAdapter
                viewHolder.itemView.scaleX = 1.0f
                viewHolder.itemView.scaleY = 1.0f
                // Applies the move only when the item really changed place and some onItemMove
                // happened; for example, a drag from 1 that ends back at 1 changes nothing and
                // leaves both positions as they are.
                if (moveTargetPosition != moveFromPosition && moveTargetPosition != -1) {
                    adapter.setSelectedPosition(moveTargetPosition)
                    lastMovePosition = moveTargetPosition
                    mediaViewModel.selectedMediaList.takeIf {
                        it.isNotEmpty() && it.size > moveFromPosition
                    }?.let {
                        // Reads the item at the old index in the view model's list, which has not
                        // been reordered yet, and asks for it to be moved to the drop index.
                        mediaViewModel.moveMedia(it[moveFromPosition], moveTargetPosition)
                    }
                    moveFromPosition = -1
                    moveTargetPosition = -1
                }
                (viewHolder as? MediaAdapter.MediaViewHolder)?.refreshSelectionState()
            }
        }
        val callback = TemplateItemTouchHelperCallback(listener)
        ItemTouchHelper(callback).attachToRecyclerView(binding.mediaList)
    }

    /**
     * 设置编辑菜单的点击回调
     */
    private fun setupMenuListeners() {
        menuBinding?.let { binding ->
            binding.fifthLabel.setOnClickListener(menuClickListener)
            binding.thirdLabel.setOnClickListener(menuClickListener)
            binding.btnMenuVolume.setOnClickListener(menuClickListener)
            binding.firstLabel.setOnClickListener(menuClickListener)
            binding.secondLabel.setOnClickListener(menuClickListener)
            binding.btnMenuTrim.setOnClickListener(menuClickListener)
            binding.btnMenuDuration.setOnClickListener(menuClickListener)

            // The final true makes the popup focusable, so a touch outside it dismisses it.
            mEditMenu = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
        }
    }

    private fun setupRecyclerView() {
        medias.clear()
        // Fills the local list from the view model, so both start out in the same order.
        medias += mediaViewModel.selectedMediaList
        binding.mediaList.setData(medias)
        binding.mediaList.setOnClickEventListener(object : SlideShowRecyclerView.OnClickEventListener {
            override fun onItemSelected(position: Int) {
                val item = mediaViewModel.selectedMediaList[position]
                // The first tap stores the index and selects the item. A second tap on the same
                // item goes to onItemReselected, which opens the menu without changing
                // selectedPosition.
                selectedPosition = position
                mediaViewModel.selectMedia(item)
            }

            override fun onItemReselected(position: Int, view: View) {
                val item = mediaViewModel.selectedMediaList[position]
                mediaViewModel.selectMedia(item)
                showEditMenu(view)
            }

            override fun onMediaTapped(simpleMedia: SimpleMedia) {
                mediaViewModel.setCurrentMedia(simpleMedia)
            }
        })
    }

    private fun swapItems(
        adapter: RecyclerView.Adapter<*>,
        data: List<SimpleMedia>,
        fromPosition: Int,
        targetPosition: Int
    ) {
        if (data.isEmpty()) return
        // Moves the item one step at a time with adjacent swaps. For example, from 1 to 3 on
        // [A,B,C,D], swap(1,2) gives [A,C,B,D] and swap(2,3) gives [A,C,D,B].
        if (fromPosition < targetPosition) {
            for (i in fromPosition until targetPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in targetPosition until fromPosition) {
                Collections.swap(data, i, i + 1)
            }
        }
        // Notifies a single move from the start index to the end index, matching the data change.
        adapter.notifyItemMoved(fromPosition, targetPosition)
    }

    private fun showEditMenu(view: View) {
        // Lifts the popup by twice the anchor's height, and the next line subtracts
        // DimensionUtils.dp(context, 5) more; for example, a 120 px anchor gives -240 before that
        // subtraction.
        val windowVerticalOffset = -view.height - view.height
        mEditMenu.showAsDropDown(view, 0, windowVerticalOffset - DimensionUtils.dp(view.context, 5))
        if (selectedPosition >= 0 && selectedPosition < mediaViewModel.selectedMediaList.size) {
            menuBinding?.let {
                // thirdLabel is enabled only when the list holds more than two items.
                it.thirdLabel.isEnabled = mediaViewModel.selectedMediaList.size > 2
            }
            val selectedItem = mediaViewModel.selectedMediaList[selectedPosition]
            // Image items show only the duration button. Other types show volume and trim and hide
            // duration.
            if (selectedItem.mimeType.startsWith("image")) {
                menuBinding?.let {
                    it.btnMenuVolume.visibility = View.GONE
                    it.btnMenuTrim.visibility = View.GONE
                    it.btnMenuDuration.visibility = View.VISIBLE
                }
            } else {
                menuBinding?.let {
                    it.btnMenuVolume.visibility = View.VISIBLE
                    it.btnMenuTrim.visibility = View.VISIBLE
                    it.btnMenuDuration.visibility = View.GONE
                }
            }
        }
        val lp = requireActivity().window.attributes
        // Dims the whole window to 0.8 alpha while the menu is open; the dismiss listener sets it
        // back to 1.
        lp.alpha = 0.8f
        requireActivity().window.attributes = lp
        mEditMenu.setOnDismissListener { restoreWindowAlpha() }
    }

    private fun openImagePicker() {
        sharedViewModel.stopPlayback()
        // Shares resPicker with openVideoPicker, and both stop playback before the picker opens;
        // handleMediaResult reads the pair's Int to decide between adding and replacing.
        val option = SelectorOption.Builder(1, 1, 0).setMode(3, true).setLimit(0).build()
        resPicker.launch(option)
    }

    private fun openVideoPicker() {
        sharedViewModel.stopPlayback()
        // Used by the replace menu action; its result comes back through the same
        // handleMediaResult path as the add picker's.
        val option = SelectorOption.Builder(0, 0, 0).setMode(3, true).setLimit(0).build()
        resPicker.launch(option)
    }
}
