/*
 * Shows one image or video full screen from a content Uri passed in the launching intent. The
 * companion start builds that intent with a type code (1 for image, 2 for video), the Uri and a
 * file path. onCreate reads the extras and finishes with a toast when the type or Uri is unusable.
 * Otherwise it either decodes the image through Glide into the zoomable photo view or hands the
 * Uri to loadVideo, which plays the video once a still frame is in the overlay and the player is
 * prepared. The back callback makes that overlay visible again before leaving.
 */
package com.fenvaro.camera.makeup.preview

import androidx.core.app.ActivityCompat
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import ui.binding2.PreviewLayoutBinding

class LargePreviewActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: PreviewLayoutBinding

    /**
     * Enabled from construction (true), so every back press goes here instead of the default
     * finish; the overlay is shown first so the still frame is visible before ActivityCompat.finishAfterTransition is called.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.overlayImage.visibility = View.VISIBLE
            ActivityCompat.finishAfterTransition(this@LargePreviewActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, with transparent colors for both the light and dark cases
        // of the navigation bar.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars; this activity applies no inset padding of its own.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = PreviewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val intent: Intent? = this.intent
        if (intent != null) {
            // The default -1 when the extra is absent fails the check below, so a bare launch ends
            // in the toast and finish.
            val key = intent.getIntExtra(
                "key_preview_type",
                -1
            )
            val uri = IntentCompat.getParcelableExtra(intent, "key_media_uri", Uri::class.java)
            val filePath = intent.getStringExtra("key_media_file_path")
            // Only codes 1 and 2 with a non-null Uri are accepted; for example a key of 3, or key
            // 1 with no Uri, shows the toast and closes the activity.
            if ((key == 1 || key == 2) && uri != null) {
                val isImagePreview = key == 1
                binding.container.visibility = if (isImagePreview) View.INVISIBLE else View.VISIBLE

                if (isImagePreview) {
                    Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .into(object : CustomTarget<Bitmap>() {
                            // The decoded bitmap is handed to photoView as it is; onLoadCleared
                            // does nothing, so the view keeps that bitmap.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                binding.photoView.setImage(
                                    ImageSource.cachedBitmap(resource)
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else {
                    loadVideo(uri)
                }
            } else {
                Toast.makeText(this, "Somethings wrong! ╮(╯▽╰)╭", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    fun loadVideo(
        videoUri: Uri,
    ): Any {
        // Local copy of binding that both callbacks below capture.
        val bindingRef = binding
        // Playback starts only once both the preview frame has loaded and the video is prepared.
        var isVideoPrepared = false
        var isImageLoaded = false

        // Glide decodes a still frame from the same video Uri. Whichever of this target and the
        // prepared listener finishes first sets a flag, and the second one sees it, clears it and
        // calls start. Example: the frame arrives first and sets isVideoPrepared, then the
        // prepared listener finds it true, resets it and starts playback.
        val imageTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bindingRef.overlayImage.setImageBitmap(resource)

                // True only if the prepared listener has already run.
                if (isImageLoaded) {
                    isImageLoaded = false
                    bindingRef.videoView.start()
                } else {
                    isVideoPrepared = true
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        Glide.with(this)
            .asBitmap()
            .load(videoUri)
            .into(imageTarget)

        // The try expression is the result: Unit from setVideoURI on success, or the Int from
        // Log.e on failure, which is why the return type is Any.
        return try {
            // The listener is attached before setVideoURI starts preparation, so the prepared
            // event is always observed.
            bindingRef.videoView.setOnPreparedListener { mediaPlayer ->
                try {
                    if (isVideoPrepared) {
                        isVideoPrepared = false
                        bindingRef.videoView.start()
                    } else {
                        isImageLoaded = true
                    }
                } catch (e: Exception) {
                    Log.e("exception", "Play video error", e)
                }
            }
            bindingRef.videoView.setVideoURI(videoUri)
        } catch (e: Exception) {
            Log.e("exception", "Set Video URI  error", e)
        }
    }

    override fun onClick(v: View) {

    }

    companion object {
        /**
         * Always passes type 1, so the Uri is treated as an image.
         */
        fun startImage(context: Context, imageUri: Uri, filePath: String?, options: Bundle? = null) {
            start(context, 1, imageUri, filePath)
        }

        fun start(
            context: Context,
            previewType: Int,
            uri: Uri?,
            filePath: String?,
            options: Bundle? = null,
        ) {
            val intent = Intent(context.applicationContext, LargePreviewActivity::class.java)
            intent.putExtra("key_preview_type", previewType)
            intent.putExtra("key_media_uri", uri)
            intent.putExtra("key_media_file_path", filePath)
            // setFlags replaces any flags on the intent; NO_ANIMATION suppresses the window
            // transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent, options)
        }
    }
}
