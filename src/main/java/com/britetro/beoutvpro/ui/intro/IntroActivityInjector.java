/*
 * Writes the package-private viewModelFactory field of IntroActivity; this must happen before its
 * createViewModel runs.
 */
package com.britetro.beoutvpro.ui.intro;

import com.britetro.beoutvpro.di.ViewModelFactory;

public final class IntroActivityInjector {

    public static void injectViewModelFactory(IntroActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
