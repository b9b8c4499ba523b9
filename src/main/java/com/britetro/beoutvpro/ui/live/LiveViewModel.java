/*
 * Holds the live TV channel and category lists and keeps a stored copy refreshed at most once a
 * day. The constructor runs initialize, which clears the stored channels and categories once the
 * refresh time has passed, then calls checkAndLoad. That fetches packages and channels together
 * only if the store is empty, saves them with a favorites entry pinned first, and tells the view
 * to show channels. The other load methods push results into the channels or categories LiveData
 * on the ui scheduler; their errors are dropped apart from clearing the loading flag. Flag updates
 * either edit an existing ChannelState or create a new one.
 */
package com.britetro.beoutvpro.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelsAndPackages;
import com.britetro.beoutvpro.utils.ChannelFlag;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public class LiveViewModel extends ActivationViewModel<LiveView>{
    private final MutableLiveData<List<Channel>> channels = new MutableLiveData<>();
    /**
     * Shared by loadFavorites, loadByCategory and loadBySearch; each overwrites the value, so
     * whichever finishes last is shown.
     */
    private final MutableLiveData<List<ChannelCategory>> categories = new MutableLiveData<>();

    public LiveViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
        initialize();
    }

    public void loadFavorites() {
        getCompositeDisposable().add(getDataSource()
            .getFavorites()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(channelList -> {
                // A null list leaves the previous value in place.
                if (channelList != null) {
                    categories.setValue(channelList);
                }
            }, throwable -> { }));
    }

    public void loadChannels() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
            .getChannels()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(list -> {
                if (list != null) {
                    channels.setValue(list);
                    // The guide is only opened for a non-null list, but loading is cleared either
                    // way.
                    getNavigator().showGuide();
                }
                setIsLoading(false);
            }, throwable -> setIsLoading(false)));
    }

    public void loadByCategory(String categoryId) {
        getCompositeDisposable().add(getDataSource()
            .getChannelCategories(categoryId)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(list -> {
                if (list != null) {
                    categories.setValue(list);
                }
            }, throwable -> {}));
    }

    public void loadBySearch(String query) {
        getCompositeDisposable().add(getDataSource()
            .getChannelCategoriesFor(query)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(list -> {if (list != null) {
                categories.setValue(list);}
            }, throwable -> { }));
    }

    public void loadPackagesAndChannels() {
        setIsLoading(true);
        Flowable<List<ChannelCategory>> packages = getDataSource().fetchChannelCategories(getDataSource().getModeRequestBody("packages"));
        Flowable<List<Channel>> channels = getDataSource().fetchLiveChannels(getDataSource().getModeRequestBody("channels"));

        // zip pairs one emission from each source, channels first to match the ChannelsAndPackages
        // constructor; if either fails, nothing is saved and only loading is cleared.
        getCompositeDisposable().add(Flowable.zip(channels, packages, ChannelsAndPackages::new)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(pair -> {
                // Favorites entry is pinned at the top
                pair.getChannels().add(0, new Channel("-1", "FAVORITE", 0, "", "0", 1, false, 0));
                // Saved after the pin, so the stored channel list holds the FAVORITE entry with id
                // "-1" at index 0.
                getDataSource().saveChannels(pair.getChannels());
                getDataSource().saveChannelCategories(pair.getPackages());
                setIsLoading(false);
                getNavigator().showChannels();
            }, throwable -> setIsLoading(false)));
    }

    public void openPlayerView() {
        getNavigator().openPlayer();
    }

    public void renewSession() {
        long current = new Date().getTime();
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day; for example, now = 1,000 gives a next
        // refresh at 86,401,000.
        long oneDayLater = current + 86_400_000L;
        getDataSource().setNextRefreshTime(oneDayLater);
        // Unlike initialize, this clears unconditionally, so checkAndLoad runs against a store
        // that has just been cleared.
        getDataSource().clearChannels();
        getDataSource().clearCategories();
        checkAndLoad();
    }

    public void openSettingsView() {
        getNavigator().showSettings();
    }

    public void openGuide() {
        getNavigator().showGuide();
    }

    /**
     * Fetches from the network only when isChannelsEmpty reports true; otherwise the stored data is
     * shown.
     */
    public void checkAndLoad() {
        getCompositeDisposable().add(getDataSource().isChannelsEmpty()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(empty -> {
                if (empty) {
                    loadPackagesAndChannels();
                } else {
                    getNavigator().showChannels();
                }
            }, throwable -> {}));
    }

    public void updateChannelFlag(ChannelFlag flag, boolean value, String channelId, int playlistId) {
        // The existence check runs synchronously; only an existing state is fetched on io and then
        // updated on the ui thread.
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
                            // Any flag other than FAVORITE or LOCK returns without writing.
                            return;
                    }
                    getDataSource().updateChannelState(state);
                }, throwable -> {}));
        } else {
            // A new state starts with 0, not favorite and not locked; only the requested flag is
            // then changed.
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

    public void initialize() {
        long current = new Date().getTime();
        // For example, a next refresh of 5,000 with now = 6,000 clears the store and sets
        // 86,406,000; with now = 4,000 the store is kept.
        if (current > getDataSource().getNextRefreshTime()) {
            long oneDayLater = current + 86_400_000L;
            getDataSource().setNextRefreshTime(oneDayLater);
            getDataSource().clearChannels();
            getDataSource().clearCategories();
        }
        checkAndLoad();
    }

    public LiveData<List<Channel>> getChannels() {
        // Exposed as read-only LiveData so only this class sets values.
        return channels;
    }

    public LiveData<List<ChannelCategory>> getCategories() {
        return categories;
    }
}
