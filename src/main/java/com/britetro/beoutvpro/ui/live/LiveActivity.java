/*
 * Live TV screen. The group list shows the channel groups, picking a group loads its channels into
 * the channel list, and picking a channel plays its link in VLC or ExoPlayer, whichever the stored
 * setting chooses. LiveViewModel drives the flow through the LiveView callbacks, which switch
 * between the guide controls and the full player overlay. A player is created on the first play
 * that needs it, reused after that, and released in onDestroy.
 */
package com.britetro.beoutvpro.ui.live;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.databinding.LivePlayerBindingBase;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.utils.ChannelFlag;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Live TV: the groups, the items of the chosen group, and the chosen item playing in the player
 * that the settings choose.
 */
public class LiveActivity extends BaseActivity<LivePlayerBindingBase, LiveViewModel> implements LiveView {

    /**
     * Set from outside before createViewModel runs, which uses it to build the view model.
     */
    ViewModelFactory viewModelFactory;
    private LiveViewModel viewModel;
    private LivePlayerBindingBase binding;
    /**
     * Kept in step with the channel list's adapter, so a clicked position maps back to its item.
     */
    private List<ChannelCategory> items;
    /**
     * The last item played; null until play runs, and toggleFavorite does nothing while it is
     * null.
     */
    private ChannelCategory current;
    /**
     * These stay null until the first play with their player type, and onDestroy releases them
     * only if they exist.
     */
    LibVLC libVLC;
    MediaPlayer vlcPlayer;
    SimpleExoPlayer exoPlayer;

    @Override
    public int getBindingVariable() {
        // Must match the id 1 that LivePlayerBinding.setVariable accepts.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public LiveViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveViewModel.class);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        binding.groupList.setOnItemClickListener((parent, view, position, id) -> {
            // The position is looked up in the channels LiveData, which is the same list showGuide
            // used to fill this adapter.
            Channel group = viewModel.getChannels().getValue().get(position);
            // The pinned FAVORITE group lists the favourites
            if (group.getId().equals("-1")) {
                // Items in the favourites group come from a separate call, not from a category id.
                viewModel.loadFavorites();
            } else {
                viewModel.loadByCategory(group.getId());
            }
        });
        viewModel.getCategories().observe(this, list -> {
            // items and the adapter are set together, so a click on the channel list always finds
            // a matching entry.
            items = list;
            binding.channelList.setAdapter(names(list, ChannelCategory::getName));
        });
        binding.channelList.setOnItemClickListener((parent, view, position, id) -> play(items.get(position)));
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.loadBySearch(query);
                // Returning false lets the SearchView also run its own submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        binding.favoriteButton.setOnClickListener(view -> toggleFavorite());
        // These clicks go through the view model, which answers through the LiveView callbacks
        // below; only the close button acts here directly.
        binding.settingsButton.setOnClickListener(view -> viewModel.openSettingsView());
        binding.previewLayout.setOnClickListener(view -> viewModel.openPlayerView());
        binding.backButton.setOnClickListener(view -> viewModel.openGuide());
        binding.closeButton.setOnClickListener(view -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key opens the search field, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            openSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds display names in list order, so an adapter position is also the index into the source
     * list.
     */
    private <T> ArrayAdapter<String> names(List<T> list, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T item : list) {
            names.add(name.apply(item));
        }
        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
    }

    private void play(ChannelCategory item) {
        current = item;
        binding.channelNameText.setText(item.getName());
        // The label shows the stored favourite state of this item, read with 0 as the second
        // argument.
        binding.favoriteButton.setText(viewModel.getDataSource().isChannelFavorite(item.getId(), 0) ? R.string.remove_fav : R.string.add_fav);
        // The player type is read on every play, so a change in settings takes effect at the next
        // pick. 1 means ExoPlayer and anything else VLC.
        boolean exo = viewModel.getDataSource().getPlayerType() == 1;
        binding.playerView.setVisibility(exo ? View.VISIBLE : View.GONE);
        binding.vlcLayout.setVisibility(exo ? View.GONE : View.VISIBLE);
        if (exo) {
            // Created once and bound to playerView, then reused for later picks.
            if (exoPlayer == null) {
                exoPlayer = new SimpleExoPlayer.Builder(this).build();
                binding.playerView.setPlayer(exoPlayer);
            }
            // setMediaItem replaces whatever was playing, and prepare followed by setPlayWhenReady
            // starts the new stream.
            exoPlayer.setMediaItem(MediaItem.fromUri(item.getLink()));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        } else {
            if (vlcPlayer == null) {
                // The LibVLC instance is built with an empty option list and shared by every Media
                // created afterwards.
                libVLC = new LibVLC(this, new ArrayList<>());
                vlcPlayer = new MediaPlayer(libVLC);
                // The player's output is attached to vlcLayout once, when the player is created.
                vlcPlayer.attachViews(binding.vlcLayout, null, false, false);
            }
            // A new Media is built for each pick, which replaces the current one.
            vlcPlayer.setMedia(new Media(libVLC, Uri.parse(item.getLink())));
            vlcPlayer.play();
        }
    }

    private void toggleFavorite() {
        if (current != null) {
            // Reads the stored flag and flips it. For example, an item that is not a favourite
            // becomes one, and the label then offers removal.
            boolean favorite = !viewModel.getDataSource().isChannelFavorite(current.getId(), 0);
            viewModel.updateChannelFlag(ChannelFlag.FAVORITE, favorite, current.getId(), 0);
            // The label is set from the new value without reading the store again.
            binding.favoriteButton.setText(favorite ? R.string.remove_fav : R.string.add_fav);
        }
    }

    @Override
    public void showChannels() {
        viewModel.loadChannels();
    }

    @Override
    public void showGuide() {
        // The list is built from the current channels value, so the channels must already be
        // loaded when this runs.
        binding.groupList.setAdapter(names(viewModel.getChannels().getValue(), Channel::getName));
        binding.overlayLayout.setVisibility(View.GONE);
        // The guide and the player overlay are shown one at a time, and openPlayer reverses this
        // change.
        binding.controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPlayer() {
        binding.controlsLayout.setVisibility(View.GONE);
        binding.overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openSearch() {
        binding.searchView.setIconified(false);
        binding.searchView.requestFocus();
    }

    @Override
    public void showSettings() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings)
                .setItems(new CharSequence[]{getString(R.string.reload_channels)}, (dialog, which) -> viewModel.renewSession())
                .show();
    }

    @Override
    protected void onDestroy() {
        // libVLC is always created together with vlcPlayer, so checking vlcPlayer covers both.
        if (vlcPlayer != null) {
            vlcPlayer.release();
            libVLC.release();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // The players are released before the base class tears the activity down.
        super.onDestroy();
    }
}
