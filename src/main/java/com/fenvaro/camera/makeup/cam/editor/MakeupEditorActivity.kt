/*
 * The makeup editor on a picked photo or video. A photo is copied into the cache and shown through
 * the render kit's photo renderer (PhotoPresenter), so the makeup, shape and skin values picked in
 * the bottom panels are drawn on it; Save reads the rendered photo back and stores it in the
 * gallery. A video is played as it is and Save stores a copy of it. The user intent that opened
 * the editor ("camera_intent") picks the first category, and a skin intent also the skin option.
 */
package com.fenvaro.camera.makeup.cam.editor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.beauty.DefaultBeautyConfig
import app.beauty.FaceBeautyController
import app.beauty.PhotoPresenter
import app.beautyui.BeautyPanelFragment
import app.di2.ActivityC
import app.makeupui.MakeupPanelFragment
import app.panel.BottomPanelFragment
import app.panel.ItemPanel
import app.panel.TabPanel
import app.params.BodyConfig
import app.params.FaceConfig
import com.fenvaro.camera.makeup.app.R
import com.fenvaro.camera.makeup.commonui.data.ShapeIntent
import com.fenvaro.camera.makeup.commonui.data.SkinIntent
import com.fenvaro.camera.makeup.commonui.data.UserIntent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import editor.MediaType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaStorage

/**
 * GeneratedComponentManager lets injection reach the activity component through
 * generatedComponent, and PhotoPresenter.PhotoCallback receives the rendered bitmap that save asks
 * for in onPhotoReady.
 */
class MakeupEditorActivity : AppCompatActivity(), GeneratedComponentManager<Any>, PhotoPresenter.PhotoCallback {

    companion object {
        private const val TAG = "MakeupEditorActivity"
        const val EXTRA_URI = "uri"
        const val EXTRA_MEDIA_TYPE = "media_type"
        const val EXTRA_USER_INTENT = "camera_intent"

        const val CATEGORY_MAKEUP = "makeup"
        const val CATEGORY_SHAPE = "shape"
        const val CATEGORY_SKIN = "skin"
        private val CATEGORIES = listOf(CATEGORY_MAKEUP, CATEGORY_SHAPE, CATEGORY_SKIN)
        /**
         * Shape and skin results both arrive under BeautyPanelFragment.REQUEST_KEY, so applyValue
         * uses this set to tell skin keys from shape keys; only the keys are kept, so the default
         * values play no part here.
         */
        private val SKIN_KEYS by lazy { skinItems(BodyConfig.defaults()).map { it.first }.toSet() }

        /** Each key becomes the render kit's "makeup_intensity_<key>" setting. */
        private val MAKEUP_KEYS = arrayOf(
            "lip", "blusher", "eyeBrow", "eye", "eyeLiner", "eyelash", "pupil", "foundation", "highlight", "shadow"
        )

        /** Opens the editor on uri; userIntent, when given, picks the category to start in. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, uri: Uri, mediaType: MediaType, userIntent: UserIntent? = null) {
            val intent = Intent(context, MakeupEditorActivity::class.java)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_MEDIA_TYPE, mediaType.name)
                .putExtra(EXTRA_USER_INTENT, userIntent)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // activity context starts the editor in its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The face shape options with their values at the defaults, 0..100. */
        private fun shapeItems(face: FaceConfig): List<Pair<String, Double>> = listOf(
            "cheek_thinning_intensity" to face.cheekThinningIntensity,
            "cheek_v_intensity" to face.cheekVIntensity,
            "cheek_narrow_intensity" to face.cheekNarrowIntensity,
            "cheek_small_intensity" to face.cheekSmallIntensity,
            "cheek_bones_intensity" to face.cheekBonesIntensity,
            "lower_jaw_intensity" to face.lowerJawIntensity,
            "eye_enlarging_intensity" to face.eyeEnlargingIntensity,
            "eye_circle_intensity" to face.eyeCircleIntensity,
            "chin_intensity" to face.chinIntensity,
            "for_head_intensity" to face.forHeadIntensity,
            "nose_intensity" to face.noseIntensity,
            "mouth_intensity" to face.mouthIntensity,
            "smile_intensity" to face.smileIntensity,
        )

        /** The skin options with their values at the defaults. */
        private fun skinItems(body: BodyConfig): List<Pair<String, Double>> = listOf(
            "blur_intensity" to body.blurIntensity,
            "color_intensity" to body.colorIntensity,
            "red_intensity" to body.redIntensity,
            "sharpen_intensity" to body.sharpenIntensity,
            "eye_bright_intensity" to body.eyeBrightIntensity,
            "tooth_intensity" to body.toothIntensity,
            "remove_pouch_intensity" to body.removePouchIntensity,
            "remove_law_pattern_intensity" to body.removeLawPatternIntensity,
        )
    }

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Keeps injection to a single run for this activity instance.
     */
    private var injected = false

    /**
     * The same config instance is handed to faceBeauty and to the PhotoPresenter built in open.
     */
    private val beautyConfig = DefaultBeautyConfig()
    private val faceBeauty by lazy { FaceBeautyController(beautyConfig) }

    private lateinit var photoView: GLSurfaceView
    private lateinit var videoView: VideoView
    private lateinit var saveButton: Button
    /**
     * Stays null for a video and until a photo has been opened, which redraw and save both check.
     */
    private var photoPresenter: PhotoPresenter? = null
    /**
     * Set only after open copied the media; save returns early while it is null.
     */
    private var sourceFile: File? = null
    private var mediaType: MediaType? = null
    private var userIntent: UserIntent? = null

    init {
        // Injected once, as soon as the context is there, through the activity component.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectMakeupEditorActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state holder is taken only when the application is itself a component manager,
        // and is cleared again in onDestroy.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        val uri = IntentCompat.getParcelableExtra(intent, EXTRA_URI, Uri::class.java)
        val type = intent.getStringExtra(EXTRA_MEDIA_TYPE)?.let { name -> MediaType.values().firstOrNull { it.name == name } }
        // A missing uri, or a media type name that matches no MediaType value, closes the editor
        // before any layout is set; mediaType then stays null, so onPause and onResume touch no
        // views.
        if (uri == null || type == null) {
            finish()
            return
        }
        mediaType = type
        userIntent = IntentCompat.getParcelableExtra(intent, EXTRA_USER_INTENT, UserIntent::class.java)

        setContentView(R.layout.activity_makeup_editor_medit)
        photoView = ActivityCompat.requireViewById(this, R.id.editor_photo_medit)
        videoView = ActivityCompat.requireViewById(this, R.id.editor_video_medit)
        saveButton = ActivityCompat.requireViewById(this, R.id.editor_save_medit)
        ActivityCompat.requireViewById<View>(this, R.id.editor_back_medit).setOnClickListener { finish() }
        saveButton.setOnClickListener { save() }
        // Enabled again only when open has shown the media.
        saveButton.isEnabled = false

        // Listeners go in before the tab fragment is added or restored, so no panel result is
        // missed.
        listenToPanels()
        // The render kit is shared with the camera: the photo starts without its makeup.
        faceBeauty.resetToDefaults()
        // On a fresh start the tabs are built; after a recreation the fragment manager restores
        // tabs and panels, and since faceBeauty was just reset their values are applied again.
        if (savedInstanceState == null) {
            // For example a SkinIntent(2) starts on the skin tab, while a LookIntent or no intent
            // at all starts on makeup.
            val category = when (userIntent) {
                is ShapeIntent -> CATEGORY_SHAPE
                is SkinIntent -> CATEGORY_SKIN
                else -> CATEGORY_MAKEUP
            }
            // Keys and titles follow the order of CATEGORIES, so each title sits beside its key.
            val keys = CATEGORIES.toTypedArray()
            val titles = arrayOf(
                getString(R.string.editor_tab_makeup_medit),
                getString(R.string.editor_tab_shape_medit),
                getString(R.string.editor_tab_skin_medit),
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.editor_tabs_medit, BottomPanelFragment.newInstance(TabPanel.args(keys, titles, category)))
                .commit()
        } else {
            reapplyPanels()
        }
        // Runs after a recreation too, so the source is copied into the cache again.
        open(uri)
    }

    /** Copies the picked media into the cache (the renderer reads a file), then shows it. */
    private fun open(uri: Uri) {
        // The coroutine is tied to the activity's lifecycle, so it stops if the editor is
        // destroyed before the copy ends.
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) { copyToCache(uri) }
            if (file == null) {
                Toast.makeText(this@MakeupEditorActivity, R.string.editor_open_failed_medit, Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            sourceFile = file
            // Any type other than Image is played as a video.
            if (mediaType == MediaType.Image) {
                photoView.visibility = View.VISIBLE
                photoPresenter = PhotoPresenter(this@MakeupEditorActivity, beautyConfig, photoView, file.path, this@MakeupEditorActivity)
            } else {
                videoView.visibility = View.VISIBLE
                videoView.setOnPreparedListener { it.isLooping = true }
                videoView.setVideoPath(file.path)
                videoView.start()
            }
            saveButton.isEnabled = true
        }
    }

    /**
     * Returns null on any exception and on an empty copy; a null stream from openInputStream is
     * turned into an exception so it reaches the same catch. The name is fixed per media type, so
     * each open overwrites the previous copy.
     */
    private fun copyToCache(uri: Uri): File? = try {
        val dir = File(cacheDir, "makeup_editor").apply { mkdirs() }
        val file = File(dir, if (mediaType == MediaType.Image) "source.jpg" else "source.mp4")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: throw IllegalStateException("no stream for $uri")
        file.takeIf { it.length() > 0 }
    } catch (e: Exception) {
        Log.e(TAG, "copy failed", e)
        null
    }

    /** The category tabs switch the panel; the panels' picks and slider moves go to the face. */
    private fun listenToPanels() {
        // Tab results carry only a category key, which switches the visible panel.
        supportFragmentManager.setFragmentResultListener(BottomPanelFragment.REQUEST_KEY, this) { _, result ->
            result.getString(ItemPanel.KEY_KEY)?.let { showPanel(it) }
        }
        // Each listener captures its own requestKey, which is how applyValue tells the makeup
        // panel from the beauty panel.
        for (requestKey in listOf(MakeupPanelFragment.REQUEST_KEY, BeautyPanelFragment.REQUEST_KEY)) {
            supportFragmentManager.setFragmentResultListener(requestKey, this) { _, result ->
                val key = result.getString(ItemPanel.KEY_KEY)
                // A result with a key but no value changes nothing.
                if (key != null && result.containsKey(ItemPanel.KEY_VALUE)) {
                    applyValue(requestKey, key, result.getInt(ItemPanel.KEY_VALUE))
                    redraw()
                }
            }
        }
    }

    /** value: 0..100. Shape and skin panels share a request key; their option keys tell them apart. */
    private fun applyValue(requestKey: String, key: String, value: Int) {
        // For example value 50 on key "lip" from the makeup panel becomes 0.5 for
        // "makeup_intensity_lip".
        val intensity = value / 100.0
        when {
            requestKey == MakeupPanelFragment.REQUEST_KEY ->
                faceBeauty.touchController.applySetting("makeup_intensity_$key", intensity)
            // Keys in SKIN_KEYS go to the filter intensities; every other beauty-panel key is
            // taken as a face shape option.
            SKIN_KEYS.contains(key) -> faceBeauty.setFilterIntensity(key, intensity)
            else -> faceBeauty.setBeautyIntensity(key, intensity)
        }
    }

    /** After a recreation the restored panels still hold the user's values: they go to the face again. */
    private fun reapplyPanels() {
        // Panels are looked up by their category tag; a category the user never opened has no
        // panel and is skipped.
        for (category in CATEGORIES) {
            val panel = supportFragmentManager.findFragmentByTag(category) ?: continue
            val requestKey = if (category == CATEGORY_MAKEUP) MakeupPanelFragment.REQUEST_KEY else BeautyPanelFragment.REQUEST_KEY
            ItemPanel.readItems(panel.arguments).forEach { applyValue(requestKey, it.key, it.value) }
        }
    }

    /** Draws the photo again with the new values; a video has no renderer to ask. */
    private fun redraw() {
        // No render is requested for a video or before the photo renderer exists.
        if (photoPresenter != null) photoView.requestRender()
    }

    /**
     * Each category's panel is added once and then only shown or hidden, so it keeps the values
     * the user set on the face.
     */
    private fun showPanel(key: String) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // For example key "skin" hides the makeup and shape panels if they were already added.
        CATEGORIES.filter { it != key }.forEach { other -> fm.findFragmentByTag(other)?.let { transaction.hide(it) } }
        val shown = fm.findFragmentByTag(key)
        // The panel is added under its category as tag, which is how reapplyPanels and later calls
        // find it.
        if (shown != null) transaction.show(shown) else transaction.add(R.id.editor_panel_medit, newPanel(key), key)
        // The switch goes through even if the state was already saved, at the cost that this
        // change may be lost on a restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only the skin panel takes a selected option, from a SkinIntent's index; every makeup key
     * starts at 0.
     */
    private fun newPanel(key: String): Fragment = when (key) {
        CATEGORY_SHAPE -> BeautyPanelFragment.newInstance(
            panelArgs(shapeItems(FaceConfig.defaults()), R.array.editor_shape_titles_medit, null)
        )
        CATEGORY_SKIN -> BeautyPanelFragment.newInstance(
            panelArgs(skinItems(BodyConfig.defaults()), R.array.editor_skin_titles_medit, (userIntent as? SkinIntent)?.skinIndex)
        )
        else -> MakeupPanelFragment.newInstance(
            panelArgs(MAKEUP_KEYS.map { it to 0.0 }, R.array.editor_makeup_titles_medit, null)
        )
    }

    /**
     * Defaults are turned into 0..100 ints by truncation, so 0.35 gives 35 and 0.355 also gives
     * 35. A titles array shorter than the keys falls back to the key as title, and an out-of-range
     * selectedIndex selects nothing.
     */
    private fun panelArgs(items: List<Pair<String, Double>>, titlesRes: Int, selectedIndex: Int?): Bundle {
        val keys = items.map { it.first }.toTypedArray()
        val titles = resources.getStringArray(titlesRes)
        return ItemPanel.args(
            keys = keys,
            titles = Array(keys.size) { titles.getOrNull(it) ?: keys[it] },
            values = items.map { (it.second * 100).toInt() }.toIntArray(),
            selected = selectedIndex?.let { keys.getOrNull(it) },
        )
    }

    private fun save() {
        // Nothing can be saved before open has copied the media.
        val file = sourceFile ?: return
        // Stays disabled until onSaved, so a second tap cannot start another save.
        saveButton.isEnabled = false
        if (mediaType == MediaType.Image) {
            // The next frame drawn is read back and handed to onPhotoReady.
            photoPresenter?.markBusy()
            photoView.requestRender()
        } else {
            lifecycleScope.launch {
                // The video copy runs off the main thread; only the saved uri is used.
                val (uri, _) = withContext(Dispatchers.IO) { MediaStorage.saveVideo(contentResolver, file) }
                onSaved(uri)
            }
        }
    }

    override fun onPhotoReady(bitmap: Bitmap) {
        MediaStorage.saveImage(contentResolver, bitmap, 0) { (uri, _) -> onSaved(uri) }
    }

    private fun onSaved(uri: Uri?) {
        // Enabled again on success and on failure, so the user can save once more.
        saveButton.isEnabled = true
        Toast.makeText(
            this,
            if (uri != null) R.string.editor_saved_medit else R.string.editor_save_failed_medit,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onPause() {
        super.onPause()
        if (mediaType == MediaType.Video) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Before open has set the video path there is nothing to resume.
        if (mediaType == MediaType.Video && sourceFile != null) videoView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the saved-state holder taken in onCreate.
        savedStateHandleHolder?.clear()
    }
}
