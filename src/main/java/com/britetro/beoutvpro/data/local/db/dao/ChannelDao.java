/*
 * Declares live group storage: bulk insert, clearing every row, and reading all rows as a
 * Flowable.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Channel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The live groups.
 */
public interface ChannelDao {
    void insert(List<Channel> channels);

    void clear();

    Flowable<List<Channel>> getAll();
}
