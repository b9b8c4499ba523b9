/*
 * Backs a list of seasons for an AdapterView. getView inflates a row or reuses one, keeps the
 * row's ViewHolder in its tag, and writes the season's name and number into the two bound
 * TextViews.
 */
package com.britetro.beoutvpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.data.model.Season;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Season> seasons;

    /**
     * Constructor
     *
     * @param context Context
     * @param data    Seasons
     */
    public SeasonAdapter(Context context, List<Season> data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference, not copied, and may be null; getCount then reports 0.
        this.seasons = data;
    }

    @Override
    public int getCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check here; with a null list getCount is 0, so AdapterView
        // asks for no position.
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is reused only when its tag carries a holder. A fresh row gets a new ViewHolder,
        // so the ButterKnife lookup runs once per inflate rather than once per item shown.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.live_group_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Season item = (Season) getItem(position);

        holder.seasonName.setText(item.getName());

        holder.seasonNumber.setText(item.getNumber());

        return view;
    }

    class ViewHolder {
        @BindView(R.id.group_num)
        TextView seasonNumber;
        @BindView(R.id.group_name)
        TextView seasonName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
