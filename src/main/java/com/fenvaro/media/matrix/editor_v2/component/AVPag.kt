/*
 * Wraps a PAG file as an engine component: create registers pathFile under COMPONENT_PAG, and
 * pagFile asks the native side for the PAGFile behind mHandle, which may be null.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine
import org.libpag.PAGFile

class AVPag(avEngine: AVEngine, val pathFile: String) : AVComponent(avEngine) {

    init {
        mHandle = create()
    }

    override fun getType(): AVComponentType = AVComponentType.COMPONENT_PAG

    /**
     * 根据pag的文件路径创建一个pag插件
     */
    override fun create(): Long = createComponentByPath(pathFile, getType().ordinal)

    fun pagFile(): PAGFile? = getNativePag(mEngineHandle, mHandle)

    /**
     * 获取 pag 插件实例.
     */
    private external fun getNativePag(engineHandle: Long, handle: Long): PAGFile?
}
