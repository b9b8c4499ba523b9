/*
 * Writes the package-private viewModelFactory field of LiveActivity, which must be set before its
 * view model is created.
 */
package com.britetro.beoutvpro.ui.live;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class LiveActivityInjector {

    public static void injectViewModelFactory(LiveActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
