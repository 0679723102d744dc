/*
 * Reflects the parent fragment's scaffold state on this fragment's root view: the view model is
 * shared with the parent, the view's activated flag follows isActive(), and onPanelActiveChanged
 * fires only when that flag actually flips.
 */
package app.makeup.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.PreviewScaffoldViewModel
import kotlinx.coroutines.launch

class PreviewStateFragment : CameraBaseFragment() {

    private val viewModel by viewModels<PreviewScaffoldViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun isPanelActive(): Boolean = viewModel.scaffoldState.value?.isActive() == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scaffoldState.collect { scaffoldState ->
                scaffoldState?.let {
                    // Null states are skipped, and comparing first keeps repeated emissions of the
                    // same active value from calling onPanelActiveChanged again.
                    if (view.isActivated != it.isActive()) {
                        view.isActivated = it.isActive()
                        onPanelActiveChanged()
                    }
                }
            }
        }
    }
}
