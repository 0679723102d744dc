/*
 * The camera's makeup panel: the makeups the host passes in (lipstick, blusher, eyebrow, eye
 * shadow and so on), each with its 0..100 intensity. Picking one shows its intensity on the slider;
 * the pick and the slider moves go to the host, which applies them to the face. Pro makeups open only
 * with premium, and every pick is reported as a statistic event.
 */
package app.makeupui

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

class MakeupPanelFragment : Fragment() {
    /** Set by MakeupPanelFragment_MembersInjector: premium state, which opens the pro items. */
    lateinit var eventSubscriber: EventSubscriber

    /** Set by MakeupPanelFragment_MembersInjector: reports the statistic events. */
    lateinit var logger: ActivityHelper

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true).apply {
        gatePremium { eventSubscriber.isActive() }
        onPicked = { logger.statisticOfEvent(requireContext(), "makeup_" + it.key, null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectMakeupPanelFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "makeup_panel"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): MakeupPanelFragment = MakeupPanelFragment().apply { arguments = args }
    }
}
