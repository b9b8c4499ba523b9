package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.ChannelCategory;

import java.util.List;

/**
 * The live items.
 */
public interface ChannelCategoryDao {
    void insert(List<ChannelCategory> categories);

    void clear();

    e.a.f_2<List<ChannelCategory>> getAll();

    e.a.f_2<List<ChannelCategory>> getByGroup(String groupId);

    e.a.f_2<List<ChannelCategory>> searchByName(String name);

    e.a.f_2<List<ChannelCategory>> getFavorites();
}
