/*
 * The camera's beauty panel for the shape and skin categories: the options the host passes in
 * (eye size, face slimming, smoothing, whitening and so on), each with its 0..100 strength. Picking an
 * option shows its strength on the slider; the pick and the slider moves go to the host, which
 * applies them to the face. Pro options open only with premium, and every pick is reported as a
 * statistic event.
 */
package app.beautyui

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

class BeautyPanelFragment : Fragment() {
    /** Set by BeautyPanelFragment_MembersInjector: premium state, which opens the pro items. */
    lateinit var eventSubscriber: EventSubscriber

    /** Set by BeautyPanelFragment_MembersInjector: reports the statistic events. */
    lateinit var logger: ActivityHelper

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true).apply {
        gatePremium { eventSubscriber.isActive() }
        onPicked = { logger.statisticOfEvent(requireContext(), "beauty_" + it.key, null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectBeautyPanelFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "beauty_panel"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): BeautyPanelFragment = BeautyPanelFragment().apply { arguments = args }
    }
}
