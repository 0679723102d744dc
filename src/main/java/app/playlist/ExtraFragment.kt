/*
 * Shows playlist entries through the shared base fragment, either as the full playlist or as
 * search results for text typed in the search bar, which is always shown here. The mode comes from
 * the "search" argument and survives recreation through saved state. It selects which view model
 * flow observeResults collects and whether the playlist is loaded at start.
 */
package app.playlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ExtraFragment : BaseMediaFragment() {

    private var searchMode = false

    companion object {
        /**
         * The mode travels in the arguments so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(isSearch: Boolean = false): ExtraFragment {
            return ExtraFragment().apply {
                arguments = Bundle().apply { putBoolean("search", isSearch) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments; with neither present, the full playlist is listed.
        searchMode = savedInstanceState?.getBoolean("search", false) ?: arguments?.getBoolean("search", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("search", searchMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search mode hides listContainer. Both modes start on the empty view until a non-empty
        // result swaps it for the list.
        binding.emptyPanel.visibility = View.GONE
        if (searchMode) {
            binding.listContainer.visibility = View.GONE
        }
        showEmptyView()
    }

    override fun shouldShowSearchBar(): Boolean = true

    override fun onSearchTextChanged(searchText: String) {
        // Text that arrives while the fragment is not attached is dropped.
        if (activity != null && isAdded) {
            viewModel.searchPlaylist(searchText)
        }
    }

    override fun observeResults() {
        // Collection pauses below STARTED and restarts on return. Each success replaces the
        // adapter list; other states leave the screen as it is.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (if (searchMode) viewModel.searchPlaylistResults()
                else viewModel.playlistResults()).collect(object : FlowCollector<PlaylistState> {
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

                            else -> Unit
                        }
                    }
                })
            }
        }
        // Only playlist mode triggers a load; search results come from searchPlaylist calls.
        if (!searchMode) {
            viewModel.loadPlaylist()
        }
    }
}
