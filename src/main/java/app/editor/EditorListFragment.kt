/*
 * A list of editor entries (effects, frames, presets) that the host passes in. Picking one marks
 * it and sends its key to the host.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class EditorListFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "editor_list"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): EditorListFragment = EditorListFragment().apply { arguments = args }
    }
}
