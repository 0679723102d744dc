/*
 * Hosts a photo collage editor in which a tab strip over a swipe-disabled pager picks one of
 * several collage modes, and a shared collage view renders the chosen layout. Two view models
 * share the editing state, and a third receives save progress; `lastLayouts` keeps one layout
 * entity per page type so switching tabs or recreating the activity can restore them. Selection
 * events from the collage view drive the bottom operation panel, blur-background tracking and the
 * splicing zoom mode. Picking a replacement image, swapping layers and editing text all write back
 * into the image path array, the stored entities or the view-model blur parameters.
 */
package com.fenvaro.photo.simple.collage.ui

import app.ads2.AdsServiceHolder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.ads.proxy.AdsService
import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity
import com.fenvaro.photo.simple.collage.model.BlurParams
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.model.TextLayerEntity
import com.fenvaro.photo.simple.collage.proxy.GeneratedSimpleCollageConfigProxy
import com.fenvaro.photo.simple.collage.proxy.GeneratedSimpleCollageImagePickerProxy
import com.fenvaro.photo.simple.collage.proxy.ProxyUtils
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivitySimpleCollageBinding
import databinding.LayoutSimpleCollageMenuBinding
import dialog.ExportDialog
import export.ExportType
import export.ExportViewModel
import app.collage.render.hideOperationPanel
import app.collage.render.showTextEditDialog
import app.collage.render.showOperationPanel
import kotlinx.coroutines.launch
import locale.LanguageHelper
import app.shape.ImageItem2 as ImageLayer
import app.shape.CanvasItem as Layer
import app.shape.TextSticker as TextLayer
import app.shape.TransformableItem as TransformableLayer
import app.layer.AbstractLayerView as BaseCollageLayout
import app.layer.FreeLayerView as BlurBackgroundLayout
import app.layer.LayerView as CollageLayout
import app.layer.LayerScrollView as SplicingLayout
import app.layer.RectLayerView as TemplateLayout
import app.listener.TransformListener2 as OnLayerClickListener
import app.listener.SelectionListener as OnLayerListener
import collage.ui.OperationAdapter
import pager.TabPagerAdapter as CollagePagerAdapter
import res.R
import app.collage.ui2.CollageViewModel as CollageEditViewModel
import app.collage.ui2.CollageViewModel

/**
 * Implements View.OnClickListener itself, so one onClick serves the close view, the zoom view and
 * the menu action button.
 */
class SimpleCollageActivity : AppCompatActivity(), View.OnClickListener {

    companion object Companion {
        /**
         * Bundle key under which onSaveInstanceState stores the four `lastLayouts` slots and
         * onCreate reads them back.
         */
        private const val ARG_LAST_LAYOUTS = "arg_last_layouts"

        /**
         * 跳转到Collage
         *
         * @param context    Context
         * @param pathsArray paths
         * @param page       最初落点
         */
        fun start(context: Context, pathsArray: Array<String>, page: Int) {
            // The "current_page" extra is a page value that onCreate passes through
            // `pagerAdapter.positionOf`, not a raw pager position.
            context.startActivity(Intent(context, SimpleCollageActivity::class.java).apply {
                putExtra("paths", pathsArray)
                putExtra("current_page", page)
            })
        }

        /**
         * 以设置布局的模式跳转到Collage
         *
         * @param context    Context
         * @param pathsArray paths
         * @param layoutID   布局ID
         */
        fun startWithLayout(context: Context, pathsArray: Array<String>, layoutID: Int) {
            // Always starts at page 0 and adds the layout id under "layout_id".
            context.startActivity(Intent(context, SimpleCollageActivity::class.java).apply {
                putExtra("paths", pathsArray)
                putExtra("current_page", 0)
                putExtra("layout_id", layoutID)
            })
        }

        /**
         * 直接进入拼接界面
         *
         * @param context    Context
         * @param pathsArray paths
         * @param index      下标
         */
        fun startWithSplicing(context: Context, pathsArray: Array<String>, index: Int) {
            // Starts at page value 2 and adds the index under "splicing_index".
            context.startActivity(Intent(context, SimpleCollageActivity::class.java).apply {
                putExtra("paths", pathsArray)
                putExtra("current_page", 2)
                putExtra("splicing_index", index)
            })
        }
    }

    private lateinit var binding: ActivitySimpleCollageBinding
    private lateinit var pagerAdapter: CollagePagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator

    private lateinit var operationAdapter: OperationAdapter
    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>


    /**
     * Assigned only after onCreate confirms the "paths" extra is non-empty, and later changed in
     * place when a picked image replaces one.
     */
    private lateinit var pathsArray: Array<String>
    /**
     * Latest value collected from `editViewModel.blurParamsFlow`, or null until the first
     * emission; the picker callback reads it to decide whether blur should follow a replaced
     * image.
     */
    private var blurParams: BlurParams? = null
    /**
     * Last splicing selection state seen by onLayerSelected, so the splicing operations are
     * rebuilt only when the state actually flips.
     */
    private var selectionActive = false

    private var imagePickerProxy: GeneratedSimpleCollageImagePickerProxy? = null
    private var configProxy: GeneratedSimpleCollageConfigProxy? = null

    private val collageViewModel: CollageViewModel by viewModels {
        CollageViewModel.Factory(application)
    }
    private val editViewModel: CollageEditViewModel by viewModels()
    private val exportViewModel: ExportViewModel by viewModels()
    /**
     * May be null, so every ad call below is null-safe and the screen works without ads.
     */
    private val adsService: AdsService? = AdsServiceHolder.getService()

    /**
     * 上一个界面的数据, 主要用于切换Tab
     */
    private val lastLayouts = arrayOfNulls<LayoutEntity>(4)

    /**
     * Mirrors `editViewModel.currentPageFlow` and is -1 until that flow emits, so the blur
     * re-targeting in onLayerSelected does nothing before then.
     */
    private var currentPage = -1


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs after super so the language is applied to the context this activity has just
        // attached.
        LanguageHelper.applyLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val statusBarColor = ContextCompat.getColor(this, R.color.scc_top_bar_background_color)
        // The same colour is given as both the light and dark scrim, so the navigation bar keeps
        // one background in either theme.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(statusBarColor, statusBarColor))

        // False asks for light status-bar icons, to suit the top bar colour drawn behind them.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        binding = ActivitySimpleCollageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imagePickerProxy = ProxyUtils.getAnnotationImagePickerProxy()
        configProxy = ProxyUtils.getAnnotationConfigProxy()
        // Registered here in onCreate because activity-result launchers must be registered before
        // the activity is started.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            imagePickerProxy?.simpleCollageImagePicker?.let { picker ->
                val list = picker.pickImageResult(result)
                // Only the first returned path is used; an empty result or a missing picker proxy
                // leaves the collage unchanged.
                if (list.isNotEmpty()) {
                    val path = list[0]
                    val layout = binding.collageView.getLayout()
                    (layout as? SplicingLayout)?.setZoomMode(false)
                    // The replacement goes to whichever image layer is selected at the moment the
                    // result arrives; with no selected image layer nothing happens.
                    val imageLayer = (layout as? BaseCollageLayout)?.selectedLayer() as? ImageLayer
                    if (imageLayer != null) {
                        // Finds the first array entry equal to the layer's current path; if the
                        // path is not in the array, the array is left alone but the layer still
                        // loads the new image.
                        val index = pathsArray.indexOfFirst { TextUtils.equals(it, imageLayer.imagePath()) }
                        if (index > -1) {
                            val params = blurParams
                            // The blur background follows the replaced image only when it was
                            // tracking that same path and is not locked. For example, blur on "a"
                            // with the layer showing "a" and the pick returning "b" makes blur use
                            // "b".
                            if (params != null && TextUtils.equals(imageLayer.imagePath(), params.path) && !params.locked) {
                                editViewModel.setBlurParams(params.copy(path = path))
                            }
                            pathsArray[index] = path
                            // Writing the changed array back into the intent means a recreated
                            // activity reads the replaced path from "paths" in onCreate.
                            intent.putExtra("paths", pathsArray)
                        }
                        imageLayer.loadImage(this@SimpleCollageActivity, path, onLoaded = {
                            if (layout is SplicingLayout) {
                                // Splicing layouts get a new layout pass once the replacement has
                                // loaded, so they are measured again with the new image.
                                binding.collageView.requestLayout()
                            }
                        })
                    }
                }
            }
        }

        // The top bar is padded down by the status-bar height; the insets are returned so other
        // listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar) { view, insets ->
            view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
            insets
        }

        // The whole decor view is padded up by the navigation-bar height, so the content stays
        // clear of it under edge-to-edge.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        // Restores the per-page layout entities. The API 33 typed getter avoids the deprecated
        // untyped one, and on older versions each item that is not a LayoutEntity becomes null.
        savedInstanceState?.let { bundle ->
            val layouts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArray(ARG_LAST_LAYOUTS, LayoutEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArray(ARG_LAST_LAYOUTS)?.map { it as? LayoutEntity }?.toTypedArray()
            }
            // Copies only when exactly four slots come back; any other size leaves every slot
            // null.
            if (layouts != null && layouts.size == lastLayouts.size) {
                layouts.indices.forEach { index ->
                    lastLayouts[index] = layouts[index]
                }
            }
        }

        // The callback is created disabled, so back presses reach the dispatcher's other handlers
        // until it is enabled.
        onBackPressedDispatcher.addCallback(this, operationPanelListener)

        val pathsArray = intent.getStringArrayExtra("paths")
        // Finishes before the pager, mediator and listeners are set up, which is why onDestroy
        // checks whether `tabLayoutMediator` was initialized.
        if (pathsArray == null || pathsArray.isEmpty()) {
            finish()
            return
        } else {
            this.pathsArray = pathsArray
        }

        binding.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.title = ""
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
            // The up arrow shows an interstitial, when an ads service exists, before closing.
            toolbar.setNavigationOnClickListener {
                adsService?.showInterstitialAdsNow(this@SimpleCollageActivity, null)
                finish()
            }

            adsService?.createAdaptiveBanner(application, adsLayout)

            pagerAdapter = CollagePagerAdapter(this@SimpleCollageActivity, pathsArray.size)

            // Swiping is turned off, so pages change only through tab taps or setCurrentItem.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = pagerAdapter

            // Each tab's label is the second element of the adapter's page pair; showPage uses the
            // first element as the page type.
            tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setText(pagerAdapter.getPage(position).second)
            }
            tabLayoutMediator.attach()

            // Every operation acts on the layer selected when it is tapped. The transform
            // operations do nothing when the selection is not a TransformableLayer.
            operationAdapter = OperationAdapter { operation ->
                val layout = binding.collageView.getLayout() as? BaseCollageLayout
                val transformLayer = layout?.selectedLayer() as? TransformableLayer
                when (operation.id) {
                    R.id.scc_operation_replace -> {
                        this@SimpleCollageActivity.imagePickerProxy?.simpleCollageImagePicker?.let { picker ->
                            pickerLauncher.launch(picker.pickImageIntent(this@SimpleCollageActivity, 1, 1, false, true))
                        }
                    }
                    R.id.scc_operation_fill -> {
                        layout?.fill(ContextCompat.getColor(this@SimpleCollageActivity, R.color.scc_fill_color))
                    }
                    R.id.scc_operation_flip_horizontal -> {
                        transformLayer?.flipHorizontal()
                    }
                    R.id.scc_operation_flip_vertical -> {
                        transformLayer?.flipVertical()
                    }
                    R.id.scc_operation_rotate_right -> {
                        // Each tap turns the layer by 5 clockwise and the left operation by -5;
                        // nothing here caps the total.
                        transformLayer?.rotateBy(5.0f)
                    }
                    R.id.scc_operation_rotate_left -> {
                        transformLayer?.rotateBy(-5.0f)
                    }
                    R.id.scc_operation_zoom_in -> {
                        // Scale steps by 0.05 from the current value, e.g. 1.0 becomes 1.05; zoom
                        // out subtracts the same amount with no lower limit in this code.
                        transformLayer?.setScale(transformLayer.currentScale() + 0.05f)
                    }
                    R.id.scc_operation_zoom_out -> {
                        transformLayer?.setScale(transformLayer.currentScale() - 0.05f)
                    }
                }
            }

            operationRecyclerView.adapter = operationAdapter

            val pageIndex = intent.getIntExtra("current_page", 0)
            val page = pagerAdapter.positionOf(pageIndex)
            // Jumps without animation to the position mapped from the requested page value.
            viewPager.setCurrentItem(page, false)

            // Posted to the collage view so the first showPage runs after the view has been laid
            // out.
            collageView.post {
                showPage(page)
            }

            // Registered after setCurrentItem, so the initial page never reaches onPageSelected;
            // the posted showPage above covers it.
            viewPager.registerOnPageChangeCallback(pageChangeCallback)

            closeView.setOnClickListener(this@SimpleCollageActivity)
            zoomImageView.setOnClickListener(this@SimpleCollageActivity)

            collageView.setOnLayerClickListener(layerClickListener)
            collageView.setOnLayerListener(layerListener)
        }

        initBackgroundBlur()
    }

    override fun onClick(v: View) {
        // Close hides the panel only if it is visible, and always clears the layer selection.
        if (v.id == R.id.scc_close) {
            if (binding.operationRecyclerView.visibility == View.VISIBLE) {
                hideOperationPanel(binding, operationPanelListener)
            }
            (binding.collageView.getLayout() as? BaseCollageLayout)?.clearSelection()
        } else if (v.id == R.id.scc_vertical_div_line) {
            // The view's selected flag records the zoom state: a first tap zooms in and sets it, a
            // second zooms out and clears it.
            if (v.isSelected) {
                binding.collageView.zoomOut()
                v.isSelected = false
            } else {
                binding.collageView.zoomIn(true)
                v.isSelected = true
            }
        } else if (v.id == R.id.scc_save) {
            // Saving needs a current layout, and the export folder falls back to "Collage" when
            // the config proxy or its config is absent.
            binding.collageView.getLayout()?.let { layout ->
                this.adsService?.showInterstitialAdsNow(this, null)
                collageViewModel.save(
                    layout,
                    1080,
                    configProxy?.simpleCollageConfig?.exportFolderName() ?: "Collage"
                )

                // 显示保存对话框
                val current = supportFragmentManager
                // The export dialog opens right after save starts; progress reaches it through
                // `exportViewModel`, which initBackgroundBlur feeds from `saveStateFlow`.
                ExportDialog.show(current, ExportType.IMAGE)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_simple_collage, menu)

        // Puts an inflated view in the subscription item, and its button uses the activity's
        // onClick.
        menu.findItem(R.id.scc_subscription).apply {
            val inflate = LayoutSimpleCollageMenuBinding.inflate(LayoutInflater.from(this@SimpleCollageActivity), null, false)
            actionView = inflate.root
            inflate.actionButton.setOnClickListener(this@SimpleCollageActivity)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All four slots are stored, null slots included, which is the size onCreate expects when
        // restoring.
        outState.putParcelableArray(ARG_LAST_LAYOUTS, lastLayouts)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // The early finish in onCreate can reach onDestroy before the mediator exists.
        if (this::tabLayoutMediator.isInitialized) {
            tabLayoutMediator.detach()
        }

        adsService?.destroyAdaptiveBanner(application, binding.adsLayout)
    }

    /**
     * 展示panel
     */
    private fun showPage(position: Int) {
        // The first element of the page pair is the page type, which also indexes `lastLayouts`
        // and picks the restore call and the operation set.
        val pageType = pagerAdapter.getPage(position).first
        // The zoom view is shown only on page type 2, the splicing page.
        binding.zoomImageView.visibility = if (pageType == 2) View.VISIBLE else View.GONE
        when (pageType) {
            1 -> {
                lastLayouts[pageType]?.let {
                    editViewModel.restoreFreePage(it)
                }
                operationAdapter.showFreeOperations()
            }
            2 -> {
                lastLayouts[pageType]?.let {
                    editViewModel.restoreSplicingPage(it)
                }
                val layout = binding.collageView.getLayout()
                // The splicing operation set depends on whether the layout is currently a splicing
                // layout with an active selection.
                operationAdapter.showSplicingOperations(layout is SplicingLayout && layout.isSelectionActive())
            }
            3 -> {
                lastLayouts[pageType]?.let {
                    editViewModel.restoreBlurPage(it)
                }
                operationAdapter.showBackgroundOperations()
            }
            else -> {
                // Covers page type 0 and any other type; the layout operations are sized by the
                // number of image paths.
                lastLayouts[pageType]?.let {
                    editViewModel.restoreLayoutPage(it)
                }
                operationAdapter.showLayoutOperations(pathsArray.size)
            }
        }
    }

    /**
     * Property initializers run while the activity is constructed, so this callback and the
     * listeners below already exist when onCreate registers them.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@SimpleCollageActivity.showPage(position)
        }
    }

    /**
     * 返回键关闭操作面板
     */
    private val operationPanelListener = object : OnBackPressedCallback(false) {
        // Disables itself before hiding the panel, so the next back press goes to the dispatcher's
        // other handlers.
        override fun handleOnBackPressed() {
            // 关闭操作面板
            isEnabled = false
            hideOperationPanel(binding, this)
        }
    }

    /**
     * 模糊背景部分逻辑
     */
    private fun initBackgroundBlur() {
        // Layout and free layouts load for every image count; splicing and background layouts load
        // only when there is more than one image.
        collageViewModel.loadLayouts(pathsArray.size)
        collageViewModel.loadFreeLayouts(pathsArray.size)
        if (pathsArray.size > 1) {
            // 多张图片时才加载
            collageViewModel.loadSplicingLayouts(pathsArray.size)
            collageViewModel.loadBackgroundLayouts(pathsArray.size)
        }
        val bgLayer = lastLayouts[3]?.layers?.find { it is BackgroundLayerEntity } as? BackgroundLayerEntity
        // Takes blur settings from the stored background entity in slot 3; otherwise it starts
        // from the first path with -1 in the other three fields.
        val blurParams = bgLayer?.blurParams ?: BlurParams(pathsArray[0], -1, -1, -1)
        editViewModel.setBlurParams(blurParams)

        lifecycleScope.launch {
            // The collectors run only while the activity is at least STARTED, stop on stop, and
            // start again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    editViewModel.blurParamsFlow.collect { this@SimpleCollageActivity.blurParams = it }
                }
                launch {
                    editViewModel.currentPageFlow.collect { currentPage = it }
                }
                launch {
                    collageViewModel.saveStateFlow.collect { exportViewModel.updateSaveState(it) }
                }
            }
        }
    }

    private val layerClickListener = object : OnLayerClickListener {
        override fun onLayerClick(layer: Layer) {
            // Only editable text layers open the editor; every other click is ignored here.
            if (layer is TextLayer && layer.isEditable()) {
                // 显示修改文字
                val layout = binding.collageView.getLayout()
                if (layout != null) {
                    var layoutEntity: LayoutEntity? = null

                    var isLayoutAnimationActive = false
                    var isSplicingSelectionActive = false
                    // Template layouts read their text from slot 0 and splicing layouts from slot
                    // 2; any other layout leaves the entity null, so no dialog opens.
                    when (layout) {
                        is TemplateLayout -> {
                            layoutEntity = lastLayouts[0]
                        }
                        is SplicingLayout -> {
                            layoutEntity = lastLayouts[2]
                            isLayoutAnimationActive = true
                            isSplicingSelectionActive = binding.zoomImageView.isSelected
                        }
                    }

                    // Matches by layer id, so the dialog edits the stored entity that backs this
                    // on-screen text.
                    val textLayer = layoutEntity?.layers?.find { it is TextLayerEntity && it.id == layer.id } as TextLayerEntity?
                    if (textLayer != null) {
                        // In splicing without an active selection, zoom mode is turned off
                        // silently, the text is updated, then zoom mode is restored, so the zoom
                        // state the user had stays the same.
                        layer.showTextEditDialog(this@SimpleCollageActivity, textLayer) { text ->
                            if (isLayoutAnimationActive && !isSplicingSelectionActive) {
                                (layout as? SplicingLayout)?.setZoomMode(false, notify = false)
                            }
                            // The second argument is true everywhere except in splicing without an
                            // active selection.
                            layer.updateText(text, !isLayoutAnimationActive || isSplicingSelectionActive)
                            // Writing the text into the stored entity keeps it for later restores
                            // and for the saved instance state.
                            textLayer.content = text
                            if (isLayoutAnimationActive && !isSplicingSelectionActive) {
                                (layout as? SplicingLayout)?.restoreZoomMode(false)
                            }
                        }
                    }
                }
            }
        }
    }

    private val layerListener = object : OnLayerListener {
        // Selecting an image layer opens the operation panel and clearing the selection closes it;
        // selecting any other layer leaves the panel as it is.
        override fun onLayerSelected(layout: CollageLayout, layer: Layer?) {
            if (layer != null) {
                if (layer is ImageLayer) {
                    showOperationPanel(binding, operationPanelListener)
                }
            } else {
                hideOperationPanel(binding, operationPanelListener)
            }

            // 背景模糊
            if (layout is BlurBackgroundLayout && layer != null && layer is ImageLayer) {
                // Blur re-targeting happens only when `currentPage` is 0 and a stored background
                // entity already has blur parameters.
                if (currentPage == 0) {
                    val bgLayer = lastLayouts[3]?.layers?.find { it is BackgroundLayerEntity } as? BackgroundLayerEntity
                    val blurParams = bgLayer?.blurParams
                    if (blurParams != null) {
                        val content = layer.imagePath()
                        // An empty path or the same path changes nothing. For example, blur on "a"
                        // with image "b" selected becomes blur on "b", unlocked.
                        if (!TextUtils.equals(content, blurParams.path) && !TextUtils.isEmpty(content)) {
                            editViewModel.setBlurParams(blurParams.copy(path = content!!, locked = false))
                        }
                    }
                }
            }

            if (layout is SplicingLayout) {
                // Compares with the cached flag so the operation list is rebuilt only on a change
                // of selection state.
                if (selectionActive != layout.isSelectionActive()) {
                    selectionActive = layout.isSelectionActive()
                    operationAdapter.showSplicingOperations(layout.isSelectionActive())
                }
            }
        }

        override fun onLayersSwapped(oldLayer: Layer?, newLayer: Layer?) {
            // Swaps only between two distinct image layers; other pairs skip straight to the
            // refresh below.
            if (oldLayer != null &&
                    newLayer != null &&
                    oldLayer != newLayer &&
                    oldLayer is ImageLayer &&
                    newLayer is ImageLayer
            ) {
                val oldContent = oldLayer.imagePath()
                val newContent = newLayer.imagePath()

                val layout = binding.collageView.getLayout()
                if (layout is SplicingLayout) {
                    val isSplicingSelectionActive = binding.zoomImageView.isSelected
                    // Captured before loading so the completion callback restores zoom mode only
                    // if this method turned it off.
                    val selectionClearedIntentionally = !isSplicingSelectionActive
                    if (!isSplicingSelectionActive) {
                        layout.setZoomMode(false, notify = false)
                    }
                    oldLayer.loadImage(
                        this@SimpleCollageActivity,
                        newContent,
                        false
                    )
                    // Zoom mode is restored from this second load's completion callback, not from
                    // the first load's.
                    newLayer.loadImage(
                        this@SimpleCollageActivity,
                        oldContent,
                        false
                    ) {
                        if (selectionClearedIntentionally) {
                            layout.restoreZoomMode(false)
                        }
                    }
                } else {
                    // Outside splicing, the two layers simply exchange image paths with no zoom
                    // handling.
                    oldLayer.loadImage(
                        this@SimpleCollageActivity,
                        newContent
                    )
                    newLayer.loadImage(
                        this@SimpleCollageActivity,
                        oldContent
                    )
                }
            }

            (binding.collageView.getLayout() as? BaseCollageLayout)?.refresh()
        }
    }
}
