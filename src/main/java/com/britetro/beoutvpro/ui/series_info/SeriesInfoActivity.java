/*
 * Shows one series. It reads the series id from the "id" extra, shows and toggles the series'
 * favourite state through the view model's data source, and fills the season list once the view
 * model publishes seasons. The view model is assigned only in createViewModel, and onCreate uses
 * it right after super.onCreate, so that call must have happened by then.
 */
package com.britetro.beoutvpro.ui.series_info;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.adapter.SeasonAdapter;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.databinding.ActivitySeriesInfoBinding;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.utils.ChannelFlag;

/**
 * Series details: the seasons of the series given by the "id" extra, and its favourite button.
 */
public class SeriesInfoActivity extends BaseActivity<ActivitySeriesInfoBinding, SeriesInfoViewModel> {

    /**
     * Package-private so that SeriesInfoActivityInjector can set it. It must be set before
     * createViewModel runs, because it is the factory handed to ViewModelProviders.
     */
    ViewModelFactory viewModelFactory;
    private SeriesInfoViewModel viewModel;
    private String seriesId;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series_info;
    }

    @Override
    public SeriesInfoViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesInfoViewModel.class);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySeriesInfoBinding binding = getViewDataBinding();
        // Read before isFavorite is first called, because that lookup is keyed by this id.
        seriesId = getIntent().getStringExtra("id");
        showFavorite(isFavorite());
        binding.favoriteButton.setOnClickListener(view -> {
            // The new state is the stored one flipped, and the button text is set from it directly
            // rather than read back.
            boolean favorite = !isFavorite();
            // Written with the same 0 that isFavorite reads with, so the next lookup sees this
            // flag.
            viewModel.updateFavoriteFlag(ChannelFlag.FAVORITE, favorite, seriesId, 0);
            showFavorite(favorite);
        });
        // Each emitted list builds a fresh SeasonAdapter instead of updating the old one.
        viewModel.getSeasons().observe(this, seasons -> binding.seasonList.setAdapter(new SeasonAdapter(this, seasons)));
        viewModel.loadSeasons(seriesId);
    }

    private boolean isFavorite() {
        return viewModel.getDataSource().isMovieFavorite(seriesId, 0);
    }

    private void showFavorite(boolean favorite) {
        getViewDataBinding().favoriteButton.setText(favorite ? R.string.remove_fav : R.string.add_fav);
    }
}
