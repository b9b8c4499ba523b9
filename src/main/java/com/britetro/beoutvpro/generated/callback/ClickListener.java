package com.britetro.beoutvpro.generated.callback;

import android.view.View;

/**
 * Hands a click to its binding with the source id the binding gave.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The source id tells the binding which view was clicked, so one callback can serve
        // several views.
        callback.onInternalClick(sourceId, view);
    }

    public interface ClickCallback {
        void onInternalClick(int sourceId, View view);
    }
}
