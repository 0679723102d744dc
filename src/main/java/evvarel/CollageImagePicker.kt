package evvarel

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.fenvaro.photo.simple.collage.proxy.SimpleCollageImagePicker
import fenvaro.gallery.selector.SelectorOption
import picker.PickMediaContract

/**
 * The collage's image picker: the app's media selector, asked for still photos (or photos and
 * videos) between minCount and maxCount items; the result gives the picked paths in order.
 */
class CollageImagePicker : SimpleCollageImagePicker {
    private val contract = PickMediaContract()

    override fun pickImageIntent(
        context: Context,
        minCount: Int,
        maxCount: Int,
        multiple: Boolean,
        imageOnly: Boolean
    ): Intent {
        val option = SelectorOption.Builder(REQUEST_CODE, if (multiple) 1 else 0, if (imageOnly) 3 else 0)
            .setMinCount(minCount)
            .setMaxCount(maxCount)
            .build()
        return contract.createIntent(context, option)
    }

    override fun pickImageResult(result: ActivityResult): List<String> =
        contract.parseResult(result.resultCode, result.data).second.map { it.path }

    private companion object {
        const val REQUEST_CODE = 0x0C0
    }
}
