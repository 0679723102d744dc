/*
 * Shows the media of one category: the id comes from the fragment arguments, and the view model's
 * flow for that id is collected while the view is at least started. Each emission fills the title,
 * the item count and the adapter. A click publishes the adapter's whole current list, and a
 * selection publishes the position. Both go to the secondary GalleryEvents channels in secondary
 * mode and to the main ones otherwise, and a click then opens the detail screen.
 */
package gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fenvaro.gallery.data.structure.bean.MediaItem
import event.GalleryEvents
import kotlinx.coroutines.launch
import viewmodel.CategoryViewModel

class CategoryFragment : BaseGalleryFragment() {

    /**
     * A missing arguments bundle gives 0, and Bundle.getInt also returns 0 for a missing key.
     * Because the value is lazy, it is read once, on first access.
     */
    val categoryId by lazy {
        arguments?.getInt("category_id") ?: 0
    }

    private val viewModel by viewModels<CategoryViewModel>()

    companion object {

        // Stores the id under the same "category_id" key that categoryId reads back.
        fun newInstance(categoryId: Int): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putInt("category_id", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so collection ends with the view. repeatOnLifecycle cancels
        // the collection on stop and starts a fresh collect on every start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is a nullable pair of the category (first) and its items (second).
                // A null pair or list gives a count of 0 and an empty list to onItemsLoaded, while
                // setItems receives the null as is.
                viewModel.categoryMedia(categoryId).collect {
                    titleView().text = it?.first?.name()
                    updateCount(it?.second?.size ?: 0, 0)
                    mediaAdapter().setItems(it?.second)
                    onItemsLoaded(it?.second ?: emptyList())
                }
            }
        }
    }

    override fun onMediaItemClick(clickItem: MediaItem) {
        // The whole list is published rather than only the clicked item, and it is published
        // before openDetail runs.
        val data = mediaAdapter().currentItems() as List<MediaItem>
        if (isSecondaryMode()) {
            GalleryEvents.secondaryItems().n(data)
        } else {
            GalleryEvents.items().n(data)
        }
        openDetail(true)
    }

    override fun onPositionSelected(position: Int) {
        if (isSecondaryMode()) {
            GalleryEvents.secondaryPosition().n(position)
        } else {
            GalleryEvents.position().n(position)
        }
    }

}
