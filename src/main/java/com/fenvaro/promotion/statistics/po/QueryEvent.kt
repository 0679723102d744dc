/*
 * Moshi maps JSON keys app_id, ev_total and val onto these properties. Equality and hash cover all
 * three fields, matching what a data class would generate.
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

data class QueryEvent(
    @Json(name="app_id") val appId: String,
    @Json(name="ev_total") val eventName: String,
    @Json(name="val") val value: Int
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is QueryEvent ) return false
        if(this.appId != other.appId) return false
        if(this.eventName != other.eventName) return false
        if(this.value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination, folding appId, then eventName, then value into one
        // hash.
        return (appId.hashCode() * 31 + eventName.hashCode()) * 31 + value.hashCode()
    }
}
