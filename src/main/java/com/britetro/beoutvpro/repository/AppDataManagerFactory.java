package com.britetro.beoutvpro.repository;

import android.content.Context;

import com.britetro.beoutvpro.utils.SchedulerProvider;

import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.data.local.db.AppDatabase;
import com.britetro.beoutvpro.remote.ApiService;

/**
 * Builds AppDataManager from five injected providers; get() makes a new instance each time, so
 * scope or caching is left to the caller.
 */
public final class AppDataManagerFactory implements d.b.c_2<AppDataManager> {
    private final f.a.a_2<ApiService> apiServiceProvider;

    private final f.a.a_2<Context> contextProvider;

    private final f.a.a_2<AppDatabase> appDatabaseProvider;

    private final f.a.a_2<SchedulerProvider> schedulerProvider;

    private final f.a.a_2<ActivationInfo> activationInfoProvider;

    /**
     * Stores providers, not values, so no dependency is resolved until get() is called.
     */
    public AppDataManagerFactory(f.a.a_2<ApiService> apiServiceProvider, f.a.a_2<Context> contextProvider, f.a.a_2<AppDatabase> appDatabaseProvider, f.a.a_2<SchedulerProvider> schedulerProvider, f.a.a_2<ActivationInfo> activationInfoProvider) {

        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.activationInfoProvider = activationInfoProvider;

    }

    @Override
    public AppDataManager get() {
        return provideInstance(apiServiceProvider, contextProvider,
                appDatabaseProvider, schedulerProvider, activationInfoProvider);
    }

    /**
     * Calls get() on every provider once, in constructor order, and passes the results straight to
     * the AppDataManager constructor.
     */
    public static AppDataManager provideInstance(f.a.a_2<ApiService> apiServiceProvider,
                                                 f.a.a_2<Context> contextProvider,
                                                 f.a.a_2<AppDatabase> appDatabaseProvider,
                                                 f.a.a_2<SchedulerProvider> schedulerProvider,
                                                 f.a.a_2<ActivationInfo> activationInfoProvider) {
        // The scheduler and context providers are resolved even though the constructor keeps
        // neither.
        return new AppDataManager(apiServiceProvider.get(), contextProvider.get(),
                appDatabaseProvider.get(), schedulerProvider.get(), activationInfoProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a factory without resolving any of them.
     */
    public static AppDataManagerFactory create(f.a.a_2<ApiService> apiServiceProvider,
                                        f.a.a_2<Context> contextProvider,
                                        f.a.a_2<AppDatabase> appDatabaseProvider,
                                        f.a.a_2<SchedulerProvider> schedulerProvider,
                                        f.a.a_2<ActivationInfo> activationInfoProvider) {
        return new AppDataManagerFactory(apiServiceProvider, contextProvider, appDatabaseProvider, schedulerProvider, activationInfoProvider);
    }
}
