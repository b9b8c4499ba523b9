/*
 * Shows all series in a horizontal grid, with category radio buttons and a search box above it.
 * Unlike the movies screen it reads no extras: onCreate always starts the view model's refresh,
 * then sets up search, the grid and the adapter, and observes categories. Each categories emission
 * rebuilds the buttons. Checking one loads favorites when its id is "-1" and that category
 * otherwise, then re-subscribes the adapter to the series list. Tapping an item opens
 * SeriesInfoActivity with the series id.
 */
package com.britetro.beoutvpro.ui.series;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.adapter.SeriesAdapter;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;
import com.britetro.beoutvpro.databinding.ActivitySeriesBinding;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.series_info.SeriesInfoActivity;
import com.britetro.beoutvpro.utils.Utils;

import java.util.List;

public class SeriesActivity extends BaseActivity<ActivitySeriesBinding, SeriesViewModel>
        implements SeriesAdapter.OnItemClickListener {

    /**
     * Set by SeriesActivityInjector.inject; it must be in place before createViewModel passes it
     * to ViewModelProviders.
     */
    ViewModelFactory viewModelFactory;
    private SeriesAdapter seriesAdapter;
    ActivitySeriesBinding binding;
    SeriesViewModel viewModel;
    /**
     * Null until a button is checked; an empty search submit reloads this category.
     */
    private String selectedCategoryId;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    public SeriesViewModel createViewModel() {
        // The same SeriesViewModel comes back across configuration changes, and the field keeps it
        // for onCreate and the listeners.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        return viewModel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes whichever list was last set on the adapter.
        openSeriesInfo(view, seriesAdapter.getItem(position));
    }

    private void openSeriesInfo(View view, Series series) {
        final Intent intent = new Intent(this, SeriesInfoActivity.class);
        intent.putExtra("id", series.getId());
        // From API 21 on, the item's iv_poster is animated as a shared element into
        // SeriesInfoActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(this,
                            view.findViewById(R.id.iv_poster),
                            getString(R.string.transition_poster));
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        // The refresh starts before observers exist; LiveData delivers its latest value when
        // observeCategories subscribes.
        viewModel.refreshData();
        setupRecyclerView();
    }

    private void setupSearchView() {
        EditText editText = binding.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.colorPrimary));
        editText.setHintTextColor(getResources().getColor(R.color.grey_light));
        editText.setOnClickListener(this::showKeyboard);
        ImageView closeButton = this.binding.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButton = this.binding.searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white);
        binding.searchView.setIconified(false);
        // The view is left expanded but unfocused, so the keyboard appears only on tapping the
        // text field.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit reloads the selected category instead of searching.
                if (!query.isEmpty()) {
                    viewModel.searchSeries(query);
                } else {
                    viewModel.loadSeriesByCategory(selectedCategoryId);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Button ids equal list indexes, so checkedId gives the category; a repeated categories
     * emission replaces the buttons.
     */
    private void renderCategories(List<SeriesCategory> categories) {
        // The old listener is removed so that clearing and removing buttons do not fire it against
        // the previous list.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.clearCheck();
        binding.radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(this)
                    .inflate(R.layout.package_item, binding.radioGroup, false);
            rb.setText(categories.get(i).getName());
            // The id equals the list index, so checkedId in the listener is the index.
            rb.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int p3dp = Utils.dpToPx(this, 3f);
            params.setMargins(p3dp, p3dp, p3dp, 0);
            binding.radioGroup.addView(rb, params);
        }
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            selectedCategoryId = categories.get(checkedId).getId();
            // "-1" is the id that loadSeriesCategoriesWithFavorites gives the favorites entry it
            // inserts at index 0.
            if (selectedCategoryId.equals("-1")) {
                viewModel.loadFavoriteSeries();
            } else {
                viewModel.loadSeriesByCategory(selectedCategoryId);
            }
            // Only one observer is left on series, so each emission updates the adapter once.
            viewModel.getSeries().removeObservers(this);
            viewModel.getSeries().observe(this, series -> seriesAdapter.setSeries(series));
        });
        // check the button with id 1
        if (categories.size() > 1) {
            // Index 1 is the first category after favorites when the list was downloaded; checking
            // it fires the listener and loads that category.
            binding.radioGroup.check(1);
            binding.radioGroup.requestFocus();
        }
    }

    private void setupRecyclerView() {
        setupSearchView();
        // The horizontal layout turns the span count into the number of rows.
        int spanCount = Utils.getColumnCount(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                spanCount, GridLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // Created before observeCategories, because the listener it triggers calls
        // seriesAdapter.setSeries.
        seriesAdapter = new SeriesAdapter(this, this);
        binding.recyclerView.setAdapter(seriesAdapter);
        observeCategories();
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, hence the guard.
        if (imm != null) imm.showSoftInput(view, 0);
    }

    private void observeCategories() {
        viewModel.getCategories().observe(this, this::renderCategories);
    }



}
