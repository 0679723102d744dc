/*
 * A Room DAO implementation that reads and writes effect rows and effect groups through a
 * RoomDatabase. Counts and inserts run synchronously through DBUtil.performBlocking, while the
 * three list queries come back as Flows from FlowUtil.createFlow, which run again when the named
 * table is invalidated. Each query body is a static lambda helper: it prepares a statement, binds
 * its argument, resolves column indexes by name, maps each row into an entity and closes the
 * statement in a finally block. Inserts go through the two EntityInsertAdapter instances built in
 * the constructor, each of which issues INSERT OR REPLACE.
 */
package com.fenvaro.music.selector.dao;

import music.db.EffectOnlineDao;

import kotlinx.coroutines.flow.Flow;

import androidx.room.coroutines.FlowUtil;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.data.EffectOnline;
import com.fenvaro.music.selector.data.EffectOnlineGroup;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EffectOnlineDaoImpl implements EffectOnlineDao {
    public static final Companion Companion = new Companion(null);

    /**
     * The database whose connections every performBlocking and createFlow call uses.
     */
    public final RoomDatabase database;

    public final EntityInsertAdapter effectInsertAdapter;

    public final EntityInsertAdapter groupInsertAdapter;

    public EffectOnlineDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.effectInsertAdapter = new EffectOnlineDaoImpl$EffectOnlineInsertAdapter();
        this.groupInsertAdapter = new EffectOnlineDaoImpl$EffectOnlineGroupInsertAdapter();
    }

    /**
     * Reads the first column of the first row, narrowed from long to int. A query that yields no
     * row gives 0.
     */
    public static final int countGroups$lambda$0(String query, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        try {
            // The finally block closes the statement even when step or getLong throws.
            return statement.step() ? (int)statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    public static final int countEffects$lambda$1(String query, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        try {
            return statement.step() ? (int)statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Column indexes are resolved once by name before stepping, so the column order of SELECT *
     * does not matter, and getColumnIndexOrThrow throws if a column is missing.
     */
    public static final List getEffectByMd5$lambda$2(String query, String title, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        List list;
        try {
            // Binds the argument to the only placeholder, index 1.
            statement.bindText(1, title);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileSize");
            int md5Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "md5");
            int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
            int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
            int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupId");
            ArrayList<EffectOnline> arrayList = new ArrayList();
            while (statement.step()) {
                // fileSize is read as a long and narrowed to int, so a stored value above
                // Integer.MAX_VALUE wraps.
                EffectOnline effectOnline = new EffectOnline(
                        statement.getLong(idIndex),
                        statement.getText(titleIndex),
                        statement.getLong(durationIndex),
                        (int)statement.getLong(fileSizeIndex),
                        statement.getText(md5Index),
                        statement.getText(pathIndex),
                        statement.getText(coverIndex),
                        statement.getLong(groupIdIndex)
                );
                arrayList.add(effectOnline);
            }
            list = arrayList;
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Same mapping as the title lookup, with the group id bound as an integer to placeholder 1. No
     * matching rows give an empty list.
     */
    public static final List getEffectsByGroupId$lambda$3(String query, long groupId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        List list;
        try {
            statement.bindLong(1, groupId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileSize");
            int md5Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "md5");
            int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
            int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
            int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupId");
            ArrayList<EffectOnline> arrayList = new ArrayList();
            while (statement.step()) {
                EffectOnline effectOnline = new EffectOnline(
                        statement.getLong(idIndex),
                        statement.getText(titleIndex),
                        statement.getLong(durationIndex),
                        (int)statement.getLong(fileSizeIndex),
                        statement.getText(md5Index),
                        statement.getText(pathIndex),
                        statement.getText(coverIndex),
                        statement.getLong(groupIdIndex));
                arrayList.add(effectOnline);
            }
            list = arrayList;
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Rows arrive already sorted by the query's ORDER BY, and the list keeps that order. result
     * and groups refer to the same list.
     */
    public static final List getAllEffects$lambda$4(String query, SQLiteConnection connection) {
        List list;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        try {
            ArrayList<EffectOnlineGroup> result;
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int sortIndexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortIndex");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            ArrayList<EffectOnlineGroup> groups = new ArrayList();
            while (true) {
                result = groups;
                if (!statement.step())
                    break;
                EffectOnlineGroup effectOnlineGroup = new EffectOnlineGroup(
                        statement.getLong(idIndex), statement.getText(nameIndex), (int)statement.getLong(sortIndexIndex), statement.getText(iconIndex));
                groups.add(effectOnlineGroup);
            }
            list = result;
        } finally {
            statement.close();
        }
        return list;
    }

    public static final Unit insertEffects$lambda$5(EffectOnlineDaoImpl effectOnlineDaoImpl, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        effectOnlineDaoImpl.groupInsertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    public static final Unit insertEffectGroups$lambda$7(EffectOnlineDaoImpl effectOnlineDaoImpl, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        effectOnlineDaoImpl.effectInsertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public int countEffects() {
        // Arguments are read-only true and transaction false. The caller blocks until the lambda
        // returns, and the boxed Number result is unboxed to int.
        return ((Number)DBUtil.performBlocking(this.database, true, false, connection -> {
            return countGroups$lambda$0("SELECT COUNT(id) from EffectOnlineGroup", (SQLiteConnection)connection);
        })).intValue();
    }

    @Override
    public Flow getEffectByMd5(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The argument goes into LIKE as given, so % and _ in it act as wildcards. The Flow emits
        // a fresh list when collected and again whenever EffectOnline is invalidated.
        return FlowUtil.createFlow(this.database, false, new String[]{"EffectOnline"}, connection -> {
            return EffectOnlineDaoImpl.getEffectByMd5$lambda$2("SELECT * FROM EffectOnline WHERE title like ?", title, (SQLiteConnection)connection);
        });
    }

    @Override
    public Flow getEffectsByGroupId(long groupId) {
        // Observes EffectOnline, so inserting or replacing effect rows makes this Flow query
        // again.
        return FlowUtil.createFlow(this.database, false, new String[]{"EffectOnline"}, connection -> {
            return EffectOnlineDaoImpl.getEffectsByGroupId$lambda$3("SELECT * FROM EffectOnline WHERE groupId = ?", groupId, (SQLiteConnection)connection);
        });
    }

    @Override
    public Flow getAllEffects() {
        // Observes only EffectOnlineGroup and emits the groups ordered by ascending sortIndex.
        return FlowUtil.createFlow(this.database, false, new String[]{"EffectOnlineGroup"}, connection -> {
            return EffectOnlineDaoImpl.getAllEffects$lambda$4("SELECT * FROM EffectOnlineGroup ORDER BY sortIndex ASC", (SQLiteConnection)connection);
        });
    }

    @Override
    public int countEffectGroups() {
        return ((Number)DBUtil.performBlocking(this.database, true, false, connection -> {
            return countEffects$lambda$1("SELECT COUNT(id) from EffectOnline", (SQLiteConnection)connection);
        })).intValue();
    }

    @Override
    public void insertEffects(List list) {
        Intrinsics.checkNotNullParameter(list, "groups");
        // Arguments are read-only false and transaction true, so the whole list is written in one
        // transaction, which is rolled back if an insert throws.
        DBUtil.performBlocking(this.database, false, true, connection -> {
            return EffectOnlineDaoImpl.insertEffects$lambda$5(this, list, (SQLiteConnection)connection);
        });
    }

    @Override
    public void insertEffectGroups(List list) {
        Intrinsics.checkNotNullParameter(list, "music");
        DBUtil.performBlocking(this.database, false, true, connection -> {
            return EffectOnlineDaoImpl.insertEffectGroups$lambda$7(this, list, (SQLiteConnection)connection);
        });
    }


    /**
     * Returns an empty list because no type converters are needed.
     */
    public static List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The DefaultConstructorMarker argument is not used; this constructor only delegates.
         */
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
