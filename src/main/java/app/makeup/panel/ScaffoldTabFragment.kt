/*
 * Keeps a tab panel's look in step with the scaffold state shared through the parent fragment.
 * Once the view exists, it collects scaffoldState and ignores null values. On each non-null value
 * it sets the root view's activated flag and picks the tab text colors. The activity-scoped
 * SettingsViewModel is handed to the base class through getScaffoldViewModel.
 */
package app.makeup.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.PreviewScaffoldViewModel
import app.camera.SettingsViewModel
import app.makeup.R
import kotlinx.coroutines.launch

class ScaffoldTabFragment : BaseScaffoldTabFragment() {

    // Activity 级别共享的 ViewModel 实例
    private val scaffoldViewModel by activityViewModels<SettingsViewModel>()

    // 父 Fragment 级别共享的 ViewModel 实例
    private val settingsViewModel by viewModels<PreviewScaffoldViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Returns the activity-wide instance, so every fragment in the same activity shares one
     * settings object.
     */
    override fun getScaffoldViewModel(): SettingsViewModel {
        return scaffoldViewModel
    }

    /**
     * 观察 ViewModel 的变化，同步按钮 isActivated 状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle, so it stops when this view is destroyed and
        // does not touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.scaffoldState.collect { scaffold ->
                scaffold ?: return@collect
                // Unlike the color panel, this recolors on every emission, even if the active flag
                // is unchanged.
                val active = scaffold.isActive()

                // 根视图：同步激活状态
                view.isActivated = active

                // 标签文字：动态着色
                requireBinding().tabLayout.setTabTextColors(
                    if (active) resources.getColorStateList(R.color.tab_text_activated, null)  // 激活色
                    else resources.getColorStateList(R.color.tab_text_normal, null)    // 未激活色
                )
            }
        }
    }
}
