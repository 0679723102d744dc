/*
 * Shows the view model's filter items as one horizontal list, built from one SectionAdapter per
 * section and joined by a ConcatAdapter, with one tab per section kept in step with the list.
 * Because sectionAdapters keeps insertion order, tab index and sub-adapter index always match, and
 * both sync paths rely on that. Picking a tab scrolls to the sum of the earlier sections' item
 * counts. Scrolling finds the sub-adapter that owns a layout-manager position and selects its tab.
 * Each filterItems emission hands every section its slice and reapplies the stored selection.
 */
package app.makeup.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.camera.makeup.commonui.widget.CenterLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import adapter.FilterItemAdapter
import adapter.SectionAdapter
import adapter.SectionSpacingDecoration
import adapter.SelectionHelper
import ui.binding3.TabListBinding
import viewmodel.FilterViewModel
import model.FilterItem
import model.FilterSection
import androidx.core.content.res.ResourcesCompat

/**
 * Base class for filter panels that show their sections as tabs over one list.
 */
abstract class BaseFilterFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so the parent and its other children share this instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel: FilterViewModel by viewModels({ requireParentFragment() })

    /**
     * Set in onCreateView; any read before that, including from the scroll listener, throws
     * because the property is lateinit.
     */
    lateinit var viewBinding: TabListBinding

    /**
     * mutableMapOf keeps insertion order, so values come out in the order of viewModel.sections,
     * matching the tabs. Sections must be distinct keys, or a later one replaces an earlier
     * adapter and the tab and adapter counts drift apart.
     */
    private val sectionAdapters: MutableMap<FilterSection, SectionAdapter> = mutableMapOf()

    /**
     * One helper shared by every section adapter, so the selection state is not tied to any single
     * section.
     */
    private val selectionHelper: SelectionHelper =
        SelectionHelper()

    val itemCallback: FilterItemAdapter.Listener<FilterItem> = object : FilterItemAdapter.Listener<FilterItem> {
        override fun inflater(): LayoutInflater {
            return layoutInflater
        }

        // Records the choice in the view model, then scrolls to the index the adapter reports; it
        // always reports SELECTED, never any other state.
        override fun onItemClick(item: FilterItem, section: Int, index: Int): FilterItemAdapter.SelectionState {
            viewModel.select(item)
            updateFilterItemSelected(item = item, position = index)
            return FilterItemAdapter.SelectionState.SELECTED
        }
    }

    /**
     * Keeps the selected tab following the list as it scrolls.
     */
    private val scrollListener =  object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, i: Int, j: Int) {
            super.onScrolled(recyclerView, i, j)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
            val adapter = recyclerView.adapter
            if (adapter is ConcatAdapter) {
                // Maps the position to the sub-adapter that holds it; that adapter's index in
                // adapters is the tab index for its section.
                val wrappedAdapterAndPosition = adapter.getWrappedAdapterAndPosition(pos)
                adapter.adapters.forEachIndexed { index, subAdapter ->
                    if (wrappedAdapterAndPosition.first == subAdapter) {
                        // Only changes the tab when it differs, so the suppress flag is not raised
                        // for a tab that is already selected.
                        if (viewBinding.tabLayout.selectedTabPosition != index) {
                            viewBinding.tabLayout.getTabAt(index)?.let {
                                // 防止递归
                                suppressTabCallback = true
                                viewBinding.tabLayout.selectTab(it, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Raised by the scroll listener and cleared by the tab listener's first callback, which then
     * returns early instead of scrolling the list back.
     */
    private var suppressTabCallback = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        super.onViewCreated(view, savedInstanceState)
        val paddingStart =
            resources.getDimensionPixelOffset(R.dimen.filter_padding_start)
        val layoutManager = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // For example, a 32 px start padding gives a centre offset of 16 px.
        layoutManager.setCenterOffset(paddingStart / 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)

        val itemSpacing = resources.getDimensionPixelOffset(R.dimen.filter_item_spacing)
        val titleHeight = resources.getDimensionPixelOffset(R.dimen.filter_title_height)
        val dayNightColor = ResourcesCompat.getColor(
            resources,
            R.color.filter_day_night,
            null
        )
        val sectionCornerRadius = resources.getDimension(R.dimen.filter_section_corner_radius)

        // Top and right gaps are three times the item spacing; with 8 px spacing they are 24 px
        // and the left gap is 8 px.
        val bottomGap =
            resources.getDimension(R.dimen.filter_bottom_gap)
        // Add section decoration
        binding.recyclerView.addItemDecoration(
            SectionSpacingDecoration(
                leftGap = itemSpacing,
                topGap = itemSpacing * 3,
                rightGap = itemSpacing * 3,
                titleHeight,
                dayNightColor,
                sectionCornerRadius,
                bottomGap,
            )
        )
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Tabs and adapters are added in the same loop, so tab N and sub-adapter N always belong
        // to the same section.
        for (section in viewModel.sections) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply { setText(section.title) }
            )
            sectionAdapters[section] = SectionAdapter(
                callback = itemCallback,
                selectionHelper = selectionHelper
            )
        }
        val adapters = sectionAdapters.values.toList()
        val adapter = ConcatAdapter(adapters)

        binding.recyclerView.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (suppressTabCallback) {
                    suppressTabCallback = false
                    return
                }
                binding.recyclerView.adapter?.let { supperAdapter ->
                    val layoutManager = layoutManager
                    val viewBinding = binding
                    if (supperAdapter is ConcatAdapter) {
                        // Sums the item counts of the sections before the chosen one. For example,
                        // with sections of 5, 8 and 6 items, tab 2 gives position 13.
                        var sumPosition = 0
                        supperAdapter.adapters.forEachIndexed { sectionIndex, subAdapter ->
                            if (sectionIndex == tab.position) {
                                // 暂时禁用居中
                                layoutManager.setCenterEnabled(false)
                                viewBinding.recyclerView.smoothScrollToPosition(sumPosition)

                                // 再启用居中
                                layoutManager.setCenterEnabled(true)
                            } else {
                                sumPosition += subAdapter.itemCount
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Update adapters when data is loaded
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filterItems
                .flowWithLifecycle(lifecycle)
                .collect { newList ->
                    viewModel.sections.forEach { section ->
                        sectionAdapters[section]?.submitList(
                            newList.subList(section.range.first, section.range.last + 1)
                        )
                    }
                    viewModel.selectedItem.value?.also {  filterItem ->
                        val position = newList.indexOfFirst { it.id == filterItem.id }
                        // Passes false, so the isSmoothScroll branch takes its other call when
                        // restoring a selection after a data load; clicks use the default true.
                        updateFilterItemSelected(filterItem, position, false)
                        selectionHelper.select(filterItem)
                    }
                }
        }
    }

    fun updateFilterItemSelected(item: FilterItem, position: Int, isSmoothScroll: Boolean = true) {
        // Posting runs the scroll after the current message on the view's handler, so it comes
        // after any pending adapter updates. The item argument is not read.
        viewBinding.recyclerView.post {
            if (!isSmoothScroll) {
                viewBinding.recyclerView.scrollToPosition(position)
            } else {
                viewBinding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            TabListBinding.inflate(inflater, container, false)
        viewBinding = binding
        return viewBinding.root
    }
}
