/*
 * Declares movie storage: bulk insert and clear, plus Flowable lists of all movies, a title
 * search, one category, or favourites of one origin.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Movie;

import io.reactivex.Flowable;

import java.util.List;

public interface MovieDao {
    void insert(List<Movie> movieModels);

    void clear();

    Flowable<List<Movie>> getAll();

    Flowable<List<Movie>> searchByTitle(String title);

    Flowable<List<Movie>> getByCategory(String catId);

    Flowable<List<Movie>> getFavoritesByOrigin(int origin);
}
