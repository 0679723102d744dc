package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.MusicItem;

import app.sqlite.d_2;

import pi.t_2;

/**
 * Binds the seven placeholders of createQuery, 1-based, in column order.
 */
public final class MusicItemDaoImpl$MusicItemInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(d_2 statement, MusicItem musicItem) {
        t_2.g(statement, "statement");
        t_2.g(musicItem, "entity");
        statement.h0(1, musicItem.getPath());
        statement.h0(2, musicItem.getTitle());
        statement.h0(3, musicItem.getDuration());
        statement.h0(4, musicItem.getSize());
        statement.E(5, musicItem.getAlbumId());
        // Stored as 1 or 0 to match the != 0 check in getAllRecord.
        statement.E(6, (long)(musicItem.isFromVideo() ? 1 : 0));
        statement.E(7, musicItem.getDurationRaw());
    }

    @Override
    public String createQuery() {

        // OR REPLACE replaces a row that conflicts on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `MusicItem` (`path`,`title`,`duration`,`size`,`albumId`,`isFromVideo`,`durationRaw`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(d_2 statement, Object o) {
        this.bindEntity(statement, (MusicItem) o);
    }
}
