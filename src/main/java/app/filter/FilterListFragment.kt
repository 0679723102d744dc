/*
 * The filters of one category, as the host or FilterCategoryFragment passes them in, each with its
 * 0..100 strength. Icons given as paths are loaded from the data config's base URL. Picking a
 * filter shows its strength on the slider; the pick and the slider moves go to the host, which
 * applies the filter. Pro filters open only with premium.
 */
package app.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.EventDataFragment
import app.di2.FragmentC
import app.panel.ItemPanel
import dagger.hilt.android.internal.managers.FragmentComponentManager

class FilterListFragment : EventDataFragment() {

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true).apply {
        gatePremium { eventSubscriber.isActive }
        iconUrl = { icon -> if (icon.contains("://") || icon.startsWith("/")) icon else dataConfig.getBaseUrl(false) + icon }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectFilterListFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "filter_list"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): FilterListFragment = FilterListFragment().apply { arguments = args }
    }
}
