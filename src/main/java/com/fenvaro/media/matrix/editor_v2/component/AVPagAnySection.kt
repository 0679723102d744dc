/*
 * Pairs a PAG component with a separate audio component taken from the same file. After the PAG
 * handle is created, its embedded audio bytes are written beside it as a .mp4 file and loaded
 * through avEngine.createAudio. Time setters, volume, add and remove are forwarded to that audio
 * so it follows the PAG's timing and lifetime.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import org.libpag.PAGFile

/**
 * 任意区间pag插件
 */
class AVPagAnySection(avEngine: AVEngine, pathFile: String) : VideoBaseComponent(avEngine, pathFile) {
    /**
     * Null when the PAG handle is -1 or the audio file could not be written; every forwarding call
     * then skips it.
     */
    private var avAudio: AVAudio? = null

    init {
        // mHandle must be set before checkoutAudio, which reads it through pagFile().
        mHandle = create()
        if (mHandle != -1L) {
            checkoutAudio(pathFile)?.let {
                avAudio = avEngine.createAudio(it.absolutePath)
            }
        }
    }

    override fun getType(): AVComponentType = AVComponentType.COMPONENT_PAG_ANY_SECTION

    override fun create(): Long = createComponentByPath(path, getType().ordinal)

    private fun checkoutAudio(pagPath: String): File? {
        // Every occurrence of ".pag" in the path is replaced, not only the extension; any old file
        // at the result is deleted first.
        val file = File(pagPath.replace(".pag", ".mp4"))
        if (file.exists() && file.isFile) {
            try {
                file.delete()
            } catch (e: Exception) {
            }
        }
        var channel: FileChannel? = null
        try {
            channel = FileOutputStream(file).channel
            // If pagFile() is null nothing is written, but the empty file is still returned and
            // loaded as audio.
            pagFile()?.let { channel.write(it.audioBytes()) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                channel?.close()
            } catch (e: IOException) {
            }
        }
        return file
    }

    private fun pagFile(): PAGFile? = getNativePag(mEngineHandle, mHandle)

    fun mute(isMute: Boolean) {
        avAudio?.let {
            // Muting sets volume 0 and unmuting sets 1, so a level set earlier through setVolume
            // is not restored.
            if (isMute) {
                it.setVolume(0F)
            } else {
                it.setVolume(1F)
            }
        }
    }

    override fun fillVideoInfo() {}

    override fun getSourceDuration(): Long = pagFile()?.duration() ?: -1L

    override fun width(): Int = pagFile()?.width() ?: 0

    override fun height(): Int = pagFile()?.height() ?: 0

    /**
     * Each time setter updates the PAG component and then applies the same value to the audio,
     * keeping both on one timeline.
     */
    override fun setClipStartTime(clipStartTime: Long) {
        super.setClipStartTime(clipStartTime)
        avAudio?.setClipStartTime(clipStartTime)
    }

    override fun setClipEndTime(clipEndTime: Long) {
        super.setClipEndTime(clipEndTime)
        avAudio?.setClipEndTime(clipEndTime)
    }

    override fun setEngineStartTime(engineStartTime: Long) {
        super.setEngineStartTime(engineStartTime)
        avAudio?.setEngineStartTime(engineStartTime)
    }

    override fun setEngineEndTime(engineEndTime: Long) {
        super.setEngineEndTime(engineEndTime)
        avAudio?.setEngineEndTime(engineEndTime)
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    fun setVolume(volume: Float) {
        avAudio?.setVolume(volume)
    }

    override fun nativeAddToEngine(componentCallback: ComponentCallback?) {
        // The audio is added only after the PAG add succeeds; its own outcome is ignored and the
        // caller hears success regardless.
        super.nativeAddToEngine(object : ComponentCallback {
            override fun onAddSuccess() {
                avAudio?.nativeAddToEngine(object : ComponentCallback {
                    override fun onAddSuccess() {}

                    override fun onAddFailed() {}
                })
                componentCallback?.onAddSuccess()
            }

            override fun onAddFailed() {
                componentCallback?.onAddFailed()
            }
        })
    }

    override fun nativeRemoveFromEngine(componentRemovedCallback: ComponentRemovedCallback?) {
        // The audio is removed right after the PAG removal is requested, without waiting for
        // componentRemovedCallback.
        super.nativeRemoveFromEngine(componentRemovedCallback)
        avAudio?.nativeRemoveFromEngine()
    }

    /**
     * 获取 pag 插件实例.
     */
    private external fun getNativePag(engineHandle: Long, handle: Long): PAGFile?
}
