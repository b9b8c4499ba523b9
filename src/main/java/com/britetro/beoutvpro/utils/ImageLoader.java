package com.britetro.beoutvpro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads pictures by address through Picasso.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Picasso with(Context context) {
        // Picasso.with returns one shared instance per process.
        return Picasso.with(context);
    }

    /** A null address clears the view. */
    public static void loadImage(ImageView view, String url) {
        // A later call for the same view replaces any pending request for it.
        with(view.getContext()).load(url).into(view);
    }
}
