/*
 * Registers a PAG file as a sticker component through createComponentByPath during construction,
 * leaving the rest of its behaviour to PagStickerBaseComponent.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine

/**
 * pag贴纸插件
 */
class AVPagSticker(avEngine: AVEngine, val pathFile: String) : PagStickerBaseComponent(avEngine, pathFile) {

    init {
        mHandle = create()
    }

    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_PAG_STICKER
    }

    /**
     * 根据pag的文件路径创建一个pag插件
     */
    override fun create(): Long {
        return createComponentByPath(pathFile, getType().ordinal)
    }
}
