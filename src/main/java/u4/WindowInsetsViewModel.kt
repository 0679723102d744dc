/*
 * Holds screen size, system bar insets, light-bar flags and visibility as state flows for the UI
 * to observe. Screen size and insets are combined into one WindowInfo stream, merged with a second
 * source and exposed as a StateFlow that stays active only while collected and starts from an
 * all-zero WindowInfo. Each setter replaces a whole value through a compare-and-set loop.
 */
package u4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

class WindowInsetsViewModel : ViewModel() {
    private val screenSize = MutableStateFlow(Pair(0,0))
    private val insets = MutableStateFlow(Pair(0,0))
    data class WindowInfo(
        val screenWidth: Int = 0,
        val screenHeight: Int = 0,
        val statusBarHeight: Int = 0,
        val navigationBarHeight: Int = 0
    )
    private val windowInfoSource = MutableStateFlow(WindowInfo())

    /**
     * combine re-emits whenever either pair changes, and StateFlow skips values equal to the
     * current one, so setting the same size twice emits nothing.
     */
    val windowInfo = merge(
        combine(screenSize, insets) { screenSize, insets ->
            WindowInfo(
                screenWidth = screenSize.first,
                screenHeight = screenSize.second,
                statusBarHeight = insets.first,
                navigationBarHeight = insets.second
            )
        },
        windowInfoSource
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        WindowInfo()
    )

    private val lightBars = MutableStateFlow(Pair(false,false))
    val lightBarsState = lightBars.asStateFlow()

    private val visible = MutableStateFlow(true)
    val visibleState = visible.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    private val eventFlow = events.asSharedFlow()

    /**
     * The new value does not depend on the one read, so the loop ends on its first successful
     * swap; a retry happens only if another thread changed the value in between.
     */
    fun setVisible(isShow: Boolean) {
        while (true) {
            val current = visible.value
            if (visible.compareAndSet(current, isShow)) break
        }
    }

    /**
     * top becomes statusBarHeight and bottom becomes navigationBarHeight.
     */
    fun setInsets(top: Int,bottom: Int) {
        while (true) {
            val current = insets.value
            if (insets.compareAndSet(current, Pair(top, bottom))) break
        }
    }

    /**
     * Calling with no arguments marks both bars as not light.
     */
    fun setLightBars(isLightStatusBar: Boolean = false,isLightNaviBar: Boolean = false) {
        while (true) {
            val current = lightBars.value
            if (lightBars.compareAndSet(current, Pair(isLightStatusBar,isLightNaviBar))) break
        }
    }

    /**
     * width maps to screenWidth and height to screenHeight.
     */
    fun setScreenSize(width: Int,height: Int) {
        while (true) {
            val current = screenSize.value
            if (screenSize.compareAndSet(current, Pair(width,height))) break
        }
    }
}
