/*
 * Shows the stickers of one group in a four-column grid. newInstance puts the group name into the
 * arguments, and onCreate reads it back and creates the Glide request manager. onViewCreated then
 * builds the adapter and gives it a ConvertListener, taken from the nearest ancestor fragment or
 * else the host activity. It then collects the group's sticker list while the view is at least
 * STARTED, resizing and refilling the adapter on each emission.
 */
package app.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageAdapter
import app.convert.ConvertListener
import app.download.database.EffectViewModel
import app.resid.LayoutIds
import app.resid.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.launch

class StickerGroupFragment: Fragment() {
    private lateinit var glideRequestManager: RequestManager

    private val viewModel : EffectViewModel by viewModels()
    private var groupName : String?=null

    companion object {
        /**
         * The group name travels in the arguments bundle, so it is restored when the system
         * re-creates the fragment; a null name is stored as null.
         */
        fun newInstance(groupName:String?): StickerGroupFragment {
            val fragment = StickerGroupFragment()
            val bundle = Bundle()
            bundle.putString("groupName", groupName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, groupName stays null and the sticker query below runs with null.
        arguments?.let {
            groupName =  it.getString("groupName")
        }
        // Must run before onViewCreated, which hands this lateinit manager to the adapter.
        glideRequestManager = Glide.with(this@StickerGroupFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragmentStickerGroup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView : RecyclerView = view.findViewById(ViewIds.stickerRecyclerView)
        context?.let {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
        }
        val imageAdapter = ImageAdapter(context, glideRequestManager,false)
        val parent = activity
        // The nearest ancestor fragment that implements ConvertListener wins; the activity is used
        // only when no ancestor does, so at most one listener is set.
        if(!bindCallbackFromParent(parentFragment,imageAdapter)) {
            if (parent is ConvertListener) {
                imageAdapter.setListener(parent as ConvertListener) // 实现该接口进行结果回调
            }
        }

        recyclerView.adapter = imageAdapter

        // Scoped to the view lifecycle: collection stops below STARTED, restarts with a fresh
        // asFlow subscription when the view returns to STARTED, and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryStickerLiveDataByGroupName(groupName).asFlow().collect{
                    // The item size is read from the current width on every emission; for example,
                    // a 1000 px wide list gives 200.
                    imageAdapter.setSize(recyclerView.width/5)
                    imageAdapter.setItems(it)
                }
            }
        }

    }

    // 沿父 Fragment 链查找回调实现
    private tailrec fun bindCallbackFromParent(p: Fragment?,imageAdapter: ImageAdapter): Boolean {
        // Climbs one parentFragment level per call, and tailrec turns this into a loop. Passing
        // the top fragment's null parent ends the walk with false.
        return if (p is ConvertListener) {
            imageAdapter.setListener(p)
            true
        } else if (p != null) {
            bindCallbackFromParent(p.parentFragment,imageAdapter)
        } else {
            false
        }
    }

}
