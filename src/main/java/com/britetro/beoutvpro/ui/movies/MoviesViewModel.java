/*
 * Loads a package's movies and categories through AppDataSource and publishes them on two LiveData
 * fields. refreshData clears both caches once the stored expiry time has passed, then calls
 * syncMovies. If no movies are stored, syncMovies downloads them through loadMovies and saves them
 * before moving on to syncCategories. syncCategories then either downloads the categories with a
 * FAVORITE entry added or reads the stored ones. Search, per-category and favorites loads each
 * replace the movies value. Every chain runs on the io scheduler, delivers on the ui scheduler and
 * is added to the composite disposable.
 */
package com.britetro.beoutvpro.ui.movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.Date;
import java.util.List;

public class MoviesViewModel extends ActivationViewModel<Object> {
    /**
     * The one list behind the grid; search, category and favorites loads all overwrite it, so
     * whichever finishes last is shown.
     */
    private final MutableLiveData<List<Movie>> movies;
    private final MutableLiveData<List<MovieCategory>> categories;

    public MoviesViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
        movies = new MutableLiveData<>();
        categories = new MutableLiveData<>();
    }

    /**
     * The download is not narrowed by packageName, which is only passed on to syncCategories.
     */
    private void loadMovies(final String packageName) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .fetchMovies(getDataSource().getModeRequestBody("movies_list"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(movies -> {
                    // Loading stays set while syncCategories loads the categories.
                    if (movies != null) {
                        // Movies go to the store, not to the LiveData, so the grid fills only once
                        // a category is checked.
                        getDataSource().saveMovies(movies);
                        syncCategories(packageName);
                    } else {
                        setIsLoading(false);
                    }
                }, throwable -> setIsLoading(false)));
    }

    /**
     * Failures are swallowed and leave the current list unchanged, and the loading flag is not
     * touched here.
     */
    public void searchMovies(String movieName) {
        getCompositeDisposable().add(getDataSource().getMovies(movieName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(movies -> {
                    if (movies != null) {
                        this.movies.setValue(movies);
                    }
                }, throwable -> {

                }));
    }

    /**
     * The loading flag is cleared whether or not a list arrives.
     */
    public void loadFavoriteMovies(int origin) {
        getCompositeDisposable().add(getDataSource().getMovieList(origin)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(movies -> {
                    if (movies != null) {
                        this.movies.setValue(movies);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }

    public void fetchCategoriesWithFavorites(String packageName) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource().fetchMovieCategories(getDataSource().getParentRequestBody("movies_cat", packageName))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categories -> {
                    if (categories != null) {
                        // favorites are shown as the first category
                        categories.add(0, new MovieCategory("-1" + packageName, "FAVORITE", "0", "0", packageName));
                        this.categories.setValue(categories);
                        // The saved list is the same one just published, favorites entry included.
                        getDataSource().saveMovieCategories(categories);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }

    /**
     * Reads the categories already stored for the package, with no download.
     */
    public void fetchCategories(String packageName) {
        getCompositeDisposable().add(getDataSource().getMovieCategories(packageName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categories -> {
                    if (categories != null) {
                        this.categories.setValue(categories);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }


    /**
     * As with search, failures are ignored and the loading flag is untouched.
     */
    public void loadMoviesByCategory(String categoryId) {
        getCompositeDisposable().add(getDataSource().getMoviesByCategory(categoryId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(movies -> {
                    if (movies != null) {
                        this.movies.setValue(movies);
                    }
                }, throwable -> {

                }));
    }


    /**
     * When the check reports true the categories are downloaded again with favorites added;
     * otherwise fetchCategories reads them from the database.
     */
    public void syncCategories(String packageName) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource().isMovieCategoriesEmpty(packageName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(empty -> {
                    // Nothing stored for this package yet, so the categories are downloaded;
                    // otherwise the stored ones are used.
                    if (empty) {
                        fetchCategoriesWithFavorites(packageName);
                    } else {
                        fetchCategories(packageName);

                    }
                }, throwable -> setIsLoading(false)));
    }

    public void syncMovies(String packageName) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource().isMoviesEmpty()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(empty -> {
                    // An empty store downloads movies and then goes on to categories, while a
                    // filled store goes straight to categories.
                    if (empty) {
                        loadMovies(packageName);
                    } else {
                        syncCategories(packageName);
                    }
                }, throwable -> setIsLoading(false)));

    }


    public void refreshData(final String packageName) {
        // Milliseconds since the epoch, the same unit as the stored expiry.
        long today = new Date().getTime();
        long moviesExpiry = getDataSource().getMoviesExpiry();
        // cached movies expire after one day
        if (today > moviesExpiry) {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day. The new expiry is written before
            // clearing, so a second call on the same day keeps the cache.
            getDataSource().setMoviesExpiry(today + 86400000L);
            getDataSource().clearMovies();
            getDataSource().clearMovieCategories();
        }
        // Runs whether or not the cache was just cleared.
        syncMovies(packageName);
    }

    /**
     * Exposed as LiveData so that only this class can set values.
     */
    public LiveData<List<MovieCategory>> getCategories() {
        return categories;
    }

    public LiveData<List<Movie>> getMovies() {
        return movies;
    }
}
