/*
 * Shows local music through the shared base fragment, either as the full music list or as search
 * results fed by searchMusic. The base fragment's search panel is hidden for this list. The mode
 * is read from saved state or the "search" argument, and it selects the flow observeResults
 * collects and whether music loads at start.
 */
package app.playlist

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LocalFragment : BaseMediaFragment() {

    private var searchMode = false

    companion object {
        fun newInstance(isSearch: Boolean = false): LocalFragment {
            return LocalFragment().apply {
                arguments = Bundle().apply { putBoolean("search", isSearch) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the creation argument; with neither present, the full
        // list is shown.
        searchMode = savedInstanceState?.getBoolean("search", false) ?: arguments?.getBoolean("search", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("search", searchMode)
    }

    override fun shouldShowSearchBar(): Boolean = false

    override fun onSearchTextChanged(searchText: String) {
        // Ignores text that arrives while the fragment is not attached.
        if (activity != null && isAdded) {
            viewModel.searchMusic(searchText)
        }
    }

    override fun observeResults() {
        lifecycleScope.launch {
            // Restarts collection each time the fragment reaches STARTED. An empty success shows
            // the empty view, and non-success states are ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (if (searchMode) viewModel.searchMusicResults() else viewModel.musicResults()).collect(
                    object : FlowCollector<PlaylistState> {

                        override suspend fun emit(value: PlaylistState) {
                            when (value) {
                                is PlaylistState.SuccessState -> {
                                    mAdapter.submitList(value.musicItem)
                                    if (value.musicItem.isEmpty()) {
                                        showEmptyView()
                                    } else {
                                        showList()
                                    }
                                }

                                else -> {

                                }
                            }
                        }
                    })
            }
        }
        // Search mode waits for searchMusic instead of loading all music at start.
        if (!searchMode) {
            viewModel.loadMusic()
        }
    }
}
