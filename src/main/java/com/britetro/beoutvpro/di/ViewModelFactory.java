/*
 * Builds each screen's view model from one shared data source and scheduler provider, so every
 * model works on the same repository and threads. create compares the requested class against each
 * known model and constructs the match with both dependencies. A class it does not know ends in an
 * IllegalArgumentException that names it.
 */
package com.britetro.beoutvpro.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.home.HomeViewModel;
import com.britetro.beoutvpro.ui.intro.IntroViewModel;
import com.britetro.beoutvpro.ui.live.LiveViewModel;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoViewModel;
import com.britetro.beoutvpro.ui.movies.MoviesViewModel;
import com.britetro.beoutvpro.ui.series.SeriesViewModel;
import com.britetro.beoutvpro.ui.series_info.SeriesInfoViewModel;
import com.britetro.beoutvpro.utils.SchedulerProvider;

/**
 * Makes each screen's view model with the data source and the schedulers.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Given to every view model this factory builds.
     */
    private final AppDataSource appDataSource;
    private final SchedulerProvider schedulerProvider;

    /**
     * Neither argument is checked here; each is passed on as it is.
     */
    public ViewModelFactory(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        this.appDataSource = appDataSource;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The comparison uses ==, so only the exact class matches. A subclass of one of these view
        // models falls through to the exception.
        if (modelClass == IntroViewModel.class) {
            // Each call builds a new instance. ViewModelProvider only calls the factory when its
            // store holds no model for that class, so repeat lookups in one owner reuse the first
            // model.
            return (T) new IntroViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == HomeViewModel.class) {
            return (T) new HomeViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == LiveViewModel.class) {
            return (T) new LiveViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == MovieInfoViewModel.class) {
            return (T) new MovieInfoViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == MoviesViewModel.class) {
            return (T) new MoviesViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == SeriesViewModel.class) {
            return (T) new SeriesViewModel(appDataSource, schedulerProvider);
        } else if (modelClass == SeriesInfoViewModel.class) {
            return (T) new SeriesInfoViewModel(appDataSource, schedulerProvider);
        }
        // Reached for any class not listed above. A new view model needs its own branch here, or
        // every screen that asks for it fails.
        throw new IllegalArgumentException("Unknown view model: " + modelClass.getName());
    }
}
