/*
 * Wraps an image file as an engine component: at construction create() registers the path with the
 * engine and uploads a decoded, downscaled and orientation-corrected copy of the file as the
 * component's pixels. Later calls pass mEngineHandle and mHandle to native functions for size,
 * effect and mosaic state. Mosaic work has two steps: makeMosaicBitmap asks the engine for raw
 * RGBA buffers and turns them into bitmaps, and setMosaicBitmap and setMosaicVisible hand a chosen
 * mosaic back. resetImage re-decodes the file into the same handle.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.callback.MosaicBitmapCallback
import com.fenvaro.media.matrix.editor_v2.callback.MosaicThumbnailCallback
import com.fenvaro.media.matrix.editor_v2.data.EffectType
import com.fenvaro.media.matrix.editor_v2.data.NativeImage
import com.fenvaro.media.matrix.editor_v2.utils.BitmapUtil

class AVImage(avEngine: AVEngine, path: String) : VideoBaseComponent(avEngine, path) {

    init {
        mHandle = create()
    }

    /**
     * Decodes the file at path with a sample size chosen to fit a memory cap, rotates it by its
     * stored orientation and uploads it to the given handle; exceptions are printed and swallowed.
     */
    private fun setImage(handle: Long): Boolean {
        try {
            var rotate = 0
            rotate = BitmapUtil.getOrientation(path)
            val options = BitmapFactory.Options()
            // The first pass reads only the dimensions, without allocating pixels, so the sample
            // size can be chosen before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth
            val height = options.outHeight
            // The cap is half the heap limit, but never more than 32 MiB.
            var maxMemory = Runtime.getRuntime().maxMemory().toInt() / 2
            if (maxMemory > 32 * 1024 * 1024) {
                maxMemory = 32 * 1024 * 1024
            }
            var blockSize = 1
            // Assumes 4 bytes per pixel. Example: 8000x6000 gives 192,000,000 bytes; against a
            // 33,554,432-byte cap the integer ratio is 5, sqrt gives 2.23, so blockSize is 2 and
            // each side is decoded at about half. A 4000x3000 image gives ratio 1 and stays at
            // full size.
            val imgSize = width * height * 4
            if (imgSize > maxMemory) {
                blockSize = Math.sqrt((imgSize / maxMemory).toDouble()).toInt()
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = blockSize
            var nativeBitmap = BitmapFactory.decodeFile(path, options)
            if (!nativeBitmap.isRecycled && nativeBitmap.byteCount > 0) {
                if (rotate != 0) {
                    nativeBitmap = BitmapUtil.rotateBitmap(nativeBitmap, rotate, true)
                }
                setNativeImage(nativeBitmap, handle)
            } else {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Replaces the component's pixels with a caller-supplied bitmap; resetImage brings back the
     * file's contents.
     */
    fun setImage(bitmap: Bitmap) {
        setNativeImage(bitmap, mHandle)
    }


    override fun getType(): AVComponentType = AVComponentType.COMPONENT_IMAGE

    /**
     * Uses the same sampling and rotation as the private setImage but returns the bitmap instead
     * of uploading it; returns null if any step throws.
     */
    fun getImage(): Bitmap? {
        var bitmap: Bitmap? = null
        try {

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            var rotate = 0
            rotate = BitmapUtil.getOrientation(path)
            val width = options.outWidth
            val height = options.outHeight
            var maxMemory = Runtime.getRuntime().maxMemory().toInt() / 2
            if (maxMemory > 32 * 1024 * 1024) {
                maxMemory = 32 * 1024 * 1024
            }
            var blockSize = 1
            val imgSize = width * height * 4
            if (imgSize > maxMemory) {
                blockSize = Math.sqrt((imgSize / maxMemory).toDouble()).toInt()
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = blockSize
            bitmap = BitmapFactory.decodeFile(path, options)
            if (rotate != 0) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, rotate, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    fun resetImage() {
        setImage(mHandle)
    }

    /**
     * Flattens the bitmap into NativeImage bytes, size and format and stores it as this
     * component's mosaic layer.
     */
    fun setMosaicBitmap(mosaic: Bitmap) {
        val nativeImage = NativeImage.getNativeImage(mosaic)
        setMosaicImage(
            mEngineHandle,
            mHandle,
            nativeImage.bytes,
            nativeImage.width,
            nativeImage.height,
            nativeImage.format
        )
    }

    fun setMosaicVisible(visible: Boolean) {
        setMosaicVisible(mEngineHandle, mHandle, visible)
    }

    override fun width(): Int = width(mEngineHandle, mHandle)

    override fun height(): Int = height(mEngineHandle, mHandle)

    override fun fillVideoInfo() {}

    /**
     * Asks the engine for two mosaic buffers at the requested size and delivers them as bitmaps
     * through mosaicBitmapCallback; an engine failure goes to onFailed.
     */
    fun makeMosaicBitmap(
        width: Int,
        height: Int,
        enableFilters: Boolean,
        mosaicBitmapCallback: MosaicBitmapCallback
    ) {
        makeMosaicBitmap(
            mEngineHandle,
            mHandle,
            width,
            height,
            enableFilters,
            object : MosaicThumbnailCallback {
                override fun onSuccess(grid: ByteArray, gauss: ByteArray) {
                    val gridMosaicBmp: Bitmap? = getFboBitmap(width, height, grid)
                    // The gauss buffer is read as 16 times the requested width and height; for a
                    // 10x10 request that is 160x160 pixels, 102,400 bytes.
                    val gaussMosaicBmp: Bitmap? = getFboBitmap(width * 16, height * 16, gauss)
                    if (gridMosaicBmp != null && gaussMosaicBmp != null) {
                        mosaicBitmapCallback.onGetMosaic(gridMosaicBmp, gaussMosaicBmp)
                    }
                }

                override fun onFailed() {
                    mosaicBitmapCallback.onFailed()
                }
            })
    }

    /**
     * Copies a tightly packed RGBA byte buffer into a new ARGB_8888 bitmap pixel by pixel; rgba
     * must hold at least width*height*4 bytes.
     */
    private fun getFboBitmap(width: Int, height: Int, rgba: ByteArray): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Source row height-1-y is written to bitmap row height-y-1, the same row, so
                // buffer row r lands in bitmap row r. Example with width 2, height 2, x=1, y=0:
                // index ((1*2)+1)*4 = 12, written to pixel (1,1).
                val index = ((height - 1 - y) * width + x) * 4
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 becomes
                // 255.
                val red = rgba[index].toInt() and 0xff
                val green = rgba[index + 1].toInt() and 0xff
                val blue = rgba[index + 2].toInt() and 0xff
                val alpha = rgba[index + 3].toInt() and 0xff
                bitmap.setPixel(x, height - y - 1, Color.argb(alpha, red, green, blue))
            }
        }
        return bitmap
    }

    /**
     * Shared upload step for both setImage overloads, targeting whichever handle is passed.
     */
    private fun setNativeImage(bitmap: Bitmap, handle: Long) {
        val nativeImage = NativeImage.getNativeImage(bitmap)
        setImage(
            mEngineHandle,
            handle,
            nativeImage.bytes,
            nativeImage.width,
            nativeImage.height,
            nativeImage.format
        )
    }

    fun setEffect(effectType: EffectType) {
        // The native side receives the enum's ordinal, so reordering EffectType constants changes
        // which effect is applied.
        setEffect(mEngineHandle, mHandle, effectType.ordinal)
    }

    private external fun setImage(
        engineHandle: Long, imageHandle: Long,
        byteArray: ByteArray, bitmapWidth: Int, bitmapHeight: Int, bitmapFormat: Int
    )


    private external fun setEffect(
        engineHandle: Long, imageHandle: Long,
        effectType: Int,
    )

    /**
     * 获取混合层的分辨率宽度.
     *
     * @param engineHandle 引擎句柄
     * @param avImageHandle 混合图层句柄
     */
    private external fun width(engineHandle: Long, avImageHandle: Long): Int

    /**
     * 获取混合层的分辨率高度
     *
     * @param engineHandle 引擎句柄
     * @param avImageHandle 混合图层句柄
     */
    private external fun height(engineHandle: Long, avImageHandle: Long): Int

    /**
     * 生成马赛克的缩略图获取函数
     *
     * @param engineHandle 引擎句柄
     * @param imageHandle 混合图层句柄
     * @param requestWidth 请求的缩图宽度
     * @param requestHeight 请求的缩图高度
     * @param enableFilters 是否启用过滤器
     */
    private external fun makeMosaicBitmap(
        engineHandle: Long, imageHandle: Long,
        requestWidth: Int, requestHeight: Int, enableFilters: Boolean,
        thumbnailCallback: MosaicThumbnailCallback
    )

    /**
     * 设置马赛克位图
     *
     * @param engineHandle 引擎句柄
     * @param imageHandle 混合图层句柄
     * @param byteArray 位图数据
     * @param bitmapWidth 位图的宽度
     * @param bitmapHeight 位图的高度
     * @param bitmapFormat 位图的格式
     */
    private external fun setMosaicImage(
        engineHandle: Long, imageHandle: Long,
        byteArray: ByteArray, bitmapWidth: Int, bitmapHeight: Int, bitmapFormat: Int
    )

    /**
     * 控制马赛克是否显示
     *
     * @param engineHandle 引擎句柄
     * @param avImageHandle 混合图层句柄
     * @param visible 是否显示
     */
    private external fun setMosaicVisible(engineHandle: Long, avImageHandle: Long, visible: Boolean)


    private external fun setContentRoi(
        engineHandle: Long, avImageHandle: Long,
        left: Float, top: Float, right: Float, bottom: Float
    )

    /**
     * 创建一个图片组件，载入图片，并返回其组件句柄
     */
    override fun create(): Long {
        // The handle is created from the path first, then the decoded pixels are uploaded into it;
        // the private setImage's result is not consulted.
        val avImageHandle = createComponentByPath(path, getType().ordinal)
        setImage(avImageHandle)
        return avImageHandle
    }
}
