package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Channel;

import java.util.List;

/**
 * The live groups.
 */
public interface ChannelDao {
    void insert(List<Channel> channels);

    void clear();

    e.a.f_2<List<Channel>> getAll();
}
