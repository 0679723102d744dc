package com.fenvaro.media.matrix.editor_v2.pag

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.libpag.PAGFile

/**
 * Reads a PAG file outside any engine, to get at the audio it carries. The audio is returned as
 * stored; with createWavHeader, audio stored as bare PCM (no RIFF, MP4, ID3 or ADTS signature)
 * gets a WAV header so that players can read it.
 */
class AVPag(path: String, private val createWavHeader: Boolean = true) {

    private val pagFile: PAGFile =
        PAGFile.Load(path) ?: throw IllegalArgumentException("Can not load pag file: $path")

    /**
     * An empty buffer when the file has no audio.
     */
    fun audioBytes(): ByteBuffer {
        val audio = pagFile.audioBytes() ?: return ByteBuffer.allocate(0)
        if (!createWavHeader || audio.remaining() == 0 || hasSignature(audio)) {
            return audio
        }
        val pcmSize = audio.remaining()
        val wav = ByteBuffer.allocate(WAV_HEADER_SIZE + pcmSize).order(ByteOrder.LITTLE_ENDIAN)
        val byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8
        wav.put("RIFF".toByteArray())
        wav.putInt(WAV_HEADER_SIZE - 8 + pcmSize)
        wav.put("WAVE".toByteArray())
        wav.put("fmt ".toByteArray())
        wav.putInt(16)
        wav.putShort(1)
        wav.putShort(CHANNELS.toShort())
        wav.putInt(SAMPLE_RATE)
        wav.putInt(byteRate)
        wav.putShort((CHANNELS * BITS_PER_SAMPLE / 8).toShort())
        wav.putShort(BITS_PER_SAMPLE.toShort())
        wav.put("data".toByteArray())
        wav.putInt(pcmSize)
        wav.put(audio)
        wav.flip()
        return wav
    }

    private fun hasSignature(audio: ByteBuffer): Boolean {
        if (audio.remaining() < 8) return false
        val head = ByteArray(8)
        audio.duplicate().get(head)
        val text = String(head, Charsets.ISO_8859_1)
        return text.startsWith("RIFF") || text.substring(4, 8) == "ftyp" || text.startsWith("ID3") ||
                ((head[0].toInt() and 0xFF) == 0xFF && (head[1].toInt() and 0xF0) == 0xF0)
    }

    companion object {
        private const val WAV_HEADER_SIZE = 44
        private const val SAMPLE_RATE = 44100
        private const val CHANNELS = 2
        private const val BITS_PER_SAMPLE = 16
    }
}
