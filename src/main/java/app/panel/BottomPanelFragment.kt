/*
 * The camera's bottom panel: one tab per category that the host passes in (makeup, shape, skin,
 * filter, sticker). Picking a tab sends the category's key and index to the host, which switches
 * the category and shows its panel.
 */
package app.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class BottomPanelFragment : Fragment() {

    private val tabs = TabPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tabs.createView(inflater, container)

    companion object {
        const val REQUEST_KEY = "bottom_panel"

        /** args: built with TabPanel.args. */
        fun newInstance(args: Bundle): BottomPanelFragment = BottomPanelFragment().apply { arguments = args }
    }
}
