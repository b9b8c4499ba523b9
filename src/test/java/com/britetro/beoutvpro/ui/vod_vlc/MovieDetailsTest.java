/*
 * Robolectric tests cover the movie details screen, its favourite button and the play button,
 * which starts one of two players. Each test opens MovieInfoActivity after
 * TestSupport.startPortal, sometimes waiting for the movie's name to be shown. It then reads the
 * intent the play click started and builds that player activity from it. Player type 1 gives the
 * ExoPlayer-based VodActivity; otherwise VodVlcActivity is started. The last test calls
 * MovieInfoViewModel.updateFavoriteFlag directly and checks the stored state.
 */
package com.britetro.beoutvpro.ui.vod_vlc;

import static com.britetro.beoutvpro.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.databinding.ActivityMovieInfoBinding;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoActivity;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoViewModel;
import com.britetro.beoutvpro.ui.vod_exo.VodActivity;
import com.britetro.beoutvpro.utils.ChannelFlag;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    private QuickPlayerApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Waits until the shown name equals the given one, so the details have loaded before the test
     * touches the buttons.
     */
    private ActivityMovieInfoBinding open(String id, String name) throws Exception {
        Intent intent = new Intent(app, MovieInfoActivity.class).putExtra("id", id).putExtra("origin", 0);
        ActivityMovieInfoBinding binding = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get().getViewDataBinding();
        await(() -> name.contentEquals(binding.movieName.getText()));
        return binding;
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    private Intent play(ActivityMovieInfoBinding binding) {
        binding.playButton.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheMovieTheFavouriteFollowsTheStoredStateAndPlayOpensVlc() throws Exception {
        ActivityMovieInfoBinding binding = open("102", "Harbor Lights");
        // The button starts as add_fav and one click turns it to remove_fav.
        assertEquals(app.getString(R.string.add_fav), binding.favoriteButton.getText().toString());
        binding.favoriteButton.performClick();
        assertEquals(app.getString(R.string.remove_fav), binding.favoriteButton.getText().toString());

        // A second, fresh screen shows remove_fav, so the favourite was stored and not only held
        // by the first screen.
        ActivityMovieInfoBinding reopened = open("102", "Harbor Lights");
        assertEquals(app.getString(R.string.remove_fav), reopened.favoriteButton.getText().toString());

        // the main link is empty, so the alternative one plays
        Intent started = play(reopened);
        assertEquals(VodVlcActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Harbor Lights", started.getStringExtra("stream_name"));
        // The VLC stub counts as playing only when play() ran with media set and a layout
        // attached.
        VodVlcActivity player = Robolectric.buildActivity(VodVlcActivity.class, started).setup().get();
        assertEquals("http://localhost:8089/stream/102-alt.mp4", player.mediaPlayer.getMedia().getUri().toString());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void withoutDetailsTheFavouriteAndPlayButtonsDoNothing() {
        // Without extras there is no movie id, so the favourite click leaves add_fav and play
        // starts nothing.
        ActivityMovieInfoBinding binding = Robolectric.buildActivity(MovieInfoActivity.class).setup().get().getViewDataBinding();
        binding.favoriteButton.performClick();
        assertEquals(app.getString(R.string.add_fav), binding.favoriteButton.getText().toString());
        assertNull(play(binding));
    }

    @Test
    public void playerTypeOnePlaysTheMainLinkWithExoPlayer() throws Exception {
        ActivityMovieInfoBinding binding = open("101", "Night Road");
        // The player type is set after the details have loaded and before the click, so the player
        // is chosen when play is pressed.
        app.viewModelFactory.create(MovieInfoViewModel.class).getDataSource().setPlayerType(1);

        Intent started = play(binding);
        assertEquals(VodActivity.class.getName(), started.getComponent().getClassName());
        VodActivity player = Robolectric.buildActivity(VodActivity.class, started).setup().get();
        // The ExoPlayer stub reports playing as soon as prepare found a media item and
        // play-when-ready is on.
        SimpleExoPlayer exoPlayer = ((PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        assertEquals("http://localhost:8089/stream/101.mp4", exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exoPlayer.isPlaying());
    }

    @Test
    public void theFavouriteStateIsInsertedOnceThenUpdatedAndKeepsTheLockFlag() throws Exception {
        MovieInfoViewModel viewModel = app.viewModelFactory.create(MovieInfoViewModel.class);
        AppDataSource data = viewModel.getDataSource();

        viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, true, "104", 0);
        // The first insert is visible at once, while the removal below has to be awaited.
        assertTrue(data.isMovieFavorite("104", 0));
        viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, false, "104", 0);
        await(() -> !data.isMovieFavorite("104", 0));

        // Movie 105 is stored as locked but not favourite; making it a favourite must keep that
        // lock.
        data.saveChannelState(new ChannelState("105", 0, false, true, 0));
        viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, true, "105", 0);
        await(() -> data.isMovieFavorite("105", 0));
        assertTrue(TestSupport.first(data.getChannelState("105", 0)).isLocked);
    }
}
