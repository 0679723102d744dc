/*
 * Response holding a head section and a data list of QueryEvent entries, parsed through a
 * Moshi-generated adapter. Equality compares head and then the list element by element in order.
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryEventResult(
    @Json(name="head") val head: Head,
    @Json(name="data") val events: List<QueryEvent>
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is QueryEventResult) return false
        if(this.head != other.head) return false
        if(this.events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * head.hashCode() + events.hashCode()
    }
}
