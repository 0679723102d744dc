/*
 * A bottom sheet that lists the choices the host passes in. Picking one sends its key to the host
 * and closes the sheet.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.panel.ItemPanel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditorSheetFragment : BottomSheetDialogFragment() {

    private val panel = ItemPanel(this, REQUEST_KEY).apply { onPicked = { dismissAllowingStateLoss() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        panel.createView(inflater, container)

    companion object {
        const val REQUEST_KEY = "editor_sheet"

        /** args: built with ItemPanel.args. */
        fun newInstance(args: Bundle): EditorSheetFragment = EditorSheetFragment().apply { arguments = args }
    }
}
