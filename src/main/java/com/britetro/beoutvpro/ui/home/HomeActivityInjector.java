/*
 * Puts the factory into HomeActivity's viewModelFactory field, which must be set before
 * createViewModel runs.
 */
package com.britetro.beoutvpro.ui.home;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class HomeActivityInjector {

    public static void injectViewModelFactory(HomeActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
