/*
 * Holds the position, scale, rotation, alpha, tilt, layer and lock state of a transformed item.
 * Equality is tolerant for the continuous values and exact for the rest. translationX,
 * translationY, scale, rotation and alpha are compared with FloatUtils.nearlyEqual at 0.001F.
 * mirrored, tilt, locked and layer must match exactly.
 */
package app.sticker4

import util.FloatUtils

open class TransformState(
    val mirrored: Boolean,
    var translationX: Float,
    var translationY: Float,
    var scale: Float,
    var rotation: Float,
    var alpha: Float,
    var tilt: Float,
    val layer: Int,
    var locked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals a plain TransformState,
        // even when every value matches.
        if (javaClass != other?.javaClass) return false

        other as TransformState

        if (!FloatUtils.nearlyEqual(this.translationX, other.translationX, 0.001F)) return false
        if (!FloatUtils.nearlyEqual(this.translationY, other.translationY, 0.001F)) return false
        if (!FloatUtils.nearlyEqual(this.scale, other.scale, 0.001F)) return false
        if (!FloatUtils.nearlyEqual(this.rotation, other.rotation, 0.001F)) return false
        if (!FloatUtils.nearlyEqual(this.alpha, other.alpha, 0.001F)) return false
        if (this.mirrored != other.mirrored) return false
        // Unlike the five values above, tilt uses exact float inequality, so it has no tolerance.
        if (this.tilt != other.tilt) return false
        if (this.locked != other.locked) return false
        if (this.layer != other.layer) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme. The Int layer is added
        // directly without hashing.
        var result = translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + mirrored.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + tilt.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + layer
        return result
    }
}
