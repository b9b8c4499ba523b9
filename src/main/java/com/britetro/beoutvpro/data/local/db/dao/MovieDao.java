package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.Movie;

import java.util.List;

public interface MovieDao {
    void insert(List<Movie> movieModels);

    void clear();

    e.a.f_2<List<Movie>> getAll();

    e.a.f_2<List<Movie>> searchByTitle(String title);

    e.a.f_2<List<Movie>> getByCategory(String catId);

    e.a.f_2<List<Movie>> getFavoritesByOrigin(int origin);
}
