/*
 * Places a still bitmap from StickerInfo on the engine as a sticker layer. create(), run from
 * init, bakes any rotation into the pixels and returns a handle made with rotation 0 and both edge
 * ratios at 1. updateStickerInfo does the reverse: it sends unrotated pixels with the rotation
 * angle, the size of the rotated bounding box and the ratios of the original size to that box.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.graphics.Matrix
import android.graphics.RectF
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.data.NativeImage
import com.fenvaro.media.matrix.editor_v2.data.StickerInfo
import com.fenvaro.media.matrix.editor_v2.utils.BitmapUtil
import kotlin.math.roundToInt

class AVSticker(avEngine: AVEngine, val stickerInfo: StickerInfo) : AVComponent(avEngine) {

    init {
        mHandle = create()
    }

    override fun create(): Long {
        // A recycled or empty bitmap yields -1, which init stores as mHandle.
        if (stickerInfo.bitmap.isRecycled || stickerInfo.bitmap.byteCount <= 0)
            return -1
        // The angle is rounded to whole degrees, and the rotated bitmap and its new size are
        // written back into the shared stickerInfo, so callers holding it see the changed values.
        if (stickerInfo.rotate != 0f) {
            var bitmap = BitmapUtil.rotateBitmap(
                stickerInfo.bitmap,
                stickerInfo.rotate.roundToInt(),
                true
            )
            stickerInfo.bitmap = bitmap
            stickerInfo.width = bitmap.width
            stickerInfo.height = bitmap.height
        }
        val nativeImage = NativeImage.getNativeImage(stickerInfo.bitmap)
        val width = stickerInfo.width
        val height = stickerInfo.height
        // Rotation is passed as 0 and both ratios as 1 because any turn is already in the pixels.
        return createSticker(
            mEngineHandle,
            nativeImage.getBytes(),
            nativeImage.getWidth(),
            nativeImage.getHeight(),
            nativeImage.getFormat(),
            stickerInfo.centerX,
            stickerInfo.centerY,
            width,
            height,
            0f,
            1f, 1f
        )
    }

    private external fun createSticker(
        engineHandle: Long,
        bytes: ByteArray, width: Int, height: Int,
        format: Int, centerX: Int, centerY: Int,
        bitmapWidth: Int, bitmapHeight: Int, rotation: Float, edgeRatioL: Float, edgeRatioR: Float
    ): Long

    private external fun updateSticker(
        engineHandle: Long,
        handle: Long,
        bytes: ByteArray,
        width: Int, height: Int,
        format: Int, centerX: Int,
        centerY: Int, bitmapWidth: Int, bitmapHeight: Int, rotation: Float, edgeRatioL: Float, edgeRatioR: Float
    )

    /**
     * Uses the passed info only; the stickerInfo property is not replaced. Recycled or empty
     * bitmaps are ignored.
     */
    fun updateStickerInfo(stickerInfo: StickerInfo) {
        if (stickerInfo.bitmap.isRecycled || stickerInfo.bitmap.byteCount <= 0) return
        val nativeImage = NativeImage.getNativeImage(stickerInfo.bitmap)
        val matrix = Matrix()
        matrix.reset()
        // Rotates the unrotated rectangle to find its axis-aligned bounding box. Example: 200x100
        // at 90 degrees gives about 100x200, and at 45 degrees about 212x212.
        matrix.postRotate(stickerInfo.rotate)
        val dst = RectF()
        matrix.mapRect(dst, RectF(0f, 0f, stickerInfo.width.toFloat(), stickerInfo.height.toFloat()))
        var bitmapWidth = dst.width().roundToInt()
        var bitmapHeight = dst.height().roundToInt()

        // Each ratio is the original side over the box side. The 90 degree example gives 200/100 =
        // 2 and 100/200 = 0.5; with no rotation both are 1.
        val edgeRatioL = stickerInfo.width.toFloat() / bitmapWidth
        val edgeRatioR = stickerInfo.height.toFloat() / bitmapHeight
        updateSticker(
            mEngineHandle,
            mHandle,
            nativeImage.getBytes(),
            nativeImage.getWidth(),
            nativeImage.getHeight(),
            nativeImage.getFormat(),
            stickerInfo.centerX,
            stickerInfo.centerY,
            bitmapWidth,
            bitmapHeight,
            stickerInfo.rotate,
            edgeRatioL, edgeRatioR
        )
    }

    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_STICKER
    }
}
