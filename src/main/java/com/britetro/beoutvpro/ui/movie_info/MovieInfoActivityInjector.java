/*
 * Writes the package-private viewModelFactory field of MovieInfoActivity before its view model is
 * created.
 */
package com.britetro.beoutvpro.ui.movie_info;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class MovieInfoActivityInjector {

    public static void injectViewModelFactory(MovieInfoActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
