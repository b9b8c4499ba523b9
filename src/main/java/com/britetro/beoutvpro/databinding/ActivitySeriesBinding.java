package com.britetro.beoutvpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Series screen binding: activity_series is activity_movies, so it has the movies screen's views.
 */
public class ActivitySeriesBinding extends ActivityMoviesBinding {

    public ActivitySeriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout is the same, so the slots and casts in ActivityMoviesBinding hold here
        // unchanged.
        super(bindingComponent, view);
    }
}
