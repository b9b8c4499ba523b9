/*
 * Fills the two TextView fields of a SeasonAdapter.ViewHolder from a row view and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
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
        // findRequiredViewAsType throws if the row has no view with this id, and names the quoted
        // field in its message.
        viewHolder.seasonNumber = Utils.findRequiredViewAsType(view, R.id.group_num, "field 'seasonNumber'",
                TextView.class);
        viewHolder.seasonName = Utils.findRequiredViewAsType(view, R.id.group_name,
                "field 'seasonName'", TextView.class);
    }

    @Override
    public void unbind() {
        target.seasonNumber = null;
        target.seasonName = null;
        target = null;
    }
}
