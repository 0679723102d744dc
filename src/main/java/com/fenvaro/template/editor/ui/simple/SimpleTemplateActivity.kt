/*
 * Moves the picked media from a caller into this screen. start packs the media and the other-app
 * flag into the intent. onCreate unpacks them, closes at once when there are none, and only on a
 * first creation hands them to the view model and adds the fragment. The list is read with the
 * typed getter from API 33 on.
 */
package com.fenvaro.template.editor.ui.simple

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.camera.makeup.app.R
import com.fenvaro.template.editor.data.SimpleTemplateMedia

/**
 * One-tap template screen: takes the picked media, lets SimpleTemplateViewModel find the
 * templates that fit them, and shows SimpleTemplateFragment, which shares that view model.
 */
class SimpleTemplateActivity : AppCompatActivity() {

    private val viewModel: SimpleTemplateViewModel by viewModels()

    /** True when the media came from another app's share or edit intent. */
    var isFromOtherApp = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slt_activity_simple_template)
        isFromOtherApp = intent.getBooleanExtra(KEY_FROM_OTHER_APP, false)
        val medias = mediaList(intent)
        if (medias.isEmpty()) {
            finish()
            return
        }
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy; the media are not processed again either.
        if (savedInstanceState == null) {
            viewModel.processSelectedMedias(medias)
            supportFragmentManager.beginTransaction()
                .replace(R.id.slt_simple_template_container, SimpleTemplateFragment())
                .commit()
        }
    }

    companion object {
        private const val KEY_MEDIA_LIST = "media_list"
        private const val KEY_FROM_OTHER_APP = "is_from_other_app"

        /**
         * The list is copied into an ArrayList because the extra needs one; isFromOtherApp
         * defaults to false.
         */
        fun start(activity: Activity, medias: List<SimpleTemplateMedia>, isFromOtherApp: Boolean = false) {
            val intent = Intent(activity, SimpleTemplateActivity::class.java)
                .putParcelableArrayListExtra(KEY_MEDIA_LIST, ArrayList(medias))
                .putExtra(KEY_FROM_OTHER_APP, isFromOtherApp)
            activity.startActivity(intent)
        }

        private fun mediaList(intent: Intent): List<SimpleTemplateMedia> {
            val list = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableArrayListExtra(KEY_MEDIA_LIST, SimpleTemplateMedia::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra<SimpleTemplateMedia>(KEY_MEDIA_LIST)
            }
            // A missing extra gives an empty list, which onCreate treats as nothing to show, so
            // the screen finishes.
            return list ?: emptyList()
        }
    }
}
