/*
 * Builds the editable collage canvas for a CollageSource by turning each layer entity of its
 * template into an item on a layer view, and shows the dialog for editing a text item.
 * buildCollage picks one of four builders by source kind. Each builder walks the entity's layers
 * in list order, scales the template's coordinates to the canvas and adds items in that order.
 * Placeholder layers take the image URIs in turn through a shared counter, so the array needs one
 * entry per placeholder. Backgrounds all go through loadBackgroundLayer, which suspends while an
 * image may be fetched off the main thread.
 */
package app.collage.render

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.PathParser
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.camera.ratio.AspectRatio
import app.collage.ui2.CollageSource
import app.res.ids.R
import app.layer.AbstractLayerView
import canvas.CollageCanvas
import app.layer.FreeLayerView
import app.layer.LayerEditorView
import app.layer.RectLayerView
import canvas.TextLayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.fenvaro.photo.simple.collage.model.ImageLayerEntity
import com.fenvaro.photo.simple.collage.model.LayerEntity
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.model.PlaceholderLayerEntity
import com.fenvaro.photo.simple.collage.model.TextLayerEntity
import databinding.TextEditDialogBinding
import filter.TextLengthFilter
import app.shape.BoundsLayer
import app.shape.CanvasItem
import app.shape.ImageItem2
import app.shape.TextSticker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.layer.LayerGroup

/** Returns a copy of this layout with a default background layer placed before its own layers. */
fun LayoutEntity.withDefaultBackground(): LayoutEntity {
    // The default background is first in the new list, so every builder adds it before the
    // layout's own layers. The list is freshly built, so the receiver's own layer list is left
    // unchanged.
    val layers = mutableListOf<LayerEntity>(
        BackgroundLayerEntity("", null, R.drawable.collage_background, 0.5f, 0.5f, 0f, -1f, -1f)
    )
    layers.addAll(this.layers)
    return LayoutEntity(id, cover, thumb, 200, 200, width, height, padding, layerMargin, corner, layers)
}

/**
 * Picks the background by priority: blur settings first, then a drawable resource id, then a
 * colour string, then bytes from loadBytes, and plain white last. Example: with no blur, resource
 * -1 and content "#336699", the content matches the colour pattern and gives a solid colour layer.
 * Empty content with resource -1 gives white.
 */
private suspend fun loadBackgroundLayer(
    context: Context,
    layer: BackgroundLayerEntity,
    width: Float,
    height: Float,
    colorRegex: Regex,
): BoundsLayer {
    val blurParams = layer.blurParams
    return if (blurParams != null) {
        // Glide's submit().get() blocks until the image is decoded, so the load runs on the IO
        // dispatcher while the caller suspends. A failed load throws from get() instead of
        // returning.
        val drawable = withContext(Dispatchers.IO) {
            (if (blurParams.radius > 0) {
                Glide.with(context).load(blurParams.path)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(blurParams.radius, blurParams.sampling)))
            } else {
                Glide.with(context).load(blurParams.path)
            }).override(width.toInt(), height.toInt()).submit().get()
        }
        BoundsLayer(context, drawable!!, width, height)
    } else {
        // -1 marks no resource, so any other value is used as a drawable id.
        if (layer.resource != -1) {
            BoundsLayer(context, layer.resource, width, height)
        } else if (!TextUtils.isEmpty(layer.content)) {
            // The pattern accepts '#' or '0x' followed by 3, 6 or 8 hex digits. Anything else is
            // handed to loadBytes as a source.
            if (colorRegex.matches(layer.content)) {
                BoundsLayer(Color.parseColor(layer.content), width, height)
            } else {
                val bytes = loadBytes(context, layer.content)
                if (bytes != null) {
                    BoundsLayer(context, bytes, width, height)
                } else {
                    BoundsLayer(Color.WHITE, width, height)
                }
            }
        } else {
            BoundsLayer(Color.WHITE, width, height)
        }
    }
}

/**
 * Opens a dialog to edit the text of textLayerEntity, limited by its length setting. The typed
 * text reaches onConfirm only through the confirm action. The counter shows the length
 * TextLengthFilter.countLength reports over the limit, e.g. "3/20".
 */
fun TextSticker.showTextEditDialog(
    context: Context,
    textLayerEntity: TextLayerEntity,
    onConfirm: (String) -> Unit,
) {
    val dialogBinding = TextEditDialogBinding.inflate(LayoutInflater.from(context), null, false)
    val dialog = Dialog(context, R.style.TextEditDialogTheme)
    dialog.setContentView(dialogBinding.root)
    // Keeps the content clear of the system bars and the soft keyboard while the dialog is up.
    ViewCompat.setOnApplyWindowInsetsListener(dialogBinding.insetsView, ::applyBottomInsets)
    dialogBinding.editText.setText(textLayerEntity.content)
    val lengthFilter = TextLengthFilter(textLayerEntity.length)
    // Assigning a new array replaces any existing input filters, so the length limit is the only
    // filter on the field.
    dialogBinding.editText.filters = arrayOf(lengthFilter)
    dialogBinding.counterText.setText(lengthFilter.countLength(textLayerEntity.content).toString() + "/" + textLayerEntity.length)
    dialogBinding.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            // Counts the field's full current text rather than the changed slice, so the counter
            // stays right for inserts, deletes and pastes. A null text counts as 0.
            val length = dialogBinding.editText.text?.run { lengthFilter.countLength(this) } ?: 0
            dialogBinding.counterText.text = "$length/${textLayerEntity.length}"
        }

        override fun afterTextChanged(p0: Editable?) {
        }
    })
    val onClickListener = View.OnClickListener {
        // Dispatch is by the clicked view's id: clear empties the field, confirm reports the text
        // and closes, and any other id closes the dialog without calling onConfirm.
        when (it.id) {
            R.id.clear -> {
                dialogBinding.counterText.text =
                    "${dialogBinding.editText.text?.length ?: 0}/${textLayerEntity.length}"
                // Setting empty text fires the watcher, which then rewrites the counter from the
                // new text.
                dialogBinding.editText.setText("")
            }
            R.id.confirm -> {
                // A null text is reported as an empty string, and onConfirm runs before the dialog
                // is dismissed.
                onConfirm(dialogBinding.editText.text?.toString() ?: "")
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
    dialogBinding.root.setOnClickListener(onClickListener)
    dialogBinding.confirmButton.setOnClickListener(onClickListener)
    dialogBinding.clearButton.setOnClickListener(onClickListener)
    dialog.show()

    // Focus and the keyboard request come after show(), so they act on the displayed dialog. If
    // the dialog has no window, the keyboard request is skipped.
    dialogBinding.editText.apply {
        requestFocus()
        dialog.window?.let { window ->
            WindowCompat.getInsetsController(window, this)
                .show(WindowInsetsCompat.Type.ime())
        }
    }
}

// Pads the dialog content by the system bars and lifts it above the keyboard while it is shown.
private fun applyBottomInsets(
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
    // Example: with a 48 px navigation bar and a visible 900 px keyboard, bottom padding is 900.
    // Once the keyboard hides, it drops back to 48. Top padding is always 0.
    view.setPadding(
        systemBars.left,
        0,
        systemBars.right,
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) ime.bottom else systemBars.bottom
    )
    // Returning CONSUMED stops the insets from reaching child views, so they are not padded a
    // second time.
    return WindowInsetsCompat.CONSUMED
}

/**
 * The when is exhaustive over the source kinds, and width and height are turned into floats once
 * for whichever builder runs. Each builder indexes list once per placeholder layer, so a shorter
 * array throws.
 */
suspend fun buildCollage(
    collage: CollageSource,
    context: Context,
    list: Array<String>,
    width: Int,
    height: Int,
): CollageCanvas {
    val w = width.toFloat()
    val h = height.toFloat()
    return when (collage) {
        is CollageSource.Template -> layoutTemplateCollage(
            collage,
            context,
            list,
            w,
            h
        )
        is CollageSource.Layout -> layoutLayoutCollage(
            collage,
            context,
            list,
            w,
            h
        )
        is CollageSource.Text -> layoutTextCollage(collage, context, list, w, h)
        is CollageSource.Grid -> layoutGridCollage(collage, context, list, w, h)
    }
}

/**
 * Builds a free-form canvas where each placeholder becomes a locked, rotated image item. These
 * items are sized against the full canvas size, not the view's bounds. Layer kinds other than
 * background and placeholder get no branch and are skipped.
 */
private suspend fun layoutGridCollage(
    collage: CollageSource.Grid,
    context: Context,
    list: Array<String>,
    width: Float,
    height: Float
): CollageCanvas {
    var lv: AbstractLayerView = FreeLayerView(context, width, height)
    val index = Ref.IntRef()
    // Decode quality is the screen width capped at 1080: 720 on a 720-pixel screen, 1080 on a
    // 1440-pixel one.
    val quality = 1080.coerceAtMost(context.resources.displayMetrics.widthPixels)
    collage.entity.layers.forEach {
        when (it) {
            is BackgroundLayerEntity -> lv.addLayer(
                loadBackgroundLayer(
                    context,
                    it,
                    width,
                    height,
                    Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
                )
            )
            is PlaceholderLayerEntity -> {
                // Template units become fractions of the canvas. Example: a placeholder at left
                // 100, width 200 in a 1000-wide template gives widthScale 0.2 and centre x (100 +
                // 100) / 1000 = 0.2, so on a 1080 canvas it is 216 wide and centred at 20%.
                val widthScale = it.width / collage.entity.width
                val heightScale = it.height / collage.entity.height
                val x = (it.left + it.width / 2) / collage.entity.width
                val y = (it.top + it.height / 2) / collage.entity.height
                ImageItem2(
                    context,
                    list[index.element],
                    x,
                    y,
                    width * widthScale,
                    height * heightScale,
                    quality
                ).apply {
                    lock = true
                    setTopLeftEnabled(false)
                    rotateBy(it.rotate)
                    // The URI counter advances only after a placeholder item is built, so URIs map
                    // to placeholders in list order.
                    index.element++
                    lv.addLayer(this)
                }
            }
        }
    }
    return lv
}

/**
 * Builds a layout canvas whose items carry edge constraints and are clipped to a path or a rounded
 * rectangle. The template's dp margin, padding and corner are converted to pixels and each is
 * capped by a dimension resource. Sizes are scaled against the view's bounds rather than the
 * requested canvas size.
 */
private suspend fun layoutLayoutCollage(
    collage: CollageSource.Layout,
    context: Context,
    imageUris: Array<String>,
    canvasWidth: Float,
    canvasHeight: Float,
    aspectRatio: AspectRatio = AspectRatio.defaultRatio(),
): CollageCanvas {
    val metrics = context.resources.displayMetrics
    val maxLayerMargin = context.resources.getDimension(R.dimen.max_layer_margin)
    val maxPadding = context.resources.getDimension(R.dimen.max_padding)
    val maxCorner = context.resources.getDimension(R.dimen.max_corner)

    // Example: a layerMargin of 8 dp at density 3 gives 24 px; the min() below then keeps it at or
    // under max_layer_margin.
    val layerMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, collage.entity.layerMargin, metrics)
    val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, collage.entity.padding, metrics)
    val cornerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, collage.entity.corner, metrics)

    val layerView = LayerEditorView(context, canvasWidth, canvasHeight, aspectRatio).apply {
        borderColor = ContextCompat.getColor(context, R.color.collage_accent)
        zoom = min(layerMarginPx, maxLayerMargin)
        padding = min(paddingPx, maxPadding)
    }
    val cornerRadius = min(cornerPx, maxCorner)

    val i = Ref.IntRef()
    val color = Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    val qualityPixels = 1080.coerceAtMost(context.resources.displayMetrics.widthPixels)
    collage.entity.layers.forEach { layer ->
        val wScale = layer.width / collage.entity.width
        val hScale = layer.height / collage.entity.height
        when (layer) {
            is BackgroundLayerEntity -> {
                // A background whose width and height equal the template's gets scales of 1 and
                // covers the whole bounds; a smaller one covers only its share.
                layerView.addLayer(
                    loadBackgroundLayer(
                        context,
                        layer,
                        wScale * layerView.boundsWidth,
                        layerView.boundsHeight * hScale,
                        color
                    )
                )
            }
            is PlaceholderLayerEntity -> {
                val w = layerView.boundsWidth * wScale
                val h = hScale * layerView.boundsHeight
                val x = (layer.left + layer.width / 2) / collage.entity.width
                val y = (layer.top + layer.height / 2) / collage.entity.height
                // Items start hidden. The layer id and the eight edge constraint fields are copied
                // from the entity unchanged.
                ImageItem2(context, imageUris[i.element], x, y, w, h, qualityPixels, true).apply {
                    setVisible(false)
                    setLayerId(layer.id)
                    constraints = CanvasItem.Constraints().apply {
                        topToTop = layer.topToTop
                        topToBottom = layer.topToBottom
                        bottomToBottom = layer.bottomToBottom
                        bottomToTop = layer.bottomToTop
                        leftToLeft = layer.leftToLeft
                        leftToRight = layer.leftToRight
                        rightToRight = layer.rightToRight
                        rightToLeft = layer.rightToLeft
                    }
                    // A non-empty clip path from the template wins. Otherwise the item gets a w by
                    // h shape with the capped corner radius. PathParser throws on malformed path
                    // data, which ends the whole build.
                    val clip = if (layer.clipPath != null && !TextUtils.isEmpty(layer.clipPath)) {
                        LayerGroup(PathParser.createPathFromPathData(layer.clipPath))
                    } else {
                        LayerGroup(0f, 0f, w, h, cornerRadius)
                    }
                    clip.regular = !layer.irregular
                    shape = clip
                    // Only placeholders advance the counter, so URIs map to placeholder layers in
                    // list order.
                    i.element++
                    layerView.addLayer(this)
                }
            }
        }
    }
    return layerView
}

/**
 * Builds a text-oriented canvas whose height follows the template's proportions unless the
 * template height is negative. Besides backgrounds and placeholders, it adds fixed image layers
 * and blinking text stickers. Where a height is unknown, the vertical position is passed as -1.
 */
private suspend fun layoutTextCollage(
    collage: CollageSource.Text,
    context: Context,
    list: Array<String>,
    width: Float,
    height: Float
): CollageCanvas {
    // Example: width 1080 with a 1000 by 1500 template gives 1080 * 1500 / 1000 = 1620. A negative
    // template height keeps the passed height.
    val canvasHeight = if (collage.entity.height < 0) height else width * collage.entity.height / collage.entity.width
    val lv = TextLayerView(context, width, canvasHeight).apply {
        borderColor = ContextCompat.getColor(context, R.color.collage_accent)
        // The template's layerMargin feeds padding and its padding feeds paddingTop, both
        // converted from dp.
        padding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                collage.entity.layerMargin,
                context.resources.displayMetrics
            )
        paddingTop =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                collage.entity.padding,
                context.resources.displayMetrics
            )
    }
    val index = Ref.IntRef()
    val colorRegex = Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    val quality = 1080.coerceAtMost(context.resources.displayMetrics.widthPixels)
    collage.entity.layers.forEach {
        when (it) {
            is BackgroundLayerEntity -> lv.addLayer(
                loadBackgroundLayer(
                    context,
                    it,
                    lv.boundsWidth,
                    lv.boundsHeight,
                    colorRegex
                )
            )
            is PlaceholderLayerEntity -> {
                val widthScale = it.width / collage.entity.width
                val x = (it.left + it.width / 2) / collage.entity.width
                val w = lv.boundsWidth * widthScale
                val h: Float
                val y: Float
                // A negative height keeps the raw height and leaves the vertical position unset.
                if (it.height < 0 || collage.entity.height < 0) {
                    h = it.height
                    y = -1f
                } else {
                    val heightScale = it.height / collage.entity.height
                    h = lv.boundsHeight * heightScale
                    y = (it.top + it.height / 2) / collage.entity.height
                }
                ImageItem2(
                    context,
                    list[index.element],
                    x,
                    y,
                    w,
                    h,
                    quality,
                    true
                ).apply {
                    setVisible(false)
                    // Only a non-empty clip path sets a shape; otherwise the item keeps whatever
                    // shape it was built with.
                    if (!TextUtils.isEmpty(it.clipPath)) {
                        shape = LayerGroup(
                            PathParser.createPathFromPathData(it.clipPath),
                            true
                        )
                    }
                    index.element++
                    lv.addLayer(this)
                }
            }
            is ImageLayerEntity -> {
                val widthScale = it.width / collage.entity.width
                val w = lv.boundsWidth * widthScale
                val h: Float
                val x = (it.left + it.width / 2) / collage.entity.width
                val y: Float
                if (it.height < 0 || collage.entity.height < 0) {
                    h = it.height
                    y = -1f
                } else {
                    val heightScale = it.height / collage.entity.height
                    h = lv.boundsHeight * heightScale
                    y = (it.top + it.height / 2) / collage.entity.height
                }
                // Content matching the colour pattern becomes a solid colour item. Anything else
                // is read through loadBytes, and when that returns null no item is added for the
                // layer.
                if (colorRegex.matches(it.content)) {
                    ImageItem2(
                        context,
                        ColorDrawable(
                            Color.parseColor(
                                it.content
                            )
                        ), x, y, w, h
                    ).apply {
                        // Fixed image layers are hidden and unselected when created, and they
                        // never consume an image URI.
                        setVisible(false)
                        setSelectedFlag(false)
                        lv.addLayer(this)
                    }
                } else {
                    loadBytes(context, it.content)
                        ?.let { bytes ->
                            ImageItem2(context, bytes, x, y, w, h, true).apply {
                                setVisible(false)
                                setSelectedFlag(false)
                                lv.addLayer(this)
                            }
                        }
                }
            }
            is TextLayerEntity -> {
                val widthScale = it.width / collage.entity.width
                val heightScale = it.height / collage.entity.height
                val w = lv.boundsWidth * widthScale
                val h = lv.boundsHeight * heightScale
                // Text is placed by its left and top edges, not its centre as image items are.
                // With a non-positive template height, y becomes -1.
                val x = it.left / collage.entity.width
                val y = if (collage.entity.height <= 0) -1f else it.top / collage.entity.height
                TextSticker(context, it.content, x, y, w, h).apply {
                    setLayerId(it.id)
                    setTextColor(Color.parseColor(it.color))
                    // c is the smaller of the two bounds-to-canvas ratios, so text follows the
                    // tighter axis. Example: bounds of 540 by 960 on a 1080 by 1920 canvas give
                    // 0.5.
                    val c = min(lv.boundsWidth / width, lv.boundsHeight / height)
                    // Scales the template font size to the canvas and the screen density.
                    val textSize = it.size * 2 * c * context.resources.displayMetrics.densityDpi / 360f
                    // Example: size 20, c 1 and densityDpi 480 give 20 * 2 * 1 * 480 / 360 ≈ 53.3.
                    setTextSize(textSize)
                    letterSpacing = it.letterSpacing
                    setLineSpacing(it.lineSpacing)
                    // An empty alignment means ALIGN_NORMAL. Any other value must exactly name a
                    // Layout.Alignment constant, such as ALIGN_CENTER, or valueOf throws.
                    setAlignment2(it.alignment.takeIf { t -> !TextUtils.isEmpty(t) }?.let { t -> Layout.Alignment.valueOf(t) } ?: Layout.Alignment.ALIGN_NORMAL)
                    if (it.underline) {
                        // Underlined text gets a stroke one tenth of the text size, about 5.3 for
                        // the example above.
                        setStrokeWidth(textSize / 10)
                    }
                    setRotationAndAnchor(it.rotate, it.anchor)
                    // An offset is set only for a centre of 0 or more, so a negative value means
                    // no offset here.
                    if (it.centerX >= 0) {
                        setOffsetX(it.centerX / collage.entity.width)
                    }
                    if (it.centerY >= 0) {
                        setOffsetY(it.centerY / collage.entity.height)
                    }
                    if (!TextUtils.isEmpty(it.typeface)) {
                        typeface = Typeface.create(it.typeface, it.style)
                    }
                    // The highlight is the accent colour at alpha 76 of 255, roughly 30% opacity.
                    setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.collage_accent), 76))
                    lv.addLayer(this)
                    // Blinking starts only after the sticker has been added to the view.
                    startBlink()
                }
            }
        }
    }
    return lv
}

/**
 * Builds a template canvas with the template's own aspect ratio. Placeholders are clipped to a
 * path or a plain rectangle, while fixed images and text are added much as in the text builder. A
 * text layer with a date format shows the current time in that format.
 */
private suspend fun layoutTemplateCollage(
    collage: CollageSource.Template,
    context: Context,
    list: Array<String>,
    width: Float,
    height: Float
): CollageCanvas {
    // The ratio uses the template size truncated to integers, e.g. 1000.0 by 1500.0 becomes
    // 1000:1500.
    val aspectRatio = AspectRatio.of(collage.entity.width.toInt(), collage.entity.height.toInt())
    var lv: AbstractLayerView = RectLayerView(context, width, height, aspectRatio).apply {
        borderColor = ContextCompat.getColor(context, R.color.collage_accent)
    }
    val index = Ref.IntRef()
    val colorRegex = Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    val quality = 1080.coerceAtMost(context.resources.displayMetrics.widthPixels)
    collage.entity.layers.forEach {
        // Scales are computed once per layer for every kind and then reused by each branch.
        val widthScale = it.width / collage.entity.width
        val heightScale = it.height / collage.entity.height
        when (it) {
            is BackgroundLayerEntity -> lv.addLayer(
                loadBackgroundLayer(
                    context,
                    it,
                    lv.boundsWidth,
                    lv.boundsHeight,
                    colorRegex
                )
            )
            is PlaceholderLayerEntity -> {
                val w = lv.boundsWidth * widthScale
                val h = lv.boundsHeight * heightScale
                val x = (it.left + it.width / 2) / collage.entity.width
                val y = (it.top + it.height / 2) / collage.entity.height
                ImageItem2(
                    context,
                    list[index.element],
                    x,
                    y,
                    w,
                    h,
                    quality,
                    true
                ).apply {
                    setVisible(false)
                    // Without a clip path, the shape is a rectangle the size of the item, anchored
                    // at 0,0.
                    val path = if (!TextUtils.isEmpty(it.clipPath)) PathParser.createPathFromPathData(it.clipPath)
                    else Path().apply {
                        addRect(0f, 0f, w, h, Path.Direction.CCW)
                    }
                    shape = LayerGroup(path!!, true)
                    index.element++
                    lv.addLayer(this)
                }
            }
            is ImageLayerEntity -> {
                val w = lv.boundsWidth * widthScale
                val h = lv.boundsHeight * heightScale
                val x = (it.left + it.width / 2) / collage.entity.width
                val y = (it.top + it.height / 2) / collage.entity.height
                if (colorRegex.matches(it.content)) {
                    ImageItem2(
                        context,
                        ColorDrawable(
                            Color.parseColor(
                                it.content
                            )
                        ), x, y, w, h
                    ).apply {
                        setVisible(false)
                        setSelectedFlag(false)
                        lv.addLayer(this)
                    }
                } else {
                    loadBytes(context, it.content)
                        ?.let { bytes ->
                            ImageItem2(context, bytes, x, y, w, h).apply {
                                setVisible(false)
                                setSelectedFlag(false)
                                lv.addLayer(this)
                            }
                        }
                }
            }
            is TextLayerEntity -> {
                val w = lv.boundsWidth * widthScale
                val h = lv.boundsHeight * heightScale
                val x = it.left / collage.entity.width
                val y = it.top / collage.entity.height
                // A date format turns the text into the current date.
                if (!TextUtils.isEmpty(it.format)) {
                    // The formatted text is written back into the entity's content, so the entity
                    // itself changes, and any later build formats the text afresh from the format.
                    // Locale.US keeps digits and names the same on every device locale.
                    it.content = SimpleDateFormat(
                        it.format,
                        Locale.US
                    ).format(Date())
                }
                TextSticker(context, it.content, x, y, w, h).apply {
                    setLayerId(it.id)
                    setTextColor(Color.parseColor(it.color))
                    val c = min(lv.boundsWidth / width, lv.boundsHeight / height)
                    // Scales the template font size to the canvas and the screen density.
                    val textSize = it.size * 2 * c * context.resources.displayMetrics.densityDpi / 360f
                    setTextSize(textSize)
                    letterSpacing = it.letterSpacing
                    setLineSpacing(it.lineSpacing)
                    setAlignment2(
                        it.alignment.takeIf { t -> !TextUtils.isEmpty(t) }
                            ?.let { t ->
                                Layout.Alignment.valueOf(t)
                            }
                            ?: Layout.Alignment.ALIGN_NORMAL
                    )
                    if (it.underline) {
                        setStrokeWidth(textSize / 10)
                    }
                    setRotationAndAnchor(it.rotate, it.anchor)
                    // Unlike the text builder, offsets apply here only for strictly positive
                    // centres, so a centre of exactly 0 is ignored.
                    if (it.centerX > 0) {
                        setOffsetX(it.centerX / collage.entity.width)
                    }
                    if (it.centerY > 0) {
                        setOffsetY(it.centerY / collage.entity.height)
                    }
                    if (!TextUtils.isEmpty(it.typeface)) {
                        // Typeface.create looks up the family name with the given style and falls
                        // back to a default family when the name is unknown.
                        typeface = Typeface.create(it.typeface, it.style)
                    }
                    setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.collage_accent), 76))
                    lv.addLayer(this)
                    startBlink()
                }
            }
        }
    }
    return lv
}
