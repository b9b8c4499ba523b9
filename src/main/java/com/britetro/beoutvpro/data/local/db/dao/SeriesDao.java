/*
 * Declares storage calls for Series rows: bulk insert, clear, and Flowable list reads by category,
 * by title, for all rows, or for favorites.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Series;

import io.reactivex.Flowable;

import java.util.List;

public interface SeriesDao {

    void insert(List<Series> series);

    void clear();

    Flowable<List<Series>> getByCategory(String catId);

    Flowable<List<Series>> searchByTitle(String title);

    Flowable<List<Series>> getAll();

    Flowable<List<Series>> getFavorites();
}
