package com.britetro.beoutvpro.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work runs on io, results come back on the main thread.
 */
public class SchedulerProvider {
    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        // Results delivered here may touch views and set LiveData values.
        return AndroidSchedulers.mainThread();
    }
}
