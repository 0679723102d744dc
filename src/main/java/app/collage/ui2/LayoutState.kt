package app.collage.ui2

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * A layout list load and its outcome, and the layout each collage page starts from: Fit (page 0),
 * Normal (page 1), Fill (page 2) and Background (page 3).
 */
sealed class LayoutState {
    class Success(val layouts: List<LayoutEntity>) : LayoutState()
    class Error(val error: Throwable) : LayoutState()
    class Failure(val error: Throwable) : LayoutState()
    class Fit(val layout: LayoutEntity) : LayoutState()
    class Normal(val layout: LayoutEntity) : LayoutState()
    class Fill(val layout: LayoutEntity) : LayoutState()
    class Background(val layout: LayoutEntity) : LayoutState()
}
