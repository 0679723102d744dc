/*
 * Shows one video file full screen. The caller passes a file path as the "path" intent extra, and
 * onCreate wraps it in a file Uri and hands both the Uri and the raw path to a VideoPlayerFragment
 * placed in the fragment container.
 */
package com.fenvaro.template.editor.ui.simple.export

import res.ColorRes
import res.ControlIds
import res.LayoutRes
import res.ThemeRes
import compat.DrawableLoader
import app.video.player.VideoPlayerFragment
import systembar.SystemBarHelper
import helper.SeekbarHelper
import locale.LanguageHelper

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import java.io.File

class ExportVideoPlayerActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageHelper.attach(this)
    }

    override fun onBackPressed() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(ThemeRes.appTheme)
        SystemBarHelper.enable(this)
        setContentView(LayoutRes.activityExportVideoPlayer)
        window?.statusBarColor = DrawableLoader.getColor(this, ColorRes.barBackground)
        window?.navigationBarColor = DrawableLoader.getColor(this, ColorRes.barBackground)
        var path: String? = null
        if (null != intent) {
            path = intent.getStringExtra("path")
            // If the extra is missing or empty, no fragment is added and the screen stays blank.
            if (!TextUtils.isEmpty(path)) {
                val fragment = VideoPlayerFragment.newInstance(
                    Uri.fromFile(File(path)),
                    path!!
                )
                SeekbarHelper.addFragment(this, fragment, ControlIds.fragmentContainer, "javaClass", false)
            }
        }

    }

    companion object
}
