package com.britetro.beoutvpro.data.local.db;

import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;

import java.util.List;

/**
 * The stored catalogue: movies, series, their categories, live groups (channels), live items
 * (channel categories) and item states.
 */
public interface AppDatabase {
    void saveMovies(List<Movie> movies);

    void clearMovies();

    e.a.b_2<Boolean> isMoviesEmpty();

    e.a.b_2<Boolean> isDbReady();

    /** Title search. */
    e.a.f_2<List<Movie>> getMovies(String title);

    e.a.f_2<List<Movie>> getMoviesByCategory(String categoryId);

    /** The movies marked favourite for the origin. */
    e.a.f_2<List<Movie>> getMovieList(int origin);

    void saveMovieCategories(List<MovieCategory> movieCategories);

    void clearMovieCategories();

    e.a.f_2<List<MovieCategory>> getMovieCategories(String parent);

    /** True when no movie category of that parent is stored. */
    e.a.b_2<Boolean> isCategoriesCached(String parent);

    void saveSeries(List<Series> series);

    void deleteSeries();

    /** True when no series is stored. */
    e.a.b_2<Boolean> isDbEmpty();

    /** Title search. */
    e.a.f_2<List<Series>> getSeries(String title);

    e.a.f_2<List<Series>> getSeriesByCategory(String categoryId);

    e.a.f_2<List<Series>> getAllSeries();

    e.a.f_2<List<Series>> getFavoriteSeries();

    void saveSeriesCategories(List<SeriesCategory> seriesCategories);

    void clearSeriesCategories();

    e.a.f_2<List<SeriesCategory>> getSeriesCategories();

    /** True when no series category is stored. */
    e.a.b_2<Boolean> isSeriesCategoriesCached();

    e.a.b_2<Boolean> checkSeriesCategory(String categoryId);

    void saveChannels(List<Channel> channels);

    void clearChannels();

    e.a.b_2<Boolean> isChannelsEmpty();

    e.a.f_2<List<Channel>> getChannels();

    void saveChannelCategories(List<ChannelCategory> categories);

    void clearCategories();

    e.a.f_2<List<ChannelCategory>> getChannelCategories();

    e.a.f_2<List<ChannelCategory>> getChannelCategories(String categoryId);

    /** Name search. */
    e.a.f_2<List<ChannelCategory>> getChannelCategoriesFor(String name);

    /** The live items marked favourite. */
    e.a.f_2<List<ChannelCategory>> getFavorites();

    void saveChannelState(ChannelState channelState);

    void updateChannelState(ChannelState channelState);

    e.a.f_2<ChannelState> getChannelState(String entityId, int origin);

    boolean hasChannelState(String entityId, int origin);

    Boolean isMovieFavorite(String entityId, int origin);

    Boolean isChannelFavorite(String entityId, int origin);

    Boolean setChannelFavorite(String entityId, int origin);

    void clearEpg();

    void clearAll();
}
