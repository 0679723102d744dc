/*
 * Holds one BrataNix parameter's source path, optional icon path, size, engine start and end
 * times, transform, position and timeline colour, keyed by the Key handed to Parameter. Copies
 * come from the secondary constructors, comparison from equals and hashCode, and in-place changes
 * from update.
 */
package com.fenvaro.editor.simple.data

class BrataNixParameter(
    key: Key,
    val path: String,
    val iconPath: String?,
    val width: Int,
    val height: Int,
    var engineStartTime: Long,
    var engineEndTime: Long,
    var transformInfo: TransformInfo = TransformInfo(),
    var paramPos: Int = 0,
    var timelineColor: Int
) : Parameter(key) {

    /**
     * Copies every field from other under the given key; transformInfo gets a new TransformInfo
     * built from other's rather than the same object.
     */
    constructor(
        key: Key, other: BrataNixParameter
    ) : this(
        key,
        other.path,
        other.iconPath,
        other.width,
        other.height,
        other.engineStartTime,
        other.engineEndTime,
        TransformInfo(other.transformInfo),
        other.paramPos,
        other.timelineColor
    )

    /**
     * Same copy, but it keeps other's key.
     */
    constructor(other: BrataNixParameter) : this(
        other.key,
        other
    )

    /**
     * Ignores key and iconPath, so two parameters with different keys but the same content compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BrataNixParameter

        if (path != other.path) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (engineStartTime != other.engineStartTime) return false
        if (engineEndTime != other.engineEndTime) return false
        if (transformInfo != other.transformInfo) return false
        if (paramPos != other.paramPos) return false
        return timelineColor == other.timelineColor
    }

    /**
     * Leaves out width and height, which equals checks; objects that are equal still hash equally
     * because only a subset of the compared fields is used.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + engineStartTime.hashCode()
        result = 31 * result + engineEndTime.hashCode()
        result = 31 * result + transformInfo.hashCode()
        result = 31 * result + paramPos
        result = 31 * result + timelineColor
        return result
    }

    /**
     * Only timing, transform, position and colour change; path, icon and size stay. transformInfo
     * is updated in place, and input that is not a BrataNixParameter is ignored.
     */
    override fun update(other: Parameter) {
        if (other is BrataNixParameter) {
            engineStartTime = other.engineStartTime
            engineEndTime = other.engineEndTime
            transformInfo.update(other.transformInfo)
            paramPos = other.paramPos
            timelineColor = other.timelineColor
        }
    }
}
