/*
 * Hosts one swappable LayerView and hands it drawing, layout, scroll computation and touch
 * handling. Listeners registered here are not given to the layer directly. Fixed delegate objects
 * are bound to it instead, and they forward to whatever listener is current. Binding happens when
 * a layer is set and on attach, and every callback is bound to null on detach. Measuring uses
 * resource default sizes whenever the parent does not require an exact size.
 */
package com.fenvaro.photos.editor

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import app.layer.AbstractLayerView
import app.layer.LayerView
import app.layer.TransformLayerView
import app.listener.SelectionListener
import app.listener.TransformListener2
import app.listener.ViewCallback
import app.shape.CanvasItem
import app.res.Dimens
import kotlin.math.min

class EditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Default size that resolveMeasureSize falls back to under AT_MOST and UNSPECIFIED specs;
     * defaultHeight plays the same role for height.
     */
    private val defaultWidth: Int = context.resources
        .getDimensionPixelSize(Dimens.DEFAULT_WIDTH)

    private val defaultHeight: Int = context.resources
        .getDimensionPixelSize(Dimens.DEFAULT_HEIGHT)

    /**
     * Null until setLayout is called; while null, onDraw and onLayout do nothing and touches fall
     * through to View's own handling.
     */
    private var layout: LayerView? = null

    private var layerClickListener: TransformListener2? = null

    private var layerListener: SelectionListener? = null

    /**
     * Lets the layer call back into this view; haptics pass FLAG_IGNORE_VIEW_SETTING so they play
     * even when this view's haptic setting is off.
     */
    private val viewCallback = object : ViewCallback {
        override fun performHaptic(feedback: Int) {
            performHapticFeedback(feedback, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
        }

        override fun invalidateView() {
            invalidate()
        }

        override fun requestLayout() {
            this@EditorView.requestLayout()
        }
    }

    /**
     * This one object stays bound to the layer, and it reads layerClickListener on each event.
     * Replacing the listener therefore needs no rebinding, and events are dropped while no
     * listener is set.
     */
    private val layerClickDelegate = object : TransformListener2 {
        override fun onLayerSelected(layer: CanvasItem) {
            layerClickListener?.onLayerSelected(layer)
        }

        override fun onLayerMoved(layer: CanvasItem) {
            layerClickListener?.onLayerMoved(layer)
        }

        override fun onLayerReleased(layer: CanvasItem) {
            layerClickListener?.onLayerReleased(layer)
        }
    }

    /**
     * Same forwarding scheme as layerClickDelegate, reading layerListener at call time for
     * selection and replacement events.
     */
    private val layerListenerDelegate = object : SelectionListener {
        override fun onSelectionChanged(layout: LayerView, layer: CanvasItem?) {
            layerListener?.onSelectionChanged(layout, layer)
        }

        override fun onLayerReplaced(previous: CanvasItem?, current: CanvasItem?) {
            layerListener?.onLayerReplaced(previous, current)
        }
    }

    /**
     * Being clickable makes the fallback super.onTouchEvent consume touches; layout direction is
     * fixed left-to-right whatever the locale.
     */
    init {
        isClickable = true
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    /**
     * Example with default 300: EXACTLY 500 gives 500, AT_MOST 500 gives 300, AT_MOST 200 gives
     * 200, UNSPECIFIED gives 300 whatever the size.
     */
    fun resolveMeasureSize(mode: Int, size: Int, defaultSize: Int): Int {
        return when (mode) {
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.AT_MOST -> min(size, defaultSize)
            else -> defaultSize
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Only a TransformLayerView takes part in scroll computation; other layer types are
        // skipped.
        val current = layout ?: return
        if (current is TransformLayerView) {
            current.computeScroll()
        }
    }

    fun bindCallbacks(
        onViewCallback: ViewCallback?,
        onLayerClickListener: TransformListener2?,
        onLayerListener: SelectionListener?
    ) {
        // Layers that are not AbstractLayerView receive no callbacks at all; passing nulls here
        // detaches all three.
        val current = layout as? AbstractLayerView ?: return
        current.setLayerListener(onLayerClickListener)
        current.setSelectionListener(onLayerListener)
        current.setViewListener(onViewCallback)
    }

    fun setOnLayerClickListener(listener: TransformListener2) {
        layerClickListener = listener
    }

    fun setOnLayerListener(listener: SelectionListener) {
        layerListener = listener
    }

    fun getLayout(): LayerView? = layout

    /**
     * Binds right away so a layer set while already attached still gets callbacks. It then
     * requests layout and a redraw so the new layer is sized and painted.
     */
    fun setLayout(layout: LayerView) {
        this.layout = layout
        bindCallbacks(viewCallback, layerClickDelegate, layerListenerDelegate)
        requestLayout()
        invalidate()
    }

    /**
     * Does nothing unless the current layer is a TransformLayerView, as does clearLayerState.
     */
    fun resetLayerState(fromUser: Boolean) {
        (layout as? TransformLayerView)?.reset(fromUser = fromUser)
    }

    fun clearLayerState() {
        (layout as? TransformLayerView)?.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the bindings that onDetachedFromWindow cleared, so a view that is reattached
        // works again.
        bindCallbacks(viewCallback, layerClickDelegate, layerListenerDelegate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulls every callback so the layer stops invalidating, relayouting or playing haptics
        // through a detached view.
        bindCallbacks(
            onViewCallback = null,
            onLayerClickListener = null,
            onLayerListener = null
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layout?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The layer gets the view's own size, not its position; bounds 10..110 across give a width
        // of 100.
        layout?.onLayout(right - left, bottom - top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the size super.onMeasure recorded; the super call is still needed to satisfy
        // View's measure contract.
        setMeasuredDimension(
            resolveMeasureSize(
                MeasureSpec.getMode(widthMeasureSpec),
                MeasureSpec.getSize(widthMeasureSpec),
                defaultWidth
            ),
            resolveMeasureSize(
                MeasureSpec.getMode(heightMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec),
                defaultHeight
            )
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When a layer is present, its return value alone decides whether the touch is consumed.
        return layout?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }
}
