/*
 * Opens a slideshow editor for a list of media passed in by another screen. The list arrives
 * through the launch intent, or from the saved state bundle when the activity is recreated. If
 * video conversion is requested and any item is a video, the selector view model converts the
 * items first. Its events drive a progress dialog, and the converted result replaces the list
 * before the editor fragment is shown. Otherwise the fragment is shown at once. Finishing always
 * waits for the editor engine to stop, with a tips dialog shown meanwhile.
 */
package com.fenvaro.slideshow.editor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.ui.fragment.replaceFragment
import bundle.BundleHelper
import com.fenvaro.slideshow.editor.data.SimpleMedia
import compat.DrawableLoader
import compat.IntentHelper
import fenvaro.gallery.selector.data.MediaItem
import fenvaro.gallery.selector.ui.SelectorEvent
import fenvaro.gallery.selector.ui.SelectorViewModel
import dialog.ProgressDialog
import editor.ui2.TipsDialog
import format.ValueFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import language.LanguageHelper

class SlideshowEditorActivity : AppCompatActivity() {

    private val selectorViewModel by viewModels<SelectorViewModel>()
    private val editorViewModel by viewModels<EditorViewModel>()

    /**
     * Holds the media the editor works on. It is filled in onCreate and rebuilt in place whenever
     * a Selected event arrives.
     */
    private val mediaList = arrayListOf<SimpleMedia>()
    /**
     * Created lazily on the first Loading event and then reused for every later event.
     */
    private var progressDialog: ProgressDialog? = null

    private var needConvertVideo = true

    companion object {
        private const val KEY_MEDIA_LIST = "media_list"
        private const val KEY_NEED_CONVERT_VIDEO = "need_convert_video"
        /**
         * Packs the media list and the conversion flag into the intent under the same keys that
         * onCreate reads back.
         */
        fun start(activity: Activity, mediaItems: ArrayList<SimpleMedia>, needConvertVideo: Boolean) {
            val starter = Intent(activity, SlideshowEditorActivity::class.java)
            starter.putParcelableArrayListExtra(KEY_MEDIA_LIST, mediaItems)
            starter.putExtra(KEY_NEED_CONVERT_VIDEO, needConvertVideo)
            activity.startActivity(starter)
        }
    }

    /**
     * Applies the language setting straight after the base context is attached, so resources are
     * resolved in that language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageHelper.applyLanguage(this)
    }

    /**
     * Defers the real finish until stopAndResetEngine has returned on the IO dispatcher, then
     * dismisses the tips dialog and calls super.finish on the UI thread. The Close event also
     * finishes through this path.
     */
    override fun finish() {
        val dialog = TipsDialog(this)
        dialog.show()
        val tips = getString(StringIds.finishingTips)
        dialog.setTips(tips)
       lifecycleScope.launch(Dispatchers.IO) {
            editorViewModel.stopAndResetEngine()
           runOnUiThread {
               dialog.dismiss()
               super.finish()
           }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The language is applied before super handles the new configuration, so it stays in
        // effect after the change.
        LanguageHelper.applyLanguage(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(1)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySlideshowEditor)
        window?.statusBarColor = DrawableLoader.getColor(this, ColorIds.systemBarColor)
        window?.navigationBarColor = DrawableLoader.getColor(this, ColorIds.systemBarColor)
        // A non-null bundle means the activity is being recreated, so that bundle is read instead
        // of the intent. A missing flag defaults to false in both cases.
        if (savedInstanceState != null) {
            val data = BundleHelper.getParcelableArrayList(savedInstanceState, KEY_MEDIA_LIST, SimpleMedia::class.java)
            if (data != null) {
                mediaList.addAll(data)
            }
            needConvertVideo = savedInstanceState.getBoolean(KEY_NEED_CONVERT_VIDEO,false)
        } else {
            val data = IntentHelper.getParcelableArrayListExtra(intent, KEY_MEDIA_LIST, SimpleMedia::class.java)
            if (data != null) {
                mediaList.addAll(data)
            }
            needConvertVideo = intent.getBooleanExtra(KEY_NEED_CONVERT_VIDEO, false)
        }
        // With no media, the method returns before the event collector starts or any fragment is
        // added, leaving the container empty.
        if (mediaList.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            // Events are collected only while the lifecycle is at least CREATED, and collection
            // restarts if the lifecycle comes back to that state.
            this@SlideshowEditorActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                selectorViewModel.events().collect(StateEventCollector(this@SlideshowEditorActivity))
            }
        }
        if (needConvertVideo) {
            // The flag becomes true if any item's MIME type starts with "video". A list of images
            // only skips conversion.
            var hasVideo = false
            mediaList.forEach { media ->
                if (media.mimeType.startsWith("video")) {
                    hasVideo = true
                    return@forEach
                }
            }
            if (hasVideo) {

                // Only the path and MIME type of each item are carried into the MediaItem objects
                // given to the converter.
                val editList = ArrayList<MediaItem>()
                mediaList.forEach {
                    val item = MediaItem(0L, it.path, 0L, "", it.mimeType)
                    editList.add(item)
                }
                selectorViewModel.convertVideos(editList, 1080)
            } else {
                // Before showing the editor, any running export is cancelled and the view model's
                // selection is replaced, so the fragment starts from this list.
                editorViewModel.cancelExport()
                editorViewModel.replaceSelectedMedia(mediaList)
                this.replaceFragment(
                    SlideshowEditorFragment.newInstance(mediaList),
                    ViewIds.fragmentContainer, SlideshowEditorFragment::class.qualifiedName, false
                )
            }
        } else {
            editorViewModel.cancelExport()
            editorViewModel.replaceSelectedMedia(mediaList)
            this.replaceFragment(
                SlideshowEditorFragment.newInstance(mediaList),
                ViewIds.fragmentContainer, SlideshowEditorFragment::class.qualifiedName, false
            )
        }
    }

    /**
     * Routes selector events to the activity. It touches the dialog, the media list and the
     * fragments, so it depends on being collected on the main thread as launched in onCreate.
     */
    class StateEventCollector(private val activity: SlideshowEditorActivity) : FlowCollector<SelectorEvent> {
        class CancelCallback(private val activity: SlideshowEditorActivity) : ProgressDialog.ActionListener {
            override fun onCancel() {
                // Dismissing the progress dialog by cancel asks the selector to stop converting.
                activity.selectorViewModel.cancelConvert()
            }
        }

        override suspend fun emit(event: SelectorEvent) {
            when (event) {
                SelectorEvent.Close -> {
                    // Close dismisses any open progress dialog before finishing, so no dialog
                    // outlives the activity.
                    activity.progressDialog?.dismiss()
                    activity.finish()
                }

                SelectorEvent.Loading -> {
                    // Creating the dialog only when it is null keeps one instance across repeated
                    // Loading events.
                    if (activity.progressDialog == null) {
                        activity.progressDialog =
                            ProgressDialog(activity, CancelCallback(activity))
                    }
                    activity.progressDialog?.show()
                }

                is SelectorEvent.Progress -> activity.progressDialog?.updateProgress(
                    event.current, event.total, event.progress, ValueFormatter.format(event.value)
                )

                is SelectorEvent.Selected -> {
                    // Only MediaItem entries are kept when the list is rebuilt. For example, a
                    // selection of three items with one of another type gives a list of two.
                    activity.progressDialog?.dismiss()
                    activity.mediaList.clear()
                    event.items.forEach {
                        if (it is MediaItem) {
                            activity.mediaList.add(SimpleMedia(it.mimeType, it.path))
                        }
                    }
                    activity.editorViewModel.cancelExport()
                    activity.editorViewModel.replaceSelectedMedia(activity.mediaList)
                    activity.replaceFragment(
                        SlideshowEditorFragment.newInstance(activity.mediaList),
                        ViewIds.fragmentContainer, SlideshowEditorFragment::class.qualifiedName, false
                    )
                }
            }

        }
    }
}
