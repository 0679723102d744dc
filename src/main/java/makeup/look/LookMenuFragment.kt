/*
 * The menu over the look list: the actions the host passes in (create a look, save, delete and so
 * on). A tap sends the action's key to the host; pro actions open only with premium, and each tap is
 * reported as a statistic event.
 */
package makeup.look

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di2.FragmentC
import app.panel.ItemPanel
import app.fragment.events.EventSubscriber
import app.ui.ActivityHelper
import dagger.hilt.android.internal.managers.FragmentComponentManager

class LookMenuFragment : Fragment() {
    /** Set by LookMenuFragment_MembersInjector: premium state, which opens the pro items. */
    lateinit var eventSubscriber: EventSubscriber

    /** Set by LookMenuFragment_MembersInjector: reports the statistic events. */
    lateinit var logger: ActivityHelper

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY).apply {
        gatePremium { eventSubscriber.isActive() }
        onPicked = { logger.statisticOfEvent(requireContext(), "look_menu_" + it.key, null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectLookMenuFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "look_menu"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): LookMenuFragment = LookMenuFragment().apply { arguments = args }
    }
}
