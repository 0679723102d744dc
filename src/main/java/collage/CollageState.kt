package collage

import com.fenvaro.photo.simple.collage.model.LayoutEntity

/**
 * Where loading the collage layouts stands: still loading, loaded with the layouts, or failed.
 */
sealed class CollageState {
    object Loading : CollageState()

    class Success(private val layouts: List<LayoutEntity>) : CollageState() {
        fun layouts(): List<LayoutEntity> = layouts
    }

    class Error(val message: String?) : CollageState()
}
