package com.fenvaro.template.editor.dao

import com.fenvaro.template.editor.data.LikeData

/** The liked templates (LikeDao_Impl runs the SQL). */
interface LikeDao {
    fun addLike(likeData: LikeData)

    fun removeLike(likeData: LikeData)

    /** Newest like first. */
    fun getAll(): List<LikeData>

    fun removeFromId(likeId: Long)
}
