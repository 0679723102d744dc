/*
 * Runs a still-photo pipeline on a GLSurfaceView through an Oa.b_2 renderer built with a path and
 * previewListener. The renderer's callbacks arrive in previewListener. It switches the sa.a_2
 * instance between VIDEO and IMAGE settings, stores the preview size, and on each output frame
 * captures a photo if markBusy was called. Captured bitmaps reach the host through PhotoCallback
 * on the main thread. Lifecycle pause, resume and destroy are forwarded to the renderer.
 */
package app.beauty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import qa.e_2
import qa.g_2

class PhotoPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val configurator: BeautyConfig,
    surfaceView: GLSurfaceView,
    path: String,
    private val callback: PhotoCallback
) : DefaultLifecycleObserver {

    /**
     * Capture request written by markBusy and consumed by the frame callback; volatile so a write
     * from one thread is seen by the thread delivering frames.
     */
    @Volatile
    private var busy = false
    private var fuSdk: sa.c_2 = sa.c_2.h.a()
    private var lightMeter: sa.a_2 = sa.a_2.e.a()

    private val photoFilter = va.c_2 {
        onPhotoTaken(it)
    }

    /**
     * Chooses which lightMeter counter refreshDetectedCount reads, and limits updateCameraParams
     * to FACE_PROCESSOR.
     */
    private var processorType = ra.c_2.FACE_PROCESSOR
    private val photoRenderer: Oa.b_2
    private val previewListener = object : ta.a_2 {
        private var lastDetectedCount = 1
        private var previewHeight = 0
        private var previewWidth = 0

        // Switches lightMeter to VIDEO settings and calls fuSdk.n(); c switches the same two
        // settings back to IMAGE.
        override fun a() {
            lightMeter.c(ra.h_2.VIDEO)
            lightMeter.r(ra.i_2.VIDEO)
            fuSdk.n()
        }

        override fun b() {
            refreshDetectedCount()
        }

        override fun c() {
            lightMeter.c(ra.h_2.IMAGE)
            lightMeter.r(ra.i_2.IMAGE)
        }

        override fun d(width: Int, height: Int) {
            previewWidth = width
            previewHeight = height
        }

        override fun e(outputData: g_2, frameData: e_2) {
            processFrame(outputData, frameData.b())
        }

        override fun f(frame: qa.f_2?) {
            // Brightness-driven switching applies only at level 2 or above with the face
            // processor.
            if (configurator.level > 1 && processorType == ra.c_2.FACE_PROCESSOR) {
                updateCameraParams()
            }
        }

        private fun processFrame(outputData: g_2, matrix: FloatArray) {
            if (outputData.a() != null) {
                // Requires busy and a positive b(); busy is cleared before the capture so one
                // markBusy yields one photo.
                if (outputData.a()!!.b() > 0 && busy) {
                    busy = false
                    this@PhotoPresenter.photoFilter.d(
                        outputData.a()!!.b(),
                        matrix,
                        Qa.f_2.a,
                        outputData.a()!!.c(),
                        outputData.a()!!.a()
                    )
                }
            }
        }

        private fun refreshDetectedCount() {
            // The hand-gesture and human processors read their own counters; every other type
            // falls back to n().
            val from: Int = if (processorType === ra.c_2.HAND_GESTURE_PROCESSOR) {
                lightMeter.j()
            } else if (processorType === ra.c_2.HUMAN_PROCESSOR) {
                lightMeter.k()
            } else {
                lightMeter.n()
            }
            if (lastDetectedCount != from) {
                lastDetectedCount = from
            }
        }
    }

    fun markBusy() {
        busy = true
    }

    private fun updateCameraParams() {
        val intensity = lightMeter.i(0)
        // Uses configurator.defaultIntensity as the threshold: at or above it selects 3 with true,
        // below it selects 2 with false. Nothing happens while h() is null, and values are written
        // only when they differ.
        if (intensity >= configurator.defaultIntensity) {
            if (fuSdk.h() == null) {
                return
            }
            if (fuSdk.h()!!.n() != 3) {
                fuSdk.h()!!.a0(3)
                fuSdk.h()!!.n0(true)
            }
        } else {
            if (fuSdk.h() == null) {
                return
            }
            if (fuSdk.h()!!.n() != 2) {
                fuSdk.h()!!.a0(2)
                fuSdk.h()!!.n0(false)
            }
        }
    }

    fun setFlipped(flip: Boolean) {
        photoRenderer.V(flip)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        photoRenderer.j0()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        photoRenderer.l0()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        photoRenderer.k0()
    }

    private fun onPhotoTaken(bitmap: Bitmap?) {
        // Posted to the main dispatcher in the owner's lifecycleScope, so a photo finished after
        // destroy is not delivered.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            callback.onPhotoReady(bitmap!!)
        }
    }


    interface PhotoCallback {
        fun onPhotoReady(bitmap: Bitmap)
    }


    /**
     * Placed after all property initializers so previewListener and photoFilter already exist when
     * the renderer is built; registering as an observer then forwards lifecycle events to the
     * renderer.
     */
    init {
        photoRenderer = Oa.b_2(surfaceView, path, previewListener)
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
