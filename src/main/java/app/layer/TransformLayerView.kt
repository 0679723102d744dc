package app.layer

/**
 * A layer surface that moves its content on its own (scrolling or zoom animations): the hosting
 * view drives its scroller from computeScroll, and can reset or clear its transform.
 */
interface TransformLayerView : LayerView {
    /** Advances a running scroll or zoom animation by one frame. */
    fun computeScroll()

    /** Returns the content to its initial place; fromUser tells whether the user asked for it. */
    fun reset(fromUser: Boolean)

    /** Stops any animation and drops the transform state. */
    fun clear()
}
