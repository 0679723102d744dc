/*
 * Maps six SQLite tables to Java objects through Room: MusicOnline holds track rows,
 * MusicOnlineGroup holds groups, and four side tables (Like, Downloaded, Hot, New) each point at
 * track ids. Each write method checks its argument and hands one adapter to
 * DBUtil.performBlocking, which runs it on a writable connection inside a transaction. Each read
 * method prepares a SQL statement, binds its arguments, steps through the rows and rebuilds the
 * entities column by column. The adapters are built once in the constructor and share the single
 * RoomDatabase held in __db. Side-table reads are inner-joined back to MusicOnline, so a side row
 * whose id has no track row yields nothing there.
 */
package com.fenvaro.music.selector.dao;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.data.MusicOnline;
import com.fenvaro.music.selector.data.MusicOnlineDownloaded;
import com.fenvaro.music.selector.data.MusicOnlineGroup;
import com.fenvaro.music.selector.data.MusicOnlineHot;
import com.fenvaro.music.selector.data.MusicOnlineLike;
import com.fenvaro.music.selector.data.MusicOnlineNew;

import music.db.MusicOnlineDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

/**
 * Implements MusicOnlineDao by binding entity getters to positional SQL parameters and reading
 * result columns by name; every method blocks the calling thread until its database work finishes.
 */
public final class MusicOnlineDaoImpl implements MusicOnlineDao {
    /**
     * Holder for a second getRequiredConverters; it carries no state.
     */
    public static final Companion Companion = new Companion();

    /**
     * Database that every query and write runs against; all adapters below work on connections
     * that performBlocking obtains from it.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole MusicOnline rows; the constructor shows its ten-column binding.
     */
    public final EntityInsertAdapter<MusicOnline> __insertAdapterOfMusicOnline;

    public final EntityInsertAdapter<MusicOnlineGroup> __insertAdapterOfMusicOnlineGroup;

    public final EntityInsertAdapter<MusicOnlineLike> __insertAdapterOfMusicOnlineLike;

    public final EntityInsertAdapter<MusicOnlineDownloaded> __insertAdapterOfMusicOnlineDownloaded;

    /**
     * Delete adapters match rows only by id, so any other field of the passed entity is ignored.
     */
    public final EntityDeleteOrUpdateAdapter<MusicOnlineLike> __deleteAdapterOfMusicOnlineLike;

    public final EntityDeleteOrUpdateAdapter<MusicOnlineDownloaded> __deleteAdapterOfMusicOnlineDownloaded;

    /**
     * Upserts rows of the hot table; replaceAll is its only caller in this class.
     */
    public final EntityInsertAdapter<MusicOnlineHot> __insertAdapterOfMusicOnlineHot;

    /**
     * Upserts rows of the new table; updateAll is its only caller in this class.
     */
    public final EntityInsertAdapter<MusicOnlineNew> __insertAdapterOfMusicOnlineNew;

    /**
     * Builds every adapter up front so each holds its fixed SQL text; a null database is rejected
     * by the check before any field is set.
     */
    public MusicOnlineDaoImpl(@NonNull final RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        // Binds a MusicOnline to the ten placeholders in the same order as the column list: id,
        // groupId, tag, title, author, duration, size, url, cover, license.
        this.__insertAdapterOfMusicOnline = new EntityInsertAdapter<MusicOnline>() {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that breaks a uniqueness constraint
                // and writes the new one in its place, so re-inserting an entity whose key already
                // exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `MusicOnline` (`id`,`groupId`,`tag`,`title`,`author`,`duration`,`size`,`url`,`cover`,`license`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // insert(connection, list) prepares the statement once and calls bind for each entity
            // before stepping it.
            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnline entity) {
                // Both checks throw at once on null, before any value is bound, so a bad call
                // leaves the statement untouched.
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                // Placeholder indices start at 1, not 0; swapping two indices of the same type
                // here would store values in the wrong columns without any error, for example a
                // title ending up in author.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getGroupId());
                statement.bindText(3, entity.getTag());
                statement.bindText(4, entity.getTitle());
                statement.bindText(5, entity.getAuthor());
                // Duration is stored as a floating-point value, so a fractional length such as
                // 213.5 survives the round trip through getDouble.
                statement.bindDouble(6, entity.getDuration());
                statement.bindLong(7, entity.getSize());
                statement.bindText(8, entity.getUrl());
                // Cover and license are the two fields this adapter treats as nullable, so each is
                // tested and bound with bindNull when absent.
                final String _tmpCover = entity.getCover();
                if (_tmpCover == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, _tmpCover);
                }
                final String _tmpLicense = entity.getLicense();
                if (_tmpLicense == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmpLicense);
                }
            }
        };
        // Writes a group as id, name and cover, with the same replace-on-conflict rule as the
        // track adapter.
        this.__insertAdapterOfMusicOnlineGroup = new EntityInsertAdapter<MusicOnlineGroup>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicOnlineGroup` (`id`,`name`,`cover`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineGroup entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getName());
                // Group cover is bound with bindText without a null test, unlike the track cover,
                // so this adapter expects a non-null value.
                statement.bindText(3, entity.getCover());
            }
        };
        // A like row stores only a track id and a time; getAllLikes sorts by that time, largest
        // first.
        this.__insertAdapterOfMusicOnlineLike = new EntityInsertAdapter<MusicOnlineLike>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicOnlineLike` (`id`,`time`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineLike entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime());
            }
        };
        // Same two-column shape as likes but kept in its own table; getAllDownloads sorts by its
        // time the same way.
        this.__insertAdapterOfMusicOnlineDownloaded = new EntityInsertAdapter<MusicOnlineDownloaded>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicOnlineDownloaded` (`id`,`time`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineDownloaded entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime());
            }
        };
        // Deletes the like whose id equals the entity's id; an id with no row simply affects
        // nothing.
        this.__deleteAdapterOfMusicOnlineLike = new EntityDeleteOrUpdateAdapter<MusicOnlineLike>() {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `MusicOnlineLike` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineLike entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
            }
        };
        // Mirror of the like delete for the downloaded table, again matching by id alone.
        this.__deleteAdapterOfMusicOnlineDownloaded = new EntityDeleteOrUpdateAdapter<MusicOnlineDownloaded>() {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `MusicOnlineDownloaded` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineDownloaded entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
            }
        };
        // Hot and new rows pair a track id with a sortIndex; the read methods pick that column up
        // through * but map only the MusicOnline fields.
        this.__insertAdapterOfMusicOnlineHot = new EntityInsertAdapter<MusicOnlineHot>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicOnlineHot` (`id`,`sortIndex`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineHot entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSortIndex());
            }
        };
        this.__insertAdapterOfMusicOnlineNew = new EntityInsertAdapter<MusicOnlineNew>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicOnlineNew` (`id`,`sortIndex`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final MusicOnlineNew entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSortIndex());
            }
        };
    }

    /**
     * Upserts every track in the list as one transactional write; with an empty list the
     * transaction runs and writes nothing.
     */
    @Override
    public void insertAll(@NonNull final List<MusicOnline> music) {
        Intrinsics.checkNotNullParameter(music, "music");
        // The flags are read-only false and in-transaction true, so a failure on any element rolls
        // back the rows already written in this call.
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnline.insert(_connection, music);
            // The lambda has to return a value, so Unit.INSTANCE stands in for no result.
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns each distinct tag used by the tracks of one group.
     */
    @NonNull
    @Override
    public List<String> getByGroupId(final long groupId) {
        // GROUP BY tag collapses repeats, so a group whose tracks are tagged rock, rock, jazz
        // yields two strings; with no ORDER BY their order is left to SQLite.
        final String _sql = "SELECT tag FROM MusicOnline WHERE groupId = ? GROUP BY tag";
        // Reads pass read-only true and no transaction, since a single SELECT needs none.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // The index counter mirrors the placeholder order in the SQL; here there is only
                // one, groupId.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, groupId);
                final List<String> _result = new ArrayList<String>();
                // step returns true for each result row and false after the last, so a group with
                // no tracks gives an empty list, not null.
                while (_stmt.step()) {
                    final String _item;
                    // Column 0 is the only selected column, tag; it is read without a null test,
                    // which matches the insert adapter binding tag as non-null text.
                    _item = _stmt.getText(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closing in finally releases the prepared statement even when stepping or reading
                // throws.
                _stmt.close();
            }
        });
    }

    /**
     * Removes a track's downloaded mark by id; the track row itself in MusicOnline is untouched.
     */
    @Override
    public void deleteDownloaded(@NonNull final MusicOnlineDownloaded musicOnlineDownloaded) {
        Intrinsics.checkNotNullParameter(musicOnlineDownloaded, "musicOnlineDownloaded");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __deleteAdapterOfMusicOnlineDownloaded.handle(_connection, musicOnlineDownloaded);
            return Unit.INSTANCE;
        });
    }

    /**
     * Marks a track as liked; a repeat that collides on the key replaces the old row and with it
     * the stored time.
     */
    @Override
    public void insertLike(@NonNull final MusicOnlineLike musicOnlineLike) {
        Intrinsics.checkNotNullParameter(musicOnlineLike, "musicOnlineLike");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnlineLike.insert(_connection, musicOnlineLike);
            return Unit.INSTANCE;
        });
    }

    /**
     * Removes a like by id only; the time in the passed entity plays no part.
     */
    @Override
    public void deleteLike(@NonNull final MusicOnlineLike musicOnlineLike) {
        Intrinsics.checkNotNullParameter(musicOnlineLike, "musicOnlineLike");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __deleteAdapterOfMusicOnlineLike.handle(_connection, musicOnlineLike);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns all tracks in one group that carry exactly the given tag.
     */
    @NonNull
    @Override
    public List<MusicOnline> getByGroupAndTag(final long groupId, @NonNull final String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Uses equality, not LIKE, so tag must match exactly; tags returned by getByGroupId for
        // the same group are stored values and so match.
        final String _sql = "SELECT * FROM MusicOnline WHERE groupId = ? AND tag = ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, groupId);
                // The second placeholder is tag; binding it as text matches how the insert adapter
                // stores tags.
                _argIndex = 2;
                _stmt.bindText(_argIndex, tag);
                // Column positions are looked up once by name before the loop, so the mapping does
                // not depend on the table's column order; a missing column throws instead of being
                // misread.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                // Each step builds one fresh MusicOnline, and nothing is kept between calls, so
                // the caller owns the returned list.
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    // SQL NULL maps to Java null only for cover and license; the other text
                    // columns are read directly.
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    // Constructor arguments follow the same field order that the insert adapter
                    // binds.
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Upserts groups in one transaction, with the same rollback-on-failure behaviour as insertAll.
     */
    @Override
    public void insertGroups(@NonNull final List<MusicOnlineGroup> musicOnlineGroup) {
        Intrinsics.checkNotNullParameter(musicOnlineGroup, "musicOnlineGroup");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnlineGroup.insert(_connection, musicOnlineGroup);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the number of track rows.
     */
    @Override
    public int countAll() {
        // COUNT(id) counts only rows whose id is not NULL.
        final String _sql = "SELECT COUNT(id) FROM MusicOnline";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                // An aggregate query without GROUP BY returns one row even for an empty table,
                // where the count is 0; the else branch covers a statement that yields no row at
                // all.
                if (_stmt.step()) {
                    final int _tmp;
                    // The count is read as a long and narrowed to int, so a count above
                    // Integer.MAX_VALUE would wrap.
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns every group in the order SQLite yields them, rebuilt from id, name and cover.
     */
    @NonNull
    @Override
    public List<MusicOnlineGroup> getAllGroups() {
        final String _sql = "SELECT * FROM MusicOnlineGroup";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final List<MusicOnlineGroup> _result = new ArrayList<MusicOnlineGroup>();
                // A table with no groups yields an empty list.
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnlineGroup _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final String _tmpName;
                    _tmpName = _stmt.getText(_columnIndexOfName);
                    final String _tmpCover;
                    // Read without a null test, in line with the group adapter binding cover as
                    // text.
                    _tmpCover = _stmt.getText(_columnIndexOfCover);
                    _item = new com.fenvaro.music.selector.data.MusicOnlineGroup(_tmpId, _tmpName, _tmpCover);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns liked tracks, the one with the largest like time first.
     */
    @NonNull
    @Override
    public List<MusicOnline> getAllLikes() {
        // The inner join keeps only tracks that have a like row and drops like rows whose id has
        // no track; ORDER BY time DESC puts a like at time 300 before one at 100.
        final String _sql = "SELECT * FROM MusicOnline INNER JOIN MusicOnlineLike ON MusicOnlineLike.id = MusicOnline.id ORDER BY MusicOnlineLike.time DESC";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // SELECT * over the join yields two columns named id, one per table; the join
                // condition makes them equal, so whichever one this lookup finds gives the same
                // value.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                // Rows arrive already sorted by the query, and the list keeps that order.
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns tracks whose title matches a LIKE pattern.
     */
    @NonNull
    @Override
    public List<MusicOnline> getByTitle(@NonNull final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The argument is used as the pattern itself, so a substring search needs % around it, as
        // in %love%; a plain string matches only whole titles, and SQLite LIKE ignores case for
        // ASCII letters by default.
        final String _sql = "SELECT * FROM MusicOnline WHERE title like ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // title is bound as a parameter, so a quote inside it is treated as part of the
                // pattern, not as SQL syntax.
                _stmt.bindText(_argIndex, title);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Records a track as downloaded with its time; a repeat that collides on the key replaces the
     * earlier row.
     */
    @Override
    public void insertDownloaded(@NonNull final MusicOnlineDownloaded musicOnlineDownloaded) {
        Intrinsics.checkNotNullParameter(musicOnlineDownloaded, "musicOnlineDownloaded");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnlineDownloaded.insert(_connection, musicOnlineDownloaded);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the tracks that have a row in the new table.
     */
    @NonNull
    @Override
    public List<MusicOnline> getAllNew() {
        // There is no ORDER BY, so the stored sortIndex does not shape the order of this result.
        final String _sql = "SELECT * FROM MusicOnline INNER JOIN MusicOnlineNew ON MusicOnlineNew.id = MusicOnline.id";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Upserts the given new-table rows in one transaction; the statement only inserts or replaces,
     * so rows absent from the list stay in the table.
     */
    @Override
    public void updateAll(@NonNull final List<MusicOnlineNew> news) {
        Intrinsics.checkNotNullParameter(news, "news");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnlineNew.insert(_connection, news);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns ids straight from the downloaded table without a join, so an id with no track row
     * still appears here.
     */
    @NonNull
    @Override
    public List<Long> getDownloadedIds() {
        final String _sql = "SELECT id FROM MusicOnlineDownloaded";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<Long> _result = new ArrayList<Long>();
                // Each step yields one id boxed into the list; an empty table gives an empty list.
                while (_stmt.step()) {
                    final long _item;
                    _item = _stmt.getLong(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns downloaded tracks, the largest downloaded time first; as with likes, only ids
     * present in both tables appear.
     */
    @NonNull
    @Override
    public List<MusicOnline> getAllDownloads() {
        // Both tables have an id column; the ON condition makes them equal, so the single id
        // lookup below reads the right value either way.
        final String _sql = "SELECT * FROM MusicOnline INNER JOIN MusicOnlineDownloaded ON MusicOnlineDownloaded.id = MusicOnline.id ORDER BY MusicOnlineDownloaded.time DESC";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns liked ids straight from the like table without a join, so this list can be longer
     * than getAllLikes when a like has no matching track row.
     */
    @NonNull
    @Override
    public List<Long> getLikeIds() {
        final String _sql = "SELECT id FROM MusicOnlineLike";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<Long> _result = new ArrayList<Long>();
                while (_stmt.step()) {
                    final long _item;
                    _item = _stmt.getLong(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns tracks that have a row in the hot table; no ORDER BY is applied, so the order is
     * whatever SQLite yields.
     */
    @NonNull
    @Override
    public List<MusicOnline> getAllHot() {
        final String _sql = "SELECT * FROM MusicOnline INNER JOIN MusicOnlineHot ON MusicOnlineHot.id = MusicOnline.id";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                final int _columnIndexOfLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license");
                final List<MusicOnline> _result = new ArrayList<MusicOnline>();
                while (_stmt.step()) {
                    final com.fenvaro.music.selector.data.MusicOnline _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final long _tmpGroupId;
                    _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                    final String _tmpTag;
                    _tmpTag = _stmt.getText(_columnIndexOfTag);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final String _tmpAuthor;
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                    final double _tmpDuration;
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
                    final long _tmpSize;
                    _tmpSize = _stmt.getLong(_columnIndexOfSize);
                    final String _tmpUrl;
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final String _tmpCover;
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover);
                    }
                    final String _tmpLicense;
                    if (_stmt.isNull(_columnIndexOfLicense)) {
                        _tmpLicense = null;
                    } else {
                        _tmpLicense = _stmt.getText(_columnIndexOfLicense);
                    }
                    _item = new com.fenvaro.music.selector.data.MusicOnline(_tmpId, _tmpGroupId, _tmpTag, _tmpTitle, _tmpAuthor, _tmpDuration, _tmpSize, _tmpUrl, _tmpCover, _tmpLicense);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Upserts hot rows in one transaction; it issues no DELETE, so earlier hot rows that are not
     * in the list remain.
     */
    @Override
    public void replaceAll(@NonNull final List<MusicOnlineHot> hots) {
        Intrinsics.checkNotNullParameter(hots, "hots");
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfMusicOnlineHot.insert(_connection, hots);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reports that this DAO needs no type converters; the empty list comes from the Kotlin
     * standard library.
     */
    public static List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }

    /**
     * Holds a second getRequiredConverters that also returns an empty list.
     */
    public static final class Companion {
        public Companion() {
        }

        @NonNull
        public final List<Object> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
