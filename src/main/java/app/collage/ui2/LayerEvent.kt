package app.collage.ui2

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * A change to the collage's layers, carrying the layout that results: the layout, border or filter
 * page changed it, its layers were loaded, or it was selected in a list.
 */
sealed class LayerEvent(val value: LayoutEntity) {
    /** The same layout, under the names the panels read it by. */
    val layout: LayoutEntity get() = value
    val collage: LayoutEntity get() = value

    class LayoutChanged(value: LayoutEntity) : LayerEvent(value)
    class BorderChanged(value: LayoutEntity) : LayerEvent(value)
    class FilterChanged(value: LayoutEntity) : LayerEvent(value)
    class LayersLoaded(value: LayoutEntity) : LayerEvent(value)
    class Selected(value: LayoutEntity) : LayerEvent(value)
}
