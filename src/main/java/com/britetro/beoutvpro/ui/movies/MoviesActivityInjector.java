/*
 * Assigns the ViewModelFactory that MoviesActivity.createViewModel passes to ViewModelProviders.
 */
package com.britetro.beoutvpro.ui.movies;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class MoviesActivityInjector {
	public static void inject(MoviesActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
