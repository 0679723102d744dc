/*
 * The editor's tool bar: the tools that the host passes in (cut, adjust, filter, text and so on).
 * A tap selects the tool and sends its key to the host, which opens that tool.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class EditorToolFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "editor_tool"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): EditorToolFragment = EditorToolFragment().apply { arguments = args }
    }
}
