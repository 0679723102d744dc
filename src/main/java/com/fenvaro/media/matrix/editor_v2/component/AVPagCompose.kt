/*
 * Builds a blend layer from a common PAG file plus optional horizontal and vertical variants, with
 * content flag, scale mode and blend mode fixed at creation. Opacity and blend mode can be changed
 * later through native calls.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine

class AVPagCompose(
    avEngine: AVEngine,
    private val commonPag: String,
    private val horizontalPag: String? = null,
    private val verticalPag: String? = null,
    private val onlyApplyToContent: Boolean = true,
    private val scaleMode: Int = 2,
    private val blendMode: Int = 13
) : AVComponent(avEngine) {

    init {
        // Runs after the constructor properties are assigned, so create passes their values to
        // createPagCompose.
        mHandle = create()
    }

    /**
     * 设置混合图层的不透明度
     */
    fun setBlendOpacity(opacity: Float) {
        // These natives take the component handle first and the engine handle second, the reverse
        // of the other components here.
        setBlendOpacity(mHandle, mEngineHandle, opacity)
    }

    override fun getType(): AVComponent.AVComponentType {
        return AVComponent.AVComponentType.COMPONENT_PAG_COMPOSE
    }

    fun setBlendMode(blendMode : Int) {
        setBlendModeNative(mHandle, mEngineHandle, blendMode)
    }

    override fun create(): Long = createPagCompose(commonPag, horizontalPag, verticalPag, onlyApplyToContent, scaleMode, blendMode)

    private external fun createPagCompose(commonPag: String, horizontalPag: String?, verticalPag: String?, onlyApplyToContent: Boolean, scaleMode: Int, blendMode: Int): Long

    /**
     * 设置混合图层的不透明度
     *
     * @param avHandle 插件句柄
     * @param engineHandle 引擎句柄
     * @param opacity 不透明度
     */
    private external fun setBlendOpacity(avHandle: Long, engineHandle: Long, opacity: Float)

    /**
     * 设置混合图层的混合模式
     *
     * @param avHandle 插件句柄
     * @param engineHandle 引擎句柄
     * @param blendMode 混合模式
     */
    private external fun setBlendModeNative(avHandle: Long, engineHandle: Long, blendMode: Int)
}
