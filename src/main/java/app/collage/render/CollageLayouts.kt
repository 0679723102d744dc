/*
 * Reads the collage layout catalogue, the asset collage/layouts.json: an array of layouts, each with
 * its layers, whose "type" tells the kind of layer ("0" background, "1" placeholder, "2" image,
 * "3" text), as in the model classes.
 */
package app.collage.render

import android.content.Context
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.fenvaro.photo.simple.collage.model.ImageLayerEntity
import com.fenvaro.photo.simple.collage.model.LayerEntity
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.model.PlaceholderLayerEntity
import com.fenvaro.photo.simple.collage.model.TextLayerEntity
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Path inside the app's assets, passed to readAssetStream and used in the error text.
 */
const val COLLAGE_LAYOUTS_ASSET = "collage/layouts.json"

/** The catalogue's layouts in file order; an unreadable asset throws. */
suspend fun Context.loadCollageLayouts(): List<LayoutEntity> {
    // A null from readAssetStream becomes an IOException naming the asset, so a missing catalogue
    // fails loudly instead of yielding an empty list.
    val bytes = readAssetStream(COLLAGE_LAYOUTS_ASSET) ?: throw IOException("$COLLAGE_LAYOUTS_ASSET not readable")
    // The bytes are decoded as UTF-8 and the whole text must be a JSON array; malformed text or a
    // top-level object throws JSONException.
    val array = JSONArray(String(bytes, Charsets.UTF_8))
    // getJSONObject throws for any element that is not an object, so one bad entry fails the whole
    // load rather than being skipped.
    return (0 until array.length()).map { parseLayout(array.getJSONObject(it)) }
}

/**
 * id, cover, thumb, coverWidth, coverHeight, width, height and layers are required and throw when
 * absent; padding, layerMargin and corner fall back to 0.
 */
private fun parseLayout(o: JSONObject): LayoutEntity {
    val layers = o.getJSONArray("layers")
    return LayoutEntity(
        o.getInt("id"), o.getString("cover"), o.getString("thumb"),
        o.getInt("coverWidth"), o.getInt("coverHeight"),
        o.getDouble("width").toFloat(), o.getDouble("height").toFloat(),
        o.optDouble("padding", 0.0).toFloat(), o.optDouble("layerMargin", 0.0).toFloat(),
        o.optDouble("corner", 0.0).toFloat(),
        (0 until layers.length()).map { parseLayer(layers.getJSONObject(it)) }
    )
}

private fun parseLayer(o: JSONObject): LayerEntity {
    // Each geometric value is optional and reads as 0f when absent or not a number, e.g. a layer
    // without rotate is unrotated.
    fun f(name: String) = o.optDouble(name, 0.0).toFloat()
    val rotate = f("rotate")
    val left = f("left")
    val top = f("top")
    val width = f("width")
    val height = f("height")
    // Placeholder links default to -1 when absent; clipPath and format are checked with isNull
    // because optString returns the text "null" for a JSON null. Text layers fall back to colour
    // #000000, alignment center and length 20. An unrecognised type still yields a plain
    // LayerEntity carrying the type string.
    return when (val type = o.getString("type")) {
        "0" -> BackgroundLayerEntity(o.optString("content"), null, -1, rotate, left, top, width, height)
        "1" -> PlaceholderLayerEntity(
            o.optInt("id", -1), o.optInt("topToTop", -1), o.optInt("topToBottom", -1),
            o.optInt("bottomToTop", -1), o.optInt("bottomToBottom", -1),
            o.optInt("leftToLeft", -1), o.optInt("leftToRight", -1),
            o.optInt("rightToRight", -1), o.optInt("rightToLeft", -1),
            if (o.isNull("clipPath")) null else o.optString("clipPath"), o.optBoolean("irregular"),
            rotate, left, top, width, height
        )
        "2" -> ImageLayerEntity(o.getString("content"), rotate, left, top, width, height)
        "3" -> TextLayerEntity(
            o.optInt("id", -1), o.getString("content"),
            if (o.isNull("format")) null else o.optString("format"),
            f("size"), o.optString("color", "#000000"), f("letterSpacing"), f("lineSpacing"),
            o.optString("typeface"), o.optInt("style"), o.optString("alignment", "center"),
            o.optInt("length", 20), o.optBoolean("underline"), f("centerX"), f("centerY"),
            o.optInt("anchor"), rotate, left, top, width, height
        )
        else -> LayerEntity(type, rotate, left, top, width, height)
    }
}
