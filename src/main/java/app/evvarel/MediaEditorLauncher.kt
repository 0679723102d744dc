/*
 * Routes media picked elsewhere into the template, slideshow, collage and makeup editors. The
 * list-based entries query each content URI through a ContentResolver on an IO coroutine to get
 * its file path, plus its MIME type for template and slideshow. They then switch to the main
 * thread to start the target activity. The makeup entries skip that lookup: they initialize the
 * billing-and-ads startup component and open the editor with the raw URI inside its bind callback.
 * Null or out-of-range input returns early, sometimes after a toast.
 */
package app.evvarel

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.startup.AppInitializer
import app.common.R
import app.launcher.MediaLauncher
import editor.MediaType
import com.fenvaro.camera.makeup.cam.editor.MakeupEditorActivity
import com.fenvaro.camera.makeup.commonui.startup.InAppBillingAndAdsInitializer
import com.fenvaro.photo.simple.collage.ui.SimpleCollageActivity
import com.fenvaro.slideshow.editor.data.SimpleMedia
import com.fenvaro.slideshow.editor.ui.SlideshowEditorActivity
import com.fenvaro.template.editor.data.SimpleTemplateMedia
import com.fenvaro.template.editor.ui.simple.SimpleTemplateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaEditorLauncher : MediaLauncher {
    override fun canHandle(context: Context): Boolean {
        return false
    }

    override fun openSimpleTemplate(activity: Activity?, list: ArrayList<Uri>?) {
        if (activity == null || list == null) return
        if (list.isEmpty()) return

        // The callback runs on the main thread with (MIME type, path) pairs and is still invoked
        // with an empty list if no URI resolved, unlike the collage route, which stops when
        // nothing resolves.
        convertAndRun(activity, list) {
            launchSimpleTemplate(activity, it)
        }
    }

    override fun openSlideshowEditor(activity: Activity?, list: ArrayList<Uri>?) {
        if (activity == null) return
        // Slideshows accept 2 to 50 items; 1 URI shows the select-more toast, 51 shows the length
        // toast with 50 filled in, and neither launches anything.
        if (list == null || list.size < 2) {
            Toast.makeText(
                activity, activity.getString(R.string.select_more_than), Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (list.size > 50) {
            Toast.makeText(
                activity,
                activity.getString(R.string.select_slideshow_length, 50),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        convertAndRun(activity, list) {
            launchSlideshowEditor(activity, it)
        }
    }

    override fun goToCollage(activity: Activity?, list: ArrayList<Uri>?) {
        if (activity == null || list == null) return
        if (list.isEmpty()) return

        // Collage needs only paths, not MIME types, so it resolves URIs with its own routine
        // rather than convertAndRun.
        go2Collage(activity, list)
    }

    override fun openMakeupImage(activity: Activity?, uri: Uri?, mimeType: String?, index: Int) {
        if (activity == null) return

        // The editor is opened only from the bind callback, so the component initialized here
        // decides when, and whether, the makeup screen opens.
        AppInitializer.getInstance(activity).initializeComponent(InAppBillingAndAdsInitializer::class.java)
            .bind(activity) {
                openMakeupImageEditor(uri, activity)
            }
    }

    override fun openMakeupVideo(
        activity: Activity?, uri: Uri?, mimeType: String?, title: String?, index: Int
    ) {
        if (activity == null) return

        AppInitializer.getInstance(activity).initializeComponent(InAppBillingAndAdsInitializer::class.java)
            .bind(activity) {
                openMakeupVideoEditor(uri, activity)
            }
    }

    /**
     * Resolves each URI to a (MIME type, DATA path) pair in input order, dropping any URI whose
     * query throws, returns no row or yields a null column. For example, three URIs where the
     * second query throws give a two-element list.
     */
    fun convertAndRun(activity: Activity, list: List<Uri>, callback: (List<Pair<String, String>>) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val contentResolver: ContentResolver = activity.contentResolver
                val uris: MutableList<Pair<String, String>> = mutableListOf()
                list.forEach { uri ->
                    // A failing query only skips this uri
                    runCatching {
                        val cursor = contentResolver.query(uri, null, null, null, null)
                        cursor?.use {
                            it.apply {
                                // Only the first row of each cursor is read; later rows are
                                // ignored.
                                if (moveToNext()) {
                                    val dataIndex = getColumnIndex(MediaStore.Images.Media.DATA)
                                    val typeIndex = getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                                    val data = getString(dataIndex)
                                    val type = getString(typeIndex)
                                    if (data != null && type != null) uris.add(Pair(type, data))
                                }
                            }
                        }
                    }
                }
                // The callback starts activities, so it is moved onto the main thread first.
                withContext(Dispatchers.Main) {
                    callback.invoke(uris)
                }
            } catch (e: Exception) {
                // Anything thrown outside the per-URI runCatching, including from the callback
                // itself, is only logged, and no editor opens.
                Log.e(TAG, "convertToSimpleMediaList exception", e)
            }
        }
    }

    companion object {
        val TAG: String = MediaEditorLauncher::class.java.simpleName

        private fun launchSimpleTemplate(activity: Activity, list: List<Pair<String, String>>) {
            // The first element of each pair is the MIME type and the second the path, matching
            // the order in which convertAndRun builds them.
            SimpleTemplateActivity.start(
                activity, list.map { element ->
                    SimpleTemplateMedia(
                        element.first, element.second
                    )
                }, isFromOtherApp = true
            )
        }

        private fun launchSlideshowEditor(activity: Activity, list: List<Pair<String, String>>) {
            SlideshowEditorActivity.start(
                activity,
                list.map { element ->
                    SimpleMedia(
                        element.first, element.second
                    )
                },
                true
            )
        }

        private fun go2Collage(activity: Activity, list: List<Uri>) {
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                try {
                    // If the DATA column is absent, getColumnIndex gives -1 and getString throws;
                    // runCatching turns that into null, and mapNotNull drops it along with empty
                    // cursors and null paths.
                    val paths = list.mapNotNull { uri ->
                        val contentResolver: ContentResolver = activity.contentResolver
                        runCatching {
                            contentResolver.query(uri, null, null, null, null)?.use {
                                if (it.moveToNext()) {
                                    it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                                } else null
                            }
                        }.getOrNull()
                    }.toTypedArray()
                    // When no URI resolved, nothing is started and no message is shown.
                    if (paths.isEmpty()) return@launch
                    withContext(Dispatchers.Main) {
                        SimpleCollageActivity.start(activity, paths, 0)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "go2Collage exception", e)
                }
            }
        }

        private fun openMakeupImageEditor(uri: Uri?, activity: Activity) {
            // A null URI opens nothing, even though the startup component has already been
            // initialized by then.
            if (uri == null) return
            MakeupEditorActivity.start(
                activity,
                uri,
                MediaType.Image
            )
        }

        private fun openMakeupVideoEditor(uri: Uri?, activity: Activity) {
            if (uri == null) return
            MakeupEditorActivity.start(activity, uri, MediaType.Video)
        }
    }
}
