/*
 * Reflects the shared preview scaffold's open state on this view's activated flag and reports it
 * through isPreviewOpen.
 */
package app.makeup.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.PreviewScaffoldViewModel
import kotlinx.coroutines.launch

class PreviewControlFragment : PreviewBaseFragment() {

    /**
     * Shared with the parent fragment's other children through the parent scope.
     */
    private val viewModel : PreviewScaffoldViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scaffoldState
                .collect { scaffoldState ->
                    if (scaffoldState != null && view.isActivated != scaffoldState.isOpen()) {
                        view.isActivated = scaffoldState.isOpen()
                        updateActivation()
                    }
                }
        }
    }

    override fun isPreviewOpen(): Boolean {
        // Returns false while the state is null.
        return viewModel.scaffoldState.value?.isOpen() == true
    }
}
