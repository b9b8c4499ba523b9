/*
 * Creates the dependency graph when the process starts and keeps the view-model factory that the
 * graph writes back into it. AppComponentImpl.inject sets viewModelFactory during onCreate, and
 * Android runs the application's onCreate before any activity is created. So the factory is
 * already set when a screen asks for it. Each screen then calls inject(this) from
 * BaseActivity.onCreate, and inject dispatches on the activity's runtime type to give that one
 * factory to the matching injector.
 */
package com.britetro.beoutvpro;

import android.app.Activity;
import android.app.Application;

import com.britetro.beoutvpro.component.AppComponentImpl;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.home.HomeActivity;
import com.britetro.beoutvpro.ui.home.HomeActivityInjector;
import com.britetro.beoutvpro.ui.intro.IntroActivity;
import com.britetro.beoutvpro.ui.intro.IntroActivityInjector;
import com.britetro.beoutvpro.ui.live.LiveActivity;
import com.britetro.beoutvpro.ui.live.LiveActivityInjector;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoActivity;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoActivityInjector;
import com.britetro.beoutvpro.ui.movies.MoviesActivity;
import com.britetro.beoutvpro.ui.movies.MoviesActivityInjector;
import com.britetro.beoutvpro.ui.series.SeriesActivity;
import com.britetro.beoutvpro.ui.series.SeriesActivityInjector;
import com.britetro.beoutvpro.ui.series_info.SeriesInfoActivity;
import com.britetro.beoutvpro.ui.series_info.SeriesInfoActivityInjector;

/**
 * Builds the app component once and hands each screen its view-model factory.
 */
public class QuickPlayerApp extends Application {
    /**
     * Filled by AppComponentImpl.inject, which lives in another package, so the field has to be
     * public for it to write here.
     */
    public ViewModelFactory viewModelFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder must be given the application before build, because the component's
        // constructor reads the portal address and opens the database through it.
        new AppComponentImpl.Builder().application(this).build().inject(this);
    }

    /**
     * Called by each screen before it makes its view model.
     */
    public void inject(Activity activity) {
        // An activity of a type not listed here gets no factory and no error. Because instanceof
        // also matches subclasses, a screen class that extended one of these would be caught by
        // the first matching branch.
        if (activity instanceof IntroActivity) {
            IntroActivityInjector.injectViewModelFactory((IntroActivity) activity, viewModelFactory);
        } else if (activity instanceof HomeActivity) {
            HomeActivityInjector.injectViewModelFactory((HomeActivity) activity, viewModelFactory);
        } else if (activity instanceof LiveActivity) {
            LiveActivityInjector.injectViewModelFactory((LiveActivity) activity, viewModelFactory);
        } else if (activity instanceof MovieInfoActivity) {
            MovieInfoActivityInjector.injectViewModelFactory((MovieInfoActivity) activity, viewModelFactory);
        } else if (activity instanceof MoviesActivity) {
            MoviesActivityInjector.inject((MoviesActivity) activity, viewModelFactory);
        } else if (activity instanceof SeriesActivity) {
            SeriesActivityInjector.inject((SeriesActivity) activity, viewModelFactory);
        } else if (activity instanceof SeriesInfoActivity) {
            SeriesInfoActivityInjector.injectViewModelFactory((SeriesInfoActivity) activity, viewModelFactory);
        }
    }
}
