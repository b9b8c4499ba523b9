/*
 * Fills the title TextView and poster ImageView of a SeriesAdapter.SeriesViewHolder from its item
 * view, and clears both fields and the target on unbind.
 */
package com.britetro.beoutvpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.beoutvpro.R;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
    private SeriesAdapter.SeriesViewHolder target;

    public SeriesAdapter$SeriesViewHolder_ViewBinding(
            SeriesAdapter.SeriesViewHolder seriesViewHolder, View view) {
        this.target = seriesViewHolder;
        seriesViewHolder.movieTitle = Utils.findRequiredViewAsType(view, R.id.movie_name,
                "field 'movieTitle'", TextView.class);
        seriesViewHolder.movieImageView = Utils.findRequiredViewAsType(view, R.id.iv_poster,
                "field 'movieImageView'", ImageView.class);
    }

    /**
     * Call this at most once: the first call nulls target, so a second call throws
     * NullPointerException.
     */
    @Override
    public void unbind() {
        target.movieTitle = null;
        target.movieImageView = null;
        target = null;
    }
}
