/*
 * The list of adjustments (brightness, contrast, saturation and the like) that the host passes in
 * its arguments. Picking one sends its key to the host, which then shows that adjustment's slider.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class AdjustListFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "adjust_list"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): AdjustListFragment = AdjustListFragment().apply { arguments = args }
    }
}
