/*
 * Loads one movie's details and records favorite flags. loadMovieInfo requests "movies_info" for
 * the id on the io scheduler, then on the ui scheduler puts the first result into both an
 * ObservableField and the LiveData the activity observes. A null or empty list leaves both
 * unchanged. triggerFavoriteClick and triggerPlay forward to the navigator, which must already be
 * set. updateFavoriteFlag follows the same steps as LiveViewModel.updateChannelFlag and stores
 * movie favorites as ChannelState records keyed by id and playlist id.
 */
package com.britetro.beoutvpro.ui.movie_info;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.MovieInfo;
import com.britetro.beoutvpro.utils.ChannelFlag;
import com.britetro.beoutvpro.utils.SchedulerProvider;

public class MovieInfoViewModel extends ActivationViewModel<MovieInfoView> {
    /**
     * Holds the same first result as movieInfoLiveData, for use by data-binding expressions.
     */
    private final ObservableField<MovieInfo> movieInfoObservable = new ObservableField<>();
    private final MutableLiveData<MovieInfo> movieInfoLiveData = new MutableLiveData<>();

    public MovieInfoViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
    }
    public LiveData<MovieInfo> getMovieInfoLiveData() {
        return movieInfoLiveData;
    }

    public ObservableField<MovieInfo> getMovieInfoObservable() {
        return movieInfoObservable;
    }

    public void loadMovieInfo(String movieId) {
        setIsLoading(true);
        getCompositeDisposable().add(
            getDataSource().fetchMovieInfo(getDataSource().getMovieRequestBody("movies_info", movieId))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(movieInfoList -> {
                if (movieInfoList != null && !movieInfoList.isEmpty()) {
                    // Only the first element is used; for a two-item list the second is ignored.
                    movieInfoObservable.set(movieInfoList.get(0));
                    setMovieInfo(movieInfoList.get(0));
                }
                // Loading is cleared for empty and non-empty results alike, and also on error.
                setIsLoading(false);
            }, throwable -> setIsLoading(false)));
    }

    public void triggerFavoriteClick() {
        getNavigator().onFavoriteClicked();
    }

    public void triggerPlay() {
        getNavigator().onPlayClicked();
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        // setValue must be called on the main thread; loadMovieInfo meets this by observing on the
        // ui scheduler, and other callers must do the same.
        movieInfoLiveData.setValue(movieInfo);
    }

    public void updateFavoriteFlag(ChannelFlag flag, boolean value, String channelId, int playlistId) {
        // Existing states are fetched and changed asynchronously; otherwise a new state is written
        // at once.
        if (getDataSource().hasChannelState(channelId, playlistId)) {
            getCompositeDisposable().add(getDataSource()
                .getChannelState(channelId, playlistId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(state -> {
                    switch (flag) {
                        case FAVORITE:
                            state.setFavorite(value);
                            break;
                        case LOCK:
                            state.setLocked(value);
                            break;
                        default:
                            // Flags other than FAVORITE or LOCK change nothing and are not
                            // written.
                            return;
                    }
                    getDataSource().updateChannelState(state);
                }, throwable -> {}));
        } else {
            // Starts with 0, not favorite and not locked; only the requested flag is then set.
            ChannelState newState = new ChannelState(channelId, 0, false, false, playlistId);
            switch (flag) {
                case FAVORITE:
                    newState.setFavorite(value);
                    break;
                case LOCK:
                    newState.setLocked(value);
                    break;
                default:
                    return;
            }
            getDataSource().saveChannelState(newState);
        }
    }
}
