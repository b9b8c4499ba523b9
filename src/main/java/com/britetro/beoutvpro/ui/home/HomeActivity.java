/*
 * Shows the home menu with two horizontal rows, one of series and one of movies. HomeViewModel
 * loads the rows and calls back here through HomeView to open the other screens, the player
 * settings, the account text and the update link. onCreate wires the adapters to the view model's
 * LiveData before starting the load, so the first results reach the rows.
 */
package com.britetro.beoutvpro.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.adapter.MovieAdapter;
import com.britetro.beoutvpro.adapter.SeriesAdapter;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.databinding.HomeBindingBase;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.live.LiveActivity;
import com.britetro.beoutvpro.ui.movies.MoviesActivity;
import com.britetro.beoutvpro.ui.series.SeriesActivity;

/**
 * The home menu with the featured series and the rows of series and movies.
 */
public class HomeActivity extends BaseActivity<HomeBindingBase, HomeViewModel> implements HomeView {

    /**
     * Set from outside by HomeActivityInjector. It must be in place before createViewModel runs,
     * or ViewModelProviders has no factory to use.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Assigned only in createViewModel; onCreate uses it after super.onCreate, so the base class
     * must call createViewModel during that call.
     */
    HomeViewModel viewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    public int getBindingVariable() {
        // Must match the id that the home binding's setVariable accepts for the view model.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomeViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used after super.onCreate, which is where the base class sets up the binding.
        HomeBindingBase binding = getViewDataBinding();
        viewModel.setNavigator(this);
        // Both adapters start with no data; they are filled only through the observers below.
        SeriesAdapter seriesAdapter = new SeriesAdapter(this, null);
        MovieAdapter movieAdapter = new MovieAdapter(this, null);
        binding.latestSeriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.latestSeriesList.setAdapter(seriesAdapter);
        binding.latestMoviesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.latestMoviesList.setAdapter(movieAdapter);
        // Observing before loadLists means each list, once set, is delivered to its adapter.
        // Because the observers are tied to this activity's lifecycle, updates stop when it is
        // destroyed.
        viewModel.getSeries().observe(this, seriesAdapter::setSeries);
        viewModel.getMovies().observe(this, movieAdapter::setMovies);
        // Starts both requests. The rows stay empty until each answer arrives.
        viewModel.loadLists();
    }

    @Override
    public void openLive() {
        startActivity(new Intent(this, LiveActivity.class));
    }

    @Override
    public void openMovies() {
        // Opens the movies screen with the extras id "0" and origin 0.
        startActivity(new Intent(this, MoviesActivity.class).putExtra("id", "0").putExtra("origin", 0));
    }

    @Override
    public void openSeries() {
        startActivity(new Intent(this, SeriesActivity.class));
    }

    /**
     * The player choice: 0 VLC, 1 ExoPlayer.
     */
    @Override
    public void showSettings() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings)
                .setSingleChoiceItems(R.array.player_types, viewModel.getDataSource().getPlayerType(), (dialog, which) -> {
                    viewModel.getDataSource().setPlayerType(which);
                    // Dismissed right after a pick, so one tap both saves and closes.
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void showAccount(String message) {
        // Shows the message as it is given, which can be an error message from onAccountClick.
        getViewDataBinding().accountValid.setText(message);
    }

    @Override
    public void openUpdate(String updateUrl) {
        // No update address is stored, so a short notice is shown instead of opening a link.
        if (updateUrl == null) {
            Toast.makeText(this, R.string.no_update, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_VIEW lets the system pick an app that can open the address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        }
    }
}
