package app.collage.ui2

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * A layout and the kind of canvas it is built into (see buildCollage): Template, a canvas of fixed
 * rectangles at the layout's aspect ratio; Layout, an editable grid whose margin, padding and
 * corners can change; Text, a scrolling canvas whose height follows the layout; Grid, free layers
 * placed where the layout puts them.
 */
sealed class CollageSource(val entity: LayoutEntity) {
    class Template(entity: LayoutEntity) : CollageSource(entity)
    class Layout(entity: LayoutEntity) : CollageSource(entity)
    class Text(entity: LayoutEntity) : CollageSource(entity)
    class Grid(entity: LayoutEntity) : CollageSource(entity)
}
