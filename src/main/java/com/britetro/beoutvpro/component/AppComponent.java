/*
 * Its builder takes an Application, build() returns the component, and inject() receives a
 * QuickPlayerApp.
 */
package com.britetro.beoutvpro.component;

import android.app.Application;

import com.britetro.beoutvpro.QuickPlayerApp;

public interface AppComponent {
    void inject(QuickPlayerApp quickPlayerApp);

    interface Builder {

        /**
         * Returns a Builder, so calls can chain before build().
         */
        Builder application(Application application);

        AppComponent build();
    }
}
