/*
 * Displays a still image or an animated GIF from a file path in a zoomable view. newInstance puts
 * the path and MIME type into the arguments bundle, and onCreate copies them into fields.
 * onCreateView inflates the binding, and onViewCreated builds a Glide request and loads it into
 * zoomImageView. Because the values travel in the arguments, a recreated fragment reads them
 * again.
 */
package com.fenvaro.editor.export.ui.preview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import exportbinding.FragmentMediaPreviewBinding

class MediaPreviewFragment : Fragment() {
    private lateinit var binding: FragmentMediaPreviewBinding

    private var previewPath: String? = null
    private var mimeType: String? = null

    companion object {
        /**
         * canonicalName is null for local or anonymous classes, and simpleName is used then.
         */
        val TAG: String = MediaPreviewFragment::class.java.canonicalName
            ?: MediaPreviewFragment::class.java.simpleName

        fun newInstance(path: String, mimeType: String): Fragment {
            val fragment = MediaPreviewFragment()
            val bundle = Bundle()
            bundle.putString("preview_path", path)
            bundle.putString("preview_mime_type", mimeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            previewPath = getString("preview_path")
            mimeType = getString("preview_mime_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMediaPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values must be non-null and non-empty, or nothing is loaded and the view stays
        // blank.
        if (!TextUtils.isEmpty(previewPath) && !TextUtils.isEmpty(mimeType)) {
            val isGif = TextUtils.equals(mimeType, "image/gif")
            val requestBuilder = if (isGif) {
                Glide.with(requireContext()).asGif()
            } else {
                Glide.with(requireContext()).asBitmap()
            }
            requestBuilder.load(previewPath!!).into(binding.zoomImageView)
        }
    }
}
