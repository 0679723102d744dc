package app.launcher

import android.app.Activity
import android.content.Context
import android.net.Uri

/**
 * Opens the editor that fits picked media: one-tap template, slideshow, collage, or the makeup
 * editor for one photo or video.
 */
interface MediaLauncher {
    fun canHandle(context: Context): Boolean

    fun openSimpleTemplate(activity: Activity?, list: ArrayList<Uri>?)

    fun openSlideshowEditor(activity: Activity?, list: ArrayList<Uri>?)

    fun goToCollage(activity: Activity?, list: ArrayList<Uri>?)

    fun openMakeupImage(activity: Activity?, uri: Uri?, mimeType: String?, index: Int)

    fun openMakeupVideo(activity: Activity?, uri: Uri?, mimeType: String?, title: String?, index: Int)
}
