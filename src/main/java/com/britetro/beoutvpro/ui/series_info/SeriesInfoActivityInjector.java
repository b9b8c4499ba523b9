/*
 * Sets the view-model factory on a SeriesInfoActivity by writing its package-private field, which
 * is why it sits in the same package.
 */
package com.britetro.beoutvpro.ui.series_info;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class SeriesInfoActivityInjector {

    public static void injectViewModelFactory(SeriesInfoActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
