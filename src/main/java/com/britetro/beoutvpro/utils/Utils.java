package com.britetro.beoutvpro.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    /** The height of a poster row, in dp. */
    private static final int ROW_HEIGHT_DP = 200;

    private Utils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Example: 16 dp at density 1.5 gives 24 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** How many poster rows fit the screen's height; at least one. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2 is 540 dp, and 540 / 200 truncates to 2 rows. Short
        // screens still get 1.
        return Math.max(1, (int) (metrics.heightPixels / metrics.density / ROW_HEIGHT_DP));
    }
}
