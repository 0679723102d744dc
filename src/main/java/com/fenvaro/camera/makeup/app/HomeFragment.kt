/*
 * Builds the home screen: a themed banner chosen at random from recommendItems, shortcut buttons,
 * and horizontal lists of looks, stickers, collage layouts and AI effects. onCreateView inflates
 * viewBinding. onViewCreated then wires insets, scrolling, adapters and click handlers, and starts
 * coroutines that push view-model flows into the adapters. Each shortcut opens a media picker
 * through a launcher registered as a field or in i3. The picker's result callback sends the chosen
 * item, by the request code it carries, to the editor, collage or AI-effect screens. Tip popups
 * are kept in popupWindows so clicks and p3 can dismiss them.
 */
package com.fenvaro.camera.makeup.app

import adapter.AiEffectAdapter
import app.ui.adapter.CollageLayoutAdapter
import app.ui.adapter.LabelAdapter
import app.ui.adapter.StickerAdapter
import app.ai.imagework.AgeChangeWorkEnqueuer
import app.ai.imagework.AiImageWorkEnqueuer
import aiwork.SketchMode
import aiwork.StyleType
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.BaseInjectedFragment
import app.di2.DimenRes
import app.di2.DrawableRes
import app.di2.LayoutIds
import app.di2.StickerViewModel
import app.StringRes
import app.di2.ViewIds
import app.fragment.events.EventSubscriber
import collage.CollageState
import app.collage.ui2.CollageViewModel
import com.fenvaro.camera.makeup.aieffect.AiEffect
import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity
import com.fenvaro.camera.makeup.cam.editor.MakeupEditorActivity
import com.fenvaro.camera.makeup.commonui.data.FilterIntent
import com.fenvaro.camera.makeup.commonui.data.LookIntent
import com.fenvaro.camera.makeup.commonui.data.MakeupIntent
import com.fenvaro.camera.makeup.commonui.data.ShapeIntent
import com.fenvaro.camera.makeup.commonui.data.SkinIntent
import com.fenvaro.camera.makeup.commonui.data.StickerIntent
import com.fenvaro.camera.makeup.commonui.data.UserIntent
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.ui.SimpleCollageActivity
import com.fenvaro.photo.simple.collage.ui.SimpleCollageDetailsActivity
import commonui.CommonDrawables
import fenvaro.gallery.selector.SelectorOption
import fenvaro.gallery.selector.data.MediaItem
import app.ui.binding2.MakeupPanelBinding
import editor.MediaType
import gallery.uriOf
import u4.WindowInsetsViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch
import base.SelectableAdapter as BaseListAdapter
import app.makeup.look.LabelItem
import media.MediaTypeChecker
import picker.PickMediaContract
import app.camera.SettingsViewModel
import sticker.StickerItem2
import app.ui.ActivityHelper
import util.handleBackPressed
import app.shop.ui.SpacingItemDecoration

/**
 * Serves as the one click listener for every home button and as the collage adapter's layout
 * listener, so onClick and onLayoutSelected are called by the views and the adapter, not by this
 * class.
 */
class HomeFragment : BaseInjectedFragment(), View.OnClickListener,
    CollageLayoutAdapter.OnLayoutSelectedListener {
    /**
     * Scoped to the host activity, like the two below, so its state outlives this fragment's view;
     * handleMediaPicked reads its latest look and filter values.
     */
    private val homeViewModel: StickerViewModel by activityViewModels()
    private val windowInsetsViewModel: WindowInsetsViewModel by activityViewModels()
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone; onViewCreated asks it for five layouts and collects its
     * state.
     */
    private val collageViewModel: CollageViewModel by viewModels()

    /**
     * Gates most actions: aiEffectListener branches on isPremium, initialize is the non-premium
     * path, and each picker launch sits inside a block passed to bind, so the launch happens only
     * when bind calls that block.
     */
    @Inject
    lateinit var inAppBillingAndAdsManager: EventSubscriber

    @Inject
    lateinit var uiCallback: ActivityHelper

    private lateinit var viewBinding: MakeupPanelBinding
    /**
     * Every tip popup shown by showTipsPopup is added here, so onClick and p3 can dismiss the ones
     * still showing.
     */
    private val popupWindows = ArrayList<PopupWindow>()
    /**
     * Drawn once per fragment instance with an exclusive upper bound, so with 16 items it lies in
     * 0..15. D3, onViewCreated and the recommend_view click all index with it, so the status bar,
     * banner image, colors and navigation target always match.
     */
    private val randomIndex = Random(System.nanoTime()).nextInt(0, recommendItems.size)
    /**
     * lateinit and assigned in i3; the photo-editor click uses it, so i3 must have run before that
     * click.
     */
    private lateinit var mediaPickerRequester: ActivityResultLauncher<Intent>
    /**
     * Receives the photo-editor picker's result through mediaPickerRequester.
     */
    private val editorResultCallback =
        ActivityResultCallback<ActivityResult> { result -> handleEditorResult(result) }
    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is created; startAiEffect expects the Int in the result to be one of the codes 1..7
     * chosen in aiEffectListener.
     */
    private val aiEffectLauncher: ActivityResultLauncher<SelectorOption> =
        registerForActivityResult(PickMediaContract()) { r -> handleAiEffectResult(r) }
    /**
     * Runs when an AI-effect tile is tapped; non-premium users are sent to initialize and no
     * picker opens.
     */
    private val aiEffectListener = object : AiEffectAdapter.OnEffectClickListener {
        override fun onEffectClick(type: AiEffect.Type) {
            if (!inAppBillingAndAdsManager.isActive()) {
                context?.let {
                    inAppBillingAndAdsManager.initialize(it)
                }
            } else {
                // The extras mark the pick as an AI-effect request and carry the effect's enum
                // name along with the selector option.
                val optional = Bundle()
                optional.putBoolean("key_is_ai_effect", true)
                optional.putString("key_ai_effect_type", type.toString())
                // This when is an expression, so it must be exhaustive: a new AiEffect.Type will
                // not compile until it gets a code here. startAiEffect maps each code back (for
                // example SKETCH → 3 → StyleType.Sketch), so the two tables must change together.
                val mediaType = when (type) {
                    AiEffect.Type.THREE_D_CARTOON -> 1
                    AiEffect.Type.HAND_DRAWN -> 2
                    AiEffect.Type.SKETCH -> 3
                    AiEffect.Type.ART_STYLE -> 4
                    AiEffect.Type.AI_SKETCH -> 5
                    AiEffect.Type.COLORIZE -> 6
                    AiEffect.Type.FACE_STUDIO -> 7
                }
                val builder = SelectorOption.Builder(mediaType, 0, 3)
                builder.setExtras(optional)
                aiEffectLauncher.launch(builder.build())
            }
        }

    }
    /**
     * The result goes to startCollage, which ignores an empty pick.
     */
    private val collagePickLauncher: ActivityResultLauncher<SelectorOption> =
        registerForActivityResult(PickMediaContract()) { r -> startCollage(r) }
    /**
     * Shared by all the editor shortcut buttons; handleMediaPicked tells them apart by the codes
     * 116..123 that each builder in onClick is given.
     */
    private val mediaPickLauncher: ActivityResultLauncher<SelectorOption> =
        registerForActivityResult(PickMediaContract()) { r -> handleMediaPicked(r) }
    /**
     * Enabled from creation; i3 adds it to the activity's dispatcher, and each back press is
     * passed to handleBackPressed with the activity.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.let { handleBackPressed(it) }
        }
    }

    /**
     * Requests light system bars only when the chosen recommendation asks for them; nothing in
     * this class sets them back.
     */
    override fun onResume() {
        super.onResume()
        val color = recommendItems[randomIndex]
        if (color.isLightStatusBar) {
            windowInsetsViewModel.setLightBars(true)
        }
    }

    /**
     * Reads viewBinding before calling super, so onCreateView must already have assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        super.onViewCreated(view, savedInstanceState)
        // Applies system-bar insets by hand: the top inset becomes the toolbar's top margin and
        // the bottom inset becomes the scroll view's bottom padding. The insets are returned
        // unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbar = binding.homeToolbar
            val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = statusBarInsets.top
            toolbar.layoutParams = params
            viewBinding.homeScrollView.setPadding(0, 0, 0, statusBarInsets.bottom)
            insets
        }
        // One decoration instance is shared by all four lists; it holds only the offset and keeps
        // no per-list state.
        val dividerWidth = resources.getDimensionPixelOffset(DimenRes.home_list_start_offset)
        val dividerDecoration = LeftEdgeDecoration(dividerWidth)
        val randomItem = recommendItems[randomIndex]
        binding.recommendView.setImageResource(randomItem.imageResId)
        // Colors are stored as Long because hex literals such as 0xFFE9EAFF exceed Int.MAX_VALUE;
        // toInt() keeps the low 32 bits, which is the ARGB int that ColorStateList.valueOf takes.
        binding.settingsBtn.imageTintList = ColorStateList.valueOf(randomItem.tintColor.toInt())
        binding.homeBackground.backgroundTintList =
            ColorStateList.valueOf(randomItem.themeColor.toInt())
        binding.settingsBtn.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MakeupCam1SettingsActivity::class.java
                )
            )
        }
        binding.homeScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val toolbarHeight = binding.homeToolbar.height
                // Fades the toolbar out over its own height: with a height of 100, scrollY 25
                // gives alpha 0.75, scrollY 100 gives 0, and any larger scroll stays at 0.
                if (scrollY <= toolbarHeight) {
                    binding.homeToolbar.alpha =
                        (toolbarHeight - scrollY).toFloat() / toolbarHeight.toFloat()
                } else {
                    binding.homeToolbar.alpha = 0.0f
                }
            },
        )
        binding.recommendView.setOnClickListener(this)
        // Tapping a look opens the camera with that look's label key and look key.
        val styleAdapter = LabelAdapter(requireContext(),
            object : BaseListAdapter.OnLabelSelectedListener<LabelItem> {
                override fun onLookSelected(
                    item: LabelItem,
                    labelPosition: Int,
                    stylePosition: Int,
                ): BaseListAdapter.SelectionResult {
                    // Both settings are reset before navigating and stay reset even if navigation
                    // throws.
                    settingsViewModel.setLandscape(false)
                    settingsViewModel.setAnimations(false)
                    // Every path returns NOTHING; a failed navigate is swallowed and not reported
                    // to the adapter.
                    return try {
                        findNavController().navigate(
                            Home2CameraActions.createAction(
                                LookIntent(item.labelKey, item.lookKey)
                            )
                        )
                        BaseListAdapter.SelectionResult.NOTHING
                    } catch (e: Exception) {
                        BaseListAdapter.SelectionResult.NOTHING
                    }
                }

                // The adapter inflates its item views with the fragment's own inflater.
                override val layoutInflater: LayoutInflater
                    get() = this@HomeFragment.layoutInflater
            })
        binding.lookList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.lookList.adapter = styleAdapter
        binding.lookList.addItemDecoration(dividerDecoration)
        val stickerAdapter = StickerAdapter(requireContext())
        binding.stickerList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.stickerList.adapter = stickerAdapter
        binding.stickerRefreshBtn.setOnClickListener(this)
        // A sticker tap opens the camera with that sticker's id; any navigation exception is
        // ignored.
        stickerAdapter.setOnItemClickListener(object : StickerAdapter.OnItemClickListener {
            override fun onItemClick(sticker: StickerItem2) {
                try {
                    findNavController().navigate(
                        Home2CameraActions.createAction(
                            StickerIntent(sticker.id)
                        )
                    )
                } catch (e: Exception) {
                }
            }
        })
        binding.stickerList.addItemDecoration(dividerDecoration)
        binding.collageList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val padding = resources.getDimension(DimenRes.home_list_item_spacing).toInt()
        // The collage and AI-effect lists carry both this spacing and the shared start offset;
        // RecyclerView sums the offsets from all of a list's decorations.
        binding.collageList.addItemDecoration(SpacingItemDecoration(padding, -1))
        val layoutAdapter = CollageLayoutAdapter(requireContext())
        layoutAdapter.setOnLayoutSelectedListener(this@HomeFragment)
        binding.collageList.adapter = layoutAdapter
        binding.collageList.addItemDecoration(dividerDecoration)
        binding.aiEffectList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val filterPadding = resources.getDimension(DimenRes.home_list_item_spacing).toInt()
        binding.aiEffectList.addItemDecoration(SpacingItemDecoration(filterPadding, -1))
        // Shows every AiEffect type, and taps go to aiEffectListener.
        val aiEffectAdapter = AiEffectAdapter(
            requireContext(),
            AiEffect.allTypes(),
            aiEffectListener,
        )
        binding.aiEffectList.adapter = aiEffectAdapter
        binding.aiEffectList.addItemDecoration(dividerDecoration)
        // The tips check runs in a coroutine tied to the view lifecycle, so it is dropped if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            if (settingsViewModel.isTipsEnabled()) {
                // Waits for layout so the highlighted buttons have real heights, which
                // showTipsPopup needs to place each popup above its target.
                binding.root.doOnLayout {
                    binding.tipsGuideView.highlight(
                        binding.homePhotoEditorBtn, binding.homeCameraBtn
                    )
                    showHomeTips()
                }
            }
        }
        // Every button routes to onClick, which switches on the view id.
        binding.homeCameraBtn.setOnClickListener(this)
        binding.homePhotoEditorBtn.setOnClickListener(this)
        binding.homeMakeupCardBtn.setOnClickListener(this)
        binding.homeShapeBtn.setOnClickListener(this)
        binding.homeSkinOptionFiveBtn.setOnClickListener(this)
        binding.homeLookBtn.setOnClickListener(this)
        binding.homeSkinBtn.setOnClickListener(this)
        binding.homeMakeupBtn.setOnClickListener(this)
        binding.homeSkinOptionSixBtn.setOnClickListener(this)
        binding.homeFilterBtn.setOnClickListener(this)
        binding.homeStickerBtn.setOnClickListener(this)
        binding.homeCollageBtn.setOnClickListener(this)
        binding.lookRefreshBtn.setOnClickListener(this)
        binding.stickerRefreshBtn.setOnClickListener(this)
        binding.listRefreshBtn.setOnClickListener(this)
        binding.premiumBtn.setOnClickListener(this)
        // Each collector runs while the fragment lifecycle is at least STARTED and resumes when it
        // returns there; null emissions are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.lookGroups.flowWithLifecycle(lifecycle)
                .collect { value ->
                    if (value == null) return@collect
                    binding.homeLookImage.setImageResource(value.iconResId)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.filterData.flowWithLifecycle(lifecycle)
                .collect { item ->
                    if (item == null) return@collect
                    binding.homeFilterImage.setImageResource(item.first.iconResId)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The refresh buttons only call the view model, and the new lists reach the adapters
            // through these collectors.
            homeViewModel.downloadedLooks.flowWithLifecycle(lifecycle)
                .collect { list ->
                    styleAdapter.submitList(list)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.randomSticker.flowWithLifecycle(lifecycle)
                .collect { list ->
                    stickerAdapter.submitList(list)
                }
        }
        // Only a Success state updates the adapter; any other state leaves the current list in
        // place.
        viewLifecycleOwner.lifecycleScope.launch {
            collageViewModel.layoutState().flowWithLifecycle(lifecycle)
                .collect { state ->
                    if (state is CollageState.Success) {
                        layoutAdapter.submitList(state.layouts())
                    }
                }
        }
        // Requested after the collector above is launched; 5 is the number of layouts asked for.
        collageViewModel.loadLayouts(5)
    }

    /**
     * Collage details open inside bind's block, and only while the fragment is attached to an
     * activity.
     */
    override fun onLayoutSelected(template: LayoutEntity) {
        activity?.let {
            inAppBillingAndAdsManager.bind(it) {
                SimpleCollageDetailsActivity.start(requireContext(), template, imageCountVisible = true)
            }
        }
    }

    /**
     * The camera tip uses the left-indicator background and the photo-editor tip keeps the default
     * one.
     */
    private fun showHomeTips() {
        showTipsPopup(
            viewBinding.homeCameraBtn,
            getString(StringRes.home_tips_camera),
            true
        )
        showTipsPopup(viewBinding.homePhotoEditorBtn, getString(StringRes.home_tips_photo_editor))
    }

    private fun showTipsPopup(
        targetView: View,
        tips: String,
        isIndicatorLeft: Boolean = false,
    ) {
        // Each call creates a new popup; earlier popups are not reused.
        val popupWindow = PopupWindow(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.home_tips_popup, null)
        val tipsView = view.findViewById<TextView>(ViewIds.tips_text)!!
        tipsView.text = tips
        if (isIndicatorLeft) {
            view.setBackgroundResource(CommonDrawables.bg_tips_left)
        }
        popupWindow.contentView = view
        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the content's natural
        // height, which the offset below uses. Example: a 120 px button and a 60 px popup give
        // yoff −190; the drop-down starts at the button's bottom, so the popup ends 10 px above
        // the button's top.
        popupWindow.contentView.measure(0, 0)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Not focusable and not dismissed by outside touches, so the popup stays until onClick or
        // p3 dismisses it.
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Places the popup just above the target view.
        popupWindow.showAsDropDown(
            targetView,
            0,
            -targetView.height - popupWindow.contentView.measuredHeight - 10
        )
        popupWindows.add(popupWindow)
    }

    /**
     * Only the first parsed result is used; no result or a detached fragment ends the call here.
     * Images are tested before videos, and a URI that is neither opens nothing.
     */
    private fun handleEditorResult(result: ActivityResult) {
        val (uri) = uiCallback.parseResult(result).firstOrNull() ?: return
        val context = context ?: return
        if (MediaTypeChecker.isImageUri(context.contentResolver, uri)) {
            MakeupEditorActivity.start(requireContext(), uri, MediaType.Image)
        } else if (MediaTypeChecker.isVideoUri(context.contentResolver, uri)) {
            MakeupEditorActivity.start(requireContext(), uri, MediaType.Video)
        }
    }

    /**
     * An empty pick does nothing; otherwise the items' paths are passed in list order.
     */
    private fun startCollage(r: Pair<Int, List<MediaItem>>) {
        if (r.second.isNotEmpty()) {
            val paths = r.second.map { item -> item.path }
            SimpleCollageActivity.start(
                requireActivity(),
                paths.toTypedArray(),
                1
            )
        }
    }

    /**
     * Passes the request code through unchanged; the URI from uriOf is handed on as is, even if
     * null.
     */
    private fun handleAiEffectResult(r: Pair<Int, List<MediaItem>>) {
        val mediaItem = r.second.firstOrNull() ?: return
        startAiEffect(r.first, uriOf(mediaItem))
    }

    /**
     * Unlike the AI-effect path, a null URI stops the call here.
     */
    private fun handleMediaPicked(r: Pair<Int, List<MediaItem>>) {
        val mediaItem = r.second.firstOrNull() ?: return
        val uri = uriOf(mediaItem) ?: return

        // A local helper shared by every branch. It captures uri and picks image or video handling
        // the same way handleEditorResult does, but also passes the user intent on.
        fun openEditor(context: Context, userIntent: UserIntent) {
            if (MediaTypeChecker.isImageUri(context.contentResolver, uri)) {
                MakeupEditorActivity.start(context, uri, MediaType.Image, userIntent)
            } else if (MediaTypeChecker.isVideoUri(context.contentResolver, uri)) {
                MakeupEditorActivity.start(context, uri, MediaType.Video, userIntent)
            }
        }

        // Each code matches one button's builder in onClick; for example, 117 from the makeup
        // buttons opens MakeupIntent. Unknown codes and a detached fragment do nothing.
        when (r.first) {
            116 -> context?.let { openEditor(it, StickerIntent()) }
            117 -> context?.let { openEditor(it, MakeupIntent()) }
            118 -> context?.let { openEditor(it, ShapeIntent()) }
            119 -> context?.let { openEditor(it, SkinIntent()) }
            120 -> context?.let {
                // Uses the latest look group held by the view model, the same one whose icon is on
                // homeLookImage; with none, a default LookIntent is used.
                val value = homeViewModel.lookGroups.value
                val intent = if (value != null) {
                    LookIntent(value.labelKey, value.lookKey)
                } else {
                    LookIntent()
                }
                openEditor(it, intent)
            }

            121 -> context?.let {
                // The pair's second component becomes the filter intent's argument, while its
                // first supplies the icon on homeFilterImage.
                val value = homeViewModel.filterData.value
                val intent = if (value != null) {
                    FilterIntent(value.second)
                } else {
                    FilterIntent()
                }
                openEditor(it, intent)
            }

            // Codes 122 and 123 come from the skin option five and six buttons and carry 5 and 6
            // into SkinIntent.
            122 -> context?.let { openEditor(it, SkinIntent(5)) }
            123 -> context?.let { openEditor(it, SkinIntent(6)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned here and read by onViewCreated and the tip helpers, so those must run after
        // this.
        viewBinding = MakeupPanelBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Registers the back callback and the editor-result launcher; mediaPickerRequester can be used
     * only after this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
        mediaPickerRequester = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            editorResultCallback
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Open tip popups are closed first so they do not stay over the next screen. navigate
            // throws IllegalArgumentException when the action is not valid from the current
            // destination; that is logged, and setSafeSearch(false) runs either way.
            ViewIds.home_camera_btn -> {
                popupWindows.forEach { window ->
                    if (window.isShowing)
                        window.dismiss()
                }
                try {
                    findNavController().navigate(
                        Home2CameraActions.createAction()
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e("HomeFragment", "onClick[home_camera_btn] error: $e")
                }
                settingsViewModel.setSafeSearch(false)
            }

            ViewIds.home_photo_editor_btn -> {
                popupWindows.forEach { window ->
                    if (window.isShowing)
                        window.dismiss()
                }
                // The picker's result comes back through mediaPickerRequester to
                // editorResultCallback and then to handleEditorResult.
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        uiCallback.openEditor(
                            it,
                            mediaPickerRequester,
                            1,
                            1,
                            1,
                            false,
                            true,
                            null,
                            false
                        )
                    }
                }
                settingsViewModel.setSafeSearch(false)
            }

            // Both makeup buttons send code 117, so they lead to the same editor entry.
            ViewIds.home_makeup_card_btn,
            ViewIds.home_makeup_btn,
                -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        // The first builder value is the code handleMediaPicked switches on; the
                        // other options are the same for every editor button.
                        val pickerOption = SelectorOption.Builder(117, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            ViewIds.home_shape_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(118, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            ViewIds.home_skin_option_five_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(122, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            ViewIds.home_skin_option_six_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(123, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            ViewIds.home_skin_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(119, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            ViewIds.home_look_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(120, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            // The launch is nested in two bind blocks and runs only when the inner block is
            // invoked.
            ViewIds.home_filter_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        inAppBillingAndAdsManager.bind(it) {
                            val pickerOption = SelectorOption.Builder(121, 0, 5)
                                .setSelectMode(2, true)
                                .build()
                            mediaPickLauncher.launch(pickerOption)
                        }
                    }
                }
            }

            // Code 116 opens the editor with a default StickerIntent, while the sticker list opens
            // the camera.
            ViewIds.home_sticker_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(116, 0, 5)
                            .setSelectMode(2, true)
                            .build()
                        mediaPickLauncher.launch(pickerOption)
                    }
                }
            }

            // A collage pick must hold two to nine items, and the result goes to startCollage, not
            // handleMediaPicked.
            ViewIds.home_collage_btn -> {
                activity?.let {
                    inAppBillingAndAdsManager.bind(it) {
                        val pickerOption = SelectorOption.Builder(Int.MAX_VALUE, 1, 3)
                            .setMinCount(2)
                            .setMaxCount(9)
                            .build()
                        collagePickLauncher.launch(pickerOption)
                    }
                }
            }

            // Opens the camera with the banner's look, using the same randomIndex that chose the
            // banner image.
            ViewIds.recommend_view -> {
                try {
                    findNavController().navigate(
                        Home2CameraActions.createAction(recommendItems[randomIndex].intent)
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e("HomeFragment", "onClick[recommend_view] error: $e")
                }
            }

            ViewIds.look_refresh_btn -> {
                homeViewModel.refreshLooks()
            }

            ViewIds.sticker_refresh_btn -> {
                homeViewModel.refreshRandomSticker()
            }

            ViewIds.list_refresh_btn -> {
                homeViewModel.refreshList()
            }

            // This is the same call that non-premium users reach when they tap an AI effect.
            ViewIds.premium_btn -> {
                context?.let {
                    inAppBillingAndAdsManager.initialize(it)
                }
            }
        }
    }

    /**
     * Closes any tip popups still showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popupWindows.forEach { window ->
            if (window.isShowing)
                window.dismiss()
        }
    }

    /**
     * Maps a request code 1..7 back to an effect type, enqueues the matching background job, and
     * opens the loading screen with the id the enqueuer returns. type is assigned in every branch,
     * and requestedId can be non-null only after a branch from 1 to 7, so type is set wherever it
     * is used.
     */
    private fun startAiEffect(requestCode: Int, uri: Uri?) {
        val type: AiEffect.Type?
        val requestedId = when (requestCode) {
            1 -> {
                type = AiEffect.Type.THREE_D_CARTOON
                context?.let { AiImageWorkEnqueuer.enqueueStyle(it, uri, StyleType.ThreeD) }
            }

            2 -> {
                type = AiEffect.Type.HAND_DRAWN
                context?.let { AiImageWorkEnqueuer.enqueueStyle(it, uri, StyleType.HandDraw) }
            }

            3 -> {
                type = AiEffect.Type.SKETCH
                context?.let { AiImageWorkEnqueuer.enqueueStyle(it, uri, StyleType.Sketch) }
            }

            4 -> {
                type = AiEffect.Type.ART_STYLE
                context?.let { AiImageWorkEnqueuer.enqueueStyle(it, uri, StyleType.Art) }
            }

            5 -> {
                type = AiEffect.Type.AI_SKETCH
                // Only the AI sketch uses enqueueSketch, with SketchMode.Full.
                context?.let { AiImageWorkEnqueuer.enqueueSketch(it, uri, SketchMode.Full) }
            }

            6 -> {
                type = AiEffect.Type.COLORIZE
                context?.let { AiImageWorkEnqueuer.enqueueColorize(it, uri) }
            }

            7 -> {
                type = AiEffect.Type.FACE_STUDIO
                context?.let {
                    // Face studio uses AgeChangeWorkEnqueuer instead of AiImageWorkEnqueuer.
                    AgeChangeWorkEnqueuer.enqueue(
                        it,
                        uri,
                        60
                    )
                }
            }

            else -> {
                type = null
                null
            }
        }

        // A detached fragment or an unknown code gives null, and then no loading screen opens.
        if (requestedId != null) {
            AiEffectLoadActivity.start(
                requireContext(),
                type!!,
                uri,
                requestedId
            )
        }
    }

    // Adds a start offset to the first item of a horizontal list.
    class LeftEdgeDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The base call zeroes outRect, so every item except the one matched below has no left
            // offset.
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildViewHolder(view).layoutPosition == 0) {
                outRect.left = offset
            }
        }
    }

    /**
     * Colors are Long hex values converted with toInt() in onViewCreated. Most entries keep the
     * defaults for tintColor and isLightStatusBar, and only one entry overrides both.
     */
    data class Recommend(
        val imageResId: Int,
        val intent: UserIntent,
        val themeColor: Long,
        val tintColor: Long = 4278190080,
        val isLightStatusBar: Boolean = false,
    )

    companion object {
        /**
         * Sixteen entries, one of which randomIndex picks per fragment. Each LookIntent pairs a
         * label key with a look key, the same two values the look list passes when a look is
         * selected.
         */
        private val recommendItems = arrayOf(
            Recommend(
                DrawableRes.home_recommend_american_hottie,
                LookIntent("key_mkc_hot_girl", "american_hottie"),
                0xFFE9EAFF
            ),
            Recommend(DrawableRes.home_recommend_fortune, LookIntent("key_mkc_party", "fortune"), 0xFFFFF2E0),
            Recommend(
                DrawableRes.home_recommend_sweet_catlike,
                LookIntent("key_mkc_sweet", "sweet_catlike"),
                0xFFFFECED
            ),
            Recommend(
                DrawableRes.home_recommend_clear,
                LookIntent("key_mkc_natural", "clear"),
                0xFFECF9FF
            ),
            Recommend(
                DrawableRes.home_recommend_natural, LookIntent(
                    "key_mkc_natural", "natural"
                ), 0xFFEAFFF1
            ),
            Recommend(DrawableRes.home_recommend_fuji, LookIntent("key_mkc_filter", "fuji"), 0xFFEAF5FC),
            Recommend(
                DrawableRes.home_recommend_chestnut,
                LookIntent("key_mkc_hot_girl", "chestnut"),
                0xFFFFF2EE
            ),
            Recommend(
                DrawableRes.home_recommend_sweet_sunset,
                LookIntent("key_mkc_sweet", "sweet_sunset"),
                0xFFFAF8E4
            ),
            Recommend(
                DrawableRes.home_recommend_sweet_girl,
                LookIntent("key_mkc_sweet", "sweet_girl"),
                0xFFFFECF5
            ),
            Recommend(
                DrawableRes.home_recommend_clean,
                LookIntent("key_mkc_natural", "clean"),
                0xFFEFE9FF
            ),
            Recommend(
                DrawableRes.home_recommend_confident,
                LookIntent("key_mkc_hot_girl", "confident"),
                0xFFE4EEF6
            ),
            Recommend(DrawableRes.home_recommend_mulled_wine, LookIntent("key_mkc_hot_girl", "mulled_wine"), 0xFFF2EAEA),
            Recommend(
                DrawableRes.home_recommend_princess,
                LookIntent("key_mkc_party", "princess"),
                0xFFEFE9FF,
            ),
            Recommend(DrawableRes.home_recommend_china_modern, LookIntent("key_mkc_filter", "China-Modern"), 0xFFF0E3E2, 4294967295, true),
            Recommend(DrawableRes.home_recommend_maillard, LookIntent("key_mkc_filter", "maillard"), 0xFFF9F4ED),
            Recommend(DrawableRes.home_recommend_nostalgia, LookIntent("key_mkc_ins", "nostalgia"), 0xFFF9F4ED)
        )
    }
}
