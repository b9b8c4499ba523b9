/*
 * Checks the home screen end to end against the local portal. Once the latest series and movies
 * arrive, it clicks each menu entry and checks the screen that entry starts, the player choice,
 * the account message, the update toast and a reload of the lists.
 */
package com.britetro.beoutvpro.ui.home;

import static com.britetro.beoutvpro.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.adapter.MovieAdapter;
import com.britetro.beoutvpro.databinding.HomeBindingBase;
import com.britetro.beoutvpro.ui.live.LiveActivity;
import com.britetro.beoutvpro.ui.movies.MoviesActivity;
import com.britetro.beoutvpro.ui.series.SeriesActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private QuickPlayerApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call pairs with the click
        // just before it.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theMenuOpensItsScreensChoosesThePlayerShowsTheAccountAndReloadsTheLists() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBindingBase binding = activity.getViewDataBinding();
        // The lists fill from background work, so the test waits for 4 series and 5 movies before
        // reading the featured series.
        await(() -> binding.latestSeriesList.getAdapter().getItemCount() == 4
                && binding.latestMoviesList.getAdapter().getItemCount() == 5);
        assertEquals("Office Hours", activity.viewModel.getFeaturedSeries().get().getName());

        binding.menuLive.performClick();
        assertEquals(LiveActivity.class.getName(), started().getComponent().getClassName());
        binding.menuMovies.performClick();
        Intent movies = started();
        assertEquals(MoviesActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("0", movies.getStringExtra("id"));
        binding.menuSeries.performClick();
        assertEquals(SeriesActivity.class.getName(), started().getComponent().getClassName());

        binding.menuSettings.performClick();
        // Choosing the second dialog entry, index 1, is expected to store player type 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, activity.viewModel.getDataSource().getPlayerType());

        binding.menuAccount.performClick();
        // The account text arrives asynchronously, so the test waits until it shows the refusal
        // message.
        await(() -> "Activation code is not valid".contentEquals(binding.accountValid.getText()));

        binding.menuUpdate.performClick();
        assertEquals(app.getString(R.string.no_update), ShadowToast.getTextOfLatestToast());

        ((MovieAdapter) binding.latestMoviesList.getAdapter()).setMovies(List.of());
        binding.menuHome.performClick();
        await(() -> binding.latestMoviesList.getAdapter().getItemCount() == 5);
    }
}
