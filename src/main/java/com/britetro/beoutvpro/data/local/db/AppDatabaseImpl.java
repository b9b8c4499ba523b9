/*
 * Stores the catalogue in one Room database file, opened with main-thread queries allowed, and
 * passes most calls to seven DAOs that share it. Emptiness and readiness checks run count queries
 * through the count helper inside Single.fromCallable, so they run only when subscribed, on the
 * subscriber's thread. Per-item state such as favourites lives in item_settings_table through
 * ChannelStateDao, keyed by entity id and origin. clearAll empties the six catalogue tables but
 * leaves those item states in place.
 */
package com.britetro.beoutvpro.data.local.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.britetro.beoutvpro.data.local.db.dao.ChannelCategoryDao;
import com.britetro.beoutvpro.data.local.db.dao.ChannelCategoryDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.ChannelDao;
import com.britetro.beoutvpro.data.local.db.dao.ChannelDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.ChannelStateDao;
import com.britetro.beoutvpro.data.local.db.dao.ChannelStateDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.MovieCategoryDao;
import com.britetro.beoutvpro.data.local.db.dao.MovieCategoryDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.MovieDao;
import com.britetro.beoutvpro.data.local.db.dao.MovieDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.SeriesCategoryDao;
import com.britetro.beoutvpro.data.local.db.dao.SeriesCategoryDaoImpl;
import com.britetro.beoutvpro.data.local.db.dao.SeriesDao;
import com.britetro.beoutvpro.data.local.db.dao.SeriesDaoImpl;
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
 * The app's database file and its DAOs.
 */
public final class AppDatabaseImpl implements AppDatabase {
    private final RoomDatabase database;
    private final MovieDao movieDao;
    private final MovieCategoryDao movieCategoryDao;
    private final SeriesDao seriesDao;
    private final SeriesCategoryDao seriesCategoryDao;
    private final ChannelDao channelDao;
    private final ChannelCategoryDao channelCategoryDao;
    private final ChannelStateDao channelStateDao;

    public AppDatabaseImpl(Context context) {
        // Besides letting reads run on the main thread, allowMainThreadQueries makes Room skip the
        // assertNotMainThread checks inside the DAO writes.
        database = Room.databaseBuilder(context, AppRoomDatabase.class, "app_database").allowMainThreadQueries().build();
        // Every DAO gets the same RoomDatabase, so they share one connection pool and one set of
        // transactions.
        movieDao = new MovieDaoImpl(database);
        movieCategoryDao = new MovieCategoryDaoImpl(database);
        seriesDao = new SeriesDaoImpl(database);
        seriesCategoryDao = new SeriesCategoryDaoImpl(database);
        channelDao = new ChannelDaoImpl(database);
        channelCategoryDao = new ChannelCategoryDaoImpl(database);
        channelStateDao = new ChannelStateDaoImpl(database);
    }

    /** Counts the rows of the query, which takes at most one argument. */
    private long count(String sql, String arg) {
        // A null arg makes a query with no bound arguments. A placeholder left unbound is NULL in
        // SQLite, so isMovieCategoriesEmpty(null) matches no row, counts 0 and returns true.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
        if (arg != null) {
            statement.bindString(1, arg);
        }
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // count(*) always returns exactly one row, so moveToFirst succeeds and column 0 holds
            // the count.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            // Closing the cursor and releasing the pooled statement in finally returns both even
            // when reading the count throws.
            cursor.close();
            statement.release();
        }
    }

    private Single<Boolean> isEmpty(String table) {
        // True when the count is 0. For example, an empty movie_table counts 0 and gives true.
        return Single.fromCallable(() -> count("SELECT count(*) from " + table, null) == 0);
    }

    @Override
    public void saveMovies(List<Movie> movies) {
        movieDao.insert(movies);
    }

    @Override
    public void clearMovies() {
        movieDao.clear();
    }

    @Override
    public Single<Boolean> isMoviesEmpty() {
        return isEmpty("movie_table");
    }

    @Override
    public Single<Boolean> isDbReady() {
        // Ready only when both movie_table and series_table have rows. Because && stops early,
        // series are not counted when movies count 0. For example, 120 movies and no series gives
        // false.
        return Single.fromCallable(() -> count("SELECT count(*) from movie_table", null) > 0
                && count("SELECT count(*) from series_table", null) > 0);
    }

    @Override
    public Flowable<List<Movie>> getMovies(String title) {
        return movieDao.searchByTitle(title);
    }

    @Override
    public Flowable<List<Movie>> getMoviesByCategory(String categoryId) {
        return movieDao.getByCategory(categoryId);
    }

    @Override
    public Flowable<List<Movie>> getMovieList(int origin) {
        return movieDao.getFavoritesByOrigin(origin);
    }

    @Override
    public void saveMovieCategories(List<MovieCategory> movieCategories) {
        movieCategoryDao.insert(movieCategories);
    }

    @Override
    public void clearMovieCategories() {
        movieCategoryDao.clear();
    }

    @Override
    public Flowable<List<MovieCategory>> getMovieCategories(String parent) {
        return movieCategoryDao.getByParent(parent);
    }

    @Override
    public Single<Boolean> isMovieCategoriesEmpty(String parent) {
        // True when no row has that parentId. A parent with 3 stored categories counts 3 and gives
        // false.
        return Single.fromCallable(() -> count("SELECT count(*) from movieCat_table where parentId=?", parent) == 0);
    }

    @Override
    public void saveSeries(List<Series> series) {
        seriesDao.insert(series);
    }

    @Override
    public void deleteSeries() {
        seriesDao.clear();
    }

    @Override
    public Single<Boolean> isSeriesEmpty() {
        return isEmpty("series_table");
    }

    @Override
    public Flowable<List<Series>> getSeries(String title) {
        return seriesDao.searchByTitle(title);
    }

    @Override
    public Flowable<List<Series>> getSeriesByCategory(String categoryId) {
        return seriesDao.getByCategory(categoryId);
    }

    @Override
    public Flowable<List<Series>> getAllSeries() {
        return seriesDao.getAll();
    }

    @Override
    public Flowable<List<Series>> getFavoriteSeries() {
        return seriesDao.getFavorites();
    }

    @Override
    public void saveSeriesCategories(List<SeriesCategory> seriesCategories) {
        seriesCategoryDao.insert(seriesCategories);
    }

    @Override
    public void clearSeriesCategories() {
        seriesCategoryDao.clear();
    }

    @Override
    public Flowable<List<SeriesCategory>> getSeriesCategories() {
        return seriesCategoryDao.getSeriesCategories();
    }

    @Override
    public Single<Boolean> isSeriesCategoriesEmpty() {
        return isEmpty("seriesCat_table");
    }

    @Override
    public Single<Boolean> checkSeriesCategory(String categoryId) {
        // catId is the table's primary key, so the count is 0 or 1 and the result says whether
        // that one category exists.
        return Single.fromCallable(() -> count("SELECT count(*) from seriesCat_table where catId=?", categoryId) > 0);
    }

    @Override
    public void saveChannels(List<Channel> channels) {
        channelDao.insert(channels);
    }

    @Override
    public void clearChannels() {
        channelDao.clear();
    }

    @Override
    public Single<Boolean> isChannelsEmpty() {
        return isEmpty("channel_table");
    }

    @Override
    public Flowable<List<Channel>> getChannels() {
        return channelDao.getAll();
    }

    @Override
    public void saveChannelCategories(List<ChannelCategory> categories) {
        channelCategoryDao.insert(categories);
    }

    @Override
    public void clearCategories() {
        channelCategoryDao.clear();
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategories() {
        return channelCategoryDao.getAll();
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategories(String categoryId) {
        return channelCategoryDao.getByGroup(categoryId);
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategoriesFor(String name) {
        return channelCategoryDao.searchByName(name);
    }

    @Override
    public Flowable<List<ChannelCategory>> getFavorites() {
        return channelCategoryDao.getFavorites();
    }

    @Override
    public void saveChannelState(ChannelState channelState) {
        channelStateDao.insert(channelState);
    }

    @Override
    public void updateChannelState(ChannelState channelState) {
        channelStateDao.update(channelState);
    }

    @Override
    public Flowable<ChannelState> getChannelState(String entityId, int origin) {
        return channelStateDao.get(entityId, origin);
    }

    @Override
    public boolean hasChannelState(String entityId, int origin) {
        // Runs synchronously on the calling thread, unlike the Single-based checks above.
        return channelStateDao.find(entityId, origin) != null;
    }

    @Override
    public Boolean isMovieFavorite(String entityId, int origin) {
        ChannelState state = channelStateDao.find(entityId, origin);
        // A missing state row counts as not favourite.
        return state != null && state.isFavorite;
    }

    @Override
    public Boolean isChannelFavorite(String entityId, int origin) {
        // Uses the same lookup as isMovieFavorite, so movies and live items differ only by the
        // origin value the caller passes.
        return isMovieFavorite(entityId, origin);
    }

    @Override
    public Boolean setChannelFavorite(String entityId, int origin) {
        // With no row for the pair, a new state with the favourite flag set is inserted; otherwise
        // the found row is marked favourite and updated. The method only ever sets the flag and
        // always returns true.
        ChannelState state = channelStateDao.find(entityId, origin);
        if (state == null) {
            saveChannelState(new ChannelState(entityId, 0, true, false, origin));
        } else {
            // The object returned by find is reused so the update carries that row's stored key.
            state.setFavorite(true);
            updateChannelState(state);
        }
        return true;
    }

    @Override
    public void clearEpg() {
        // The app keeps no programme guide, so there is nothing to clear.
    }

    @Override
    public void clearAll() {
        // clearAll runs these clears one after another, not in a single transaction, so a failure
        // part way leaves the earlier tables already empty.
        clearMovies();
        clearMovieCategories();
        deleteSeries();
        clearSeriesCategories();
        clearChannels();
        clearCategories();
    }
}
