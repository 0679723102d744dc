/*
 * Hosts a pager of background choices with tabs, and keeps it in step with two view models shared
 * across the activity. In onViewCreated the pager opens on page 1, its tabs are bound through a
 * mediator, and each selected page is sent to pagerViewModel. Two coroutines then collect state
 * for as long as the view exists. The first turns the first loaded layout into a preview. The
 * second reads a loaded layout's background layer to pick a page and send back its blur, resource
 * and colour. onDestroyView releases the callback and mediator that onViewCreated registered.
 */
package app.collage.colorpicker

import app.collage.binding.EditorViewModel
import app.collage.render.CollageRenderer
import app.collage.ui2.CollageEditViewModel
import app.collage.ui2.CollageViewModel
import app.collage.ui2.LayerEvent
import app.collage.ui2.LayoutState
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class CollageFragment : Fragment() {
    /**
     * Shared at activity scope and built through createViewModelFactory with the application, so
     * it outlives this fragment being recreated.
     */
    private val collageViewModel: CollageEditViewModel by activityViewModels(
        factoryProducer = { createViewModelFactory(this) }
    )

    private val pagerViewModel: CollageViewModel by activityViewModels()

    private lateinit var binding: EditorViewModel
    private lateinit var freeTabLayoutMediator: TabLayoutMediator
    /**
     * Kept as a field so the same instance can be unregistered in onDestroyView; every selected
     * index, from a tab tap or from setCurrentItem, goes to setRotation.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pagerViewModel.setRotation(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EditorViewModel.inflate(inflater, container, false)
        return binding.root
    }
    private fun createViewModelFactory(owner: CollageFragment): ViewModelProvider.Factory {
        val application = owner.requireActivity().application
        val factory = CollageEditViewModel.Factory(application)
        return factory
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = CollagePagerAdapter(this)
        // With swiping off, pages change only through tab taps or setCurrentItem calls.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = pagerAdapter
        // Opens on page 1 without animation before the mediator attaches, so the first tab shown
        // matches the page.
        binding.pager.setCurrentItem(1, false)
        // The true argument rebuilds the tabs when the adapter changes; the false argument makes a
        // tab tap jump to its page without smooth scrolling.
        freeTabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(pagerAdapter, tab, position)
        }
        freeTabLayoutMediator.attach()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        observeUiState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager and tab layout are rebuilt with each view, so both links are released here
        // rather than kept to the old views.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        freeTabLayoutMediator.detach()
    }

    private fun configureTab(
        pagerAdapter: CollagePagerAdapter,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val kind = pagerAdapter.titleFor(position)
        tab.text = kind
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, both collectors run from view creation until the view is destroyed,
            // including while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    collageViewModel.uiState.collect { state ->
                        when (state) {
                            is LayoutState.Success -> {
                                // Only the first layout is previewed; an empty list leaves the
                                // preview unchanged.
                                if (state.layouts.isNotEmpty()) {
                                    val item =
                                        CollageRenderer.addBackgroundLayer(state.layouts[0])
                                    pagerViewModel.setItemPreview(item)
                                }
                            }
                            is LayoutState.Error -> {
                                // Errors are only logged; the UI does not change.
                                state.error.printStackTrace()
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    pagerViewModel.layout.collect { event ->
                        when (event) {
                            is LayerEvent.LayersLoaded -> {
                                val backgroundLayer =
                                    event.layout.layers.firstOrNull { it is BackgroundLayerEntity } as? BackgroundLayerEntity
                                if (backgroundLayer != null) {
                                    // Page 1 for a resource background, page 2 for a hex colour, otherwise page 0.
                                    var newPosition = 0
                                    var color = Color.WHITE
                                    // Any resource other than -1 wins over the content; for
                                    // example, resource -1 with content "#FF0000" selects page 2
                                    // with red, and resource -1 with empty content keeps page 0
                                    // with white.
                                    if (backgroundLayer.resource != -1) {
                                        newPosition = 1
                                    } else if (!TextUtils.isEmpty(backgroundLayer.content) && backgroundLayer.content.matches(
                                            Regex("^(#|0x)([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
                                        )
                                    ) {
                                        newPosition = 2
                                        color = Color.parseColor(backgroundLayer.content)
                                    }
                                    // This jump is animated, and it also fires pageChangeCallback,
                                    // which sends the new index to setRotation.
                                    binding.pager.setCurrentItem(newPosition)
                                    // The colour stays white unless the hex branch parsed one, so
                                    // pages 0 and 1 always send white.
                                    pagerViewModel.setCrop(
                                        backgroundLayer.blurParams,
                                        backgroundLayer.resource,
                                        color
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
