/*
 * Declares movie category storage: bulk insert, clearing every row, and a Flowable of one parent's
 * children.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.MovieCategory;

import io.reactivex.Flowable;

import java.util.List;

public interface MovieCategoryDao {
    void insert(List<MovieCategory> movieCategories);

    void clear();

    Flowable<List<MovieCategory>> getByParent(String parentId);
}
