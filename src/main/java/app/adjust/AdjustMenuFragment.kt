/*
 * The adjust screen's menu: the actions the host passes in (for example reset, compare, done) as a
 * row of entries. A tap sends the action's key to the host.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class AdjustMenuFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "adjust_menu"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): AdjustMenuFragment = AdjustMenuFragment().apply { arguments = args }
    }
}
