/*
 * Shows series as poster rows in a RecyclerView. setSeries swaps in the list and rebinds
 * everything, and onBindViewHolder writes each series' name and hands its cover to ImageLoader. A
 * click on a row reports the row's adapter position to the OnItemClickListener given at
 * construction. Each row also ties its title's selected state to its own focus.
 */
package com.britetro.beoutvpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.utils.ImageLoader;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    private List<Series> seriesList;
    private OnItemClickListener listener;
    private Context context;

    /**
     * The list starts null and the adapter shows nothing until setSeries is called.
     */
    public SeriesAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSeries(List<Series> seriesList) {
        this.seriesList = seriesList;
        // notifyDataSetChanged makes RecyclerView rebind every visible row, because no item-level
        // change is reported. Passing null empties the list through getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seriesList == null ? 0 : seriesList.size();
    }

    public Series getItem(int position) {
        // There is no null or range check, so callers must pass a position below getItemCount.
        return seriesList.get(position);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        Series series = seriesList.get(position);

        holder.movieTitle.setText(series.getName());

        holder.movieTitle.setVisibility(View.VISIBLE);

        String poster = series.getCover();

        ImageLoader.with(context).load(poster).into(holder.movieImageView);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent and false gives the row layout params from the RecyclerView
        // without attaching it, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new SeriesViewHolder(view);
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.movie_name)
        TextView movieTitle;
        @BindView(R.id.iv_poster)
        ImageView movieImageView;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only the row that holds focus has a selected title; losing focus clears it
                    // again.
                    movieTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed or right after the data is reset, and that value is passed on as is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
