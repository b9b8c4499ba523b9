/*
 * Holds the home screen's state and handles its clicks. loadLists starts two separate requests,
 * series and movies, on the io scheduler and delivers their results on the ui scheduler. Series
 * results fill the series LiveData and the featured series, and movie results fill the movies
 * LiveData. Each click either reloads the lists, asks for account info, or tells the HomeView
 * navigator to open another screen.
 */
package com.britetro.beoutvpro.ui.home;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.List;

/**
 * The home menu, the featured series and the rows of series and movies.
 */
public class HomeViewModel extends ActivationViewModel<HomeView> {
    /**
     * An ObservableField rather than LiveData, so it is meant for the layout binding to read, not
     * for an observer.
     */
    private final ObservableField<Series> featuredSeries = new ObservableField<>();
    private final MutableLiveData<List<Series>> series = new MutableLiveData<>();
    private final MutableLiveData<List<Movie>> movies = new MutableLiveData<>();

    public HomeViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
    }

    /**
     * The first series is the featured one.
     */
    public void loadLists() {
        // Set once for both requests. Only the movies success or an error from either request
        // clears it, so the flag can drop while series are still loading.
        setIsLoading(true);
        // The series and movie requests are independent, so their results can arrive in either
        // order.
        getCompositeDisposable().add(getDataSource()
                .fetchSeries(getDataSource().getModeRequestBody("series_list"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(list -> {
                    // An empty list leaves the earlier featured series in place.
                    if (!list.isEmpty()) {
                        featuredSeries.set(list.get(0));
                    }
                    // setValue is allowed here because observeOn has already moved the result to
                    // the ui scheduler.
                    series.setValue(list);
                }, throwable -> setIsLoading(false)));
        getCompositeDisposable().add(getDataSource()
                .fetchMovies(getDataSource().getModeRequestBody("movies_list"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(list -> {
                    movies.setValue(list);
                    // Clears loading when movies arrive, whatever state the series request is in.
                    setIsLoading(false);
                }, throwable -> setIsLoading(false)));
    }

    public void onHomeClick() {
        // Each reload adds two more subscriptions to the same composite disposable.
        loadLists();
    }

    public void onLiveClick() {
        getNavigator().openLive();
    }

    public void onMoviesClick() {
        getNavigator().openMovies();
    }

    public void onSeriesClick() {
        getNavigator().openSeries();
    }

    public void onSettingsClick() {
        getNavigator().showSettings();
    }

    public void onAccountClick() {
        // The answer is passed straight on. On an error the exception's message, which may be
        // null, is shown in its place.
        getCompositeDisposable().add(getDataSource()
                .fetchUserInfo(getDataSource().getModeRequestBody("user_info"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(accountInfo -> getNavigator().showAccount(accountInfo.getMessage()),
                        throwable -> getNavigator().showAccount(throwable.getMessage())));
    }

    public void onUpdateClick() {
        // The stored address can be null; openUpdate handles that case with a notice.
        getNavigator().openUpdate(getDataSource().getUpdateUrl());
    }

    public ObservableField<Series> getFeaturedSeries() {
        return featuredSeries;
    }

    public LiveData<List<Series>> getSeries() {
        return series;
    }

    public LiveData<List<Movie>> getMovies() {
        return movies;
    }
}
