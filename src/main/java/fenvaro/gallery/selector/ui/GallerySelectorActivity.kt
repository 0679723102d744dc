/*
 * Turns a SelectorOption into picker arguments, then turns the gallery's picked items into
 * parcelable selector items and returns them as the activity result. pickerArgs maps the option
 * onto the grid and picker keys. deliver either finishes at once or, when convertVideo is set and
 * a video is among the picks, hands the list to the view model and waits. onCreate collects the
 * view model's events only while the activity is started. A Selected event finishes with the
 * prepared list, while Close only dismisses the progress dialog and leaves the picker open.
 */
package fenvaro.gallery.selector.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvaro.camera.makeup.app.R
import fenvaro.gallery.selector.SelectorOption
import fenvaro.gallery.selector.data.MediaItem
import fenvaro.gallery.ui.base.picker.GalleryPickerActivity
import fenvaro.gallery.ui.base.picker.PickerFragment
import gallery.grid.GridFragment
import kotlinx.coroutines.launch
import fenvaro.gallery.data.structure.bean.MediaItem as GalleryItem
import fenvaro.gallery.data.structure.bean.VideoItem as GalleryVideo

/**
 * The app's media selector: the gallery picker set up from a [SelectorOption] (extra
 * [EXTRA_OPTIONS]). It returns the picked items as [RESULT_ITEMS] with the option's request code
 * ([RESULT_REQUEST_CODE]) and extras ([RESULT_EXTRAS]); with convertVideo set, the videos are
 * prepared by [SelectorViewModel] first, behind a progress dialog.
 */
class GallerySelectorActivity : GalleryPickerActivity() {

    /**
     * viewModels keeps the same instance across a configuration change, so a copy already started
     * outlives the activity that began it.
     */
    private val viewModel by viewModels<SelectorViewModel>()
    /**
     * The dialog is built on the first Loading event and reused afterwards; progressText is its
     * content view and is rewritten by each Progress event.
     */
    private var progressDialog: AlertDialog? = null
    private var progressText: TextView? = null

    /**
     * Read once, on first use; without the extra it falls back to a single pick of photos and
     * videos with request code 0.
     */
    private val option: SelectorOption by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<SelectorOption>(EXTRA_OPTIONS) ?: SelectorOption.Builder(0, 0, 0).build()
    }

    override fun pickerArgs(): Bundle = Bundle().apply {
        // Confirm mode is passed to the picker as multiple, so items can be marked before Done;
        // build() has already set maxCount to 1 there, so ARG_MAX is 1.
        val confirm = option.selectMode == SelectorOption.SELECT_CONFIRM
        putInt(GridFragment.ARG_TYPE, option.mediaType)
        putBoolean(PickerFragment.ARG_MULTIPLE, option.isMultiple || confirm)
        putInt(PickerFragment.ARG_MAX, option.maxCount)
        putInt(EXTRA_MIN, option.minCount)
        putInt(PickerFragment.ARG_MAX_DURATION, option.limit)
        // The option's flag hides albums while the picker key shows them, hence the negation.
        putBoolean(PickerFragment.ARG_SHOW_ALBUMS, !option.hasFlag(SelectorOption.FLAG_HIDE_ALBUMS))
        // A column count of 0 or less leaves out the key, so the grid keeps its own default.
        if (option.columns > 0) putInt(GridFragment.ARG_COLUMNS, option.columns)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events().collect { onEvent(it) }
            }
        }
    }

    override fun deliver(items: List<GalleryItem>) {
        // Null path, name or MIME type become empty strings; only VideoItem instances carry a
        // duration, and every other item gets 0.
        val picked = items.map { item ->
            MediaItem(
                item.id, item.path ?: "", (item as? GalleryVideo)?.duration ?: 0L,
                item.displayName ?: "", item.mimeType ?: "",
            )
        }
        // When convertVideo is off or the pick has no video, the result is returned at once;
        // otherwise it arrives later through a Selected event.
        if (option.convertVideo && picked.any { it.isVideo }) {
            viewModel.convertVideos(picked, CONVERT_MAX_SIZE)
        } else {
            finishWith(picked)
        }
    }

    private fun onEvent(event: SelectorEvent) {
        when (event) {
            SelectorEvent.Loading -> {
                // Cancelling the dialog cancels the copy in the view model, which then answers
                // with Close.
                if (progressDialog == null) {
                    progressText = TextView(this).apply { setPadding(48, 48, 48, 48) }
                    progressDialog = AlertDialog.Builder(this)
                        .setTitle(R.string.gal_converting)
                        .setView(progressText)
                        .setOnCancelListener { viewModel.cancelConvert() }
                        .create()
                }
                progressDialog?.show()
            }
            is SelectorEvent.Progress -> progressText?.text = "${event.current}/${event.total}  ${event.progress}%"
            is SelectorEvent.Selected -> {
                // filterIsInstance narrows Selected's Parcelable list to the selector's MediaItem
                // type.
                progressDialog?.dismiss()
                finishWith(event.items.filterIsInstance<MediaItem>())
            }
            // Close only removes the dialog, so the user can pick again.
            SelectorEvent.Close -> progressDialog?.dismiss()
        }
    }

    /**
     * The request code and extras are copied from the option unchanged, so the caller can tell
     * which launch this result answers.
     */
    private fun finishWith(items: List<MediaItem>) {
        val data = Intent()
            .putParcelableArrayListExtra(RESULT_ITEMS, ArrayList(items))
            .putExtra(RESULT_REQUEST_CODE, option.requestCode)
            .putExtra(RESULT_EXTRAS, option.extras)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_OPTIONS = "options"
        const val RESULT_ITEMS = "media_image_list"
        const val RESULT_REQUEST_CODE = "request_code"
        const val RESULT_EXTRAS = "extras"
        /**
         * The shorter side in pixels above which a video is copied; SelectorViewModel.needsCopy
         * makes that check.
         */
        const val CONVERT_MAX_SIZE = 1080
    }
}
