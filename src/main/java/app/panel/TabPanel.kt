/*
 * The tab part shared by the panel fragments that switch between categories: one tab per key in
 * the arguments (the titles line up with the keys) over a container. Picking a tab sends its key
 * and index to the parent under requestKey and, when a child factory is given, puts that tab's
 * child fragment into the container. The results of such a child are handed on to the parent
 * under the child's own request key, so the screen sees them as if the child were its own.
 */
package app.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.fenvaro.camera.makeup.app.R
import com.google.android.material.tabs.TabLayout

class TabPanel(
    private val fragment: Fragment,
    private val requestKey: String,
    private val childRequestKey: String? = null,
    private val childFactory: ((index: Int, key: String) -> Fragment)? = null,
) {

    val keys: List<String> by lazy { fragment.arguments?.getStringArray(ItemPanel.ARG_KEYS)?.toList() ?: emptyList() }

    private val titles: List<String> by lazy {
        fragment.arguments?.getStringArray(ItemPanel.ARG_TITLES)?.toList() ?: keys
    }

    var selectedIndex: Int = -1
        private set

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.panel_tabs_pan, container, false)
        val tabs = ViewCompat.requireViewById<TabLayout>(root, R.id.pan_tabs)
        ViewCompat.requireViewById<View>(root, R.id.pan_container).visibility =
            if (childFactory != null) View.VISIBLE else View.GONE
        keys.forEachIndexed { i, key -> tabs.addTab(tabs.newTab().setText(titles.getOrNull(i) ?: key), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = select(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        if (childRequestKey != null) {
            fragment.childFragmentManager.setFragmentResultListener(childRequestKey, fragment) { key, result ->
                fragment.parentFragmentManager.setFragmentResult(key, result)
            }
        }
        val start = keys.indexOf(fragment.arguments?.getString(ItemPanel.ARG_SELECTED))
        tabs.getTabAt(if (start >= 0) start else 0)?.select()
        return root
    }

    private fun select(index: Int) {
        if (index == selectedIndex) return
        val key = keys.getOrNull(index) ?: return
        selectedIndex = index
        fragment.arguments?.putString(ItemPanel.ARG_SELECTED, key)
        // A child restored with the fragment (same tag) is kept rather than built again.
        childFactory?.takeIf { fragment.childFragmentManager.findFragmentByTag(key) == null }?.let { factory ->
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.pan_container, factory(index, key), key)
                .commitAllowingStateLoss()
        }
        fragment.parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(ItemPanel.KEY_ACTION to ItemPanel.ACTION_PICK, ItemPanel.KEY_KEY to key, ItemPanel.KEY_INDEX to index),
        )
    }

    companion object {
        /** Arguments for the tabs; childArgs holds, per key, the arguments of that tab's child. */
        fun args(keys: Array<String>, titles: Array<String> = keys, selected: String? = null, childArgs: Map<String, Bundle> = emptyMap()): Bundle =
            bundleOf(ItemPanel.ARG_KEYS to keys, ItemPanel.ARG_TITLES to titles, ItemPanel.ARG_SELECTED to selected).apply {
                childArgs.forEach { (key, args) -> putBundle(ARG_CHILD_PREFIX + key, args) }
            }

        const val ARG_CHILD_PREFIX = "child:"

        fun childArgs(fragment: Fragment, key: String): Bundle? = fragment.arguments?.getBundle(ARG_CHILD_PREFIX + key)
    }
}
