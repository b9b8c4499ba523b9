/*
 * A Dagger Factory that builds AppDataManager from five javax.inject Providers. create stores the
 * providers, get() passes them to provideInstance, and provideInstance calls get() on each
 * provider once and hands the results to the AppDataManager constructor. The factory holds no
 * instance, so any sharing of the manager depends on how the component around it is scoped.
 */
package com.britetro.beoutvpro.repository;

import android.content.Context;

import com.britetro.beoutvpro.utils.SchedulerProvider;

import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.data.local.db.AppDatabase;
import com.britetro.beoutvpro.remote.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppDataManagerFactory implements Factory<AppDataManager> {
    /**
     * The providers themselves are kept, not their values, so nothing is resolved until get()
     * runs, and each get() asks them again.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<ActivationInfo> activationInfoProvider;

    public AppDataManagerFactory(Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ActivationInfo> activationInfoProvider) {

        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.activationInfoProvider = activationInfoProvider;

    }

    @Override
    public AppDataManager get() {
        // There is no caching: every call builds a new AppDataManager from freshly requested
        // dependencies.
        return provideInstance(apiServiceProvider, contextProvider,
                appDatabaseProvider, schedulerProvider, activationInfoProvider);
    }

    public static AppDataManager provideInstance(Provider<ApiService> apiServiceProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<AppDatabase> appDatabaseProvider,
                                                 Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<ActivationInfo> activationInfoProvider) {
        // Java evaluates arguments left to right, so the providers are asked in order: ApiService,
        // Context, AppDatabase, SchedulerProvider, ActivationInfo. A provider that throws stops
        // the build before the constructor runs.
        return new AppDataManager(apiServiceProvider.get(), contextProvider.get(),
                appDatabaseProvider.get(), schedulerProvider.get(), activationInfoProvider.get());
    }

    public static AppDataManagerFactory create(Provider<ApiService> apiServiceProvider,
                                        Provider<Context> contextProvider,
                                        Provider<AppDatabase> appDatabaseProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<ActivationInfo> activationInfoProvider) {
        // A static entry point equivalent to the constructor; no provider is called here.
        return new AppDataManagerFactory(apiServiceProvider, contextProvider, appDatabaseProvider, schedulerProvider, activationInfoProvider);
    }
}
