package com.fenvaro.music.selector.dao;

import music.db.MusicItemDao;

import ai.s_2;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.data.MusicItem;

import app.sqlite.d_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import pi.k_2;
import pi.t_2;

/**
 * Room DAO for MusicItem rows. Each read closes its statement in a finally block.
 */
public final class MusicItemDaoImpl implements MusicItemDao {
    public static final Companion Companion = new Companion(null);

    public final RoomDatabase database;

    public final EntityInsertAdapter musicItemInsertAdapter;

    public MusicItemDaoImpl(RoomDatabase __db) {
        t_2.g(__db, "__db");
        this.database = __db;
        this.musicItemInsertAdapter = new MusicItemDaoImpl$MusicItemInsertAdapter();
    }

    /**
     * duration and size are read as text, while durationRaw is read as a number.
     */
    public static final List getAllRecord$lambda$0(String query, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        List list;
        try {
            int pathIndex = c2.m_2.c(statement, "path");
            int titleIndex = c2.m_2.c(statement, "title");
            int durationIndex = c2.m_2.c(statement, "duration");
            int sizeIndex = c2.m_2.c(statement, "size");
            int albumIdIndex = c2.m_2.c(statement, "albumId");
            int isFromVideoIndex = c2.m_2.c(statement, "isFromVideo");
            int durationRawIndex = c2.m_2.c(statement, "durationRaw");
            ArrayList<MusicItem> arrayList = new ArrayList();
            while (statement.r2()) {
                MusicItem musicItem = new MusicItem();
                musicItem.setPath(statement.U1(pathIndex));
                musicItem.setTitle(statement.U1(titleIndex));
                musicItem.setDuration(statement.U1(durationIndex));
                musicItem.setSize(statement.U1(sizeIndex));
                musicItem.setAlbumId(statement.getLong(albumIdIndex));
                // The flag is stored as an integer, and any non-zero value reads back as true.
                musicItem.setFromVideo((int)statement.getLong(isFromVideoIndex) != 0);
                musicItem.setDurationRaw(statement.getLong(durationRawIndex));
                arrayList.add(musicItem);
            }
            list = arrayList;
        } finally {
            statement.close();
        }
        return list;
    }

    public static final Unit insert$lambda$1(MusicItemDaoImpl musicItemDaoImpl, MusicItem musicItem, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        musicItemDaoImpl.musicItemInsertAdapter.insert(connection, musicItem);
        return Unit.INSTANCE;
    }

    @Override
    public void insert(MusicItem music) {
        t_2.g(music, "extraMusicItem");
        c2.b_2.g(this.database, false, true, connection -> {
            return MusicItemDaoImpl.insert$lambda$1(this, music, (g2.b_2) connection);
        });
    }

    @Override
    public List getAllRecord() {
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
        return (List)c2.b_2.g(this.database, true, false, connection -> {
            return getAllRecord$lambda$0("SELECT * FROM MusicItem", (g2.b_2)connection);
        });
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(k_2 marker) {
            this();
        }

        public final List emptyList() {
            return s_2.n();
        }
    }
}
