/*
 * Hosts the template editing screen. It takes a TemplateModel from saved state or the launching
 * intent, then asks the view model to set up the player and load the template. It reacts to two
 * view model flows. A successful template load sets video support and media count limits from the
 * template type. Image list states show or hide a loading dialog, and the first successful list
 * opens the editor fragment. The collectors are launched before loading starts, and the loaded
 * templates are released when the activity finishes.
 */
package com.fenvaro.template.editor.ui.edit

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvaro.media.matrix.editor_v2.component.AVTemplate
import com.fenvaro.template.editor.R
import com.fenvaro.template.editor.data.TemplateModel
import app.bravevel.ui.ProgressDialog
import kotlinx.coroutines.launch
import language.LanguageHelper
import music.MusicManager
import navigation.replaceFragment

class TemplateEditorActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "TemplateEditorActivity"
    }

    /**
     * Obtained through viewModels(), so the same instance and its flows survive configuration
     * changes while this activity is recreated.
     */
    private val viewModel: TemplateEditorViewModel by viewModels()

    private lateinit var mTemplateModel: TemplateModel
    private lateinit var loadingDialog: ProgressDialog
    /**
     * Makes sure the editor fragment is opened only once per activity instance, even if the image
     * list reports Success more than once.
     */
    private var loaded = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageHelper.setLocale(this)
    }

    override fun finish() {
        // Templates are released here rather than in onDestroy, so a recreation that does not go
        // through finish keeps them loaded in the view model.
        viewModel.releaseTemplates()
        super.finish()
    }

    fun openEditorScreen() {
        // Replaces whatever is in fl_container without adding to the back stack, so pressing back
        // leaves the activity instead of returning to an empty container.
        val fragment = EditorScreen.newInstance()
        replaceFragment(
            fragment,
            R.id.fl_container,
            "javaClass",
            addBackStack = false
        )
    }

    fun applyTemplateLimits(supportVideo: Boolean, minMedia: Int, maxMedia: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // request is rejected.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        actionBar?.hide()

        window?.navigationBarColor = ContextCompat.getColor(this, R.color.editor_background)
        setContentView(R.layout.activity_template_editor)

        loadingDialog = ProgressDialog(this)

        // Saved state takes precedence over the intent, so a recreated activity keeps its model
        // under the same key. If neither has one, onCreate returns before any observers or loading
        // are started.
        mTemplateModel = savedInstanceState?.getParcelable<TemplateModel>("template_model")
            ?: intent.getParcelableExtra<TemplateModel>("template_model")
                    ?: return

        // Observe template load result
        lifecycleScope.launch {
            // The CREATED state keeps collecting while the activity is stopped and cancels only
            // when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.imageEventFlow.collect { state ->
                    when (state) {
                        is TemplateEditorViewModel.TemplateLoadResult.Success -> {
                            // Example: type 1 with minSection 2 and replaceCount 5 gives limits 2
                            // to 5, while type 0 with replaceCount 3 gives exactly 3 to 3. Any
                            // other type keeps -1 and -1 with video allowed. Both cases read the
                            // first template, so the list must not be empty.
                            val mTemplate = mTemplateModel.templateType
                            var supportVideo = true
                            var minMedia = -1
                            var maxMedia = -1

                            when (mTemplate) {
                                1 -> {
                                    supportVideo =
                                        (state.templates[0] as AVTemplate).mSupportVideo
                                    minMedia = mTemplateModel.minSection
                                    maxMedia = mTemplateModel.replaceCount
                                }
                                0 -> {
                                    minMedia = mTemplateModel.replaceCount
                                    maxMedia = mTemplateModel.replaceCount
                                    supportVideo =
                                        (state.templates[0] as AVTemplate).mSupportVideo
                                }
                            }

                            // Attaches the current music player to the application context only if
                            // one exists.
                            MusicManager.getCurrent()?.player?.attach(application)
                            applyTemplateLimits(supportVideo, minMedia, maxMedia)
                        }
                        is TemplateEditorViewModel.TemplateLoadResult.Idle -> {
                            Log.e(TAG, "onCreate: TemplateInitState.FAILED")
                        }
                    }
                }
            }
        }

        // Observe image list
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.imageListFlow.collect { state ->
                    when (state) {
                        is TemplateEditorViewModel.ImageListState.Loading -> {
                            // The dialog is shown only while loading, and every other state
                            // dismisses it.
                            loadingDialog.show()
                        }
                        is TemplateEditorViewModel.ImageListState.Success -> {
                            loadingDialog.dismiss()
                            if (!loaded) {
                                loaded = true
                                openEditorScreen()
                            }
                        }
                        is TemplateEditorViewModel.ImageListState.Empty -> {
                            loadingDialog.dismiss()
                        }
                        is TemplateEditorViewModel.ImageListState.Dynamic -> {
                            loadingDialog.dismiss()
                        }
                    }
                }
            }
        }

        // The player is set up before the template load is requested.
        viewModel.initPlayer()
        viewModel.loadTemplate(mTemplateModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity window.
        loadingDialog.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putParcelable("template_model", mTemplateModel)
    }
}
