/*
 * The options of one editor tool, each with a 0..100 strength. Picking an option shows its value on
 * the slider; the pick and the slider moves are sent to the host, which applies them.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.panel.ItemPanel

class EditorOptionFragment : Fragment() {

    private val panel = ItemPanel(this, REQUEST_KEY, withSlider = true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        /** Request key of the results this panel sends to its parent (see ItemPanel). */
        const val REQUEST_KEY = "editor_option"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): EditorOptionFragment = EditorOptionFragment().apply { arguments = args }
    }
}
