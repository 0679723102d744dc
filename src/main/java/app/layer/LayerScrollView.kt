/*
 * Lays out a vertical stack of canvas layers inside a scrollable area, scrolls them by touch drag
 * and fling, handles tap selection, and renders them to a bitmap. onLayout positions every layer
 * from the view size, the item and group spacing and the current scroll offset, then fits the
 * content height through rescaleLayers unless the scale is locked. zoomToHeight and zoomToWidth
 * rescale the layers that are already placed, optionally over a 200 ms animation. Scrolling never
 * moves the layout model; it translates every layer and accumulates the distance in scrollOffset,
 * which layout and rescaling reapply after each setRect.
 */
package app.layer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.OverScroller
import app.shape.BaseItem
import app.shape.BoundsLayer
import app.shape.CanvasItem
import app.shape.ShapeItem
import app.shape.TextSticker
import app.shape.TransformableItem
import app.transform.TransformListener
import kotlin.math.roundToInt
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Layer view whose content is at least as tall as the view and scrolls vertically; the initial
 * size only seeds bounds until the first onLayout call.
 */
class LayerScrollView(
    context: Context,
    initialWidth: Float,
    initialHeight: Float
) : AbstractLayerView(context) {

    /**
     * Y of the ACTION_DOWN event; the drag check measures the touch slop from here.
     */
    private var downY = 0f
    /**
     * Total vertical translation applied to every layer by drags, flings and zooms; onLayout and
     * rescaleLayers add it back after placing each layer.
     */
    private var scrollOffset = 0f
    /**
     * Gap around stacked items; rescaleLayers multiplies it in place, so every zoom also scales
     * later layouts.
     */
    private var itemSpacing = 0f
    /**
     * Extra gap placed before stacked items that do not directly follow the bounds layer or the
     * start of the list; it is scaled in place like itemSpacing.
     */
    private var groupSpacing = 0f
    /**
     * True while the current MOVE is at least touchSlop from downY and no touch target was hit; it
     * is recomputed on every move.
     */
    private var isDragging = false
    /**
     * Set on ACTION_DOWN when the selected ShapeItem reports isOverflowingAt for the touch point;
     * the gesture then goes to that item instead of scrolling.
     */
    private var hasTouchTarget = false
    /**
     * Set to false once onLayout stacks any item without a vertical position; the shown code never
     * sets it back to true.
     */
    var isTopAligned = true
        private set
    /**
     * Set from zoomToWidth's lockAfter; while true, onLayout leaves the fit-to-height rescale out.
     */
    private var scaleLocked = false
    /**
     * Whether the touch target handled a MOVE event; on UP, a false value deselects the layer.
     */
    private var touchConsumed = false

    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f

    private val scroller = OverScroller(
        context,
        InterpolatorWrapper()
    )

    /**
     * Reused output buffer for computeExtent: index 0 holds the width and index 1 the height.
     */
    private val layerExtent = FloatArray(2) { 0f }

    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Last rectangle passed through layerHelper; drawGuides draws its horizontal and vertical
     * center lines.
     */
    private val guideRect = RectF()

    /**
     * Transform callbacks: each center query records its rectangle in guideRect, so the guides
     * follow the last item measured.
     */
    override val layerHelper: TransformListener = object : TransformListener {

        override fun resolveCenterY(left: Float, top: Float, right: Float, bottom: Float): Float {
            guideRect.set(left, top, right, bottom)
            return guideRect.centerY()
        }

        override fun resolveCenterX(left: Float, top: Float, right: Float, bottom: Float): Float {
            guideRect.set(left, top, right, bottom)
            return guideRect.centerX()
        }

        // Copies the grid and dash flags into the view state read by draw and drawGuides.
        override fun onGuidesChanged(
            item: CanvasItem,
            gridVisible: Boolean,
            verticalDashed: Boolean,
            horizontalDashed: Boolean
        ) {
            isShowGrid = gridVisible
            setVerticalDashed(verticalDashed)
            setHorizontalDashed(horizontalDashed)
        }

        override fun getRatio(): Float = aspectRatio.value()
    }

    init {
        bounds.set(0f, 0f, initialWidth, initialHeight, 0f)
    }

    /**
     * Writes the content size to out as [width, height]. A BoundsLayer wins outright: its size is
     * returned at once and anything summed so far is dropped. Otherwise the heights add up and the
     * widest width is kept, so layers of 300x200 and 500x100 give [500, 300]. An empty list gives
     * [0, 0].
     */
    private fun computeExtent(out: FloatArray) {
        var totalHeight = 0f
        var maxWidth = 0f

        for (item in layers) {
            if (item is BoundsLayer) {
                out[0] = item.width
                out[1] = item.height
                return
            }
            totalHeight += item.height
            maxWidth = max(maxWidth, item.width)
        }

        out[0] = maxWidth
        out[1] = totalHeight
    }

    /**
     * Each pass rebuilds every rectangle from unscrolled coordinates, so scrollOffset has to be
     * reapplied per layer.
     */
    override fun onLayout(width: Int, height: Int) {
        updateWidth(width)
        updateHeight(height)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat(), 0f)

        val areaWidth = bounds.width()
        val boundsHeight = bounds.height()
        val startX = bounds.left()
        val startY = bounds.top()

        computeExtent(layerExtent)

        val extentWidth = layerExtent[0]
        var extentHeight = layerExtent[1]

        // The spacing scale is only derived when roundToInt gives the same value for both heights; with
        // extent width 1000 over an area 500 wide, the spacings double.
        val scale = if (boundsHeight.roundToInt() == extentHeight.roundToInt()) {
            extentWidth / areaWidth
        } else 1f

        val scaledGroupSpacing = groupSpacing * scale
        val scaledItemSpacing = itemSpacing * scale

        // Running top edge for stacked items; it starts one item gap below the top.
        var currentTop = scaledItemSpacing
        var boundsIndex = -1

        // The bounds layer is only recorded here and placed after the loop, because its height
        // depends on the final extentHeight.
        for ((index, item) in layers.withIndex()) {
            if (item is BoundsLayer) {
                boundsIndex = index
                continue
            }

            if (item.centerY < 0f) {
                // Items without a vertical position are stacked one below the other
                var centerX = startX + boundsWidth * item.originX
                val itemWidth = item.width
                val itemHeight = item.height

                // No group gap before the first stacked item after the bounds layer or after the
                // start of the list: with boundsIndex -1, index 0 gets none and index 1 does.
                if (index > boundsIndex + 1) {
                    currentTop += scaledGroupSpacing
                }

                val halfWidth = itemWidth / 2
                val left = centerX - halfWidth
                val right = centerX + halfWidth
                val bottom: Float

                // Items as wide as the area are inset by the item gap on both sides and keep their
                // aspect ratio: width 1000, height 500 and gap 20 give a 960x480 rectangle.
                if (itemWidth.toInt() == areaWidth.toInt()) {
                    val scaledLeft = left + scaledItemSpacing
                    val scaledRight = right - scaledItemSpacing
                    val ratio = (scaledRight - scaledLeft) * itemHeight / itemWidth
                    bottom = currentTop + ratio
                    item.setRect(scaledLeft, currentTop, scaledRight, bottom)
                } else {
                    bottom = currentTop + itemHeight
                    var rightBound = right

                    // A TextSticker with a positive offsetX is placed at offsetX as a fraction of
                    // the area width; otherwise its right edge sits a full item width from
                    // centerX.
                    if (item is TextSticker) {
                        val offsetX = item.offsetX

                        if (offsetX > 0f) {
                            val newCenterX = startX + offsetX * areaWidth
                            centerX = newCenterX - halfWidth
                            rightBound = newCenterX + halfWidth
                        } else {
                            rightBound = centerX + itemWidth
                        }

                        item.setRect(centerX, currentTop, rightBound, bottom)
                    } else {
                        item.setRect(left, currentTop, rightBound, bottom)
                    }
                }

                // Extent height follows the last stacked item plus one gap, so any positioned item
                // later in the list is measured against the grown height.
                extentHeight = bottom + scaledItemSpacing
                isTopAligned = false
                currentTop = bottom
            } else if (item is TextSticker) {
                // Positioned stickers use fractional coordinates inside a group as wide as the
                // area times scale and centered on the bounds: originX across and centerY down the
                // extent height.
                val groupWidth = areaWidth * scale
                val groupLeft = bounds.centerX() - groupWidth / 2
                val left = groupLeft + groupWidth * item.originX
                val top = startY + item.centerY * extentHeight
                val right = left + item.width
                val bottom = top + item.height

                item.setRect(left, top, right, bottom)

                // Both offsets must be positive for the extra translation to apply.
                if (item.offsetX > 0f && item.offsetY > 0f) {
                    val rotateX = groupLeft + item.offsetX * groupWidth
                    val rotateY = startY + item.offsetY * extentHeight
                    item.onTranslated(rotateX - item.originY, rotateY - item.centerX)
                }
            } else {
                // Other positioned items are centered at originX of the area width and centerY of
                // the extent height, at their current size.
                val itemWidth = item.width
                val itemHeight = item.height

                val centerX = startX + item.originX * areaWidth
                val centerY = startY + item.centerY * extentHeight
                val halfWidth = itemWidth / 2
                val halfHeight = itemHeight / 2

                item.setRect(
                    centerX - halfWidth,
                    centerY - halfHeight,
                    centerX + halfWidth,
                    centerY + halfHeight
                )
            }

            if (scrollOffset != 0f) {
                (item as? BaseItem)?.onTranslated(0f, scrollOffset)
            }
        }

        // The bounds layer spans the full extent height from y 0 and the extent width, centered at
        // originX of boundsWidth.
        if (boundsIndex > -1) {
            val item = layers[boundsIndex]
            val width = boundsWidth * item.originX
            val halfWidth = extentWidth / 2

            item.setRect(
                width - halfWidth,
                0f,
                width + halfWidth,
                extentHeight
            )

            if (scrollOffset != 0f) {
                (item as? BaseItem)?.onTranslated(0f, scrollOffset)
            }
        }

        // Fits the content to the view height: an extent of 2000 in a 1000-high view rescales
        // everything by 0.5.
        if (!scaleLocked) {
            rescaleLayers(bounds.height() / extentHeight)
        }
    }

    /**
     * Called while a fling runs: only the change since the last frame is applied to each layer, so
     * repeated calls never add the same distance twice.
     */
    override fun refresh() {
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY.toFloat()
            val deltaY = y - scrollOffset
            scrollOffset = y

            // Every layer must be a BaseItem here, or the cast throws.
            for (layer in layers) {
                (layer as BaseItem).onTranslated(0f, deltaY)
            }

            invalidateView()
        }
    }

    /**
     * Stores the new gap and asks for a layout pass, which places the layers again with it.
     */
    fun setItemSpacing(spacing: Float) {
        itemSpacing = spacing
        notifyRequestLayout()
    }

    fun setGroupSpacing(spacing: Float) {
        groupSpacing = spacing
        notifyRequestLayout()
    }

    /**
     * Handles are drawn for every layer, then guides, and the selected layer's frame goes last so
     * it sits on top.
     */
    override fun draw(canvas: Canvas) {
        for (item in layers) {
            item.drawHandles(canvas)
        }

        if (isShowGrid) {
            drawGuides(canvas)
        }

        val selected = selectedLayer
        if (selected is TransformableItem) {
            selected.drawFrameAndHandles(canvas, borderPaint)
        }
    }

    /**
     * Does nothing until layerHelper has recorded a non-empty rectangle; each line sets its own
     * dash style before it is drawn.
     */
    override fun drawGuides(canvas: Canvas) {
        if (!guideRect.isEmpty) {
            setDashed(isHorizontalDashed)
            canvas.drawLine(
                guideRect.left,
                guideRect.centerY(),
                guideRect.right,
                guideRect.centerY(),
                gridPaint
            )
            setDashed(isVerticalDashed)
            canvas.drawLine(
                guideRect.centerX(),
                guideRect.top,
                guideRect.centerX(),
                guideRect.bottom,
                gridPaint
            )
        }
    }

    /**
     * Output width follows targetWidth and the height keeps the content's aspect ratio. The
     * combined scale reduces to targetWidth / extentWidth: an extent of 500x2000 with targetWidth
     * 1000 draws at scale 2 into a 1000x4000 bitmap.
     */
    override fun toBitmap(targetWidth: Int): Bitmap {
        computeExtent(layerExtent)

        val extentWidth = layerExtent[0]
        val extentHeight = layerExtent[1]

        val sourceWidth = boundsWidth
        val scaleX = sourceWidth / extentWidth
        val scaleY = targetWidth.toFloat() / (extentWidth * scaleX)
        val scaledHeight = extentHeight * scaleX * scaleY

        val canvas = Canvas()
        val maxHeight = canvas.maximumBitmapHeight
        val bitmapHeight: Int
        val bitmapWidth: Int

        // Shrink the output proportionally when it exceeds the canvas height limit
        if (scaledHeight.toInt() > maxHeight) {
            bitmapWidth = (targetWidth / scaledHeight * maxHeight).toInt()
            bitmapHeight = maxHeight
        } else {
            bitmapHeight = scaledHeight.toInt()
            bitmapWidth = targetWidth
        }

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)

        val saveCount = canvas.save()
        try {
            val combinedScale = scaleX * scaleY
            canvas.scale(combinedScale, combinedScale)
            // Shifts the drawing right by half the difference between extentWidth and width before
            // drawing every layer's content.
            canvas.translate((extentWidth - width) / 2, 0f)

            for (layer in layers) {
                layer.drawItem(canvas)
            }
        } finally {
            // Restoring in finally leaves the canvas state balanced even if a layer's drawItem
            // throws.
            canvas.restoreToCount(saveCount)
        }

        return bitmap
    }

    /**
     * Scales each layer's current size by scale, so calls compound: 0.8 and then 0.625 give 0.5 in
     * all. The spacings are multiplied in place for the same reason. A present BoundsLayer
     * supplies the group size and its originY as the group center; without one the group has zero
     * width and zero height.
     */
    private fun rescaleLayers(scale: Float) {
        itemSpacing *= scale
        groupSpacing *= scale

        var currentTop = itemSpacing
        val boundsLayer = layers.firstOrNull { it is BoundsLayer }

        var centerX = bounds.centerX()
        var extentWidth = 0f
        var extentHeight = 0f

        if (boundsLayer != null) {
            centerX = boundsLayer.originY
            extentWidth = boundsLayer.width
            extentHeight = boundsLayer.height
        }

        val scaledExtentWidth = extentWidth * scale
        val groupLeft = centerX - scaledExtentWidth / 2
        var boundsIndex = -1

        for ((index, layer) in layers.withIndex()) {
            if (layer is BoundsLayer) {
                boundsIndex = index
                continue
            }

            val width = layer.width * scale
            val height = layer.height * scale

            // Stacked layers are laid end to end from the scaled gap, each centered on its own
            // originY.
            if (layer.centerY < 0f) {
                val left = layer.originY - width / 2

                if (index > boundsIndex + 1) {
                    currentTop += groupSpacing
                }

                val bottom = currentTop + height
                layer.setRect(left, currentTop, left + width, bottom)
                (layer as BaseItem).onTranslated(0f, scrollOffset)

                // The trailing gap is only added after the last layer in the list.
                currentTop = if (index == layers.size - 1) bottom + itemSpacing else bottom
                continue
            }

            if (layer is TextSticker) {
                val left = groupLeft + layer.originX * scaledExtentWidth
                val top = bounds.top() + layer.centerY * (extentHeight * scale)
                val right = left + width
                val bottom = top + height

                layer.setRect(left, top, right, bottom)

                // Both offsets must be positive for the extra translation, as in onLayout.
                if (layer.offsetX > 0f && layer.offsetY > 0f) {
                    val rotateX = groupLeft + layer.offsetX * scaledExtentWidth
                    val rotateY = bounds.top() + extentHeight * scale * layer.offsetY
                    layer.onTranslated(rotateX - layer.originY, rotateY - layer.centerX)
                }

                (layer as BaseItem).onTranslated(0f, scrollOffset)
                continue
            }

            // Positioned layers are centered at fractions of the scaled group width and height.
            val left = groupLeft + layer.originX * scaledExtentWidth
            val top = bounds.top() + extentHeight * scale * layer.centerY

            val halfWidth = width / 2
            val halfHeight = height / 2

            layer.setRect(
                left - halfWidth,
                top - halfHeight,
                left + halfWidth,
                top + halfHeight
            )

            (layer as BaseItem).onTranslated(0f, scrollOffset)
        }

        // The bounds layer is scaled last, from y 0, centered at originX of boundsWidth.
        if (boundsIndex > -1) {
            val layer = layers[boundsIndex]
            val left = layer.originX * boundsWidth
            val halfWidth = layer.width / 2 * scale

            layer.setRect(
                left - halfWidth,
                0f,
                left + halfWidth,
                layer.height * scale
            )

            (layer as BaseItem).onTranslated(0f, scrollOffset)
        }
    }

    /**
     * Fits the content height to the view. It returns when roundToInt already gives the same value for
     * both heights, or when there are no layers. Content 2000 high in a 1000 view gives scale 0.5.
     */
    fun zoomToHeight(animate: Boolean = true) {
        computeExtent(layerExtent)

        val currentHeight = layerExtent[1]
        val targetHeight = bounds.height()

        if (currentHeight.roundToInt() == targetHeight.roundToInt()) {
            return
        }

        if (layers.isEmpty()) {
            return
        }

        val scale = targetHeight / currentHeight

        if (animate) {
            var previousScale = 1f
            // Each frame applies only the ratio of the new value to the previous one, since
            // rescaleLayers scales the current sizes: frames 1, 0.8, 0.5 apply 0.8 and then 0.625.
            val animator = ValueAnimator.ofFloat(1f, scale).apply {
                duration = 200L
                addUpdateListener {
                    val newScale = it.animatedValue as Float
                    val currentOffset = scrollOffset
                    // Progress falls from about 1 to 0 as the value moves toward scale, so the
                    // final frame leaves scrollOffset at 0, as the non-animated branch does.
                    val progress = if (scale == 1.0f) {
                        0.0f
                    } else {
                        (scale - newScale) / (scale - 1)
                    }
                    scrollOffset = currentOffset * (progress / previousScale)
                    rescaleLayers(newScale / previousScale)
                    previousScale = newScale
                    invalidateView()
                }
            }
            animator.start()
        } else {
            scrollOffset = 0f
            rescaleLayers(scale)
            invalidateView()
        }
    }

    /**
     * Runs only when roundToInt gives the same value for the content height and the view height, the
     * opposite condition to zoomToHeight. It widens the content to the view width, and lockAfter
     * stops later layouts from fitting the height again.
     */
    fun zoomToWidth(animate: Boolean = true, lockAfter: Boolean = false, invalidate: Boolean = true) {
        computeExtent(layerExtent)

        val currentHeight = layerExtent[1]
        val targetHeight = bounds.height()

        if (currentHeight.roundToInt() != targetHeight.roundToInt()) {
            return
        }

        if (layers.isEmpty()) {
            return
        }

        scaleLocked = lockAfter

        var scale = Float.MAX_VALUE

        // A BoundsLayer sets the scale outright and ends the loop, even after other layers were
        // checked. Otherwise the narrowest fit wins: a view 1000 wide with gap 20 and layers 480
        // and 960 wide gives min(2, 1) = 1.
        for (layer in layers) {
            if (layer is BoundsLayer) {
                scale = bounds.width() / layer.width
                break
            }

            if (scale == Float.MAX_VALUE) {
                val width = bounds.width()
                scale = min(scale, (width - itemSpacing * 2) / layer.width)
            } else {
                val width = bounds.width() - itemSpacing * 2
                scale = min(scale, width / layer.width)
            }
        }

        if (animate) {
            var previousScale = 1f
            val animator = ValueAnimator.ofFloat(1f, scale).apply {
                duration = 200L
                addUpdateListener {
                    val newScale = it.animatedValue as Float
                    // The offset is scaled with the content so the same content stays in view.
                    scrollOffset *= newScale / previousScale
                    rescaleLayers(newScale / previousScale)
                    previousScale = newScale
                    invalidateView()
                }
            }
            animator.start()
        } else {
            scrollOffset *= scale
            rescaleLayers(scale)
            if (invalidate) {
                invalidateView()
            }
        }
    }

    /**
     * Always returns true so the view receives the rest of every gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling at once.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }

                velocityTracker!!.addMovement(event)
                lastY = event.y
                downY = event.y
                touchConsumed = false
                isDragging = false

                val selected = selectedLayer
                // Hitting the selected shape's overflow area sends this gesture to the shape and
                // disables scrolling.
                hasTouchTarget =
                    selected is ShapeItem && selected.isOverflowingAt(event.x, event.y)

                selected?.let {
                    if (it is ShapeItem) {
                        it.onTouchEvent(event)
                    }
                }

                invalidateView()
            }

            MotionEvent.ACTION_MOVE -> {
                val currentY = event.y
                isDragging = abs(currentY - downY) >= touchSlop && !hasTouchTarget

                if (isDragging) {
                    velocityTracker?.addMovement(event)

                    // lastY is updated on every move, so the first drag step only covers the
                    // distance since the previous event, not since ACTION_DOWN.
                    var dy = currentY - lastY
                    val topBound = bounds.top()
                    val bottomBound = bounds.bottom()
                    val boundsLayer = layers.firstOrNull { it is BoundsLayer }

                    // Clamp the scroll so the content does not move past its edges
                    if (dy < 0f) {
                        val bottom = if (boundsLayer != null) {
                            boundsLayer.bottom
                        } else {
                            layers[layers.size - 1].bottom + itemSpacing
                        }

                        if (bottom > bottomBound) {
                            val delta = bottom - bottomBound
                            if (abs(delta) < abs(dy)) {
                                dy = -delta
                            }
                        } else {
                            dy = 0f
                        }
                    } else {
                        val top = if (boundsLayer != null) {
                            boundsLayer.top
                        } else {
                            layers[0].top - itemSpacing
                        }

                        if (topBound > top) {
                            val delta = top - topBound
                            if (abs(delta) < abs(dy)) {
                                dy = -delta
                            }
                        } else {
                            dy = 0f
                        }
                    }

                    scrollOffset += dy
                    for (layer in layers) {
                        (layer as BaseItem).onTranslated(0f, dy)
                    }

                    invalidateView()
                } else if (hasTouchTarget && !isActiveState()) {
                    val selected = selectedLayer
                    touchConsumed = selected != null && selected.onTouchEvent(event)
                }

                lastY = currentY
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    velocityTracker?.let { tracker ->
                        tracker.computeCurrentVelocity(1000)
                        val velocityY = tracker.yVelocity.toInt()

                        if (abs(velocityY) >= abs(minFlingVelocity)) {
                            val boundsLayer = layers.firstOrNull { it is BoundsLayer }

                            // The fling range allows scrolling only until the content edge in the
                            // fling direction reaches the view edge, given as absolute
                            // scrollOffset values.
                            val minY: Float
                            val maxY: Float

                            if (velocityY < 0) {
                                val bottom = if (boundsLayer != null) {
                                    boundsLayer.bottom
                                } else {
                                    layers[layers.size - 1].bottom + itemSpacing
                                }

                                minY = scrollOffset + (bounds.bottom() - bottom)
                                maxY = scrollOffset
                            } else {
                                val top = if (boundsLayer != null) {
                                    boundsLayer.top
                                } else {
                                    layers[0].top - itemSpacing
                                }

                                minY = scrollOffset
                                maxY = scrollOffset + (bounds.top() - top)
                            }

                            scroller.fling(
                                0,
                                scrollOffset.toInt(),
                                0,
                                velocityY,
                                0,
                                0,
                                minY.toInt(),
                                maxY.toInt(),
                                0,
                                0
                            )

                            invalidateView()
                        }

                        // The tracker is recycled only after a drag; velocityTracker is set to
                        // null below in every case, so the next DOWN obtains a new one.
                        tracker.clear()
                        tracker.recycle()
                    }
                } else if (!hasTouchTarget) {
                    // A tap picks the topmost layer under the finger: the last one in the list
                    // that is a selectable BaseItem containing the point.
                    val touched = layers.lastOrNull { layer ->
                        layer is BaseItem && layer.containsPoint(event.x, event.y) &&
                            layer.isSelectable()
                    }

                    // In active state, tapping another transformable layer swaps it in through
                    // notifyLayerReplaced; a non-transformable layer or empty space unlocks the
                    // selection instead.
                    if (selectedLayer != touched) {
                        if (touched != null) {
                            if (touched is TransformableItem) {
                                if (isActiveState()) {
                                    notifyLayerReplaced(selectedLayer, touched)
                                    setSelectedLayer(touched)
                                } else {
                                    setSelectedLayer(touched)
                                    layerEvents.onLayerClicked(touched)
                                    notifySelectionChanged(this, touched)
                                }
                            } else if (isActiveState()) {
                                unlockSelection()
                            } else {
                                layerEvents.onLayerClicked(touched)
                            }
                        } else if (isActiveState()) {
                            unlockSelection()
                        } else {
                            setSelectedLayer(null)
                            notifySelectionChanged(this, null)
                        }
                    } else {
                        // Tapping the selected layer again toggles it off, or unlocks it in active
                        // state.
                        val selected = selectedLayer
                        if (selected != null) {
                            if (selected is TransformableItem) {
                                if (isActiveState()) {
                                    unlockSelection()
                                } else {
                                    layerEvents.onLayerClicked(selected)
                                    setSelectedLayer(null)
                                    notifySelectionChanged(this, null)
                                }
                            } else if (isActiveState()) {
                                unlockSelection()
                            } else {
                                layerEvents.onLayerClicked(selected)
                            }
                        }
                    }
                } else {
                    // Gesture owned by the touch target: UP is forwarded, and if no move was
                    // consumed the tap deselects the layer.
                    val selected = selectedLayer
                    selected?.onTouchEvent(event)

                    if (!touchConsumed) {
                        if (isActiveState()) {
                            unlockSelection()
                        } else {
                            setSelectedLayer(null)
                            notifySelectionChanged(this, null)
                        }
                    }
                }

                velocityTracker = null
                invalidateView()
            }

            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                // Extra pointers only reach the touch target, for multi-finger edits on it.
                if (hasTouchTarget) {
                    selectedLayer?.onTouchEvent(event)
                }
            }
        }

        return true
    }

    // Quintic ease-out used for fling scrolling
    private class InterpolatorWrapper : Interpolator {
        override fun getInterpolation(input: Float): Float {
            var value = input - 1.0f
            return value * value * value * value * value + 1.0f
        }
    }
}
