/*
 * Fetches the seasons of one series and publishes them as LiveData for the screen. Everything
 * else, including the data source and favourite handling, comes from MovieInfoViewModel.
 */
package com.britetro.beoutvpro.ui.series_info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.data.model.Season;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoViewModel;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.List;

/**
 * Loads a series' seasons; the favourite flag is kept as for a movie.
 */
public class SeriesInfoViewModel extends MovieInfoViewModel {
    private final MutableLiveData<List<Season>> seasons = new MutableLiveData<>();

    public SeriesInfoViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
    }

    /**
     * Builds a "series_info" request for the id and runs the fetch on the io scheduler. Each
     * result is set on the main thread, where LiveData's setValue must be called. Errors are
     * dropped, so seasons keeps its last value, which is null if nothing arrived.
     */
    public void loadSeasons(String seriesId) {
        getCompositeDisposable().add(getDataSource()
                .fetchSeriesInfo(getDataSource().getSeriesRequestBody("series_info", seriesId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(seasons::setValue, throwable -> { }));
    }

    public LiveData<List<Season>> getSeasons() {
        return seasons;
    }
}
