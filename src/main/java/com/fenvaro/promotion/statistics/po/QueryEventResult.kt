package com.fenvaro.promotion.statistics.po

import lf.e_2
import lf.g_2

@g_2(generateAdapter = true)
data class QueryEventResult(
    @e_2(name="head") val head: Head,
    @e_2(name="data") val events: List<QueryEvent>
) {
    /**
     * The events lists are compared element by element, so the same items in a different order are
     * not equal.
     */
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
