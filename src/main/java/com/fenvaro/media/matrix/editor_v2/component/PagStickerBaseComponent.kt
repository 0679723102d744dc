/*
 * Abstract base for PAG animation sticker components. It reads width, height, duration and the
 * PAGFile from native, and pushes placement from a PagStickerInfo. Every call passes mEngineHandle
 * and mHandle, so these are meaningful only after a subclass has set its handle.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.data.PagStickerInfo
import org.libpag.PAGFile

abstract class PagStickerBaseComponent(avEngine: AVEngine, val path: String) : AVComponent(avEngine) {
    private external fun width(engineHandle: Long, avPagStickerHandle: Long): Int
    private external fun height(engineHandle: Long, avPagStickerHandle: Long): Int
    private external fun pagFile(engineHandle: Long, avPagStickerHandle: Long): PAGFile
    private external fun duration(engineHandle: Long, avPagStickerHandle: Long): Long
    private external fun updateLocationInfo(engineHandle: Long, avPagStickerHandle: Long,
                                            centerX: Int, centerY: Int, width: Int, height: Int, rotate: Float, forceRefresh: Boolean)


    fun width(): Int = width(mEngineHandle, mHandle)
    fun height(): Int = height(mEngineHandle, mHandle)
    fun duration(): Long  = duration(mEngineHandle, mHandle)
    fun pagFile() : PAGFile = pagFile(mEngineHandle, mHandle)

    /**
     * Sends center, size and rotation in one native call. forceRefresh defaults to true.
     */
    fun updateLocationInfo(pagStickerInfo: PagStickerInfo, forceRefresh: Boolean = true) {
        updateLocationInfo(mEngineHandle, mHandle, pagStickerInfo.getCenterX(), pagStickerInfo.getCenterY(),
        pagStickerInfo.getWidth(), pagStickerInfo.getHeight(), pagStickerInfo.getRotate(), forceRefresh)
    }
}
