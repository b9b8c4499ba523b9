/*
 * Turns a layout id into the binding object for a root view that is already inflated.
 * getDataBinder checks the id against seven screen layouts in turn and returns the matching
 * binding, built with a null first argument around the given root. BaseActivity calls it right
 * after setContentView, passing the same id it inflated.
 */
package com.britetro.beoutvpro;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.britetro.beoutvpro.databinding.ActivationBinding;
import com.britetro.beoutvpro.databinding.ActivityMovieInfoBinding;
import com.britetro.beoutvpro.databinding.ActivityMoviesBinding;
import com.britetro.beoutvpro.databinding.ActivitySeriesBinding;
import com.britetro.beoutvpro.databinding.ActivitySeriesInfoBinding;
import com.britetro.beoutvpro.databinding.HomeBinding;
import com.britetro.beoutvpro.databinding.LivePlayerBinding;

/**
 * Makes the binding of a layout, as the data-binding compiler's mapper would.
 */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    /**
     * The id must be one of the seven layouts listed. Any other id, including item layouts such as
     * movie_item, reaches the exception at the end, so a new screen needs a branch here before
     * BaseActivity can bind it.
     */
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_intro) {
            return new ActivationBinding(null, root);
        } else if (layoutId == R.layout.activity_home) {
            return new HomeBinding(null, root);
        } else if (layoutId == R.layout.activity_movie_info) {
            return new ActivityMovieInfoBinding(null, root);
        } else if (layoutId == R.layout.activity_movies) {
            return new ActivityMoviesBinding(null, root);
        } else if (layoutId == R.layout.activity_series) {
            return new ActivitySeriesBinding(null, root);
        } else if (layoutId == R.layout.activity_series_info) {
            return new ActivitySeriesInfoBinding(null, root);
        } else if (layoutId == R.layout.activity_live) {
            return new LivePlayerBinding(null, root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
