/*
 * Shows a simple editor fragment, first converting the input media when the launch extras ask for
 * it. On a fresh start, onCreate reads a path and a mime value from the intent extras. With mime 0
 * and valid media, it runs a CoMediaTransformer behind a progress dialog. The transformer's
 * callbacks update and dismiss that dialog. On success, the output path replaces the input path
 * before the fragment opens. Cancelling stops the transform and finishes the activity.
 */
package com.fenvaro.editor.simple.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import editor.callback.SimpleEditorCallbackUtils
import convert.ConvertListener
import app.binding.EditorActivityBinding
import dialog.VideoConvertDialog
import locale.LanguageHelper
import app.media.TimedMediaRecord
import app.resources6.ViewIds
import transcode.CoMediaTransformer
import transcode.MediaInfoReader

class SimpleEditorActivity : AppCompatActivity(), CoMediaTransformer.TransformListener, ConvertListener {
    private lateinit var viewBinding: EditorActivityBinding
    private var editorFragment: SimpleEditorFragment? = null
    /**
     * Set only on the mime 0, valid-media path in onCreate; the convert callbacks read these
     * fields, so they rely on that path having run.
     */
    private lateinit var coMediaTransformer: CoMediaTransformer
    private lateinit var videoConvertDialog: VideoConvertDialog
    /**
     * Image selections are passed on to the fragment; before a fragment exists they are dropped.
     */
    override fun onImageSelected(mediaRecord: TimedMediaRecord?, action: Int) {
        editorFragment?.onImageSelected(mediaRecord, action)
    }

    override fun onConvertProgress(progress: Int) {
        videoConvertDialog.updateProgress(progress, 1, 1, null)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageHelper.attach(this)
    }

    override fun onConvertFinished() {
        videoConvertDialog.dismiss()
    }

    /**
     * The bundle passed in is the intent extras, not real saved state; the fragment is built from
     * them.
     */
    private fun showEditorFragment(savedInstanceState: Bundle) {
        editorFragment = SimpleEditorFragment.newInstance(savedInstanceState)
        if (null != editorFragment) {
            // The null check covers newInstance returning null, in which case nothing is shown.
            supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, editorFragment!!).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = EditorActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Either step of this chain may be null, and then the start notice is skipped.
        SimpleEditorCallbackUtils.createCallback()?.callback?.onEditorStart(this)
        // On recreation this whole block is skipped, so neither a conversion nor a new fragment
        // transaction starts again.
        if (savedInstanceState == null) {
            val extras = intent.extras
            extras?.let {
                val inPath = extras.getString("key_media_path")
                val mime = extras.getInt("key_media_mime")
                // Only mime 0 can trigger conversion; with mime 0 and a null path, nothing is
                // shown.
                if (mime == 0) {
                    inPath?.let {
                        val mediaInfo = MediaInfoReader.read(inPath)
                        if (mediaInfo.isValid) {
                            coMediaTransformer = CoMediaTransformer(lifecycleScope, applicationContext)
                            videoConvertDialog = VideoConvertDialog(
                                this,
                                object : VideoConvertDialog.CancelListener {
                                    override fun onCancel() {
                                        coMediaTransformer.cancel()
                                        videoConvertDialog.dismiss()
                                        finish()
                                    }
                                })
                            videoConvertDialog.show()
                            // The output size is derived from the source width and height.
                            coMediaTransformer.transform(
                                inPath,
                                this,
                                MediaInfoReader.computeOutputSize(
                                    mediaInfo.size.width,
                                    mediaInfo.size.height
                                )
                            )
                        } else {
                            // Invalid media skips conversion and opens the original path.
                            showEditorFragment(extras)
                        }
                    }
                } else {
                    showEditorFragment(extras)
                }
            }
        }
    }

    override fun onConvertSuccess(outputPath: String) {
        videoConvertDialog.dismiss()
        // The converted path overwrites key_media_path; the other extras are passed on to the
        // fragment unchanged.
        val savedInstanceState = intent.extras
        savedInstanceState?.let {
            savedInstanceState.putString("key_media_path", outputPath)
            showEditorFragment(savedInstanceState)
        }
    }
}
