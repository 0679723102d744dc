/*
 * Context helpers: one converts dp to pixels with the display metrics, and one reads a whole asset
 * file into bytes on the IO dispatcher.
 */
package app.collage.render

import android.content.Context
import android.util.TypedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Multiplies by the display density, for example 8 dp at density 2.0 gives 16 px.
 */
fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

/**
 * 读取assets中的文件
 */
suspend fun Context.readAssetStream(assetFileName: String) = withContext(Dispatchers.IO) {
    // A failure to open or read is printed and turned into null, so callers get null instead of an
    // exception.
    runCatching {
        assets.open(assetFileName).readBytes()
    }.onFailure { it.printStackTrace() }.getOrNull()
}
