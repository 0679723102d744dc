/*
 * The camera's look list: the looks the host passes in, each with its 0..100 intensity; a look
 * without one starts at the default intensity of the shared beauty config. Picking a look shows its
 * intensity on the slider; the pick and the slider moves go to the host, which applies the look.
 * Pro looks open only with premium, and every pick is reported as a statistic event.
 */
package makeup.look

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di2.FragmentC
import app.fragment.events.EventSubscriber
import app.panel.ItemPanel
import app.ui.ActivityHelper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import makeup.BeautyConfigLoader
import kotlin.math.roundToInt

class LookListFragment : Fragment() {
    /** Set by LookListFragment_MembersInjector: premium state, which opens the pro looks. */
    lateinit var eventSubscriber: EventSubscriber

    /** Set by LookListFragment_MembersInjector: reports the statistic events. */
    lateinit var logger: ActivityHelper

    /** Set by LookListFragment_MembersInjector: gives the default look intensity. */
    lateinit var beautyConfigLoader: BeautyConfigLoader

    private var injected = false

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true).apply {
        gatePremium { eventSubscriber.isActive() }
        onPicked = { logger.statisticOfEvent(requireContext(), "look_" + it.key, null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, on the first attach, through the fragment component of the Hilt activity.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentC).injectLookListFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments?.containsKey(ItemPanel.ARG_VALUES) != true) {
            val intensity = (beautyConfigLoader.config.defaultIntensity * 100).roundToInt()
            panel.items.forEach { it.value = intensity }
        }
        return panel.createView(inflater, container)
    }

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "look_list"

        /** args: built with ItemPanel.args; without values every look starts at the default intensity. */
        fun newInstance(args: Bundle): LookListFragment = LookListFragment().apply { arguments = args }
    }
}
