/*
 * Loads a PAG file as a sticker-typed component and collects its editable text layers once at
 * construction. Callers read the layers through getTexts and change text or font directly on a
 * PAGTextLayer.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.content.res.AssetManager
import com.fenvaro.media.matrix.editor_v2.AVEngine
import org.libpag.PAGFont
import org.libpag.PAGTextLayer

/**
 * pag字幕插件
 */
class AVPagText(avEngine: AVEngine, val pathFile: String) : PagStickerBaseComponent(avEngine, pathFile) {

    /**
     * Declared above init because Kotlin runs initializers in source order; findTextLayers would
     * otherwise add to an unset list.
     */
    private val mTextLayers: MutableList<PAGTextLayer> = ArrayList()

    init {
        mHandle = create()
        findTextLayers()
    }

    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_PAG_STICKER
    }

    /**
     * 根据pag的文件路径创建一个pag插件，这里目前先用的是贴纸插件类型
     */
    override fun create(): Long {
        return createComponentByPath(pathFile, getType().ordinal)
    }

    fun getTexts(): List<PAGTextLayer> {
        return mTextLayers
    }

    private fun findTextLayers() {
        // With a -1 handle or no PAGFile the list stays empty.
        if (mHandle != -1L) {
            val pagFile = pagFile()
            pagFile?.let {
                for (i in 0 until it.numTexts()) {
                    // 3: 文本图层类型
                    val pagLayers = it.getLayersByEditableIndex(i, 3)
                    if (pagLayers.isNotEmpty()) {
                        // Only the first layer for each editable index is kept, so the list has at
                        // most numTexts() entries.
                        var pagLayer = pagLayers[0]
                        mTextLayers.add(pagLayer as PAGTextLayer)
                    }
                }
            }
        }
    }

    fun setText(text: String, pagTextLayer: PAGTextLayer) {
        pagTextLayer.setText(text)
    }

    /**
     * 注册字体，使其能够被渲染和获取到字体信息。
     * @param pathFile 字体文件路径
     */
    fun registerFont(pathFile: String, pagTextLayer: PAGTextLayer) {
        // Registers the font file with PAG and applies the returned PAGFont to this one layer;
        // other layers keep their fonts.
        pagTextLayer.setFont(org.libpag.PAGFont.RegisterFont(pathFile))
    }

    /**
     * 注册字体，使其能够被渲染和获取到字体信息。
     * @param assetManager
     * @param pathFile 字体资源路径
     */
    fun registerFont(assetManager: AssetManager, pathFile: String, pagTextLayer: PAGTextLayer) {
        pagTextLayer.setFont(org.libpag.PAGFont.RegisterFont(assetManager, pathFile))
    }
}
