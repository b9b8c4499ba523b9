/*
 * Shows one movie's details, lets the user toggle it as a favorite and starts playback. onCreate
 * reads the "id" and "origin" extras, asks the view model to load that id, and observes its
 * LiveData to keep the MovieInfo and label the favorite button from the stored favorite state.
 * origin serves as the playlist id in favorite lookups. Play takes the first non-empty link among
 * main, alt, backup and mirror, and picks VodVlcActivity or VodActivity from the stored player
 * type.
 */
package com.britetro.beoutvpro.ui.movie_info;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.data.model.MovieInfo;
import com.britetro.beoutvpro.databinding.ActivityMovieInfoBinding;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.vod_exo.VodActivity;
import com.britetro.beoutvpro.ui.vod_vlc.VodVlcActivity;
import com.britetro.beoutvpro.utils.ChannelFlag;

public class MovieInfoActivity extends BaseActivity<ActivityMovieInfoBinding, MovieInfoViewModel> implements MovieInfoView {

    /**
     * Set by MovieInfoActivityInjector; it must be present before createViewModel runs.
     */
    ViewModelFactory viewModelFactory;
    ActivityMovieInfoBinding binding;
    MovieInfoViewModel viewModel;
    private MovieInfo movieInfo;
    /**
     * Defaults to 0 when the extra is missing, and is passed on as the playlist id.
     */
    private int origin;

    // Data-binding variable id of the view model
    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_info;
    }

    @Override
    public MovieInfoViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(MovieInfoViewModel.class);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        origin = intent.getIntExtra("origin", 0);
        // With no id nothing loads, movieInfo stays null, and the buttons do nothing.
        if (id != null) {
            viewModel.loadMovieInfo(id);
            // LiveData hands the latest value to a newly active observer, so registering after
            // loadMovieInfo still delivers the result.
            viewModel.getMovieInfoLiveData().observe(this, info -> {
                movieInfo = info;
                // A movie that is already a favorite gets the remove label, otherwise the add
                // label.
                if (isFavorite(info.getId(), origin)) {
                    binding.favoriteButton.setText(getResources().getString(R.string.remove_fav));
                } else {
                    binding.favoriteButton.setText(getResources().getString(R.string.add_fav));
                }
            });
        }
    }
    private boolean isFavorite(String channelId, int playlistId) {
        return viewModel.getDataSource().isMovieFavorite(channelId, playlistId);
    }

    private void toggleFavorite(String channelId, int playlistId) {
        // The stored state is read before the write and the label is changed at once, without
        // waiting for the asynchronous update in the view model.
        if (isFavorite(channelId, playlistId)) {
            viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, false, channelId, playlistId);
            binding.favoriteButton.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, true, channelId, playlistId);
            binding.favoriteButton.setText(getResources().getString(R.string.remove_fav));
        }
    }

    @Override
    public void onFavoriteClicked() {
        if (movieInfo != null) {
            toggleFavorite(movieInfo.getId(), origin);
        }
    }

    @Override
    public void onPlayClicked() {
        if (movieInfo == null) {
            return;
        }
        // If all four links are empty, streamUrl stays "" and the player is still started with it.
        String streamUrl = "";
        if (!movieInfo.getLinks().getMainLink().equals("")) {
            streamUrl = movieInfo.getLinks().getMainLink();
        } else if (!movieInfo.getLinks().getAltLink().equals("")) {
            streamUrl = movieInfo.getLinks().getAltLink();
        } else if (!movieInfo.getLinks().getBackupLink().equals("")) {
            streamUrl = movieInfo.getLinks().getBackupLink();
        } else if (!movieInfo.getLinks().getMirrorLink().equals("")) {
            streamUrl = movieInfo.getLinks().getMirrorLink();
        }

        int playerType = viewModel.getDataSource().getPlayerType();
        // Player type 0 opens VodVlcActivity and 1 opens VodActivity; any other value yields null
        // and nothing starts.
        Intent intent = switch (playerType) {
        case 0 -> new Intent(this, VodVlcActivity.class);
        case 1 -> new Intent(this, VodActivity.class);
        default -> null;
        };
        if (intent != null) {
            // The player activities must read these same extra keys.
            intent.putExtra("stream_name", movieInfo.getName());
            intent.putExtra("stream_link", streamUrl);
            startActivity(intent);
        }
    }
}
