/*
 * Binds the eight fields of an EffectOnline to the placeholders of an INSERT OR REPLACE on the
 * EffectOnline table, so an insert that conflicts on a key replaces the stored row. Room prepares
 * the statement from createQuery and calls bind for each entity, which casts and delegates to
 * bindEntity.
 */
package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.EffectOnline;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class EffectOnlineDaoImpl$EffectOnlineInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(SQLiteStatement statement, EffectOnline effectOnline) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(effectOnline, "entity");
        // The indexes 1 to 8 must match the column list in createQuery. Id, duration, fileSize and
        // groupId are bound as integers and the rest as text.
        statement.bindLong(1, effectOnline.getId());
        statement.bindText(2, effectOnline.getTitle());
        statement.bindLong(3, effectOnline.getDuration());
        statement.bindLong(4, effectOnline.getFileSize());
        statement.bindText(5, effectOnline.getMd5());
        statement.bindText(6, effectOnline.getPath());
        statement.bindText(7, effectOnline.getCover());
        statement.bindLong(8, effectOnline.getGroupId());
    }

    @Override
    public String createQuery() {

        return "INSERT OR REPLACE INTO `EffectOnline` (`id`,`title`,`duration`,`fileSize`,`md5`,`path`,`cover`,`groupId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object o) {
        // Any object that is not an EffectOnline throws ClassCastException here.
        this.bindEntity(statement, (EffectOnline) o);
    }
}
