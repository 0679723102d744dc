/*
 * A Room DAO for MusicItem. insert writes one item through the insert adapter built in the
 * constructor, inside a blocking read-write transaction. getAllRecord blocks on a read-only
 * connection and maps each row back into a MusicItem. Both go through DBUtil.performBlocking on
 * the stored RoomDatabase, so callers wait for the database work to finish.
 */
package com.fenvaro.music.selector.dao;

import music.db.MusicItemDao;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.data.MusicItem;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicItemDaoImpl implements MusicItemDao {
    public static final Companion Companion = new Companion(null);

    public final RoomDatabase database;

    public final EntityInsertAdapter musicItemInsertAdapter;

    public MusicItemDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.musicItemInsertAdapter = new MusicItemDaoImpl$MusicItemInsertAdapter();
    }

    /**
     * Column indexes are looked up once by name, and getColumnIndexOrThrow throws if a column is
     * missing. The statement is closed in finally, even when mapping a row fails.
     */
    public static final List getAllRecord$lambda$0(String query, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        List list;
        try {
            int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
            int albumIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int isFromVideoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFromVideo");
            int durationRawIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "durationRaw");
            ArrayList<MusicItem> arrayList = new ArrayList();
            while (statement.step()) {
                // Entities are built with the no-argument constructor and filled through setters,
                // one column at a time.
                MusicItem musicItem = new MusicItem();
                musicItem.setPath(statement.getText(pathIndex));
                musicItem.setTitle(statement.getText(titleIndex));
                musicItem.setDuration(statement.getText(durationIndex));
                musicItem.setSize(statement.getText(sizeIndex));
                musicItem.setAlbumId(statement.getLong(albumIdIndex));
                // Reverses the insert adapter's encoding: a stored 1 reads as true and 0 as false.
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

    public static final Unit insert$lambda$1(MusicItemDaoImpl musicItemDaoImpl, MusicItem musicItem, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        musicItemDaoImpl.musicItemInsertAdapter.insert(connection, musicItem);
        return Unit.INSTANCE;
    }

    @Override
    public void insert(MusicItem music) {
        Intrinsics.checkNotNullParameter(music, "extraMusicItem");
        // Arguments are read-only false and transaction true. Because the adapter uses INSERT OR
        // REPLACE, an item that conflicts on a key replaces the existing row.
        DBUtil.performBlocking(this.database, false, true, connection -> {
            return MusicItemDaoImpl.insert$lambda$1(this, music, (SQLiteConnection) connection);
        });
    }

    @Override
    public List<MusicItem> getAllRecord() {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them, and an empty
        // table gives an empty list.
        return (List)DBUtil.performBlocking(this.database, true, false, connection -> {
            return getAllRecord$lambda$0("SELECT * FROM MusicItem", (SQLiteConnection)connection);
        });
    }


    /**
     * Returns an empty list because no type converters are needed.
     */
    public static List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared empty list.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
