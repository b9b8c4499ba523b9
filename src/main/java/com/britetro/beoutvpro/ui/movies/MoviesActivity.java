/*
 * Shows one package's movies in a horizontal grid, with a row of category radio buttons and a
 * search box above it. onCreate reads the "id" and "origin" extras and, when "id" is present,
 * starts the view model's refresh, then sets up the search box, the grid and the adapter, and
 * finally observes categories. Each categories emission rebuilds the radio buttons. Checking a
 * button loads that category's movies, or favorites, and re-subscribes the adapter to the view
 * model's movies list. Tapping a movie opens MovieInfoActivity, animating the poster where the
 * platform allows it.
 */
package com.britetro.beoutvpro.ui.movies;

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
import com.britetro.beoutvpro.adapter.MovieAdapter;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.databinding.ActivityMoviesBinding;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.movie_info.MovieInfoActivity;
import com.britetro.beoutvpro.utils.Utils;

import java.util.List;

public class MoviesActivity extends BaseActivity<ActivityMoviesBinding, MoviesViewModel>
        implements MovieAdapter.OnMovieClickListener {
    /**
     * Assigned from outside by MoviesActivityInjector.inject; it must be set before
     * createViewModel runs, because it is the factory handed to ViewModelProviders.
     */
    ViewModelFactory viewModelFactory;
    MoviesViewModel viewModel;
    ActivityMoviesBinding binding;
    private MovieAdapter movieAdapter;
    /**
     * Null until a radio button is checked; the listener in renderCategories sets it, and an empty
     * search submit reloads it.
     */
    private MovieCategory selectedCategory;
    /**
     * Holds the "id" extra; nothing is loaded or set up when it is null.
     */
    private String packageName;
    /**
     * Comes from the "origin" extra, defaulting to 0, and is forwarded both to favorites loading
     * and to MovieInfoActivity.
     */
    private int origin;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public MoviesViewModel createViewModel() {
        // ViewModelProviders hands back the same MoviesViewModel for this activity across
        // configuration changes; the field copy is what onCreate and the listeners use.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        return viewModel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list, whichever search, category or favorites
        // result was last set on it.
        Movie movie = movieAdapter.getItem(position);
        openMovieInfo(origin, movie.getId(), view);
    }

    void openMovieInfo(int origin, String movieId, View view) {
        final Intent intent = new Intent(this, MovieInfoActivity.class);
        intent.putExtra("id", movieId);
        intent.putExtra("origin", origin);
        // From API 21 on, the clicked item's iv_poster view is the shared element under the
        // transition_poster name, so the clicked view must contain that child.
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
        // viewModel is assigned only in createViewModel, so that must already have run by the time
        // super.onCreate returns.
        viewModel.setNavigator(this);
        Intent intent = getIntent();
        packageName = intent.getStringExtra("id");
        origin = intent.getIntExtra("origin", 0);
        if (packageName != null) {
            // Starting the refresh before any observer exists is fine, because LiveData hands its
            // latest value to an observer when it subscribes.
            viewModel.refreshData(packageName);
            setupRecyclerView();
        }
    }

    private void setupSearchView() {
        // These ids belong to the appcompat SearchView's own child views, which lets the text
        // colours and icons be restyled.
        EditText editText = binding.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.colorPrimary));
        editText.setHintTextColor(getResources().getColor(R.color.grey_light));
        editText.setOnClickListener(this::showKeyboard);
        ImageView closeButton = this.binding.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButton = this.binding.searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white);
        binding.searchView.setIconified(false);
        // The view is expanded but left without focus, so the keyboard opens only when the text
        // field is tapped, through showKeyboard.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit puts back the list of the currently selected category.
                if (!query.isEmpty()) {
                    viewModel.searchMovies(query);
                } else {
                    viewModel.loadMoviesByCategory(selectedCategory.getId());
                }
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Each RadioButton's id is its index in categories, so checkedId maps straight back to the
     * list; a second emission of categories replaces the buttons.
     */
    private void renderCategories(List<MovieCategory> categories) {
        // The listener is detached first so that clearCheck and removeAllViews do not call the old
        // listener with the previous list.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.clearCheck();
        binding.radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(this)
                    .inflate(R.layout.package_item, binding.radioGroup, false);
            rb.setText(categories.get(i).getName());
            rb.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int p3dp = Utils.dpToPx(this, 3f);
            params.setMargins(p3dp, p3dp, p3dp, 0);
            binding.radioGroup.addView(rb, params);
        }
        // The lambda captures this emission's list, so checkedId always indexes the same list
        // whose buttons were built.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            selectedCategory = categories.get(checkedId);
            // The "FAVORITE" name matches the entry that fetchCategoriesWithFavorites puts at
            // index 0.
            if (selectedCategory.getName().equals("FAVORITE")) {
                viewModel.loadFavoriteMovies(origin);
            } else {
                viewModel.loadMoviesByCategory(selectedCategory.getId());
            }
            // Removing the old observers before adding a new one keeps a single observer on
            // movies, so each emission calls setMovies only once.
            viewModel.getMovies().removeObservers(this);
            viewModel.getMovies().observe(this, movies -> movieAdapter.setMovies(movies));
        });
        // check the button with id 1
        if (categories.size() > 1) {
            // With a list from fetchCategoriesWithFavorites, index 0 is favorites, so this picks
            // the first real category; the check fires the listener above. A one-item list gets no
            // selection.
            binding.radioGroup.check(1);
            binding.radioGroup.requestFocus();
        }
    }

    private void setupRecyclerView() {
        setupSearchView();
        // With HORIZONTAL orientation the span count is the number of rows, and the grid scrolls
        // sideways.
        int spanCount = Utils.getColumnCount(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                spanCount, GridLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // The adapter must exist before observeCategories, because the check in renderCategories
        // leads to movieAdapter.setMovies.
        movieAdapter = new MovieAdapter(this, this);
        binding.recyclerView.setAdapter(movieAdapter);
        observeCategories();
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, which is why the call is guarded.
        if (imm != null) imm.showSoftInput(view, 0);
    }

    private void observeCategories() {
        viewModel.getCategories().observe(this, categories -> renderCategories(categories));
    }
}
