/*
 * Assigns the ViewModelFactory that SeriesActivity.createViewModel hands to ViewModelProviders.
 */
package com.britetro.beoutvpro.ui.series;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class SeriesActivityInjector {

	public static void inject(SeriesActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
