package com.britetro.beoutvpro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.beoutvpro.R;

public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeasonAdapter.ViewHolder target;

    public SeasonAdapter$ViewHolder_ViewBinding(
            SeasonAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the layout lacks the id or the view is not a TextView, so a layout
        // change fails at bind time.
        viewHolder.episodeNum = Utils.findRequiredViewAsType(view, R.id.group_num, "field 'episodeNum'",
                TextView.class);
        viewHolder.episodeName = Utils.findRequiredViewAsType(view, R.id.group_name,
                "field 'episodeName'", TextView.class);
    }

    @Override
    public void unbind() {
        target.episodeNum = null;
        target.episodeName = null;
        target = null;
    }
}
