/*
 * Shows a header item followed by a list of collage layouts, and links list taps and layout-state
 * updates to two activity-scoped view models. onViewCreated builds a ConcatAdapter with the
 * SeniorAdapter first and the CollageAdapter second, attaches it, and only then starts collecting
 * state. Loaded layouts flow from the shared view model into the list, and the first one becomes
 * the item layout. Selection events from the collage view model are mapped back to an adapter
 * position by id.
 */
package app.colorpicker

import app.collage.databinding.CollageBinding
import app.collage.widget.ItemSpacingDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.collage.ui.CollageAdapter
import app.collage.ui.SeniorAdapter
import app.collage.ui2.CollageViewModel
import app.collage.ui2.LayerEvent
import app.collage.ui2.LayoutState
import app.collage.ui2.SharedViewModel
import kotlinx.coroutines.launch

class CollageFragment : Fragment() {

    private lateinit var binding: CollageBinding
    private lateinit var collageAdapter: CollageAdapter
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * Both view models belong to the activity, so other fragments of that activity see the same
     * instances. Only the shared one is built through SharedViewModel.Factory with the
     * Application.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel> { createViewModelFactory() }
    private val collageViewModel by activityViewModels<CollageViewModel>()

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val application = requireActivity().application
        return SharedViewModel.Factory(application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CollageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        concatAdapter = ConcatAdapter()
        val seniorAdapter = SeniorAdapter {
            collageViewModel.setEnabled(true)
        }
        // The header adapter must be added before collageAdapter, because the index conversion
        // below counts every item ahead of the layouts as header items.
        concatAdapter.addAdapter(seniorAdapter)
        collageAdapter = CollageAdapter { position ->
            // Convert the concat position to a position inside collageAdapter
            val spanSize = concatAdapter.itemCount - collageAdapter.itemCount
            // For example, with one header item and five layouts, itemCount is 6, spanSize is 1,
            // and a tap at concat position 3 gives layout index 2.
            val index = position - spanSize
            collageViewModel.setLayout(collageAdapter.layoutAt(index))
        }
        concatAdapter.addAdapter(collageAdapter)
        binding.recyclerView.adapter = concatAdapter
        observeViewModelState()
    }

    private fun observeViewModelState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view is destroyed and restarted if the view
            // lifecycle reaches CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    sharedViewModel.layoutStateFlow.collect { state ->
                        when (state) {
                            is LayoutState.Success -> {
                                // This callback runs once the new list is committed, so the item
                                // layout is set only after the adapter holds it. An empty list
                                // leaves the item layout unchanged.
                                collageAdapter.submitList(state.layouts) {
                                    if (state.layouts.isNotEmpty()) {
                                        collageViewModel.setItemLayout(state.layouts[0])
                                    }
                                }
                            }

                            is LayoutState.Failure -> {
                                // A failure is only logged, and the list keeps what it showed
                                // before.
                                state.error.printStackTrace()
                            }

                            else -> Unit
                        }
                    }
                }
                launch {
                    collageViewModel.layout.collect { event ->
                        if (event is LayerEvent.Selected) {
                            // The match is by id, not by equality, so a newer instance of the same
                            // layout is still found. If the id is absent, the result is -1 and the
                            // event is ignored.
                            val index = collageAdapter.currentList.indexOfFirst { it.id == event.layout.id }
                            if (index > -1) {
                                binding.recyclerView.post {
                                    // The index counts within collageAdapter, not the concat list.
                                    collageAdapter.setSelectedPosition(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
