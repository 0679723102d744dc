/*
 * The editor's tab strip: one tab per key that the host passes in. Picking a tab sends its key and
 * index to the host, which shows that tab's content.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.TabPanel

class EditorTabFragment : Fragment() {

    private val tabs = TabPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tabs.createView(inflater, container)

    companion object {
        const val REQUEST_KEY = "editor_tab"

        /** args: built with TabPanel.args. */
        fun newInstance(args: Bundle): EditorTabFragment = EditorTabFragment().apply { arguments = args }
    }
}
