/*
 * Shows one look before it is applied: its picture (a file path or URL) and its name, with an Apply
 * button that sends the look's key to the host.
 */
package makeup.look

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.panel.ItemPanel
import com.bumptech.glide.Glide
import com.fenvaro.camera.makeup.app.R

class LookPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.look_preview_pan, container, false)
        val args = requireArguments()
        val key = args.getString(ItemPanel.KEY_KEY).orEmpty()
        ViewCompat.requireViewById<TextView>(root, R.id.pan_title).text = args.getString(ItemPanel.ARG_TITLE)
        val image = ViewCompat.requireViewById<ImageView>(root, R.id.pan_preview_image)
        args.getString(ARG_IMAGE)?.let { Glide.with(image).load(it).into(image) }
        ViewCompat.requireViewById<View>(root, R.id.pan_apply).setOnClickListener {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(ItemPanel.KEY_ACTION to ItemPanel.ACTION_PICK, ItemPanel.KEY_KEY to key),
            )
        }
        return root
    }

    companion object {
        const val REQUEST_KEY = "look_preview"
        const val ARG_IMAGE = "image"

        fun newInstance(key: String, title: String, image: String?): LookPreviewFragment =
            LookPreviewFragment().apply {
                arguments = bundleOf(ItemPanel.KEY_KEY to key, ItemPanel.ARG_TITLE to title, ARG_IMAGE to image)
            }
    }
}
