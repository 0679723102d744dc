/*
 * Keeps sticker elements keyed by type name, draws them, sizes them to the layout bounds and
 * steers two-finger gestures to the one selected element. Each GestureCallback method forwards to
 * the editor passed in. Touch events go to a TwoFingerGestureDetector whose listener, built in
 * init, picks the selected element on touch down and then applies rotate, scale and move to it.
 */
package app.gesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import sticker.view.StickerItem

abstract class AbstractElementLayer(private val mEditor: GestureCallback) : GestureCallback {
    private val mGestureHandler: TwoFingerGestureDetector
    /**
     * Insertion order is drawing order and reverse hit-test order. A second element of the same
     * type replaces the first but keeps its original position.
     */
    private val mElements = LinkedHashMap<String, StickerItem>()
    private val mClipBounds = Rect()
    private var mSelectedElement: StickerItem? = null
    private var mCurrentTime: Long = 0
    /**
     * Until layout runs once, inserted elements get no bounds.
     */
    private var mLayouted = false

    /** @return [android.content.Context] */
    override val context: Context get() = mEditor.context

    override fun onTouchStart(element: StickerItem) = mEditor.onTouchStart(element)

    override fun onTouchMove(element: StickerItem) = mEditor.onTouchMove(element)

    override fun onTouchEnd(element: StickerItem) = mEditor.onTouchEnd(element)

    override fun onCancel() = mEditor.onCancel()

    override fun onFinish() = mEditor.onFinish()

    override fun onDragStart(element: StickerItem) {
        // With no selection, rotate, scale and move do nothing until the next touch down picks an
        // element.
        mSelectedElement = null

        mEditor.onDragStart(element)
    }

    override fun onDragEnd(element: StickerItem?) = mEditor.onDragEnd(element)

    /**
     * The element gets the current timestamp. With makeActive it takes the selection and the
     * editor hears onDragEnd. After a layout pass, it gets the stored clip bounds right away
     * because it missed that pass.
     */
    fun insertElement(element: StickerItem, makeActive: Boolean) {
        mElements[element.getTypeName()] = element

        element.setTimestamp(mCurrentTime)

        if (makeActive) {
            mSelectedElement?.isSelected = false

            element.isSelected = true

            mSelectedElement = element
            mEditor.onDragEnd(element)
        }

        if (mLayouted) {
            element.setBounds(mClipBounds.left, mClipBounds.top, mClipBounds.right, mClipBounds.bottom)
            onFinish()
        }
    }

    fun findElement(elementKey: String): StickerItem? {
        return mElements[elementKey]
    }

    open fun draw(canvas: Canvas) {
        mElements.values.forEach { element -> element.drawContent(canvas = canvas) }
    }

    fun drawOverlay(canvas: Canvas) {
        mElements.values.forEach { element -> element.drawOverlay(canvas = canvas) }
    }

    /**
     * Records the bounds for later inserts, resizes every element to them and reports each element
     * to the editor via onTouchEnd.
     */
    open fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        mLayouted = true

        // Calls Rect.set(left, top, right, bottom).
        mClipBounds[left, top, right] = bottom
        mElements.entries.forEach { element ->
            element.value.setBounds(left, top, right, bottom)

            mEditor.onTouchEnd(element.value)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean = mGestureHandler.onTouchEvent(ev = event)

    fun removeElementByKey(elementKey: String) {
        if (mSelectedElement != null && TextUtils.equals(elementKey, mSelectedElement!!.getTypeName())) {
            mSelectedElement = null
        }

        mElements.remove(elementKey)

        onFinish()
    }

    /**
     * A null or empty key, or one with no element, leaves nothing selected. The editor gets
     * onFinish either way.
     */
    fun selectElementByKey(elementKey: String?) {
        mSelectedElement?.isSelected = false

        mSelectedElement = null

        if (!TextUtils.isEmpty(elementKey)) {
            mSelectedElement = mElements[elementKey!!]

            mSelectedElement?.isSelected = true
        }

        onFinish()
    }

    fun setCurrentTime(time: Long) {
        mCurrentTime = time

        mElements.values.forEach { element -> element.setTimestamp(timeIn = time) }
    }

    init {
        mGestureHandler = TwoFingerGestureDetector(mEditor.context, object : TwoFingerGestureDetector.Listener {
            override fun onRotate(degrees: Float) {
                mSelectedElement?.setAngle(degrees = degrees)
            }

            override fun onScale(scaleX: Float, scaleY: Float) {
                mSelectedElement?.setScale(scaleX, scaleY)
            }

            override fun onMove(x: Float, y: Float) {
                mSelectedElement?.onMoveContinue(x, y)
            }

            override fun onTap(x: Float, y: Float) {
                mSelectedElement?.onTouchMove(x = x, y = y)
            }

            override fun onDown(x: Float, y: Float): Boolean {
                // The current selection keeps the gesture if it is focused or the touch is inside
                // it. Otherwise a new hit test runs.
                if (mSelectedElement == null || !(mSelectedElement!!.isFocused || mSelectedElement!!.containsPoint(x, y))) {
                    mSelectedElement?.isSelected = false
                    mSelectedElement = null

                    // Topmost (last added) element under the touch point wins.
                    for (element in mElements.values.reversed()) {
                        // An element outside its time range can't be picked even when it is under
                        // the finger.
                        if (element.isInTimeRange && element.containsPoint(x, y)) {
                            element.isSelected = true

                            mSelectedElement = element
                            break
                        }
                    }

                    // If nothing is hit, this passes null.
                    onDragEnd(mSelectedElement)

                    onFinish()
                }

                mSelectedElement?.onTouchDown(x = x, y = y)

                // True only when an element owns the gesture after the hit test.
                return mSelectedElement != null
            }

            override fun onRelease(x: Float, y: Float) {
                mSelectedElement?.onTouchUp(x = x, y = y)
            }
        })
    }
}
