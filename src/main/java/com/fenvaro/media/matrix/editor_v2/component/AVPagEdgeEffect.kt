/*
 * Builds an edge-effect component from up to four PAG paths, one per side, any of which may be
 * null; createPagEdgeEffect receives only those four paths.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine

class AVPagEdgeEffect(
    avEngine: AVEngine,
    private val leftPag: String? = null,
    private val rightPag: String? = null,
    private val topPag: String? = null,
    private val bottomPag: String? = null,
    private val onlyApplyToContent: Boolean = false
) : AVComponent(avEngine) {

    init {
        mHandle = create()
    }

    override fun getType(): AVComponent.AVComponentType {
        return AVComponent.AVComponentType.COMPONENT_PAG_EDGE_EFFECT
    }

    override fun create(): Long = createPagEdgeEffect(leftPag, rightPag, topPag, bottomPag)

    private external fun createPagEdgeEffect(leftPag: String?, rightPag: String?, topPag: String?, bottomPag: String?): Long
}
