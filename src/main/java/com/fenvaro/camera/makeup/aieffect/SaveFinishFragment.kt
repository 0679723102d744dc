/*
 * Shows the saved image once a save completes and lets the user share it, open it full screen, or
 * leave the screen. The Uri travels in the arguments as a Parcelable, is read back in
 * onViewCreated and is loaded into the preview with Glide. All clicks route through one onClick.
 * Two ids go to the injected uiCallback, and one goes to the SaveFinishListener taken from the
 * host in onAttach. The share and preview actions use the stored Uri and do nothing when it is
 * null.
 */
package com.fenvaro.camera.makeup.aieffect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fenvaro.camera.makeup.preview.LargePreviewActivity
import androidx.core.os.BundleCompat
import databinding.SaveFinishBinding
import app.makeup.di.InjectableSubFragment
import app.makeup.di.SingleResourceIds
import app.makeup.di.StringResourceIds
import app.makeup.di.StyleResourceIds
import app.makeup.di.ViewResourceIds
import androidx.core.app.ActivityOptionsCompat
import app.ui.ActivityHelper

class SaveFinishFragment() : InjectableSubFragment(), View.OnClickListener {
    /**
     * This is injected from outside and must be set before a click on viewId18 or viewId17, or
     * reading it throws.
     */
    lateinit var uiCallback: ActivityHelper
    private var listener: SaveFinishListener? = null
    private lateinit var viewBinding: SaveFinishBinding
    private var imageUri: Uri? = null

    /**
     * The Uri is stored in arguments so it is still available after the platform recreates the
     * fragment with the no-argument constructor.
     */
    constructor(imageUri: Uri) : this() {
        val bundle = Bundle().apply {
            putParcelable(ARG_SAVE_FINISH_URI, imageUri)
        }
        arguments = bundle
    }

    companion object {
        private const val ARG_SAVE_FINISH_URI = "key_save_finish_uri"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            backButton.setOnClickListener(this@SaveFinishFragment)
            shareButton.setOnClickListener(this@SaveFinishFragment)
            doneButton.setOnClickListener(this@SaveFinishFragment)
            homeButton.setOnClickListener(this@SaveFinishFragment)
            previewImageView.setOnClickListener(this@SaveFinishFragment)
        }

        // BundleCompat.getParcelable gives a typed read across API levels. It yields null when the
        // arguments or the entry are absent.
        imageUri = arguments?.let {
            BundleCompat.getParcelable(
                it,
                ARG_SAVE_FINISH_URI,
                Uri::class.java
            )
        }

        // When no Uri was given, nothing is loaded and the image view keeps its inflated content.
        imageUri?.let {
            // The request is bound to this fragment's lifecycle. The placeholder shows while
            // loading, and the error image replaces it if the load fails.
            Glide.with(this).load(imageUri).error(SingleResourceIds.imageId).placeholder(
                StringResourceIds.stringId7
            ).into(viewBinding.previewImageView)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SaveFinishListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SaveFinishBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            // Both ids trigger the same action, passing the current activity to uiCallback.
            ViewResourceIds.viewId18, ViewResourceIds.viewId17 -> uiCallback.onActivityDestroyed(requireActivity())
            ViewResourceIds.viewId13 -> listener?.onBackToHome()
            ViewResourceIds.viewId19 -> {
                imageUri?.let {
                    // EXTRA_STREAM carries the Uri itself, so the app chosen from the chooser
                    // reads the image through it.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                    shareIntent.setType("image/*")
                    startActivity(Intent.createChooser(shareIntent, getString(StyleResourceIds.styleId7)))
                }
            }
            ViewResourceIds.viewId15 -> {
                imageUri?.let {
                    // The shared element name "image" must match the transition name of the target
                    // view on the preview screen for the animation to connect.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(), viewBinding.previewImageView, "image"
                    )
                    LargePreviewActivity.start(requireContext(), 1, it, null, options.toBundle())
                }
            }
        }
    }

    /**
     * Implemented by the host activity; if the host does not implement it, the home action does
     * nothing.
     */
    interface SaveFinishListener {
        fun onBackToHome()
    }

}
