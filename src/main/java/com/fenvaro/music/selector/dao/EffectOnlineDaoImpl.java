package com.fenvaro.music.selector.dao;

import music.db.EffectOnlineDao;

import Oj.f_2;

import Y1.j_2;

import ai.s_2;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.data.EffectOnline;
import com.fenvaro.music.selector.data.EffectOnlineGroup;

import app.sqlite.d_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import pi.k_2;
import pi.t_2;

/**
 * Room DAO that runs each query on its own statement and writes through the insert adapters. Every
 * statement is closed in a finally block.
 */
public final class EffectOnlineDaoImpl implements EffectOnlineDao {
    public static final Companion Companion = new Companion(null);

    public final RoomDatabase database;

    public final EntityInsertAdapter effectInsertAdapter;

    public final EntityInsertAdapter groupInsertAdapter;

    public EffectOnlineDaoImpl(RoomDatabase __db) {
        t_2.g(__db, "__db");
        this.database = __db;
        this.effectInsertAdapter = new EffectOnlineDaoImpl$EffectOnlineInsertAdapter();
        this.groupInsertAdapter = new EffectOnlineDaoImpl$EffectOnlineGroupInsertAdapter();
    }

    /**
     * Returns 0 when the query yields no row. The COUNT is narrowed from long to int.
     */
    public static final int countGroups$lambda$0(String query, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        try {
            return statement.r2() ? (int)statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    public static final int countEffects$lambda$1(String query, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        try {
            return statement.r2() ? (int)statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    /**
     * title is bound as a LIKE pattern, so % and _ act as wildcards and ASCII letters match
     * regardless of case.
     */
    public static final List getEffectByMd5$lambda$2(String query, String title, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        List list;
        try {
            statement.h0(1, title);
            // Indexes are fetched once before the loop and reused for every row.
            int idIndex = c2.m_2.c(statement, "id");
            int titleIndex = c2.m_2.c(statement, "title");
            int durationIndex = c2.m_2.c(statement, "duration");
            int fileSizeIndex = c2.m_2.c(statement, "fileSize");
            int md5Index = c2.m_2.c(statement, "md5");
            int pathIndex = c2.m_2.c(statement, "path");
            int coverIndex = c2.m_2.c(statement, "cover");
            int groupIdIndex = c2.m_2.c(statement, "groupId");
            ArrayList<EffectOnline> arrayList = new ArrayList();
            while (statement.r2()) {
                // fileSize is narrowed to int, so a stored value above Integer.MAX_VALUE wraps.
                EffectOnline effectOnline = new EffectOnline(
                        statement.getLong(idIndex),
                        statement.U1(titleIndex),
                        statement.getLong(durationIndex),
                        (int)statement.getLong(fileSizeIndex),
                        statement.U1(md5Index),
                        statement.U1(pathIndex),
                        statement.U1(coverIndex),
                        statement.getLong(groupIdIndex)
                );
                arrayList.add(effectOnline);
            }
            list = arrayList;
        } finally {
            // This runs even if binding or a read throws. No matching rows yields an empty list,
            // never null.
            statement.close();
        }
        return list;
    }

    public static final List getEffectsByGroupId$lambda$3(String query, long groupId, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        List list;
        try {
            // groupId is the query's only parameter and is compared for equality.
            statement.E(1, groupId);
            int idIndex = c2.m_2.c(statement, "id");
            int titleIndex = c2.m_2.c(statement, "title");
            int durationIndex = c2.m_2.c(statement, "duration");
            int fileSizeIndex = c2.m_2.c(statement, "fileSize");
            int md5Index = c2.m_2.c(statement, "md5");
            int pathIndex = c2.m_2.c(statement, "path");
            int coverIndex = c2.m_2.c(statement, "cover");
            int groupIdIndex = c2.m_2.c(statement, "groupId");
            ArrayList<EffectOnline> arrayList = new ArrayList();
            while (statement.r2()) {
                EffectOnline effectOnline = new EffectOnline(
                        statement.getLong(idIndex),
                        statement.U1(titleIndex),
                        statement.getLong(durationIndex),
                        (int)statement.getLong(fileSizeIndex),
                        statement.U1(md5Index),
                        statement.U1(pathIndex),
                        statement.U1(coverIndex),
                        statement.getLong(groupIdIndex));
                arrayList.add(effectOnline);
            }
            list = arrayList;
        } finally {
            statement.close();
        }
        return list;
    }

    public static final List getAllEffects$lambda$4(String query, g2.b_2 connection) {
        List list;
        t_2.g(connection, "_connection");
        d_2 statement = connection.w2(query);
        try {
            ArrayList<EffectOnlineGroup> result;
            int idIndex = c2.m_2.c(statement, "id");
            int nameIndex = c2.m_2.c(statement, "name");
            int sortIndexIndex = c2.m_2.c(statement, "sortIndex");
            int iconIndex = c2.m_2.c(statement, "icon");
            ArrayList<EffectOnlineGroup> groups = new ArrayList();
            // Equivalent to a plain while loop: stops at the first false step and returns the
            // groups in the query's sortIndex order.
            while (true) {
                result = groups;
                if (!statement.r2())
                    break;
                // sortIndex is narrowed from long to int.
                EffectOnlineGroup effectOnlineGroup = new EffectOnlineGroup(
                        statement.getLong(idIndex), statement.U1(nameIndex), (int)statement.getLong(sortIndexIndex), statement.U1(iconIndex));
                groups.add(effectOnlineGroup);
            }
            list = result;
        } finally {
            statement.close();
        }
        return list;
    }

    public static final Unit insertEffects$lambda$5(EffectOnlineDaoImpl effectOnlineDaoImpl, List list, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        effectOnlineDaoImpl.groupInsertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    public static final Unit insertEffectGroups$lambda$7(EffectOnlineDaoImpl effectOnlineDaoImpl, List list, g2.b_2 connection) {
        t_2.g(connection, "_connection");
        effectOnlineDaoImpl.effectInsertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public int countEffects() {
        return ((Number)c2.b_2.g(this.database, true, false, connection -> {
            return countGroups$lambda$0("SELECT COUNT(id) from EffectOnlineGroup", (g2.b_2)connection);
        })).intValue();
    }

    @Override
    public f_2 getEffectByMd5(String title) {
        t_2.g(title, "title");
        return j_2.a(this.database, false, new String[]{"EffectOnline"}, connection -> {
            return EffectOnlineDaoImpl.getEffectByMd5$lambda$2("SELECT * FROM EffectOnline WHERE title like ?", title, (g2.b_2)connection);
        });
    }

    @Override
    public f_2 getEffectsByGroupId(long groupId) {
        return j_2.a(this.database, false, new String[]{"EffectOnline"}, connection -> {
            return EffectOnlineDaoImpl.getEffectsByGroupId$lambda$3("SELECT * FROM EffectOnline WHERE groupId = ?", groupId, (g2.b_2)connection);
        });
    }

    @Override
    public f_2 getAllEffects() {
        return j_2.a(this.database, false, new String[]{"EffectOnlineGroup"}, connection -> {
            return EffectOnlineDaoImpl.getAllEffects$lambda$4("SELECT * FROM EffectOnlineGroup ORDER BY sortIndex ASC", (g2.b_2)connection);
        });
    }

    @Override
    public int countEffectGroups() {
        return ((Number)c2.b_2.g(this.database, true, false, connection -> {
            return countEffects$lambda$1("SELECT COUNT(id) from EffectOnline", (g2.b_2)connection);
        })).intValue();
    }

    @Override
    public void insertEffects(List list) {
        t_2.g(list, "groups");
        c2.b_2.g(this.database, false, true, connection -> {
            return EffectOnlineDaoImpl.insertEffects$lambda$5(this, list, (g2.b_2)connection);
        });
    }

    @Override
    public void insertEffectGroups(List list) {
        t_2.g(list, "music");
        c2.b_2.g(this.database, false, true, connection -> {
            return EffectOnlineDaoImpl.insertEffectGroups$lambda$7(this, list, (g2.b_2)connection);
        });
    }


    public static final class Companion {
        public Companion() {}

        /**
         * The k_2 argument is not used; this constructor only delegates.
         */
        public Companion(k_2 marker) {
            this();
        }

        public final List emptyList() {
            return s_2.n();
        }
    }
}
