/*
 * Shows sticker groups as tabs over a ViewPager and feeds the pager adapter one merged list: live
 * groups first, then downloaded groups. Live groups are left out when editing an image. The list
 * is collected only while the view is at least STARTED. Tab icons load through Glide on the IO
 * dispatcher, and any failure falls back to a fixed drawable. A pending group name, taken from
 * arguments, saved state or the shop's result, is selected once the adapter applies a list and is
 * then cleared.
 */
package app.sticker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StickerBinding
import app.config.AppUtils
import app.download.database.EffectViewModel
import app.editor2.EditorDataConfig
import app.bratanix.model.BrataNixGroup
import app.bratanix.model.buildGroupIconUrl
import app.media.MediaDetailRecord
import app.resources6.LayoutIds
import app.resources6.PluralsIds
import app.resources6.ViewIds
import app.shop.ui.ImmersiveStatusBarUtils
import com.bumptech.glide.Glide
import com.fenvaro.editor.simple.data.IDataConfig
import com.fenvaro.lib.photos.mivarex.activity.MivaRexActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerFragment : Fragment(), View.OnClickListener {

    /**
     * Built in onAttach from the default shared preferences; being lateinit, the live group icon
     * URL must not be built before attach.
     */
    private lateinit var dataConfig: IDataConfig

    /**
     * Set in onCreateView; requireBinding throws IllegalStateException whenever it is null.
     */
    private var binding: StickerBinding? = null
    private val stickerViewModel by viewModels<EffectViewModel>()
    private val groupViewModel by viewModels<StickerViewModel>()
    private lateinit var stickerPagerAdapter: StickerPagerAdapter
    /**
     * Group to select after the next list submission. The submit callback clears it once applied,
     * so later list updates don't keep jumping back to it.
     */
    private var currentGroupName: String? = null
    private var showBackground: Boolean = false
    private var darkBackground: Boolean = false
    /**
     * When true, the live group flow is replaced by an empty list so only downloaded groups are
     * shown.
     */
    private var isEditImage: Boolean = false
    val requireBinding get() = checkNotNull(binding)
    private fun requireGroupViewModel() = groupViewModel
    fun requireStickerViewModel() = stickerViewModel

    /**
     * Assigned only when the parent fragment implements StickerUiCallback; otherwise back clicks
     * do nothing.
     */
    var uiCallback_: StickerUiCallback? = null;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataConfig = EditorDataConfig(
            context,
            PreferenceManager.getDefaultSharedPreferences(context)
        )
        if (parentFragment is StickerUiCallback) {
            uiCallback_ = parentFragment as StickerUiCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments. A group name already consumed (saved as null)
        // is therefore not re-applied from the original arguments after recreation.
        val bundle = savedInstanceState ?: arguments
        if (bundle != null) {
            currentGroupName = bundle.getString(KEY_GROUP_NAME)
            showBackground = bundle.getBoolean(ImmersiveStatusBarUtils.immersiveKey, false)
            darkBackground = bundle.getBoolean(ImmersiveStatusBarUtils.editorSourceKey, false)
            isEditImage = bundle.getBoolean(KEY_IS_EDIT_IMAGE, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_EDIT_IMAGE, isEditImage)
        outState.putString(KEY_GROUP_NAME, currentGroupName)
        outState.putBoolean(ImmersiveStatusBarUtils.immersiveKey, showBackground)
        outState.putBoolean(ImmersiveStatusBarUtils.editorSourceKey, darkBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return StickerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for every view, and it must exist before the mediator and the
        // collector below use it.
        stickerPagerAdapter = StickerPagerAdapter(this)
        requireBinding.viewPager.adapter = stickerPagerAdapter
        // The mediator calls configureTab for each page position and rebuilds tabs when the
        // adapter's items change.
        TabLayoutMediator(requireBinding.tabLayout, requireBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        requireBinding.shopButton.setOnClickListener(this)

        requireBinding.backButton.setOnClickListener (this)

        // Launch a coroutine in the view lifecycle scope
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeat on STARTED state, so flow collection only happens when UI is active
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both sources have emitted once. In edit mode,
                // flowOf(emptyList()) emits at once, so only the downloaded list gates the first
                // emission. Example: 2 live and 3 downloaded groups give live groups at positions
                // 0–1 and downloaded ones at 2–4.
                combine(
                    requireStickerViewModel().queryStickerGroupDownLoadedLiveData().asFlow(),
                    if (isEditImage) flowOf(emptyList())
                    else requireGroupViewModel().getStickerFlow()
                ) { downloadGroups, liveGroups ->

                    val combinedList = ArrayList<StickerItem>()
                    // Live stickers are placed at the top of the group
                    liveGroups.forEach {
                        combinedList.add(StickerItem(it))
                    }
                    // Then the downloaded sticker groups follow
                    downloadGroups.forEach {
                        combinedList.add(StickerItem(it))
                    }
                    combinedList
                }.collect { combinedList ->
                    stickerPagerAdapter.submitStickerGroups(combinedList) {
                        // Runs after the adapter has applied the new list, so findPositionByGroup
                        // sees the updated positions.
                        currentGroupName?.let { name ->
                            selectGroupTab(name)
                            currentGroupName = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null name. If getTabAt yields no tab for the position found, nothing is
     * selected.
     */
    fun selectGroupTab(groupName: String?) = groupName?.let { name ->
        val groupPosition = stickerPagerAdapter.findPositionByGroup(name)
        requireBinding.tabLayout.getTabAt(groupPosition)?.let { tab ->
            requireBinding.tabLayout.selectTab(tab)
        }
    }

    fun createShopIntent(context: Context) = Intent(context, MivaRexActivity::class.java).apply {
        putExtra(ImmersiveStatusBarUtils.immersiveKey, showBackground)
        if (darkBackground) {
            // A dark editor background maps to 0, otherwise 1.
            putExtra("key-background-type", 0)
        } else {
            putExtra("key-background-type", 1)
        }
        putExtra("key_shop_style_type", "default")
        putExtra(ImmersiveStatusBarUtils.editorSourceKey, darkBackground)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.id = position
        tab.setCustomView(LayoutIds.r)
        // When no item exists at this position, the tab keeps only its custom view and gets no
        // icon.
        stickerPagerAdapter.getItemAt(position)?.let { item ->
            when (item.getKind()) {
                StickerKind.Static -> {
                    val downloadGroupItem = item.getValue() as MediaDetailRecord
                    loadStaticGroupIcon(tab, downloadGroupItem)
                }
                StickerKind.Live -> {
                    val liveGroupItem = item.getValue() as BrataNixGroup
                    loadLiveGroupIcon(tab, liveGroupItem)
                }
                else -> {
                    // Kinds other than Static and Live get the fixed fallback icon.
                    tab.setIcon(PluralsIds.a)
                }
            }
        }
    }

    fun loadLiveGroupIcon(tab: TabLayout.Tab, groupItem: BrataNixGroup) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // submit().get() blocks until the load finishes, hence the IO dispatcher. A failed
                // load throws, and the catch installs the fallback. The launch is tied to the view
                // lifecycle, so it is cancelled when the view is destroyed.
                val drawable = withContext(Dispatchers.IO) {
                    Glide.with(this@StickerFragment)
                        .load(groupItem.buildGroupIconUrl(dataConfig))
                        .placeholder(PluralsIds.a)
                        .submit()
                        .get()
                }
                tab.setIcon(drawable)
            } catch (e: Exception) {
                tab.setIcon(PluralsIds.a)
            }
        }
    }

    fun loadStaticGroupIcon(tab: TabLayout.Tab, groupItem: MediaDetailRecord) {
        // getRating() tells where the group icon is loaded from
        val glideRequest = if (groupItem.getRating() == 1) {
            if (!TextUtils.isEmpty(groupItem.getCoverUrl())) {
                Glide.with(this).load(groupItem.getCoverUrl())
            } else {
                Glide.with(this).load(AppUtils.getPhotoLibBaseUrl() + groupItem.getFilePath())
            }
        } else if (groupItem.getRating() == 0) {
            Glide.with(this).load(groupItem.getFilePath())
        } else {
            // Any other rating builds no request, so the safe-call chain below yields a null
            // drawable.
            null
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val drawable = withContext(Dispatchers.IO) {
                    glideRequest?.placeholder(PluralsIds.a)?.submit()?.get()
                }
                // withContext returns to the lifecycle scope's main dispatcher, so the tab is
                // updated on the UI thread.
                tab.setIcon(drawable)
            } catch (e: Exception) {
                tab.setIcon(PluralsIds.a)
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results carrying data are handled. Request code 2 is the one onClick
        // uses to start the shop.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                2 -> {
                    // The name is stored as well as selected, so if the tabs are not populated
                    // yet, the next list submission selects it.
                    currentGroupName = data.getStringExtra(KEY_GROUP_NAME)
                    selectGroupTab(currentGroupName)
                }

                else -> Unit
            }
        }
    }

    interface StickerUiCallback {
        fun onBackRequested()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // ViewIds.v1 starts the shop for result; ViewIds.u1 forwards to the parent's callback.
        if (id == ViewIds.v1) {
            // When the fragment is detached, context is null and the click is ignored.
            context?.let { startActivityForResult(createShopIntent(it), 2) }
        } else if (id == ViewIds.u1) {
            uiCallback_?.onBackRequested()
        }
    }

    companion object {
        private const val KEY_IS_EDIT_IMAGE = "is_edit_image"
        private const val KEY_GROUP_NAME = "key-group-name"

        /**
         * isEditImage is always stored; the group name is added only when non-null.
         */
        fun createInstance(isEditImage: Boolean, groupName: String?): StickerFragment {
            return StickerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_EDIT_IMAGE, isEditImage)
                    groupName?.let { putString(KEY_GROUP_NAME, it) }

                }
            }
        }
    }
}
