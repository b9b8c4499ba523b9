/*
 * Base for the app's view models, giving them data access, threading and a way back to their
 * screen. Subclasses add their RxJava subscriptions to the shared CompositeDisposable, which
 * onCleared empties so pending work stops with the model. The navigator is set by the screen after
 * the model is created and stays null until then.
 */
package com.britetro.beoutvpro.core.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the view models: the data source, the schedulers, the subscriptions cleared with the
 * model, the loading flag and the screen it calls back (the navigator).
 */
public abstract class ActivationViewModel<N> extends ViewModel {
    private final AppDataSource appDataSource;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Observable so that a layout bound to it redraws whenever setIsLoading changes the value.
     */
    private final ObservableBoolean isLoading = new ObservableBoolean();
    private N navigator;

    public ActivationViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        this.appDataSource = appDataSource;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    protected void onCleared() {
        // clear() disposes every subscription but leaves the container usable, whereas dispose()
        // would make it reject later additions.
        compositeDisposable.clear();
        super.onCleared();
    }

    public AppDataSource getDataSource() {
        return appDataSource;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        isLoading.set(loading);
    }

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }
}
