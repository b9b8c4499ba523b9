package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Series;

import java.util.List;

public interface SeriesDao {

    /**
     * Each call passes the whole list at once.
     */
    void insert(List<Series> series);

    void clear();

    e.a.f_2<List<Series>> getByCategory(String catId);

    /**
     * Looks for the given text anywhere within a series title.
     */
    e.a.f_2<List<Series>> searchByTitle(String title);

    e.a.f_2<List<Series>> getAll();

    e.a.f_2<List<Series>> getFavorites();
}
