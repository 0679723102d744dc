/*
 * Runs an AI effect job screen, started with an effect type, an original image URI and a work
 * request id. It first shows AiEffectFragment for that job. When the fragment reports a saved
 * result, a compare fragment is laid over it, and saving there swaps in SaveFinishFragment, whose
 * buttons open the editor. An image picked in the editor comes back through activityLauncher, is
 * enqueued as new work of the same effect type, and replaces the progress fragment. Every work id
 * is kept so onDestroy can cancel them all.
 */
package com.fenvaro.camera.makeup.aieffect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ai.imagework.AgeChangeWorkEnqueuer
import app.ai.imagework.AiImageWorkEnqueuer
import aiwork.SketchMode
import aiwork.StyleType
import app.ai.imagework.WorkProgressTracker
import makeup.EditorKeys
import app.makeup.di.InjectableActivity
import app.makeup.di.LayoutResourceIds
import app.makeup.di.ViewResourceIds
import app.ui.ActivityHelper
import java.util.UUID

class AiEffectLoadActivity : InjectableActivity(), AiEffectFragment.ResultListener,
    AiEffectCompareFragment.ResultListener, SaveFinishFragment.SaveFinishListener {
    private var effectType: AiEffect.Type? = null
    /**
     * Holds the id of each work request this screen started: the initial one and every one
     * enqueued from editor results.
     */
    private val requestIds = ArrayList<UUID?>()

    /**
     * lateinit, so handleResult and startEditor throw if it has not been assigned before they run.
     */
    lateinit var uiCallback: ActivityHelper

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).let {
            it.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(LayoutResourceIds.activityAiEffectLoad)

        effectType = intent.getStringExtra("key_ai_effect_type")?.let { AiEffect.Type.valueOf(it) }

        try {
            // UUID.fromString throws on a missing or malformed id, and the catch then shows a
            // toast and closes the screen without adding a fragment.
            val workRequestId = UUID.fromString(intent.getStringExtra("key_work_request_id"))
            requestIds.add(workRequestId)

            supportFragmentManager.beginTransaction().let {
                it.add(
                    ViewResourceIds.fragmentContainer,
                    AiEffectFragment(
                        Uri.parse(intent.getStringExtra("key_current_uri")),
                        workRequestId
                    )
                )
                it.commit()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Load failed! Try again!", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the tracker to cancel every job started here, including jobs whose fragments were
        // already replaced.
        requestIds.forEach { requestId ->
            requestId?.let { WorkProgressTracker.cancelWork(this, it) }
        }
    }

    override fun onResultSaved(originUri: Uri?, resultFilePath: String) {
        // The fragment is added rather than replaced, so the compare fragment stacks over the
        // progress fragment in the same container.
        AiEffectCompareFragment().let {
            it.arguments = Bundle().apply {
                putString("key_ai_effect_type", intent.getStringExtra("key_ai_effect_type"))
                putString("key_current_uri", originUri.toString())
                putString("key_result_path", resultFilePath)
            }
            supportFragmentManager.beginTransaction().let { transaction ->
                transaction.add(ViewResourceIds.fragmentContainer, it)
                transaction.commit()
            }
        }
    }

    override fun onResultReady(imageUri: Uri?, imageFilePath: String?) {
        // A null URI from the save leaves the compare screen showing.
        imageUri?.let {
            supportFragmentManager.beginTransaction().let {
                it.replace(ViewResourceIds.fragmentContainer, SaveFinishFragment(imageUri))
                it.commit()
            }
        }
    }

    private fun handleResult(result: ActivityResult) {
        // Only the first parsed result is used, and its first element is cast to Uri, which throws
        // if it holds another type.
        uiCallback.parseResult(result).firstOrNull()?.let { labelPair ->
            val uri = labelPair.first as Uri
            val requestId: UUID? = when (effectType) {
                AiEffect.Type.THREE_D_CARTOON -> AiImageWorkEnqueuer.enqueueStyle(this, uri, StyleType.ThreeD)
                AiEffect.Type.HAND_DRAWN -> AiImageWorkEnqueuer.enqueueStyle(this, uri, StyleType.HandDraw)
                AiEffect.Type.SKETCH -> AiImageWorkEnqueuer.enqueueStyle(this, uri, StyleType.Sketch)
                AiEffect.Type.ART_STYLE -> AiImageWorkEnqueuer.enqueueStyle(this, uri, StyleType.Art)
                AiEffect.Type.AI_SKETCH -> AiImageWorkEnqueuer.enqueueSketch(this, uri, SketchMode.Full)
                AiEffect.Type.COLORIZE -> AiImageWorkEnqueuer.enqueueColorize(this, uri)
                // FACE_STUDIO goes through the age-change enqueuer with the value 60 instead of
                // the general image work enqueuer.
                AiEffect.Type.FACE_STUDIO -> {
                    AgeChangeWorkEnqueuer.enqueue(this, uri, 60)
                }

                else -> null
            }
            // Types without a case yield null, so nothing is tracked and the current fragment
            // stays.
            requestId?.let {
                requestIds.add(it)

                supportFragmentManager.beginTransaction().let { transaction ->
                    transaction.replace(ViewResourceIds.fragmentContainer, AiEffectFragment(uri, it))
                    transaction.commit()
                }
            }
        }
    }

    override fun onBackToHome() {
        startEditor()
    }

    override fun onConfirm() {
        startEditor()
    }

    /**
     * Both SaveFinishFragment buttons end here; a null effectType is written as the string "null"
     * by toString.
     */
    private fun startEditor() {
        uiCallback.let {
            val bundle = Bundle().apply {
                putBoolean(EditorKeys.firstFlagKey(), true)
                putString(EditorKeys.effectTypeKey(), effectType.toString())
                putBoolean(EditorKeys.secondFlagKey(), true)
            }
            it.openEditor(this, activityLauncher, 1, 1, 1, false, true, bundle, false)
        }
    }

    companion object {
        /**
         * Puts the three extras that onCreate reads; the type is stored by name so that
         * AiEffect.Type.valueOf can restore it.
         */
        fun start(context: Context, type: AiEffect.Type, uri: Uri, requestId: UUID) {
            context.startActivity(Intent(context, AiEffectLoadActivity::class.java).apply {
                putExtra("key_ai_effect_type", type.toString())
                putExtra("key_work_request_id", requestId.toString())
                putExtra("key_current_uri", uri.toString())
            })
        }
    }
}
