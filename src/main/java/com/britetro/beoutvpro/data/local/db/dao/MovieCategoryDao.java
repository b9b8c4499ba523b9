package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.MovieCategory;

import java.util.List;

public interface MovieCategoryDao {
    void insert(List<MovieCategory> movieCategories);

    void clear();

    e.a.f_2<List<MovieCategory>> getByParent(String parentId);
}
