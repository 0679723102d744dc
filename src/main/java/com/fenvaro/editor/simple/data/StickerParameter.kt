package com.fenvaro.editor.simple.data

/**
 * A static (image or SVG) sticker on the timeline: its file, its time span in engine microseconds,
 * its slot and its transform on the preview.
 */
class StickerParameter(
    key: Key,
    val path: String,
    val isSvg: Boolean,
    var layerStartUs: Long,
    var layerEndUs: Long,
    var paramPos: Int = 0,
    var transformInfo: TransformInfo = TransformInfo()
) : Parameter(key) {

    /**
     * Copies every field under the given key; the transform is copied, not shared.
     */
    constructor(key: Key, other: StickerParameter) : this(
        key,
        other.path,
        other.isSvg,
        other.layerStartUs,
        other.layerEndUs,
        other.paramPos,
        TransformInfo(other.transformInfo)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as StickerParameter
        return path == other.path && isSvg == other.isSvg && layerStartUs == other.layerStartUs &&
            layerEndUs == other.layerEndUs && paramPos == other.paramPos &&
            transformInfo == other.transformInfo
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + isSvg.hashCode()
        result = 31 * result + layerStartUs.hashCode()
        result = 31 * result + layerEndUs.hashCode()
        result = 31 * result + paramPos
        result = 31 * result + transformInfo.hashCode()
        return result
    }

    /**
     * Takes timing, slot and transform from another static sticker; path and key stay. Any other
     * Parameter type is ignored.
     */
    override fun update(other: Parameter) {
        if (other is StickerParameter) {
            layerStartUs = other.layerStartUs
            layerEndUs = other.layerEndUs
            paramPos = other.paramPos
            transformInfo.update(other.transformInfo)
        }
    }
}
