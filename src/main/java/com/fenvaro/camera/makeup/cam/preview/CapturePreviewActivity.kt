/*
 * Shows what the camera just captured: the photo, or the recorded video playing in a loop. Save
 * copies the capture from the app's cache into the gallery (MediaStorage); Close goes back to the
 * camera.
 */
package com.fenvaro.camera.makeup.cam.preview

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaStorage
import res.R
import java.io.File

class CapturePreviewActivity : AppCompatActivity() {

    private lateinit var file: File
    private var isVideo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(EXTRA_PATH)
        if (path == null) {
            finish()
            return
        }
        file = File(path)
        isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO, false)
        setContentView(R.layout.capture_preview_cam)

        val image = requireViewById<ImageView>(R.id.capture_preview_image)
        val video = requireViewById<VideoView>(R.id.capture_preview_video)
        if (isVideo) {
            image.visibility = View.GONE
            video.visibility = View.VISIBLE
            video.setVideoURI(Uri.fromFile(file))
            video.setOnPreparedListener { it.isLooping = true; video.start() }
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(file.path))
        }

        requireViewById<View>(R.id.capture_preview_close).setOnClickListener { finish() }
        requireViewById<View>(R.id.capture_preview_save).setOnClickListener { save(it) }
    }

    /** Saves once: the button stays disabled after a successful save. */
    private fun save(button: View) {
        button.isEnabled = false
        if (isVideo) {
            lifecycleScope.launch {
                val (uri, _) = withContext(Dispatchers.IO) { MediaStorage.saveVideo(contentResolver, file) }
                onSaved(button, uri)
            }
        } else {
            MediaStorage.saveImageFile(contentResolver, file) { (uri, _) -> onSaved(button, uri) }
        }
    }

    private fun onSaved(button: View, uri: Uri?) {
        if (isFinishing || isDestroyed) return
        if (uri == null) button.isEnabled = true
        Toast.makeText(
            this,
            if (uri != null) R.string.capture_preview_saved else R.string.capture_preview_save_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        const val EXTRA_PATH = "capture_path"
        const val EXTRA_IS_VIDEO = "capture_is_video"

        /** Opens the preview of a capture: a JPEG photo or an MP4 video in the app's files. */
        @JvmStatic
        fun start(context: Context, file: File, isVideo: Boolean) {
            context.startActivity(
                Intent(context, CapturePreviewActivity::class.java)
                    .putExtra(EXTRA_PATH, file.path)
                    .putExtra(EXTRA_IS_VIDEO, isVideo)
            )
        }
    }
}
