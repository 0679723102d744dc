/*
 * A singleton that starts the SDK. initialize launches a main-thread coroutine that passes
 * AuthPack options and a logging callback to sa.d_2.c, then loads models on the IO dispatcher. On
 * IO it scores the device, turns the score into performanceLevel and registers the face, hand and
 * human models with an AI config. Any exception is retried after 500 ms by relaunching the whole
 * sequence. performanceLevel later steers configureBeauty and applyAiConfig, so anything calling
 * them before the load finishes sees the default level of 2.
 */
package app.beauty

import android.content.Context
import android.util.Log
import app.device.DevicePerformance
import app.resource.ResourcePaths
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ra.d_2
import ra.f_2
import ra.g_2
import ra.l_2
import sa.a_2

object FuSdkInitializer {
    @JvmField val instance = this // the object as DefaultBeautyConfig names it
    /**
     * Set only by initModels, to -1, 1, 2, 3 or 4.
     */
    var performanceLevel: Int = 2
        private set
    /**
     * Counts consecutive failed attempts, and is reset on success or after giving up.
     */
    private var retryCount: Int = 0
    /**
     * Resolved from ResourcePaths on first read.
     */
    val resourceDir: String by lazy { resolveBasePath() }

    // Model paths
    private val faceModelPath = "model${File.separator}ai_face_processor.bundle"
    private val handModelPath = "model${File.separator}ai_hand_processor.bundle"
    private val humanModelPath = "model${File.separator}ai_human_processor.bundle"

    // Effect bundles
    val beautyBundlePath = "graphics${File.separator}face_beautification.bundle"
    private val makeupBundlePath = "light_makeup${File.separator}light_makeup.bundle"
    val segmentBundlePath = "effect${File.separator}segment${File.separator}bg_segment.bundle"
    val outlineBundlePath = "effect${File.separator}segment${File.separator}human_outline.bundle"

    private fun resolveBasePath(): String = ResourcePaths.rootPath()

    private fun computeDeviceLevel(): Int {
        val benchmarkScore = DevicePerformance.benchmarkScore()
        // The bounds are strict: a score of 80 gives 3, 65 gives 1, and exactly 64 gives -1.
        return when {
            benchmarkScore > 85 -> 4
            benchmarkScore > 78 -> 3
            benchmarkScore > 69 -> 2
            benchmarkScore > 64 -> 1
            else -> -1
        }
    }

    fun initialize(context: Context) {
        startRenderKitLoad(context)
    }

    private suspend fun initModels() = withContext(Dispatchers.IO) {
        performanceLevel = computeDeviceLevel()
        val aiConfig = a_2.e.a()
        aiConfig.p(false)

        // Levels -1 and 1 share a branch.
        when (performanceLevel) {
            -1, 1 -> aiConfig.g(63)
            2 -> aiConfig.g(30)
            3 -> aiConfig.g(2)
            4 -> aiConfig.g(0)
        }

        aiConfig.o(faceModelPath, d_2.FUAITYPE_FACEPROCESSOR)
        aiConfig.o(handModelPath, d_2.FUAITYPE_HANDGESTURE)
        aiConfig.o(humanModelPath, d_2.FUAITYPE_HUMAN_PROCESSOR)
        aiConfig.s(4)
        aiConfig.t(4)
        aiConfig.q(3)
        applyAiConfig(aiConfig)
    }

    private fun startRenderKitLoad(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val options = AuthPack.A()
                // The callback only logs; whatever it reports, initModels still runs next.
                sa.d_2.c(context, options, object : aa.c_2 {
                    override fun a(code: Int, msg: String) {
                        Log.d("FuSdkInitConfigurator", "success:$msg")
                    }

                    override fun b(code: Int, errMsg: String) {
                        Log.d("FuSdkInitConfigurator", "onFail:$errMsg")
                    }
                })
                // Exceptions from either the call above or the model load land in the catch.
                initModels()
                retryCount = 0
            } catch (e: Exception) {
                // Retries up to three times, 500 ms apart
                retryCount++
                if (retryCount > 3) {
                    // Reached on the fourth consecutive failure, so four attempts are made in
                    // total; the count resets so a later initialize starts fresh.
                    Log.e("FuSdkInitConfigurator", "loadFURenderKit failed after 3 retries", e)
                    retryCount = 0
                } else {
                    Log.e("FuSdkInitConfigurator", "loadFURenderKit failed, retry count:$retryCount", e)
                    delay(500)
                    // Starts a new coroutine on the main dispatcher, and the current one then
                    // ends.
                    startRenderKitLoad(context)
                }
            }
        }
    }

    fun configureBeauty(fuRenderKit: sa.c_2, faceBeauty: Aa.b_2) {
        faceBeauty.l(f_2.REMOVE_POUCH_INTENSITY, g_2.MODE2)
        faceBeauty.l(f_2.REMOVE_NASOLABIAL_FOLDS_INTENSITY, g_2.MODE2)
        faceBeauty.l(f_2.EYE_ENLARGING_INTENSITY, g_2.MODE3)
        faceBeauty.l(f_2.MOUTH_INTENSITY, g_2.MODE3)
        fuRenderKit.s(true)

        // Levels -1 and 1 turn p on; at the default level of 2, before initModels runs, it is left
        // off.
        if (performanceLevel <= 1) {
            fuRenderKit.p(true)
        }
    }

    private fun applyAiConfig(aiConfig: a_2) {
        // Levels below 2 get d(1) and nothing else. Levels 2 to 4 get d(2) plus the segmentation
        // mode and f(true).
        aiConfig.d(if (performanceLevel < 2) 1 else 2)
        if (performanceLevel > 1) {
            aiConfig.h(l_2.MODE_SEG_GPU_METING)
        }
        if (performanceLevel > 1) {
            aiConfig.f(true)
        }
    }
}
