/*
 * Declares storage calls for SeriesCategory rows: insert a list, read them back as a Flowable
 * list, and clear them.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.SeriesCategory;

import io.reactivex.Flowable;

import java.util.List;

public interface SeriesCategoryDao {

    void insert(List<SeriesCategory> seriesCategories);

    Flowable<List<SeriesCategory>> getSeriesCategories();

    void clear();
}
