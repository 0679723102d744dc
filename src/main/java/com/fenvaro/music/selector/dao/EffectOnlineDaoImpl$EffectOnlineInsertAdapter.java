package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.EffectOnline;

import app.sqlite.d_2;

import pi.t_2;

/**
 * Binds the eight placeholders of createQuery in column order. Indexes are 1-based and must follow
 * the column list exactly.
 */
public final class EffectOnlineDaoImpl$EffectOnlineInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(d_2 statement, EffectOnline effectOnline) {
        t_2.g(statement, "statement");
        t_2.g(effectOnline, "entity");
        statement.E(1, effectOnline.getId());
        statement.h0(2, effectOnline.getTitle());
        statement.E(3, effectOnline.getDuration());
        statement.E(4, effectOnline.getFileSize());
        statement.h0(5, effectOnline.getMd5());
        statement.h0(6, effectOnline.getPath());
        statement.h0(7, effectOnline.getCover());
        statement.E(8, effectOnline.getGroupId());
    }

    @Override
    public String createQuery() {

        // On a conflict with an existing row's unique key, OR REPLACE deletes that row and inserts
        // this one instead of failing.
        return "INSERT OR REPLACE INTO `EffectOnline` (`id`,`title`,`duration`,`fileSize`,`md5`,`path`,`cover`,`groupId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(d_2 statement, Object o) {
        // Any object that is not an EffectOnline throws ClassCastException here.
        this.bindEntity(statement, (EffectOnline) o);
    }
}
