package evvarel

import android.app.Activity
import android.content.Intent
import com.fenvaro.photo.simple.collage.proxy.SimpleCollageConfig

/**
 * The collage settings this app gives: saved collages go into the "Collage" folder, and going home
 * brings the main screen forward, closing the screens above it.
 */
class EditorViewModel : SimpleCollageConfig {
    override fun exportFolderName(): String = "Collage"

    override fun actionToHome(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, HOME_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        activity.finish()
    }

    private companion object {
        /** The main screen, named as in the manifest. */
        const val HOME_ACTIVITY = "com.fenvaro.camera.makeup.app.MakeupCam1Activity"
    }
}
