/*
 * The camera's stickers of one category, as StickerCategoryFragment or the host passes them in.
 * Icons given as paths are loaded from the data config's sticker folder. Picking a sticker sends
 * its key to the host, which applies it; pro stickers open only with premium.
 */
package app.sticker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.EventDataFragment
import app.di2.FragmentC
import app.panel.ItemPanel
import dagger.hilt.android.internal.managers.FragmentComponentManager

class StickerListFragment : EventDataFragment() {

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY).apply {
        gatePremium { eventSubscriber.isActive }
        iconUrl = { icon ->
            if (icon.contains("://") || icon.startsWith("/")) icon
            else dataConfig.getBaseUrl(false) + dataConfig.stickerDir + "/" + icon
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectStickerListFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "sticker_list"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): StickerListFragment = StickerListFragment().apply { arguments = args }
    }
}
