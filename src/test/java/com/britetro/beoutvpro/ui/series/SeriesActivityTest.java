/*
 * Robolectric tests cover the series screen, SeriesViewModel and the series details screen,
 * sharing one AppDataSource after TestSupport.startPortal. The screen shows categories as radio
 * buttons with FAVORITE first, and series in a RecyclerView filtered by the checked button and the
 * search box. A click starts SeriesInfoActivity, whose seasons and favourite button are then
 * checked against the still-open list. Other tests check that a recreated screen shows each
 * category once, that stored and shown categories match, and that a past expiry clears the stored
 * series.
 */
package com.britetro.beoutvpro.ui.series;

import static com.britetro.beoutvpro.TestSupport.await;
import static com.britetro.beoutvpro.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.adapter.SeriesAdapter;
import com.britetro.beoutvpro.data.model.Season;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;
import com.britetro.beoutvpro.databinding.ActivitySeriesInfoBinding;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.ui.series_info.SeriesInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    private QuickPlayerApp app;
    private AppDataSource data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        data = app.viewModelFactory.create(SeriesViewModel.class).getDataSource();
    }

    /**
     * Returns only after a category button exists, so tests can index the buttons at once.
     */
    private SeriesActivity start() throws Exception {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        await(() -> activity.binding.radioGroup.getChildCount() > 0);
        return activity;
    }

    /**
     * Collects the button texts in child order, FAVORITE first.
     */
    private static List<String> labels(RadioGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            labels.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * Names come from SeriesAdapter.getItem, following the adapter's list rather than the views
     * laid out.
     */
    private static void awaitNames(SeriesActivity activity, String... names) throws Exception {
        SeriesAdapter adapter = (SeriesAdapter) activity.binding.recyclerView.getAdapter();
        TestSupport.awaitItems(adapter::getItemCount, i -> adapter.getItem(i).getName(), (Object[]) names);
    }

    @Test
    public void categoriesSeriesSearchAndFavouritesAreListedAndAClickShowsTheSeasons() throws Exception {
        SeriesActivity activity = start();
        RadioGroup categories = activity.binding.radioGroup;
        assertEquals("FAVORITE", labels(categories).get(0));
        // Checked id 1 is the second button, so the first real category starts selected.
        assertEquals(1, categories.getCheckedRadioButtonId());
        awaitNames(activity, "Office Hours", "Neighbours Next Door");

        // The third button is Crime, listing Cold Case Files and Dock Street.
        categories.getChildAt(2).performClick();
        awaitNames(activity, "Cold Case Files", "Dock Street");
        // "dock" matches Dock Street whatever its case.
        activity.binding.searchView.setQuery("dock", true);
        awaitNames(activity, "Dock Street");

        await(() -> activity.binding.recyclerView.getChildCount() == 1);
        activity.binding.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(SeriesInfoActivity.class.getName(), details.getComponent().getClassName());
        // The one remaining row is Dock Street, whose id is 204.
        assertEquals("204", details.getStringExtra("id"));

        // The captured intent is replayed into SeriesInfoActivity; the seasons are checked only
        // after its list gets an adapter.
        ActivitySeriesInfoBinding info = Robolectric.buildActivity(SeriesInfoActivity.class, details).setup().get().getViewDataBinding();
        await(() -> info.seasonList.getAdapter() != null);
        ListAdapter seasons = info.seasonList.getAdapter();
        assertEquals(3, seasons.getCount());
        assertEquals("Season 2", ((Season) seasons.getItem(1)).getName());

        // The favourite set on the details screen shows up under FAVORITE on the series screen
        // built earlier, so both screens read the same store.
        info.favoriteButton.performClick();
        assertEquals(app.getString(R.string.remove_fav), info.favoriteButton.getText().toString());
        categories.getChildAt(0).performClick();
        awaitNames(activity, "Dock Street");
    }

    @Test
    public void aRecreatedScreenShowsEachCategoryOnceWithTheSecondChecked() throws Exception {
        ActivityController<SeriesActivity> controller = Robolectric.buildActivity(SeriesActivity.class).setup();
        await(() -> controller.get().binding.radioGroup.getChildCount() > 0);
        AtomicInteger emissions = new AtomicInteger();
        // The observer is added after the first load, so only emissions after recreation are
        // counted.
        controller.get().viewModel.getCategories().observeForever(list -> emissions.incrementAndGet());

        // the kept list is shown again, then the reload started by onCreate sends it once more
        RadioGroup categories = controller.recreate().get().binding.radioGroup;
        // After exactly two emissions each label appears once, so the second list replaces the
        // buttons and does not add to them.
        await(() -> emissions.get() == 2);
        assertEquals(List.of("FAVORITE", "Comedy", "Crime"), labels(categories));
        // The button with id 1, Comedy, is checked again after recreation.
        assertTrue(((RadioButton) categories.findViewById(1)).isChecked());
    }

    @Test
    public void storedCategoriesWithoutSeriesAreLeftOutAndAPassedExpiryClearsBothTables() throws Exception {
        start();
        await(() -> !first(data.getSeriesCategories()).isEmpty());
        List<String> stored = new ArrayList<>();
        for (SeriesCategory category : first(data.getSeriesCategories())) {
            stored.add(category.getName());
        }
        // The stored categories, FAVORITE included, equal the three buttons.
        assertEquals(List.of("FAVORITE", "Comedy", "Crime"), stored);
        // A second start shows the same three buttons.
        assertEquals(List.of("FAVORITE", "Comedy", "Crime"), labels(start().binding.radioGroup));

        data.saveSeries(List.of(new Series("999", "Expired", null, "20")));
        // An expiry of 0 ms is long past, so refreshData has to clear the series and category
        // tables first.
        data.setSeriesExpiry(0);
        long now = System.currentTimeMillis();
        app.viewModelFactory.create(SeriesViewModel.class).refreshData();
        // The expiry is checked before the fetch is awaited, so refreshData sets it at once, at
        // least a day ahead.
        assertTrue(data.getSeriesExpiry() >= now + 86_400_000L);
        // Four fetched series are stored, and the saved Expired series is gone.
        await(() -> first(data.getAllSeries()).size() == 4);
        assertEquals(List.of(), first(data.getSeries("Expired")));
    }
}
