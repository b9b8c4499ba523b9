/*
 * Robolectric tests cover the movie screen of a package and MoviesViewModel, all reading and
 * seeding one AppDataSource after TestSupport.startPortal. The screen shows categories as radio
 * buttons with FAVORITE first, and movies in a RecyclerView filtered by the checked button and the
 * search box. Clicking a movie starts MovieInfoActivity with its id. Further tests check a package
 * without categories, a second start served from storage, and a refresh that first clears the old
 * movie rows.
 */
package com.britetro.beoutvpro.ui.movies;

import static com.britetro.beoutvpro.TestSupport.await;
import static com.britetro.beoutvpro.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.adapter.MovieAdapter;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {
    private QuickPlayerApp app;
    private AppDataSource data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        data = app.viewModelFactory.create(MoviesViewModel.class).getDataSource();
    }

    /**
     * The id extra carries the package id. The helper returns only after a radio button exists, so
     * callers can index the buttons at once.
     */
    private MoviesActivity start(String packageName) throws Exception {
        Intent intent = new Intent(app, MoviesActivity.class).putExtra("id", packageName).putExtra("origin", 0);
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class, intent).setup().get();
        await(() -> activity.binding.radioGroup.getChildCount() > 0);
        return activity;
    }

    /**
     * Titles come from MovieAdapter.getItem, so the check follows the adapter's list, not the
     * views laid out.
     */
    private static void awaitTitles(MoviesActivity activity, String... titles) throws Exception {
        MovieAdapter adapter = (MovieAdapter) activity.binding.recyclerView.getAdapter();
        TestSupport.awaitItems(adapter::getItemCount, i -> adapter.getItem(i).getTitle(), (Object[]) titles);
    }

    @Test
    public void categoriesMoviesSearchAndFavouritesAreListedAndAClickOpensTheDetails() throws Exception {
        MoviesActivity activity = start("0");
        RadioGroup categories = activity.binding.radioGroup;
        // Package 0 gives three buttons. The checked id is 1, not FAVORITE's position 0, so the
        // first real category starts selected.
        assertEquals(3, categories.getChildCount());
        assertEquals("FAVORITE", ((RadioButton) categories.getChildAt(0)).getText().toString());
        assertEquals("Action", ((RadioButton) categories.getChildAt(1)).getText().toString());
        assertEquals(1, categories.getCheckedRadioButtonId());
        awaitTitles(activity, "Iron Valley", "Night Road", "Harbor Lights");

        // The third button shows only its own two titles.
        categories.getChildAt(2).performClick();
        awaitTitles(activity, "Quiet Rooms", "Long Winter");

        // "road" finds Night Road, an Action title, while the third category is open, so search
        // ignores case and spans categories.
        activity.binding.searchView.setQuery("road", true);
        awaitTitles(activity, "Night Road");

        // ChannelState marks movies too. Both 105 and 104 are favourites of type 0, but only Long
        // Winter, id 105, is listed, so the entry whose last argument is 1 is not counted.
        data.saveChannelState(new ChannelState("105", 0, true, false, 0));
        data.saveChannelState(new ChannelState("104", 0, true, false, 1));
        categories.getChildAt(0).performClick();
        awaitTitles(activity, "Long Winter");

        // The single row must be laid out before it can be clicked.
        await(() -> activity.binding.recyclerView.getChildCount() == 1);
        activity.binding.recyclerView.getChildAt(0).performClick();
        // The started intent is read without running the details screen.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("id"));
    }

    @Test
    public void aPackageWithoutCategoriesShowsOnlyFavouriteAndChecksNothing() throws Exception {
        // Package 9 has no categories: only FAVORITE exists, and -1, RadioGroup's value for no
        // selection, is checked.
        RadioGroup categories = start("9").binding.radioGroup;
        assertEquals(1, categories.getChildCount());
        assertEquals(-1, categories.getCheckedRadioButtonId());
    }

    @Test
    public void aSecondStartWithinADayReadsTheDatabaseAndKeepsOneFavouriteCategory() throws Exception {
        // The first start stores the categories of package 0; the await makes sure of that before
        // movie 103 is overwritten.
        start("0");
        await(() -> !first(data.getMovieCategories("0")).isEmpty());
        data.saveMovies(List.of(new Movie("103", "Stored Only", "10", null, "1", "", "")));

        // Stored Only stands first, where Iron Valley stood, so this start reads the database.
        // Three buttons show that FAVORITE is not added a second time.
        MoviesActivity again = start("0");
        assertEquals(3, again.binding.radioGroup.getChildCount());
        awaitTitles(again, "Stored Only", "Night Road", "Harbor Lights");
    }

    @Test
    public void aPassedExpiryClearsMoviesAndCategoriesBeforeFetching() throws Exception {
        // These old rows must be gone once refreshData has run.
        data.saveMovies(List.of(new Movie("999", "Old", "10", "", "1", "", "")));
        data.saveMovieCategories(List.of(new MovieCategory("98", "Old", "", "3", "0")));
        long now = System.currentTimeMillis();

        // A fresh view model refreshes package 0; the wait ends when its three categories are
        // stored.
        app.viewModelFactory.create(MoviesViewModel.class).refreshData("0");
        await(() -> first(data.getMovieCategories("0")).size() == 3);

        assertEquals(List.of(), first(data.getMovies("Old")));
        assertEquals("-10", first(data.getMovieCategories("0")).get(0).getId());
        // The new expiry is at least one day, 86,400,000 ms, after the time taken before the
        // refresh.
        assertTrue(data.getMoviesExpiry() >= now + 86_400_000L);
    }
}
