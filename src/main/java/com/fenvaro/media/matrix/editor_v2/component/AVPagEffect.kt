/*
 * Registers a PAG file as an effect component: create passes pathFile and the COMPONENT_PAG_EFFECT
 * ordinal to createComponentByPath during construction.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine

class AVPagEffect(avEngine: AVEngine, val pathFile: String) : AVComponent(avEngine) {

    init {
        mHandle = create()
    }

    override fun getType(): AVComponentType = AVComponentType.COMPONENT_PAG_EFFECT

    /**
     * 根据pag的文件路径创建一个pag插件
     */
    override fun create(): Long = createComponentByPath(pathFile, getType().ordinal)
}
