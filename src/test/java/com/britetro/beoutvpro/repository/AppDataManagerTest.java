/*
 * Exercises AppDataManager against the local portal and the real database and preferences of the
 * Robolectric application. Each test builds a fresh manager, fetches lists from the portal, saves
 * them, and reads them back through the manager's queries. Several tests begin by asserting empty
 * storage, so they rely on each test getting fresh storage. Results are taken synchronously with
 * first and value from TestSupport.
 */
package com.britetro.beoutvpro.repository;

import static com.britetro.beoutvpro.TestSupport.first;
import static com.britetro.beoutvpro.TestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.data.auth.AccountInfo;
import com.britetro.beoutvpro.data.local.db.AppDatabaseImpl;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;
import com.britetro.beoutvpro.remote.ApiServiceImpl;
import com.britetro.beoutvpro.repository.local.prefs.ActivationInfoImpl;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {
    private AppDataManager data;

    @Before
    public void setUp() throws Exception {
        // The portal must be listening before the API service is built and used.
        TestSupport.startPortal();
        Context context = RuntimeEnvironment.getApplication();
        // The factory takes suppliers for the API service, context, database, schedulers and
        // ActivationInfoImpl, and get builds the manager from them.
        data = AppDataManagerFactory.create(() -> new ApiServiceImpl(context.getString(R.string.portal_address)),
                () -> context, () -> new AppDatabaseImpl(context), SchedulerProvider::new,
                () -> new ActivationInfoImpl(context)).get();
    }

    /**
     * Keeps list order, so the assertions below check order as well as membership.
     */
    private static List<String> ids(List<Movie> movies) {
        List<String> ids = new ArrayList<>();
        for (Movie movie : movies) {
            ids.add(movie.getId());
        }
        return ids;
    }

    @Test
    public void savedMoviesComeBackByCategoryInViewOrderBySearchAndAsFavouritesOfOneOrigin() {
        assertTrue(value(data.isMoviesEmpty()));
        data.saveMovies(first(data.fetchMovies(data.getModeRequestBody("movies_list"))));
        assertFalse(value(data.isMoviesEmpty()));

        // viewOrder "2", "10", "1": ordered as numbers, not as text
        assertEquals(List.of("103", "101", "102"), ids(first(data.getMoviesByCategory("10"))));
        // The search for "winter" is expected to match only movie 105.
        assertEquals(List.of("105"), ids(first(data.getMovies("winter"))));

        // The third and fourth constructor arguments are the favourite and lock flags, as the
        // state test below shows. Only the last argument differs between these two states.
        data.saveChannelState(new ChannelState("104", 0, true, false, 0));
        data.saveChannelState(new ChannelState("101", 0, true, false, 1));
        // getMovieList(0) and getMovieList(1) each return only the favourite saved with that last
        // argument: 104 for 0 and 101 for 1.
        assertEquals(List.of("104"), ids(first(data.getMovieList(0))));
        assertEquals(List.of("101"), ids(first(data.getMovieList(1))));

        data.clearMovies();
        assertTrue(value(data.isMoviesEmpty()));
    }

    @Test
    public void seriesCategoriesListOnlyThoseWithSeriesAndTheFavouriteOne() {
        assertTrue(value(data.isSeriesCategoriesEmpty()));
        List<SeriesCategory> categories = first(data.fetchSeriesCategories(data.getModeRequestBody("series_cat")));
        // The favourite category is inserted at the front by hand before saving, and the expected
        // list keeps it first, followed by 20 and 21.
        categories.add(0, new SeriesCategory("-1", "FAVORITE", "0", "0", "0"));
        data.saveSeriesCategories(categories);
        // Series are saved after the categories, and the listing below is expected to leave out
        // categories that have no saved series.
        data.saveSeries(first(data.fetchSeries(data.getModeRequestBody("series_list"))));

        List<String> listed = new ArrayList<>();
        for (SeriesCategory category : first(data.getSeriesCategories())) {
            listed.add(category.getId());
        }
        assertEquals(List.of("-1", "20", "21"), listed);
        assertFalse(value(data.isSeriesCategoriesEmpty()));

        // Marking 203 as favourite is enough for getFavoriteSeries to return exactly that one
        // series.
        data.saveChannelState(new ChannelState("203", 0, true, false, 0));
        List<Series> favorites = first(data.getFavoriteSeries());
        assertEquals(1, favorites.size());
        assertEquals("203", favorites.get(0).getId());
    }

    @Test
    public void anItemStateIsFoundUpdatedAndReportedAsFavourite() {
        assertFalse(data.hasChannelState("301", 0));
        data.saveChannelState(new ChannelState("301", 0, false, true, 0));
        assertTrue(data.hasChannelState("301", 0));
        // The second argument is part of the key: the state saved under 0 is not found under 1.
        assertFalse(data.hasChannelState("301", 1));
        assertFalse(data.isMovieFavorite("301", 0));

        ChannelState state = first(data.getChannelState("301", 0));
        state.setFavorite(true);
        // Only the favourite flag changes; the lock set when the state was saved survives the
        // update.
        data.updateChannelState(state);

        assertTrue(data.isMovieFavorite("301", 0));
        assertTrue(first(data.getChannelState("301", 0)).isLocked);
    }

    @Test
    public void requestBodiesCarryTheDeviceFieldsAndMode() throws Exception {
        data.setCode("1234");
        data.setMac("00:11:22:33:44:55");
        data.setSn("serial");

        // The parent body carries the mode, the parent id, and the code and MAC set above.
        JSONObject body = data.getParentRequestBody("movies_cat", "0");
        assertEquals("movies_cat", body.getString("mode"));
        assertEquals("0", body.getString("parent"));
        assertEquals("1234", body.getString("code"));
        assertEquals("00:11:22:33:44:55", body.getString("mac"));
        assertEquals("00:11:22:33:44:55", body.getString("sn"));
        assertEquals(16, body.getInt("group"));
        // Here remember_me is the string "true", while the login body holds a Boolean taken from
        // its second argument.
        assertEquals("true", body.get("remember_me"));

        JSONObject login = data.getLoginRequestBody("active", false);
        assertEquals("active", login.getString("mode"));
        assertEquals(Boolean.FALSE, login.get("remember_me"));
    }

    @Test
    public void aRefusedActivationComesBackWithItsStatusAndMessage() {
        data.setCode("1234");
        // The refusal comes back as an AccountInfo value, not as a stream error, because first
        // would throw on an error.
        AccountInfo answer = first(data.login(data.getLoginRequestBody("active", false)));
        assertEquals(103, (int) answer.getStatus());
        assertEquals("Activation code is not valid", answer.getMessage());
    }
}
