/*
 * Binds the four fields of an EffectOnlineGroup to the placeholders of an INSERT OR REPLACE on the
 * EffectOnlineGroup table, so a row that conflicts on a key is replaced rather than rejected. Room
 * prepares the statement from createQuery and calls bind for each entity; bind casts to
 * EffectOnlineGroup and delegates to bindEntity.
 */
package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.EffectOnlineGroup;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class EffectOnlineDaoImpl$EffectOnlineGroupInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(SQLiteStatement statement, EffectOnlineGroup effectOnlineGroup) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(effectOnlineGroup, "entity");
        // Parameter indexes start at 1 and must follow the column order in createQuery.
        statement.bindLong(1, effectOnlineGroup.getId());
        statement.bindText(2, effectOnlineGroup.getName());
        statement.bindLong(3, effectOnlineGroup.getSortIndex());
        statement.bindText(4, effectOnlineGroup.getIcon());
    }

    @Override
    public String createQuery() {

        return "INSERT OR REPLACE INTO `EffectOnlineGroup` (`id`,`name`,`sortIndex`,`icon`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object o) {
        // Any object that is not an EffectOnlineGroup throws ClassCastException here.
        this.bindEntity(statement, (EffectOnlineGroup) o);
    }
}
