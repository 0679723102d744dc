/*
 * A titled editor panel with cancel and confirm buttons around one child panel. The child is named
 * by class in the arguments and built with its own arguments; its results are handed on to the
 * host under the child's request key, and the two buttons send ACTION_CANCEL or ACTION_CONFIRM
 * under this panel's key, so the host can keep or undo what the child changed.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.panel.ItemPanel
import com.fenvaro.camera.makeup.app.R

class EditorPanelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.panel_bar_pan, container, false)
        val args = requireArguments()
        ViewCompat.requireViewById<TextView>(root, R.id.pan_title).text = args.getString(ItemPanel.ARG_TITLE)
        ViewCompat.requireViewById<View>(root, R.id.pan_cancel).setOnClickListener { send(ACTION_CANCEL) }
        ViewCompat.requireViewById<View>(root, R.id.pan_confirm).setOnClickListener { send(ACTION_CONFIRM) }

        args.getString(ARG_CHILD_KEY)?.let { childKey ->
            childFragmentManager.setFragmentResultListener(childKey, this) { key, result ->
                parentFragmentManager.setFragmentResult(key, result)
            }
        }
        val childClass = args.getString(ARG_CHILD)
        if (savedInstanceState == null && childClass != null) {
            val child = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, childClass)
            child.arguments = args.getBundle(ARG_CHILD_ARGS)
            childFragmentManager.beginTransaction().replace(R.id.pan_container, child).commit()
        }
        return root
    }

    private fun send(action: String) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ItemPanel.KEY_ACTION to action))
    }

    companion object {
        const val REQUEST_KEY = "editor_panel"
        const val ACTION_CANCEL = "cancel"
        const val ACTION_CONFIRM = "confirm"
        const val ARG_CHILD = "child"
        const val ARG_CHILD_ARGS = "child_args"
        const val ARG_CHILD_KEY = "child_key"

        fun newInstance(title: String, child: Class<out Fragment>, childArgs: Bundle, childRequestKey: String): EditorPanelFragment =
            EditorPanelFragment().apply {
                arguments = bundleOf(
                    ItemPanel.ARG_TITLE to title,
                    ARG_CHILD to child.name,
                    ARG_CHILD_ARGS to childArgs,
                    ARG_CHILD_KEY to childRequestKey,
                )
            }
    }
}
