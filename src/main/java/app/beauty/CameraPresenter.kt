/*
 * Drives a camera preview on a GLSurfaceView and turns its frames into photos, recorded video and
 * light-level events for a CameraEvents host. The init block wires these parts together. It builds
 * a CameraController with an inner CameraCallback, a VideoRecorder with recordingListener, and
 * va.c_2 with photoProcessor. It then registers for lifecycle events that pause, resume and
 * release the controller. Public calls only set flags or forward to the controller and recorder.
 * The per-frame work happens in CameraCallback.onFrameOutput, which reads captureRequested and
 * recording to send each frame either to photo capture or to the encoder.
 */
package app.beauty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera.CameraController
import listener.CameraControllerCallback
import qa.e_2
import qa.g_2
import recorder.VideoRecorder
import java.io.File

class CameraPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private var width: Int, private var height: Int,
    private val configurator: BeautyConfig,
    private val surfaceView: GLSurfaceView,
    private val callback: CameraEvents
) : DefaultLifecycleObserver {
    /**
     * When true, onFrameReady reports onLightLevel on every frame; it is set only through
     * setInteractive.
     */
    private var interactive: Boolean = false
    /**
     * One-shot flag set by requestCapture and cleared by the frame callback on the next output
     * frame that has data, so each request yields at most one photo.
     */
    private var captureRequested: Boolean = false
    private val videoRecorder: VideoRecorder
    private val cameraController: CameraController
    private val beautyProcessor: va.c_2
    private val photoProcessor = va.a_2 {
        callback.onPhotoTaken(it!!)
    }
    private val cameraCallback: CameraCallback
    /**
     * Keeps the recording flag in step with the encoder: onPrepared sets it, a reports the
     * finished file and clears it, and b forwards progress.
     */
    private val recordingListener = object : wa.a_2 {
        // Last elapsed time reported through b; reset to 0 in onPrepared so a new clip doesn't
        // inherit the previous clip's length.
        var duration = 0L

        override fun a(file: File?) {
            // 录制时间过短时丢弃文件
            if (duration < 1100) {
                // E.g. a clip whose last progress was 1050 ms is reported as too short and its
                // file is deleted; 1100 ms or more goes to onVideoSaved, which may receive null.
                callback.onRecordingTooShort()
                if (file != null && file.exists()) {
                    file.delete()
                }
            } else {
                callback.onVideoSaved(file)
            }
            // Cleared in both branches so onFrameOutput stops encoding frames once the file is
            // finished.
            recording = false
        }

        override fun b(l: Long?) {
            // Null progress is ignored, leaving duration at its last value.
            if (l == null) {
                return
            }
            duration = l
            callback.onRecordingProgress(duration)
        }

        override fun onPrepared() {
            recording = true
            duration = 0
            callback.onRecordingReady()
        }
    }

    private var started: Boolean = false
    private var recording: Boolean = false

    /**
     * True after startRecording until the recorder reports onPrepared; startRecording uses it to
     * ignore repeated starts while the recorder is preparing.
     */
    val isStartPending: Boolean
        get() = started && !recording

    init {
        // Built first because the controller below takes it as its listener; it reads and writes
        // this presenter's fields from the frame callbacks.
        cameraCallback = CameraCallback(context, this)
        //相机初始化
        cameraController = CameraController(
            context,
            surfaceView,
            qa.b_2().c(width).a(height).b(ra.b_2.CAMERA2),
            callback,
            cameraCallback
        )
        //视频录制
        videoRecorder = VideoRecorder(context, recordingListener)
        //拍照
        beautyProcessor = va.c_2(photoProcessor)
        //绑定声明周期
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setCameraFlip(flip: Boolean) {
        cameraController.setFlip(flip)
    }

    fun setZoom(value: Float) {
        cameraController.getCamera().K(value)
    }

    fun startRecording() {
        if (isStartPending) {
            return
        }
        // Set before the recorder is prepared so stopRecording can also stop a start that is still
        // pending.
        started = true
        var pair: Pair<Int, Int> =
            Pair(width, height)
        // 9:16 的预览固定按 1080x1920 录制
        if (Math.abs(width / height.toFloat() - 0.5625f) < 0.0001) {
            pair = Pair(1080, 1920)
        }
        videoRecorder.start(
            surfaceView,
            pair.first,
            pair.second
        )
    }

    fun stopRecording() {
        // The guard turns a second stop, or a stop without a start, into a no-op.
        if (!started) {
            return
        }
        started = false
        videoRecorder.stop()
    }

    fun switchCamera() {
        cameraController.switchCamera()
    }

    fun requestCapture() {
        // Only flags the request; the capture itself happens on the next frame in
        // CameraCallback.onFrameOutput.
        captureRequested = true
    }

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    fun getCameraPosition() = cameraController.getCamera().x()
    fun getMaxZoom() = cameraController.getCamera().A()
    fun getMinZoom() = cameraController.getCamera().C()
    fun isFrontCamera(): Boolean {
        return getCameraPosition() == ra.a_2.CAMERA_FRONT
    }

    fun setSkinSmoothing(value: Float) {
        cameraController.getCamera().I(value)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removed before releasing so no further lifecycle events reach a released controller.
        owner.lifecycle.removeObserver(this)
        cameraController.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        cameraController.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs as a coroutine on the main dispatcher in the owner's lifecycleScope, so it is
        // cancelled if the owner is destroyed before it runs.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            cameraController.resume()
        }
    }

    fun setPreviewSize(viewWidth: Int, viewHeight: Int) {
        val currentWidth = cameraController.getCamera().z()
        val currentHeight = cameraController.getCamera().y()

        // 只有在尺寸发生变化时才更新相机参数
        if (currentWidth != viewWidth || currentHeight != viewHeight) {
            cameraController.getCamera().s(viewWidth, viewHeight)
        }
    }

    fun focusAt(x: Float, y: Float, toneFinish: Int) {
        // Passes the presenter's current width and height, which onSurfaceSizeChanged keeps
        // updated, together with the tap point.
        cameraController.getCamera().D(width, height, x, y, toneFinish)
    }

    /**
     * Receives the controller's callbacks and reads or writes the presenter's private state
     * directly through the presenter it is given.
     */
    class CameraCallback(private val context: Context, private val presenter: CameraPresenter) :
        CameraController.Listener {
        override fun onPreviewStarted() {
        }

        override fun onPreviewStopped() {
        }

        override fun onSurfaceDestroyed() {
            // Runs the sa.c_2 call on the main dispatcher in a fresh scope; any exception is
            // logged and never reaches the controller.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    sa.c_2.h.a().n()
                } catch (e: Exception) {
                    Log.e("FuCameraPresenter", "onSurfaceDestroy: ", e)
                }
            }
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            // These values feed the size argument in onFrameOutput and the focusAt call.
            presenter.width = width
            presenter.height = height
        }

        override fun onFrameOutput(outputData: g_2, frameData: e_2) {
            outputData.a()?.let {
                val am = Qa.f_2.a(presenter.width, presenter.height, it.c(), it.a())
                // Capture takes priority over encoding, so a capture during recording leaves that
                // one frame out of the video.
                if (presenter.captureRequested) {
                    // Cleared before processing so a later frame can't trigger a second capture
                    // for the same request.
                    presenter.captureRequested = false

                    presenter.beautyProcessor.d(
                        it.b(),
                        frameData.b(),
                        am,
                        presenter.width,
                        presenter.height
                    )
                } else if (presenter.recording) {
                    presenter.videoRecorder.encodeFrame(it.b(), frameData.b(), am)
                }
            }
        }

        override fun onFrameReady(frame: qa.f_2?) {
            frame?.let { adjustRotation(frame) }
            // Reports bright when the reading is at least 0.95; e.g. 0.96 gives true and 0.94
            // gives false.
            if (presenter.interactive) {
                val intensity =
                    sa.a_2.e.a().i(0)
                presenter.callback.onLightLevel(intensity >= 0.95f)
            }
            // Switching in updateBeautyLevel runs only when configurator.level is 2 or more.
            if (presenter.configurator.level >= 2) {
                updateBeautyLevel()
            }
            frame?.h(null)
            frame?.d()?.q(false)
        }

        override fun hasCameraPermission(): Boolean {
            return context.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        private fun updateBeautyLevel() {
            val instance: sa.a_2 = sa.a_2.e.a()
            val fuBeautyParam: Aa.b_2? = sa.c_2.h.a().h()
            if (fuBeautyParam != null) {
                // A reading of at least 0.95 selects 3 with true, and anything lower selects 2
                // with false; each write happens only when n() differs, so steady light doesn't
                // rewrite the value every frame.
                if (instance.i(0) >= 0.95f) {
                    if (fuBeautyParam.n() != 3) {
                        fuBeautyParam.a0(3)
                        fuBeautyParam.n0(true)
                    }
                } else if (fuBeautyParam.n() != 2) {
                    fuBeautyParam.a0(2)
                    fuBeautyParam.n0(false)
                }
            }
        }

        private fun adjustRotation(frame: qa.f_2) {
            // Passes CCROT90_FLIPVERTICAL to both calls only when stickerPath equals this string
            // and the frame comes from the front camera.
            if (presenter.configurator.stickerPath
                == "Nexus 6P"
                && frame.d().a() == ra.a_2.CAMERA_FRONT
            ) {
                frame.d().p(ra.m_2.CCROT90_FLIPVERTICAL)
                frame.d().n(ra.m_2.CCROT90_FLIPVERTICAL)
            }
        }
    }

    /**
     * Events the host receives; among those declared here, only onRecordingReady has a default
     * body, so only it is optional.
     */
    interface CameraEvents : CameraControllerCallback {
        fun onPhotoTaken(bitmap: Bitmap)
        fun onRecordingReady() {}
        fun onRecordingProgress(duration: Long)
        fun onRecordingTooShort()
        fun onVideoSaved(file: File?)
        fun onLightLevel(bright: Boolean)
    }

    companion object {}
}
