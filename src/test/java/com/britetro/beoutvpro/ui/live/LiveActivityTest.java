/*
 * Robolectric tests drive the live-channel screen and LiveViewModel against the data present after
 * TestSupport.startPortal. The first test clicks through the groups, channels, preview, favourite
 * button, search box and the settings dialog's first item. It checks list contents through
 * awaitNames and playback through the VLC player the activity exposes. The second test seeds the
 * data source directly and checks what building LiveViewModel and setting a lock flag leave in
 * storage.
 */
package com.britetro.beoutvpro.ui.live;

import static com.britetro.beoutvpro.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.databinding.LivePlayerBindingBase;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoViewModel;
import com.britetro.beoutvpro.utils.ChannelFlag;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private QuickPlayerApp app;
    private AppDataSource data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        // The store comes from a MovieInfoViewModel, yet the second test expects LiveViewModel to
        // empty it, so both view models must share this store for that test to pass.
        data = app.viewModelFactory.create(MovieInfoViewModel.class).getDataSource();
    }

    /**
     * The count is 0 while the list has no adapter, so an adapter-less list reads as empty instead
     * of throwing; the names go in as Object[] to fill the helper's varargs.
     */
    private static void awaitNames(ListView list, String... names) throws Exception {
        TestSupport.awaitItems(() -> list.getAdapter() == null ? 0 : list.getAdapter().getCount(),
                i -> list.getAdapter().getItem(i), (Object[]) names);
    }

    @Test
    public void groupsItemsPlaybackFavouritesSearchAndReload() throws Exception {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        LivePlayerBindingBase binding = activity.getViewDataBinding();
        // FAVORITE leads the groups, ahead of the provider's News and Sports.
        awaitNames(binding.groupList, "FAVORITE", "News", "Sports");

        // With a null view, performItemClick selects by position and id alone: position 1 is News.
        binding.groupList.performItemClick(null, 1, 1);
        awaitNames(binding.channelList, "News One", "News Two", "World Report");
        // Position 1 is News Two; the VLC stub reports playing only when play() ran with both
        // media set and a layout attached.
        binding.channelList.performItemClick(null, 1, 1);
        assertEquals("News Two", binding.channelNameText.getText().toString());
        assertEquals("http://localhost:8089/live/302.ts", activity.vlcPlayer.getMedia().getUri().toString());
        assertTrue(activity.vlcPlayer.isPlaying());

        // the preview opens the full player, its back button the guide again
        binding.previewLayout.performClick();
        assertEquals(View.VISIBLE, binding.overlayLayout.getVisibility());
        assertEquals(View.GONE, binding.controlsLayout.getVisibility());
        binding.backButton.performClick();
        assertEquals(View.VISIBLE, binding.controlsLayout.getVisibility());
        assertEquals(View.GONE, binding.overlayLayout.getVisibility());

        // After marking News Two as a favourite, group 0, FAVORITE, lists only that channel.
        binding.favoriteButton.performClick();
        binding.groupList.performItemClick(null, 0, 0);
        awaitNames(binding.channelList, "News Two");

        // Submitting "one" finds News One and Sports One, so search ignores case and spans groups
        // even while FAVORITE is open.
        binding.searchView.setQuery("one", true);
        awaitNames(binding.channelList, "News One", "Sports One");

        // The renamed channel is saved before the dialog is used; the check afterwards covers only
        // the group names, which must come back as before.
        data.saveChannels(List.of(new Channel("1", "Renamed", 1, null, "0", 0, false, 3)));
        binding.settingsButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitNames(binding.groupList, "FAVORITE", "News", "Sports");
    }

    @Test
    public void aPassedRefreshTimeClearsGroupsAndItemsAndANewFlagStateHasTheOtherFlagFalse() {
        // Channel 9 and category 399 are old rows that building the view model must remove.
        data.saveChannels(List.of(new Channel("9", "Old", 1, null, "0", 0, false, 1)));
        data.saveChannelCategories(List.of(new ChannelCategory("399", "Old", null, "9", "link")));
        long now = System.currentTimeMillis();

        // Building the view model is enough: both tables then read empty and the refresh time is
        // at least 86,400,000 ms, one day, past the time taken before.
        LiveViewModel viewModel = app.viewModelFactory.create(LiveViewModel.class);
        assertEquals(List.of(), first(data.getChannels()));
        assertEquals(List.of(), first(data.getChannelCategories()));
        assertTrue(data.getNextRefreshTime() >= now + 86_400_000L);

        // Stream 302, type 0, has no stored state here, so this creates one; its favourite flag
        // must stay false.
        viewModel.updateChannelFlag(ChannelFlag.LOCK, true, "302", 0);
        ChannelState state = first(data.getChannelState("302", 0));
        assertTrue(state.isLocked);
        assertFalse(state.isFavorite);
    }
}
