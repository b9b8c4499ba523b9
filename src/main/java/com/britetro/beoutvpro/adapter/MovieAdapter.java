/*
 * Shows a list of movies as poster tiles with titles and reports taps by position. setMovies
 * replaces the list and redraws every tile; until it is called the list is null, which counts as
 * zero items. Each holder inflates movie_item, loads the movie's icon into the poster with
 * ImageLoader, and marks the title selected while the tile has focus. The click listener receives
 * the view and adapter position, and callers turn that position back into a movie with getItem.
 */
package com.britetro.beoutvpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.utils.ImageLoader;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    private List<Movie> movies;
    private OnMovieClickListener listener;
    private Context context;

    public MovieAdapter(Context context, OnMovieClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMovies(List<Movie> movies) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify call.
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setMovies the list is null, and reporting 0 keeps RecyclerView from binding
        // anything.
        return movies == null ? 0 : movies.size();
    }

    /**
     * Throws if called before setMovies or with a position outside 0 to size minus 1.
     */
    public Movie getItem(int position) {
        return movies.get(position);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.movieTitle.setText(movie.getTitle());
        holder.movieTitle.setVisibility(View.VISIBLE);
        ImageLoader.with(context).load(movie.getIcon()).into(holder.movieImageView);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new MovieViewHolder(view);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView movieTitle;
        ImageView movieImageView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            movieTitle = itemView.findViewById(R.id.movie_name);
            movieImageView = itemView.findViewById(R.id.iv_poster);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener((v, hasFocus) -> movieTitle.setSelected(hasFocus));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the item is gone or
                // a layout is pending, so the listener should check it before calling getItem.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnMovieClickListener {
        void onItemClick(View view, int position);
    }
}
