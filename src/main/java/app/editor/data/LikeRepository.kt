/*
 * Forwards like inserts and id-based deletes to the LikeDao of the shared DatabaseFactory
 * database, and reads all likes through a cold flow.
 */
package app.editor.data

import android.content.Context
import com.fenvaro.template.editor.dao.DatabaseFactory
import com.fenvaro.template.editor.dao.LikeDao
import com.fenvaro.template.editor.data.LikeData
import kotlinx.coroutines.flow.flow

class LikeRepository(private val context: Context) {
    private val database = DatabaseFactory.getInstance(context).database

    private val likeDao: LikeDao = database.likeDao()
    suspend fun addLike(likeData: LikeData) {
        likeDao.addLike(likeData)
    }

    /**
     * Each collection queries the DAO again and emits one snapshot list.
     */
    fun getAllLikes() = flow {
        emit(likeDao.getAll())
    }

    suspend fun removeLike(id: Long) {
        likeDao.removeFromId(id)
    }

}
