package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine

/**
 * An empty clip on the main track: it takes its place on the timeline and shows only the
 * background.
 */
class AVBlank(avEngine: AVEngine) : VideoBaseComponent(avEngine, "") {

    init {
        mHandle = create()
    }

    override fun create(): Long = createComponentByPath(path, getType().ordinal)

    override fun getType(): AVComponentType = AVComponentType.COMPONENT_BLANK

    override fun fillVideoInfo() {}
}
