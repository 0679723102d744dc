package app.collage.ui2

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * What the item-layout flow of [CollageViewModel] carries: the layout picked in a list, a preview
 * of it, or the picked layout fitted into or filling the canvas.
 */
sealed class ItemEvent(val layout: LayoutEntity) {
    class ItemLayout(layout: LayoutEntity) : ItemEvent(layout)
    class ItemPreview(layout: LayoutEntity) : ItemEvent(layout)
    class ItemFit(layout: LayoutEntity) : ItemEvent(layout)
    class ItemFill(layout: LayoutEntity) : ItemEvent(layout)
}
