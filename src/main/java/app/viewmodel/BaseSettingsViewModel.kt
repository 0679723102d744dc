package app.viewmodel

import androidx.lifecycle.ViewModel
import app.makeup.look.LabelItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The part of the settings view model that the look and theme code works against: the saved look
 * and the setters the subclass stores.
 */
abstract class BaseSettingsViewModel : ViewModel() {

    abstract val lookBeanFlow: StateFlow<LabelItem?>

    abstract fun saveLook(lookBean: LabelItem)

    abstract fun setAutoPlay(value: Boolean)

    abstract fun setTheme(value: String?)
}
