/*
 * The options of one adjustment, each with its own 0..100 value. Picking an option shows its value
 * on the slider; the pick and every slider move are sent to the host, which applies them.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class AdjustOptionFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "adjust_option"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): AdjustOptionFragment = AdjustOptionFragment().apply { arguments = args }
    }
}
