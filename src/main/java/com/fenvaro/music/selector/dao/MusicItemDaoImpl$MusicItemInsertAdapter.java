/*
 * Binds the seven fields of a MusicItem to the placeholders of an INSERT OR REPLACE on the
 * MusicItem table, so an item that conflicts on a key replaces the stored row. Duration and size
 * are bound as text, and the boolean isFromVideo as the integer 1 or 0. bind casts its argument
 * and delegates to bindEntity.
 */
package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.MusicItem;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class MusicItemDaoImpl$MusicItemInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(SQLiteStatement statement, MusicItem musicItem) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(musicItem, "entity");
        statement.bindText(1, musicItem.getPath());
        statement.bindText(2, musicItem.getTitle());
        statement.bindText(3, musicItem.getDuration());
        statement.bindText(4, musicItem.getSize());
        statement.bindLong(5, musicItem.getAlbumId());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        statement.bindLong(6, (long)(musicItem.isFromVideo() ? 1 : 0));
        statement.bindLong(7, musicItem.getDurationRaw());
    }

    @Override
    public String createQuery() {

        return "INSERT OR REPLACE INTO `MusicItem` (`path`,`title`,`duration`,`size`,`albumId`,`isFromVideo`,`durationRaw`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object o) {
        // Any object that is not a MusicItem throws ClassCastException here.
        this.bindEntity(statement, (MusicItem) o);
    }
}
