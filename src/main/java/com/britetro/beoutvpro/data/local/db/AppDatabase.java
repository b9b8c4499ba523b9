package com.britetro.beoutvpro.data.local.db;

import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The stored catalogue: movies, series, their categories, live groups (channels), live items
 * (channel categories) and item states.
 */
public interface AppDatabase {
    void saveMovies(List<Movie> movies);

    void clearMovies();

    Single<Boolean> isMoviesEmpty();

    /**
     * The implementation counts only movies and series; live data is not checked.
     */
    Single<Boolean> isDbReady();

    /** Title search. */
    Flowable<List<Movie>> getMovies(String title);

    Flowable<List<Movie>> getMoviesByCategory(String categoryId);

    /** The movies marked favourite for the origin. */
    Flowable<List<Movie>> getMovieList(int origin);

    void saveMovieCategories(List<MovieCategory> movieCategories);

    void clearMovieCategories();

    Flowable<List<MovieCategory>> getMovieCategories(String parent);

    /** True when no movie category of that parent is stored. */
    Single<Boolean> isMovieCategoriesEmpty(String parent);

    void saveSeries(List<Series> series);

    void deleteSeries();

    /** True when no series is stored. */
    Single<Boolean> isSeriesEmpty();

    /** Title search. */
    Flowable<List<Series>> getSeries(String title);

    Flowable<List<Series>> getSeriesByCategory(String categoryId);

    Flowable<List<Series>> getAllSeries();

    Flowable<List<Series>> getFavoriteSeries();

    void saveSeriesCategories(List<SeriesCategory> seriesCategories);

    void clearSeriesCategories();

    Flowable<List<SeriesCategory>> getSeriesCategories();

    /** True when no series category is stored. */
    Single<Boolean> isSeriesCategoriesEmpty();

    Single<Boolean> checkSeriesCategory(String categoryId);

    void saveChannels(List<Channel> channels);

    void clearChannels();

    Single<Boolean> isChannelsEmpty();

    Flowable<List<Channel>> getChannels();

    void saveChannelCategories(List<ChannelCategory> categories);

    void clearCategories();

    Flowable<List<ChannelCategory>> getChannelCategories();

    Flowable<List<ChannelCategory>> getChannelCategories(String categoryId);

    /** Name search. */
    Flowable<List<ChannelCategory>> getChannelCategoriesFor(String name);

    /** The live items marked favourite. */
    Flowable<List<ChannelCategory>> getFavorites();

    void saveChannelState(ChannelState channelState);

    void updateChannelState(ChannelState channelState);

    /**
     * One item state, keyed by the pair of entity id and origin.
     */
    Flowable<ChannelState> getChannelState(String entityId, int origin);

    boolean hasChannelState(String entityId, int origin);

    /**
     * Movie and live favourites are read from the same item-state rows.
     */
    Boolean isMovieFavorite(String entityId, int origin);

    Boolean isChannelFavorite(String entityId, int origin);

    /**
     * Marks the item as a favourite, creating its state row when none exists.
     */
    Boolean setChannelFavorite(String entityId, int origin);

    void clearEpg();

    /**
     * Clears only the catalogue; item states are kept.
     */
    void clearAll();
}
