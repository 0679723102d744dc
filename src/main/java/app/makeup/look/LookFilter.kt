/*
 * Holds a named filter with an intensity and a strength, built directly, from XML attributes read
 * through AttrIdTable, or by copying another instance. Instances compare and hash by all three
 * fields, and intensity is the only one that can change after construction.
 */
package app.makeup.look

import android.content.Context
import android.util.AttributeSet
import app.galroro.AttrIdTable

class LookFilter {

    val filterName: String
    var intensity: Double
    val strength: Double

    constructor(filterName: String, intensity: Double, strength : Double = 1.0) {
        this.filterName = filterName
        this.intensity = intensity
        this.strength = strength
    }

    constructor(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, AttrIdTable.beautyStyleable, 0, 0)
        // A missing name attribute gives null here and falls back to "origin"; a missing intensity
        // or strength reads as 1.0f and becomes 1.0.
        this.filterName = array.getString(AttrIdTable.lookFilterName) ?: "origin"
        // Converting through the decimal string keeps e.g. 0.1f as 0.1 instead of its widened float value.
        this.intensity = array.getFloat(AttrIdTable.lookFilterIntensity, 1.0f).toString().toDouble()
        this.strength = array.getFloat(AttrIdTable.lookFilterStrength, 1.0f).toString().toDouble()
        // Recycling hands the TypedArray back, so every read must come before it.
        array.recycle()
    }

    constructor(other: LookFilter) {
        this.filterName = other.filterName
        this.intensity = other.intensity
        this.strength = other.strength
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LookFilter
        if (filterName != other.filterName) return false
        return intensity == other.intensity && strength == other.strength
    }

    /**
     * Folds in the same three fields that equals compares, each step multiplying the running
     * result by 31.
     */
    override fun hashCode(): Int {
        var result = filterName.hashCode()
        result = 31 * result + intensity.hashCode()
        result = 31 * result + strength.hashCode()
        return result
    }
}
