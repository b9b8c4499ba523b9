/*
 * Builds the app's single object graph: a portal client at the address from string resources, the
 * database, the activation settings, a scheduler provider, and a data manager made from all of
 * them. QuickPlayerApp builds it once in onCreate and injects itself. Every view-model factory
 * made afterwards shares the same manager and schedulers.
 */
package com.britetro.beoutvpro.component;

import android.app.Application;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.data.local.db.AppDatabase;
import com.britetro.beoutvpro.data.local.db.AppDatabaseImpl;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.remote.ApiService;
import com.britetro.beoutvpro.remote.ApiServiceImpl;
import com.britetro.beoutvpro.repository.AppDataManager;
import com.britetro.beoutvpro.repository.AppDataManagerFactory;
import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.repository.local.prefs.ActivationInfoImpl;
import com.britetro.beoutvpro.utils.SchedulerProvider;

/**
 * Makes the portal client, the database, the stored settings and the schedulers once, and the data
 * manager once from them.
 */
public final class AppComponentImpl implements AppComponent {
    private final SchedulerProvider schedulerProvider;
    private final AppDataManager appDataManager;

    private AppComponentImpl(Application application) {
        ApiService apiService = new ApiServiceImpl(application.getString(R.string.portal_address));
        AppDatabase appDatabase = new AppDatabaseImpl(application);
        ActivationInfo activationInfo = new ActivationInfoImpl(application);
        schedulerProvider = new SchedulerProvider();
        // Each supplier returns the single instance made just above, so whatever the factory
        // builds is wired to these same objects rather than to fresh copies.
        appDataManager = AppDataManagerFactory.create(() -> apiService, () -> application,
                () -> appDatabase, () -> schedulerProvider, () -> activationInfo).get();
    }

    @Override
    public void inject(QuickPlayerApp quickPlayerApp) {
        // Each call makes a new factory, but every factory wraps the same manager and scheduler
        // provider.
        quickPlayerApp.viewModelFactory = new ViewModelFactory(appDataManager, schedulerProvider);
    }

    public static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // If application() was never called, the constructor fails with a NullPointerException
            // when it reads the portal address.
            return new AppComponentImpl(application);
        }
    }
}
