/*
 * Wraps one AVEngine per editor instance. Subclasses decide how a path becomes an AVComponent, and
 * this class keeps a single current component in the engine and forwards playback calls to it. The
 * engine is created during construction and registered with the inner EngineListener. That
 * listener reposts engine messages onto the main looper and then calls whichever PlayingCallback
 * or FrameUpdateCallback is set at that moment. After release() the engine is null, so later calls
 * do nothing or return -1 or false.
 */
package app.editor3

import android.os.Handler
import android.os.Looper
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.EngineCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.PlayingCallback
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.data.BGType

abstract class BaseEditor {

    var engine: AVEngine? = null
    var currentComponent: AVComponent? = null

    private var playingCallback: PlayingCallback? = null
    private var frameUpdateCallback: FrameUpdateCallback? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * Declared before the init block, so it already exists when init registers it; property
     * initializers and init blocks run in declaration order.
     */
    val listener = EngineListener()

    init {
        engine = AVEngine()
        engine?.setCallback(listener)
    }

    /**
     * Inner, so it reads the editor's callback fields when a message is delivered; a callback set
     * or replaced after construction is still picked up.
     */
    inner class EngineListener : EngineCallback {

        fun notifyFrameUpdate() {
            frameUpdateCallback?.onFrameUpdate()
        }

        fun notifyPlayStart() {
            playingCallback?.onPlayStart()
        }

        fun notifyPlayPaused() {
            playingCallback?.onPlayPaused()
        }

        fun notifyPlayCompleted() {
            playingCallback?.onPlayCompleted()
        }

        // Forward engine messages to the main thread
        override fun onCallback(msg: Int, progress: Float) {
            // Matched against CallbackMessage ordinals; any other code, including composite
            // messages, is ignored and progress is unused.
            when(msg) {
                CallbackMessage.MSG_FRAME_UPDATE.ordinal -> {
                    handler.post{ notifyFrameUpdate() }
                }
                CallbackMessage.MSG_ON_PLAYING_START.ordinal -> {
                    handler.post{ notifyPlayStart() }
                }
                CallbackMessage.MSG_ON_PLAYING_PAUSE.ordinal -> {
                    handler.post{ notifyPlayPaused() }
                }
                CallbackMessage.MSG_ON_PLAYING_COMPLETE.ordinal -> {
                    handler.post{ notifyPlayCompleted() }
                }
            }
        }
    }

    fun getDuration(): Long {
        // Returns -1 once release() has nulled the engine or when the engine reports no state.
        return engine?.videoState?.durationUs ?: -1
    }

    fun getPosition(): Long {
        return engine?.videoState?.positionUs ?: -1
    }

    fun seekTo(position: Long) {
        engine?.seekToPosition(position)
    }

    fun isPlaying(): Boolean {
        return engine?.videoState?.isPlaying == true
    }

    fun isReady(): Boolean {
        return engine?.isSeeking() == true
    }

    fun refresh() {
        engine?.pauseEngine()
    }

    fun release() {
        // Detaching the listener first stops new messages from being posted while the engine is
        // torn down; nulling the reference turns every later call into a no-op.
        engine?.setCallback(null)
        engine?.releaseEngine()
        engine = null
    }

    fun setPlayingCallback(playingCallback: PlayingCallback) {
        this.playingCallback = playingCallback
    }

    fun play() {
        engine?.beginSeek()
    }

    fun pause() {
        engine?.endSeek()
    }

    fun setPosition(position: Long) {
        engine?.seekIfSeeking(position)
    }

    abstract fun createComponent(path: String): AVComponent?

    fun setDataSource(
        path: String,
        action: (AVComponent) -> Unit = {},
        callback: ComponentCallback? = null
    ) {
        // Only one component is kept: the previous one is removed before the new one is created.
        currentComponent?.let {
            engine?.removeComponent(it)
        }

        val component = createComponent(path)
        // Assigned even when createComponent returns null, so a failed create leaves no current
        // component and neither action nor callback is used.
        currentComponent = component
        component?.let {
            if (it is AVVideo) {
                it.setBackground(BGType.NONE)
            }
            engine?.addComponent(it, callback)
            // Runs only after the component has been handed to the engine.
            action(it)
        }

    }

    fun setFrameUpdateCallback(callback: FrameUpdateCallback?) {
        this.frameUpdateCallback = callback
    }

    fun stop() {
        engine?.startEngine()
    }
}
