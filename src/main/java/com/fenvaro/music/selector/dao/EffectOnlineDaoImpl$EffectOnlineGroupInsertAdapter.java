package com.fenvaro.music.selector.dao;

import androidx.room.EntityInsertAdapter;

import com.fenvaro.music.selector.data.EffectOnlineGroup;

import app.sqlite.d_2;

import pi.t_2;

/**
 * Binds the four placeholders of createQuery, 1-based, in column order.
 */
public final class EffectOnlineDaoImpl$EffectOnlineGroupInsertAdapter extends EntityInsertAdapter {

    public void bindEntity(d_2 statement, EffectOnlineGroup effectOnlineGroup) {
        t_2.g(statement, "statement");
        t_2.g(effectOnlineGroup, "entity");
        statement.E(1, effectOnlineGroup.getId());
        statement.h0(2, effectOnlineGroup.getName());
        statement.E(3, effectOnlineGroup.getSortIndex());
        statement.h0(4, effectOnlineGroup.getIcon());
    }

    @Override
    public String createQuery() {

        // OR REPLACE turns a conflicting insert into a replacement of the existing row.
        return "INSERT OR REPLACE INTO `EffectOnlineGroup` (`id`,`name`,`sortIndex`,`icon`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(d_2 statement, Object o) {
        // Any object that is not an EffectOnlineGroup throws ClassCastException here.
        this.bindEntity(statement, (EffectOnlineGroup) o);
    }
}
