/*
 * Defines the writes and reads for live items: insert and clear change stored rows, and each query
 * returns a Flowable of the matching list.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.ChannelCategory;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The live items.
 */
public interface ChannelCategoryDao {
    void insert(List<ChannelCategory> categories);

    void clear();

    Flowable<List<ChannelCategory>> getAll();

    Flowable<List<ChannelCategory>> getByGroup(String groupId);

    Flowable<List<ChannelCategory>> searchByName(String name);

    Flowable<List<ChannelCategory>> getFavorites();
}
