/*
 * Loads all series and their categories through AppDataSource and publishes them on two LiveData
 * fields. refreshData clears the series and category caches once the stored expiry time passes,
 * then calls syncSeries. If nothing is stored, syncSeries downloads and saves the series with
 * loadSeries and then runs syncCategories; otherwise it runs syncCategories directly.
 * syncCategories either downloads the categories with a FAVORITE entry added or reads the stored
 * ones. Work runs on the io scheduler, results arrive on the ui scheduler, and every subscription
 * joins the composite disposable.
 */
package com.britetro.beoutvpro.ui.series;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.Date;
import java.util.List;

public class SeriesViewModel extends ActivationViewModel<Object> {
    /**
     * The single list behind the grid, overwritten by search, favorites and category loads, with
     * the last one to finish winning.
     */
    private final MutableLiveData<List<Series>> series;
    private final MutableLiveData<List<SeriesCategory>> categories;

    public SeriesViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
        series = new MutableLiveData<>();
        categories = new MutableLiveData<>();
    }

    /**
     * Downloads the categories, adds the favorites entry, saves them and publishes the list, then
     * clears the loading flag.
     */
    private void loadSeriesCategoriesWithFavorites() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .fetchSeriesCategories(getDataSource().getModeRequestBody("series_cat"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categories -> {
                    if (categories != null) {
                        // favorites are shown as the first category
                        categories.add(0, new SeriesCategory("-1", "FAVORITE", "0", "0", "0"));
                        getDataSource().saveSeriesCategories(categories);
                        this.categories.setValue(categories);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }


    /**
     * Reads the stored categories without downloading them.
     */
    private void fetchCategories() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .getSeriesCategories()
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
     * The downloaded series are saved but not published, so the grid waits for a category to be
     * checked.
     */
    private void loadSeries() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .fetchSeries(getDataSource().getModeRequestBody("series_list"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(series -> {
                    if (series != null) {
                        getDataSource().saveSeries(series);
                        // Loading stays set here, because syncCategories carries on and one of its
                        // two branches clears it.
                        syncCategories();
                    } else {
                        setIsLoading(false);
                    }
                }, throwable -> setIsLoading(false)));
    }

    /**
     * Failures are ignored and the list stays as it was.
     */
    public void searchSeries(String seriesName) {
        getCompositeDisposable().add(getDataSource()
                .getSeries(seriesName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(series -> {
                    if (series != null) {
                        this.series.setValue(series);
                    }
                }, throwable -> {

                }));
    }

    /**
     * The flag is set at the start and cleared on both success and error.
     */
    public void loadFavoriteSeries() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .getFavoriteSeries()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(series -> {
                    if (series != null) {
                        this.series.setValue(series);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }

    public void loadSeriesByCategory(String id) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
                .getSeriesByCategory(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(series -> {
                    if (series != null) {
                        this.series.setValue(series);
                    }
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }

    /**
     * An empty category store leads to a download with favorites; otherwise the stored categories
     * are used.
     */
    public void syncCategories() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource().isSeriesCategoriesEmpty()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(empty -> {
                    if (empty) {
                        loadSeriesCategoriesWithFavorites();
                    } else {
                        fetchCategories();
                    }
                }, throwable -> setIsLoading(false)));
    }

    /**
     * This step sets no loading flag, and its errors are dropped without clearing one.
     */
    public void syncSeries() {
        getCompositeDisposable().add(getDataSource().isSeriesEmpty()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(empty -> {
                    if (empty) {
                        loadSeries();
                    } else {
                        syncCategories();

                    }
                }, throwable -> {

                }));
    }


    public void refreshData() {
        long today = new Date().getTime();
        long seriesExpiry = getDataSource().getSeriesExpiry();
        // cached series expire after one day
        if (today > seriesExpiry) {
            // 86400000 ms equals 24 × 60 × 60 × 1000, one day. The expiry is moved forward before
            // clearing, so later calls on the same day keep the cache.
            getDataSource().setSeriesExpiry(today + 86400000L);
            getDataSource().clearSeriesCategories();
            getDataSource().deleteSeries();
        }
        // Runs whether or not the cache was cleared.
        syncSeries();
    }

    public LiveData<List<SeriesCategory>> getCategories() {
        return categories;
    }

    public LiveData<List<Series>> getSeries() {
        return series;
    }
}
