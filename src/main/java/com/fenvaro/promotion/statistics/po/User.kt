/*
 * User keyed by id and uploadTime; equals and hashCode use only these two, so appVer and appName
 * never affect comparison.
 */
package com.fenvaro.promotion.statistics.po

data class User(
    val id: String,
    var uploadTime: Long = Long.MIN_VALUE
){
    /**
     * Declared in the body rather than the constructor, so these also stay out of the generated
     * toString and copy.
     */
    var appVer: String = ""

    var appName: String = ""

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is User) return false
        if(this.id != other.id) return false
        if(this.uploadTime != other.uploadTime) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + uploadTime.hashCode()
    }
}
