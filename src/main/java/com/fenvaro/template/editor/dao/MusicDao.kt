package com.fenvaro.template.editor.dao

import com.fenvaro.template.editor.data.MusicItem

/** The saved music (MusicDao_Impl runs the SQL). */
interface MusicDao {
    fun saveExtraMusic(extraMusicItem: MusicItem)

    fun getAllRecord(): List<MusicItem>
}
