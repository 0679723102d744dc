/*
 * Mirrors the shared scaffold state onto a color panel. A collector started in onViewCreated
 * updates the root view's activated flag and calls refreshTabTextColors only when that flag
 * changes. resolveTabTextColors reads the state's current value directly, so its answer always
 * matches the latest emission.
 */
package app.makeup.panel

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.PreviewScaffoldViewModel
import app.makeup.R
import kotlinx.coroutines.launch

class ScaffoldColorFragment : BaseScaffoldColorFragment() {

    // 父 Fragment 级别共享的 ViewModel 实例
    private val settingsViewModel by viewModels<PreviewScaffoldViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.scaffoldState.collect { scaffold ->
                scaffold?.let {
                    // Skips redundant work. For example, if the view is already activated and the
                    // state is active, nothing is redrawn.
                    if (view.isActivated == it.isActive()) return@let
                    view.isActivated = it.isActive()
                    refreshTabTextColors()
                }
            }
        }
    }

    override fun resolveTabTextColors(): ColorStateList {
        val currentScaffold = settingsViewModel.scaffoldState.value
        // A null state counts as inactive, so the normal color list is used.
        return if (currentScaffold?.isActive() == true) {
            resources.getColorStateList(R.color.tab_text_activated, null)
        } else {
            resources.getColorStateList(R.color.tab_text_normal, null)
        }
    }
}
