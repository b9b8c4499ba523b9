/*
 * Binds the movie details screen to a MovieInfoViewModel. Setting the view model, or a change in
 * its observed movie info, sets dirty bits and requests a rebind. executeBindings then clears the
 * bits, shows the movie name, and on a full rebind attaches two click listeners. Both clicks come
 * back through onInternalClick, which tells them apart by source id and forwards them to the view
 * model.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.britetro.beoutvpro.data.model.MovieInfo;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoViewModel;

/**
 * Movie details binding: shows the movie's name and sends the favourite and play clicks to the view
 * model.
 */
public class ActivityMovieInfoBinding extends ViewDataBinding implements com.britetro.beoutvpro.generated.callback.ClickListener.ClickCallback {

    @NonNull
    public final TextView movieName;
    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final Button playButton;

    protected MovieInfoViewModel viewModel;

    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener playClickListener;

    // 0x1: movie info, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityMovieInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's 4 views into the array that the private constructor
        // reads by index: 0 is the root, 1 the name, and 2 and 3 the buttons.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ActivityMovieInfoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 1 tracked observable: slot 0, the view model's movie info.
        super(bindingComponent, view, 1);
        this.movieName = (TextView) objects[1];
        this.favoriteButton = (Button) objects[2];
        this.playButton = (Button) objects[3];
        this.movieName.setTag(null);
        this.favoriteButton.setTag(null);
        this.playButton.setTag(null);
        ((View) objects[0]).setTag(null);
        setRootTag(view);
        // onInternalClick receives source ids 1 and 2 and uses them to tell the favourite click
        // from the play click.
        this.favoriteClickListener = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 1);
        this.playClickListener = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 2);
        // Marks everything dirty so the first executeBindings shows the name and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the movie info field, is tracked; any other change is reported as not
        // handled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((MovieInfoViewModel) variable);
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than OR-ed in, because bit 4 alone already makes
            // executeBindings redo both the name (mask 7) and the listeners (mask 4).
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(@Nullable MovieInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onInternalClick(int sourceId, View view) {
        MovieInfoViewModel movieInfoViewModel = this.viewModel;
        if (movieInfoViewModel != null) {
            if (sourceId == 1) {
                movieInfoViewModel.triggerFavoriteClick();
            } else {
                movieInfoViewModel.triggerPlay();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long diff;
        synchronized(this) {
            diff = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = null;
        // Mask 7 covers all three bits, so a new movie info, a new view model or a full rebind
        // each refreshes the name. updateRegistration moves the watch to the current view model's
        // field, or drops it when there is no view model.
        if ((diff & 7L) != 0L) {
            ObservableField<MovieInfo> infoHolder = viewModel != null ? viewModel.getMovieInfoObservable() : null;
            updateRegistration(0, infoHolder);
            MovieInfo info = infoHolder != null ? infoHolder.get() : null;
            // With no view model or no info, name stays null and that null is passed to the text
            // view.
            if (info != null) {
                name = info.getName();
            }
            TextViewBindingAdapter.setText(this.movieName, name);
        }
        // The listeners are attached only on a full rebind, because the listener fields are final
        // and never change.
        if ((4L & diff) != 0L) {
            this.favoriteButton.setOnClickListener(favoriteClickListener);
            this.playButton.setOnClickListener(playClickListener);
        }
    }
}
