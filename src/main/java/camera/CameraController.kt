package camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.camera.Camera
import listener.CameraControllerCallback
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The render kit's camera behind the preview: it opens the kit's camera (getCamera()) into a
 * texture of the GL surface, and for each camera frame builds the kit's input, tells the listener
 * (onFrameReady), renders it through the kit, draws the output on the surface and hands the output
 * on (onFrameOutput). The owner hears onCameraStarted when the preview runs and onCameraEvent when
 * the camera closes. Frames come only while the camera is open and the app holds the camera
 * permission.
 */
class CameraController(
    context: Context,
    private val surfaceView: GLSurfaceView,
    private val config: qa.b_2,
    private val callback: CameraControllerCallback,
    private val listener: Listener
) : Camera, GLSurfaceView.Renderer {

    /** The render side of the camera, called on the GL thread except the preview start and stop. */
    interface Listener {
        fun onPreviewStarted()
        fun onPreviewStopped()
        fun onSurfaceDestroyed()
        fun onSurfaceSizeChanged(width: Int, height: Int)
        fun onFrameOutput(outputData: qa.g_2, frameData: qa.e_2)
        fun onFrameReady(frame: qa.f_2?)
        fun hasCameraPermission(): Boolean
    }

    private val camera = ba.a_2()
    private var facing = ra.a_2.CAMERA_FRONT
    private var flip = false
    private var oesTexture = 0
    private var surfaceTexture: SurfaceTexture? = null
    private var program = 0
    @Volatile private var frameAvailable = false
    private val texMatrix = FloatArray(16)

    init {
        surfaceView.setRenderer(this)
        surfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun getCamera(): ba.a_2 = camera

    /** Mirrors the output left to right. */
    fun setFlip(flip: Boolean) {
        this.flip = flip
    }

    /** Opens the camera (with the permission) and resumes the surface. */
    fun resume() {
        surfaceView.onResume()
        surfaceView.queueEvent { openCamera() }
    }

    /** Closes the camera and pauses the surface. */
    fun pause() {
        closeCamera()
        surfaceView.onPause()
    }

    /** Reopens the camera facing the other way. */
    fun switchCamera() {
        facing = if (facing == ra.a_2.CAMERA_FRONT) ra.a_2.CAMERA_BACK else ra.a_2.CAMERA_FRONT
        surfaceView.queueEvent {
            closeCamera()
            openCamera()
        }
    }

    /** Closes the camera and frees the GL objects; the listener hears onSurfaceDestroyed. */
    fun release() {
        closeCamera()
        surfaceView.queueEvent {
            surfaceTexture?.release()
            surfaceTexture = null
            if (oesTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(oesTexture), 0)
            if (program != 0) GLES20.glDeleteProgram(program)
            oesTexture = 0
            program = 0
            listener.onSurfaceDestroyed()
        }
    }

    private fun openCamera() {
        val target = surfaceTexture ?: return
        if (camera.isOpened || !listener.hasCameraPermission()) return
        camera.open(facing, config.width, config.height, target)
        listener.onPreviewStarted()
        surfaceView.post { callback.onCameraStarted(this) }
    }

    private fun closeCamera() {
        if (!camera.isOpened) return
        camera.close()
        frameAvailable = false
        listener.onPreviewStopped()
        surfaceView.post { callback.onCameraEvent() }
    }

    override fun onSurfaceCreated(gl: GL10?, eglConfig: EGLConfig?) {
        // A new GL context (after a pause) gets a new texture; the old stream target goes.
        surfaceTexture?.release()
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        oesTexture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        surfaceTexture = SurfaceTexture(oesTexture).apply {
            setOnFrameAvailableListener {
                frameAvailable = true
                surfaceView.requestRender()
            }
        }
        program = buildProgram()
        openCamera()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        listener.onSurfaceSizeChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val texture = surfaceTexture ?: return
        if (!camera.isOpened || !frameAvailable) return
        frameAvailable = false
        texture.updateTexImage()
        texture.getTransformMatrix(texMatrix)
        val input = qa.f_2(camera.z(), camera.y())
        input.d().m(ra.e_2.EXTERNAL_INPUT_TYPE_CAMERA)
        input.d().k(facing)
        input.d().r(if (flip) ra.m_2.CCROT0_FLIPVERTICAL else ra.m_2.CCROT0)
        input.i(qa.f_2.c_2(ra.k_2.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE, oesTexture))
        listener.onFrameReady(input)
        val output = sa.c_2.h.a().o(input)
        output.a()?.let { draw(it.b()) }
        listener.onFrameOutput(output, qa.e_2(texMatrix.copyOf()))
    }

    /** Draws the external texture over the whole surface with the camera's transform. */
    private fun draw(texId: Int) {
        GLES20.glUseProgram(program)
        val matrix = texMatrix.copyOf()
        if (flip) {
            Matrix.translateM(matrix, 0, 1f, 0f, 0f)
            Matrix.scaleM(matrix, 0, -1f, 1f, 1f)
        }
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, POSITIONS)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
    }

    private fun buildProgram(): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        val id = GLES20.glCreateProgram()
        GLES20.glAttachShader(id, vertex)
        GLES20.glAttachShader(id, fragment)
        GLES20.glLinkProgram(id)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return id
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    /** The preview's shaders and quad; the video recorder draws the same frames with them. */
    internal companion object {
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            uniform mat4 uTexMatrix;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = (uTexMatrix * aTexCoord).xy;
            }"""
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES uTexture;
            varying vec2 vTexCoord;
            void main() {
                gl_FragColor = texture2D(uTexture, vTexCoord);
            }"""
        val POSITIONS: FloatBuffer = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        val TEX_COORDS: FloatBuffer = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        fun floats(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
