package app.collage.ui2

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * What the layout flow of [CollageViewModel] carries: a layout to show as it is, one that overrides
 * the current layout, or one to fit into or fill the canvas.
 */
sealed class LayoutEvent(val layout: LayoutEntity) {
    class Layout(layout: LayoutEntity) : LayoutEvent(layout)
    class Override(layout: LayoutEntity) : LayoutEvent(layout)
    class Fit(layout: LayoutEntity) : LayoutEvent(layout)
    class Fill(layout: LayoutEntity) : LayoutEvent(layout)
}
