/*
 * The row of adjust tools that the host passes in. A tap selects the tool and sends its key to the
 * host, which opens that tool's panel.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class AdjustToolFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "adjust_tool"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): AdjustToolFragment = AdjustToolFragment().apply { arguments = args }
    }
}
