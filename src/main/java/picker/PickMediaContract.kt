package picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fenvaro.gallery.selector.SelectorOption
import fenvaro.gallery.selector.data.MediaItem
import fenvaro.gallery.selector.ui.GallerySelectorActivity

/**
 * Opens the media selector with an option and returns the option's request code with the picked
 * items. A cancelled pick gives request code -1 and an empty list.
 */
class PickMediaContract : ActivityResultContract<SelectorOption, Pair<Int, List<MediaItem>>>() {

    override fun createIntent(context: Context, input: SelectorOption): Intent =
        Intent(context, GallerySelectorActivity::class.java).putExtra(GallerySelectorActivity.EXTRA_OPTIONS, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, List<MediaItem>> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return Pair(-1, emptyList())
        }
        @Suppress("DEPRECATION")
        val items = intent.getParcelableArrayListExtra<MediaItem>(GallerySelectorActivity.RESULT_ITEMS) ?: arrayListOf()
        return Pair(intent.getIntExtra(GallerySelectorActivity.RESULT_REQUEST_CODE, -1), items)
    }
}
