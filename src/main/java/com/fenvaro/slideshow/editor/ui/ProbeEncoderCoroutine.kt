package com.fenvaro.slideshow.editor.ui

import android.media.MediaCodecInfo
import android.media.MediaCodecList

/**
 * Probes the device for a hardware AVC encoder to determine
 * the resolution alignment requirements (width and height).
 */
internal suspend fun probeEncoderCoroutine() {
    // Any RuntimeException while querying codecs is swallowed, and the output values keep what
    // they held.
    try {
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        var avcCodecInfo: MediaCodecInfo? = null

        // Only the first matching encoder is used; later matches are ignored.
        for (codecInfo in codecList.codecInfos) {
            // Find an OMX encoder supporting AVC (H.264)
            if (codecInfo.isEncoder &&
                codecInfo.name.startsWith("OMX.") &&
                codecInfo.supportedTypes.contains("video/avc")) {
                avcCodecInfo = codecInfo
                break
            }
        }

        // Retrieve video capabilities for alignment constraints
        val videoCapabilities = avcCodecInfo?.getCapabilitiesForType("video/avc")?.videoCapabilities

        // With no matching encoder or no video capabilities, the current output width and height
        // stay unchanged.
        EditorViewModel.outputWidth = videoCapabilities?.widthAlignment ?: EditorViewModel.outputWidth
        EditorViewModel.outputHeight = videoCapabilities?.heightAlignment ?: EditorViewModel.outputHeight
    } catch (e: RuntimeException) {
    }
}
