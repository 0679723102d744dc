/*
 * Base fragment that shows looks from a shared TabViewModel as swipeable pages with a tab strip.
 * onCreateView inflates the binding, then onViewCreated builds the adapter, links it to the tabs
 * through TabLayoutMediator and starts collectors that feed items, indicator visibility and the
 * action button's enabled state from the view model. Swiping to a page reports the selected look
 * back to the view model. Subclasses supply tabTint, which both configureTab and refreshTabColors
 * apply to indicators and titles.
 */
package app.makeup.panel

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.makeup.adapter.LookPagerAdapter
import app.makeup.model.TabViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import ui.binding3.ViewPagerTabBinding

abstract class TabbedEffectFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so fragments under the same parent share one TabViewModel
     * instance.
     */
    private val viewModel by viewModels<TabViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private lateinit var viewBinding: ViewPagerTabBinding

    private lateinit var adapter: LookPagerAdapter

    /**
     * Called by TabLayoutMediator for each page; a null item leaves the tab with its default view,
     * and a nonzero string resource takes precedence over the plain title.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int): Unit {
        val lookModel = adapter.getItem(position)
        if (lookModel != null) {
            tab.setCustomView(R.layout.view_tab)
            if (lookModel.titleRes() != 0) {
                tab.setText(lookModel.titleRes())
            } else {
                tab.text = lookModel.title()
            }
            // The !! requires view_tab to contain an indicator; the initial hidden state here is
            // GONE, while later updates from tabVisibility use INVISIBLE.
            val indicator = tab.view.findViewById<View>(R.id.indicator)!!
            indicator.visibility = if (lookModel.visible()) View.VISIBLE else View.GONE
            indicator.backgroundTintList = tabTint
            tab.view.findViewById<TextView>(android.R.id.text1)
                ?.setTextColor(tabTint)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        val binding = viewBinding
        super.onViewCreated(view, savedInstanceState)

        adapter = LookPagerAdapter(this)

        // Keeps one page on each side of the current page alive while swiping.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        val tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            ::configureTab
        )
        tabMediator.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?): Unit {
                tab?.view?.findViewById<TextView>(android.R.id.text1)
                    ?.setTextAppearance(R.style.TabTextSelected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?): Unit {
                tab?.view?.findViewById<TextView>(android.R.id.text1)
                    ?.setTextAppearance(R.style.TabTextUnselected)
            }

            override fun onTabReselected(tab: TabLayout.Tab?): Unit = Unit
        })

        binding.imageView.setOnClickListener { viewModel.onActionClick() }

        //
        // Coroutines
        //

        viewLifecycleOwner.lifecycleScope.launch {
            // No state argument is given, so flowWithLifecycle uses its default of STARTED, unlike
            // the RESUMED collectors below.
            viewModel.items.flowWithLifecycle(lifecycle).collect { items ->
                adapter.submitList(items)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabVisibility
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // The emitted value itself is ignored; each emission re-reads every item's
                    // visible() flag and updates the matching tab's indicator.
                    for (i in 0 until adapter.itemCount) {
                        viewBinding.tabLayout.getTabAt(i)?.view
                            ?.findViewById<View>(R.id.indicator)?.visibility =
                            if (adapter.getItem(i)?.visible() == true) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while resumed, so the button's enabled state catches up when the
            // fragment resumes.
            viewModel.enabled
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    viewBinding.imageView.isEnabled = it
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ViewPagerTabBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Guards callbacks that arrive before onViewCreated has assigned the adapter; a null
            // item at the position passes null to selectLook.
            if (this@TabbedEffectFragment::adapter.isInitialized) {
                viewModel.selectLook(adapter.getItem(position)?.makeup())
            }
        }
    }

    abstract val tabTint: ColorStateList

    /**
     * Reapplies the current tabTint to every existing tab, for when the subclass's tint changes
     * after the tabs were configured; it needs the view to have been created, since viewBinding is
     * lateinit.
     */
    fun refreshTabColors(): Unit {
        viewBinding.tabLayout.tabCount
        val itemCount = viewBinding.tabLayout.tabCount
        for (i in 0 until itemCount) {
            val tabAt = viewBinding.tabLayout.getTabAt(i)
            if (tabAt != null) {
                tabAt.view.findViewById<View>(R.id.indicator).backgroundTintList =
                    tabTint
                tabAt.view.findViewById<TextView>(android.R.id.text1)
                    ?.setTextColor(tabTint)
            }
        }
    }
}
