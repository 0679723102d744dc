/*
 * Event record whose equality and hash depend only on eventId, so events with the same id but
 * different names or users compare equal.
 */
package com.fenvaro.promotion.statistics.po

data class Event(
    val eventId: Long = 0,
    val eventName: String,
    var userId: String = ""
){
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Needs the exact Event class, so a subclass instance is never equal.
        if(other?.javaClass != Event::class.java) return false
        if(this.eventId != (other as Event).eventId) return false
        return true
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }
}
