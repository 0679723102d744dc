/*
 * Shows a preview of one collage layout passed in through the Intent and lets the user pick images
 * for it. start packs the layout, an index and a count-visibility flag as extras. onCreate reads
 * them back, finishes at once if the layout is missing, sizes and loads the preview, and registers
 * the picker launcher. Tapping the pick button asks the picker proxy for an intent whose image
 * counts depend on isFourthLayout. onImagePicked forwards the returned URIs to
 * SimpleCollageActivity, by splicing with the index or by the layout id, and then closes this
 * screen.
 */
package com.fenvaro.photo.simple.collage.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.collage.render.dpToPx
import app.res.ids.ColorIds
import app.res.ids.StyleIds
import app.res.ids.ViewIds
import com.bumptech.glide.Glide
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.model.PlaceholderLayerEntity
import com.fenvaro.photo.simple.collage.proxy.GeneratedSimpleCollageImagePickerProxy
import com.fenvaro.photo.simple.collage.proxy.ProxyUtils
import databinding.ActivitySimpleCollageDetailsBinding
import locale.LanguageHelper

/**
 * 拼图详情页面
 */
class SimpleCollageDetailsActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * The extra keys written here are the ones onCreate and onImagePicked read back; index is
         * only read when the layout id's leading digit is 4.
         */
        fun start(context: Context,  layout: LayoutEntity, index: Int = 0, imageCountVisible: Boolean) {
            val intent =
                Intent(context, SimpleCollageDetailsActivity::class.java)
            intent.putExtra("layout", layout)
            intent.putExtra("index", index)
            intent.putExtra("image_count_visible", imageCountVisible)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySimpleCollageDetailsBinding

    private var layout: LayoutEntity? = null

    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>

    /**
     * When this proxy or its picker is null, the pick button does nothing.
     */
    private var imagePickerProxy: GeneratedSimpleCollageImagePickerProxy? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs after super, so the base context is attached before the language is applied.
        LanguageHelper.applyLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same color is given as both light and dark scrim, and only the navigation bar style
        // receives it.
        val statusBarColor = ContextCompat.getColor(this, ColorIds.navigationBar)
        val config =
            SystemBarStyle.auto(statusBarColor, statusBarColor)
        enableEdgeToEdge(navigationBarStyle = config)
        binding = ActivitySimpleCollageDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the top system-bar inset becomes padding, so content starts below the status bar
        // but may extend under the navigation bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0)
            insets
        }
        // API 33 and later use the typed overload; older versions use the untyped call.
        layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("layout", LayoutEntity::class.java)
        } else {
            intent.getParcelableExtra<LayoutEntity?>("layout")
        }

        // Returning here keeps the later layout!! dereferences and the launcher registration from
        // running without a layout.
        if (layout == null) {
            finish()
            return
        }
        val imageCountVisible = intent.getBooleanExtra("image_count_visible", false)
        imagePickerProxy = ProxyUtils.getAnnotationImagePickerProxy()
        // Registered during onCreate, before the activity starts, as result launchers require;
        // every result is handed to onImagePicked.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onImagePicked(this, it)
        }
        layout?.let { layout ->
            val previewImageView = binding.previewImageView
            // Preview width is taken as screen width minus 32dp and scaled by the cover's aspect
            // ratio, e.g. 1080px wide at density 3 gives 984px, and a 800x1200 cover gives a
            // height of 984 * 1200 / 800 = 1476px.
            val params = previewImageView.layoutParams.apply {
                height =
                    ((this@SimpleCollageDetailsActivity.resources.displayMetrics.widthPixels - this@SimpleCollageDetailsActivity.dpToPx(
                        32f
                    )) * layout.coverHeight / layout.coverWidth).toInt()
            }
            previewImageView.layoutParams = params
            // Each placeholder layer is one image slot; this count is shown here and reused as the
            // pick count in onClick.
            val placeCount = layout.layers.count { it is PlaceholderLayerEntity }
            if (imageCountVisible) {
                binding.imageCountTextView.visibility = View.VISIBLE
                binding.imageCountTextView.text =
                    getString(StyleIds.imageCount, placeCount)
            } else {
                // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift.
                binding.imageCountTextView.visibility = View.INVISIBLE
            }
        }
        // The cover name is appended to a remote path with a query asking the server for a
        // 720-pixel-wide copy; the placeholder color shows while it loads.
        Glide.with(this)
            .load("https://cdn.collage.example/SimpleCollage/${layout!!.cover}?x-oss-process=image/resize,w_720")
            .placeholder(ColorIds.placeholder)
            .into(binding.previewImageView)
        binding.pickButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    /**
     * 布局 id 的最高位是否为 4
     */
    fun isFourthLayout(layout: LayoutEntity): Boolean {
        // 如果id>=10，取id的最高位
        var highestDigit = layout.id
        // Dividing by 10 drops the last digit until one remains, e.g. 4127 → 412 → 41 → 4, which
        // returns true; ids 0 to 9 skip the loop, and negative ids are left unchanged and never
        // equal 4.
        while (highestDigit >= 10) {
            highestDigit /= 10
        }
        return highestDigit == 4
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.closeButton -> {
                finish()
            }
            ViewIds.pickButton -> {
                val localLayout = layout
                if (localLayout != null) {
                    val count: Int
                    val maxCount: Int
                    // Layouts with leading digit 4 pass count 2 and maxCount 9; all others pass
                    // their placeholder count as both, e.g. 3 placeholders gives 3 and 3.
                    if (isFourthLayout(localLayout)) {
                        count = 2
                        maxCount = 9
                    } else {
                        count = localLayout.layers.count { it is PlaceholderLayerEntity }
                        maxCount = count
                    }
                    // A null proxy or picker makes the intent null, so nothing is launched.
                    val imagePicker = imagePickerProxy?.getSimpleCollageImagePicker()
                    val intent = imagePicker?.pickImageIntent(
                        this,
                        count,
                        maxCount,
                        true,
                        true
                    )
                    if (intent != null) {
                        pickerLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * An empty URI list, as on a cancelled pick, leaves this screen open. layout is non-null here
     * because the launcher is only registered after onCreate's null check.
     */
    private fun onImagePicked(activity: SimpleCollageDetailsActivity, result: ActivityResult) {
        activity.imagePickerProxy?.getSimpleCollageImagePicker()?.let { imagePicker ->
            val imageUris = imagePicker.pickImageResult(result)
            if (imageUris.isNotEmpty()) {
                // The same leading-digit test as in onClick picks the route: splicing passes the
                // index extra, defaulting to 0, and other layouts pass their id.
                if (activity.isFourthLayout(activity.layout!!)) {
                    SimpleCollageActivity.startWithSplicing(
                        activity,
                        imageUris.toTypedArray(),
                        activity.intent.getIntExtra("index", 0)
                    )
                } else {
                    SimpleCollageActivity.startWithLayout(
                        activity,
                        imageUris.toTypedArray(),
                        activity.layout!!.id
                    )
                }
                // Finishing means back navigation from the collage screen skips this details page.
                activity.finish()
            }
        }
    }
}
