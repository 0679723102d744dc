/*
 * The camera's sticker categories: one tab per category that the host passes in, each showing that
 * category's stickers in a StickerListFragment built from the arguments given for it. Picking a tab
 * sends the category's key to the host; the list's picks reach the host under the list's own key.
 */
package app.sticker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.DataFragment
import app.di2.FragmentC
import app.panel.TabPanel
import dagger.hilt.android.internal.managers.FragmentComponentManager

class StickerCategoryFragment : DataFragment() {

    private var injected = false

    private val tabs = TabPanel(this, REQUEST_KEY, StickerListFragment.REQUEST_KEY) { _, key ->
        StickerListFragment.newInstance(TabPanel.childArgs(this, key) ?: Bundle())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectStickerCategoryFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tabs.createView(inflater, container)

    companion object {
        const val REQUEST_KEY = "sticker_category"

        /** args: built with TabPanel.args, with the ItemPanel.args of each category's list. */
        fun newInstance(args: Bundle): StickerCategoryFragment = StickerCategoryFragment().apply { arguments = args }
    }
}
