/*
 * Implements AppDataSource by forwarding each call to one of three collaborators: ApiService for
 * the fetch and login calls that return Flowables, AppDatabase for saving, querying, clearing and
 * emptiness checks, and ActivationInfo for stored account and device settings. Besides forwarding,
 * it builds the JSON request bodies. createBaseRequest reads the stored code and MAC and adds
 * fixed device fields, and the other builders add a mode and at most one id. Because of this, code
 * and MAC must already be saved, for example by saveActivation or saveAccountInfo, before a body
 * is built, or the request carries whatever ActivationInfo holds at that moment.
 */
package com.britetro.beoutvpro.repository;

import android.content.Context;
import android.os.Build;

import com.britetro.beoutvpro.utils.SchedulerProvider;

import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.ChannelState;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.data.model.MovieInfo;
import com.britetro.beoutvpro.data.model.Season;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;
import com.britetro.beoutvpro.data.auth.AccountInfo;
import com.britetro.beoutvpro.data.local.db.AppDatabase;
import com.britetro.beoutvpro.remote.ApiService;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataManager implements AppDataSource {

    /**
     * Remote source: each fetch method and login return its Flowable unchanged, with no
     * schedulers, retries or error mapping added here.
     */
    private final ApiService apiService;
    /**
     * Local store: save, clear, query and emptiness calls go straight through, and any Single or
     * Flowable it returns reaches the caller untouched.
     */
    private final AppDatabase appDatabase;
    /**
     * Persisted settings: every set and get for code, MAC, host, APIs, expiry, counters and
     * refresh times goes here, and createBaseRequest reads code and MAC from it on each call.
     */
    private final ActivationInfo activationInfo;

    public AppDataManager(ApiService apiService, Context context, AppDatabase appDatabase,
                          SchedulerProvider schedulerProvider, ActivationInfo activationInfo) {
        // Only these three references are kept, all final, so one instance always works against
        // the same stores.
        this.apiService = apiService;
        this.appDatabase = appDatabase;
        this.activationInfo = activationInfo;
    }

    private String getPackageName() {
        // This is a fixed literal rather than a runtime lookup, so isVprBuild gives the same
        // answer on every device.
        return "com.britetro.beoutvpro";
    }

    @Override
    public JSONObject getSeriesRequestBody(String mode, String seriesId) {
        // Example: mode m and id 42 give the base fields plus mode=m and series_id=42. The base
        // body has no mode key, so the request type is set only by the mode added here, and a null
        // seriesId leaves series_id out.
        JSONObject body = createBaseRequest();
        try {
            body.put("mode", mode);
            body.put("series_id", seriesId);
        } catch (JSONException e) {
            // On failure the trace is printed and the body built so far is still returned, so the
            // caller gets no signal that a key is missing; the other builders behave the same way.
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void setHost(String host) {
        activationInfo.setHost(host);
    }

    @Override
    public void saveSeriesCategories(List<SeriesCategory> seriesCategories) {
        appDatabase.saveSeriesCategories(seriesCategories);
    }

    @Override
    public void setPlayerApi(String playerApi) {
        activationInfo.setPlayerApi(playerApi);
    }

    @Override
    public void setTimestamp(Long timestamp) {
        activationInfo.setTimestamp(timestamp);
    }

    @Override
    public Flowable<List<MovieInfo>> fetchMovieInfo(JSONObject body) {
        return apiService.fetchMovieInfo(body);
    }

    @Override
    public void saveActivation(String code, String mac, String sn, String model, String group, String username, String host, String playerApi, String epgApi, String userAgent) {
        // Writes each of the ten values through its own setter, in call order. The request
        // builders read back only code and mac; sn, model and group are stored, but the bodies
        // send their own values under those keys.
        setCode(code);
        setMac(mac);
        setSn(sn);
        setModel(model);
        setHost(host);
        setPlayerApi(playerApi);
        setGroup(group);
        setUsername(username);
        setEpgApi(epgApi);
        setUserAgent(userAgent);
    }

    @Override
    public String getHost() {
        return activationInfo.getHost();
    }

    @Override
    public void clearAll() {
        // Forwards only to AppDatabase. Nothing in ActivationInfo is reset here, so later request
        // bodies still carry the saved code and MAC.
        appDatabase.clearAll();
    }

    @Override
    public void setLastLogin(Long time) {
        activationInfo.setLastLogin(time);
    }

    @Override
    public void setEpgApi(String epgApi) {
        activationInfo.setEpgApi(epgApi);
    }

    @Override
    public void setCodeId(String codeId) {
        activationInfo.setCodeId(codeId);
    }

    @Override
    public Single<Boolean> checkSeriesCategory(String categoryId) {
        return appDatabase.checkSeriesCategory(categoryId);
    }

    @Override
    public void saveSeries(List<Series> series) {
        appDatabase.saveSeries(series);
    }

    @Override
    public void setActCount(int actCount) {
        // Activation counts, the limit and max connections are stored exactly as given; nothing
        // here checks a count against the limit.
        activationInfo.setActCount(actCount);
    }

    @Override
    public Single<Boolean> isSeriesEmpty() {
        return appDatabase.isSeriesEmpty();
    }

    @Override
    public int getActCount() {
        return activationInfo.getActCount();
    }

    @Override
    public int getAdmActCount() {
        return activationInfo.getAdmActCount();
    }

    @Override
    public void setRememberMe(Boolean rememberMe) {
        activationInfo.setRememberMe(rememberMe);
    }

    @Override
    public JSONObject getLoginRequestBody(String mode, boolean rememberMe) {
        // Builds its own JSONObject instead of calling createBaseRequest. The device keys match,
        // mode is added inline, and remember_me is the boolean argument, sent as JSON true or
        // false, while the base sends the string "true". A device key added to one builder has to
        // be added to the other by hand.
        JSONObject body = new JSONObject();
        try {
            body.put("code", getCode());
            body.put("mac", getMac());
            body.put("sn", getMac());
            // Build.DEVICE is the platform's device name; the model saved through setModel is not
            // sent.
            body.put("model", Build.DEVICE);
            // This is a fixed integer, not the group string stored by setGroup; createBaseRequest
            // sends the same number.
            body.put("group", 16);
            body.put("mode", mode);
            body.put("chipid", "000000");
            body.put("sw_ver", "000000");
            body.put("remember_me", rememberMe);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }


    @Override
    public void setPassword(String password) {
        activationInfo.setPassword(password);
    }

    @Override
    public Flowable<List<Channel>> fetchLiveChannels(JSONObject body) {
        return apiService.fetchLiveChannels(body);
    }

    @Override
    public JSONObject getMovieRequestBody(String mode, String movieId) {
        // Same shape as the series body, with the id under movie_id; a null movieId leaves the key
        // out.
        JSONObject body = createBaseRequest();
        try {
            body.put("mode", mode);
            body.put("movie_id", movieId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public JSONObject getParentRequestBody(String mode, String parent) {
        // Same pattern again with the key parent: a parent of "7" gives parent=7 beside mode.
        JSONObject body = createBaseRequest();
        try {
            body.put("mode", mode);
            body.put("parent", parent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public Flowable<List<Movie>> fetchMovies(JSONObject body) {
        return apiService.fetchMovies(body);
    }

    // Device fields sent with every API request
    public JSONObject createBaseRequest() {
        // A new object is built on each call, so callers can add keys without affecting other
        // requests. code and mac are read from ActivationInfo at call time. If either is null,
        // org.json's put removes the key instead of storing JSON null, and the request goes out
        // without it.
        JSONObject body = new JSONObject();
        try {
            body.put("code", getCode());
            body.put("mac", getMac());
            body.put("sn", getMac());
            body.put("model", Build.DEVICE);
            body.put("group", 16);
            body.put("chipid", "000000");
            body.put("sw_ver", "000000");
            body.put("remember_me", "true");

        } catch (JSONException e) {
            // A failing put still leaves the keys added before it in the returned body.
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public JSONObject getModeRequestBody(String mode) {
        // Adds only mode to the base body, for requests that need no id. The series, movie and
        // parent builders add one id key on top of the same base.
        JSONObject body = createBaseRequest();
        try {
            body.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public Flowable<List<ChannelCategory>> fetchChannelCategories(JSONObject body) {
        return apiService.fetchChannelCategories(body);
    }

    @Override
    public Flowable<AccountInfo> fetchUserInfo(JSONObject body) {
        return apiService.fetchUserInfo(body);
    }

    @Override
    public void clearEpg() {
        appDatabase.clearEpg();
    }

    @Override
    public void setCode(String code) {
        activationInfo.setCode(code);
    }

    @Override
    public void clearChannels() {
        appDatabase.clearChannels();
    }

    @Override
    public void saveChannels(List<Channel> channels) {
        appDatabase.saveChannels(channels);
    }

    @Override
    public void clearSeriesCategories() {
        appDatabase.clearSeriesCategories();
    }

    @Override
    public Single<Boolean> isMoviesEmpty() {
        return appDatabase.isMoviesEmpty();
    }

    @Override
    public Flowable<List<Movie>> getMovies(String title) {
        return appDatabase.getMovies(title);
    }

    @Override
    public Flowable<List<Movie>> getMovieList(int origin) {
        return appDatabase.getMovieList(origin);
    }

    @Override
    public Boolean setChannelFavorite(String entityId, int origin) {
        // Returns a plain Boolean, so the call does not return until AppDatabase has answered;
        // unlike the Single checks, there is nothing to subscribe to. The two favourite checks
        // work the same way.
        return appDatabase.setChannelFavorite(entityId, origin);
    }

    @Override
    public Boolean isChannelFavorite(String entityId, int origin) {
        return appDatabase.isChannelFavorite(entityId, origin);
    }

    @Override
    public Single<Boolean> isChannelsEmpty() {
        return appDatabase.isChannelsEmpty();
    }

    @Override
    public Flowable<List<Series>> getSeries(String title) {
        return appDatabase.getSeries(title);
    }

    @Override
    public void clearMovies() {
        appDatabase.clearMovies();
    }

    @Override
    public Flowable<List<Channel>> getChannels() {
        return appDatabase.getChannels();
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategories() {
        return appDatabase.getChannelCategories();
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategories(String categoryId) {
        return appDatabase.getChannelCategories(categoryId);
    }

    @Override
    public void saveMovies(List<Movie> movies) {
        appDatabase.saveMovies(movies);
    }

    @Override
    public Single<Boolean> isDbReady() {
        return appDatabase.isDbReady();
    }

    @Override
    public Flowable<List<Series>> getAllSeries() {
        return appDatabase.getAllSeries();
    }

    @Override
    public Flowable<List<MovieCategory>> getMovieCategories(String parent) {
        return appDatabase.getMovieCategories(parent);
    }

    @Override
    public Flowable<List<MovieCategory>> fetchMovieCategories(JSONObject body) {
        return apiService.fetchMovieCategories(body);
    }

    @Override
    public Flowable<List<SeriesCategory>> fetchSeriesCategories(JSONObject body) {
        return apiService.fetchSeriesCategories(body);
    }

    @Override
    public void updateChannelState(ChannelState channelState) {
        appDatabase.updateChannelState(channelState);
    }

    @Override
    public Flowable<ChannelState> getChannelState(String entityId, int origin) {
        return appDatabase.getChannelState(entityId, origin);
    }

    @Override
    public Long getTimestamp() {
        return activationInfo.getTimestamp();
    }

    @Override
    public void setTimezone(String timezone) {
        activationInfo.setTimezone(timezone);
    }

    @Override
    public void setExpire(Long expire) {
        // Expire is stored as a Long; saveAccountInfo parses it from text before it reaches here.
        activationInfo.setExpire(expire);
    }

    @Override
    public String getTimezone() {
        return activationInfo.getTimezone();
    }

    @Override
    public Flowable<AccountInfo> login(JSONObject body) {
        return apiService.login(body);
    }

    @Override
    public Boolean isForceUpdate() {
        return activationInfo.isForceUpdate();
    }

    @Override
    public String getServerName() {
        return activationInfo.getServerName();
    }

    @Override
    public Flowable<List<Series>> fetchSeries(JSONObject body) {
        return apiService.fetchSeries(body);
    }

    @Override
    public Boolean isMovieFavorite(String entityId, int origin) {
        return appDatabase.isMovieFavorite(entityId, origin);
    }

    @Override
    public void clearCategories() {
        appDatabase.clearCategories();
    }

    @Override
    public Flowable<List<SeriesCategory>> getSeriesCategories() {
        return appDatabase.getSeriesCategories();
    }

    @Override
    public void clearMovieCategories() {
        appDatabase.clearMovieCategories();
    }

    @Override
    public Flowable<List<Series>> getSeriesByCategory(String categoryId) {
        return appDatabase.getSeriesByCategory(categoryId);
    }

    @Override
    public Long getExpire() {
        return activationInfo.getExpire();
    }

    @Override
    public void setSn(String sn) {
        activationInfo.setSn(sn);
    }

    @Override
    public Flowable<List<Movie>> getMoviesByCategory(String categoryId) {
        return appDatabase.getMoviesByCategory(categoryId);
    }

    @Override
    public void saveChannelState(ChannelState channelState) {
        appDatabase.saveChannelState(channelState);
    }

    @Override
    public void setUsername(String username) {
        activationInfo.setUsername(username);
    }

    @Override
    public void setUserAgent(String userAgent) {
        activationInfo.setUserAgent(userAgent);
    }

    @Override
    public Flowable<List<ChannelCategory>> getChannelCategoriesFor(String name) {
        return appDatabase.getChannelCategoriesFor(name);
    }

    @Override
    public Long getUpdateTime() {
        return activationInfo.getUpdateTime();
    }

    @Override
    public String getUsername() {
        return activationInfo.getUsername();
    }

    @Override
    public String getCode() {
        return activationInfo.getCode();
    }

    @Override
    public void setModel(String model) {
        activationInfo.setModel(model);
    }

    @Override
    public void setMac(String mac) {
        activationInfo.setMac(mac);
    }

    @Override
    public String getUpdateUrl() {
        return activationInfo.getUpdateUrl();
    }

    @Override
    public void saveMovieCategories(List<MovieCategory> movieCategories) {
        appDatabase.saveMovieCategories(movieCategories);
    }

    @Override
    public String getMac() {
        return activationInfo.getMac();
    }

    @Override
    public void setActLimit(int actLimit) {
        activationInfo.setActLimit(actLimit);
    }

    @Override
    public int getActLimit() {
        return activationInfo.getActLimit();
    }

    @Override
    public void setGroup(String group) {
        activationInfo.setGroup(group);
    }

    @Override
    public void setAdmActCount(int admActCount) {
        activationInfo.setAdmActCount(admActCount);
    }

    @Override
    public void saveChannelCategories(List<ChannelCategory> categories) {
        appDatabase.saveChannelCategories(categories);
    }

    @Override
    public void setMaxConnections(int maxConnections) {
        activationInfo.setMaxConnections(maxConnections);
    }

    @Override
    public int getMaxConnections() {
        return activationInfo.getMaxConnections();
    }

    @Override
    public void saveAccountInfo(String code, String message, String expire, String userAgent, String playerApi, String host, String username, String password, String epgApi, String timezone) {
        setCode(code);
        // Long.valueOf throws NumberFormatException when expire is null or not a plain decimal:
        // "123" parses but "12.5" does not. At that point code has already been saved, and none of
        // the later fields are.
        setExpire(Long.valueOf(expire));
        setUserAgent(userAgent);
        setPlayerApi(playerApi);
        setHost(host);
        setUsername(username);
        setPassword(password);
        setEpgApi(epgApi);
        setTimezone(timezone);
    }

    @Override
    public Flowable<List<Season>> fetchSeriesInfo(JSONObject body) {
        return apiService.fetchSeriesInfo(body);
    }

    @Override
    public Flowable<List<ChannelCategory>> getFavorites() {
        return appDatabase.getFavorites();
    }

    @Override
    public boolean hasChannelState(String entityId, int origin) {
        // Answers synchronously with a primitive boolean, whereas getChannelState returns a
        // Flowable that the caller must subscribe to.
        return appDatabase.hasChannelState(entityId, origin);
    }

    @Override
    public Single<Boolean> isMovieCategoriesEmpty(String parent) {
        return appDatabase.isMovieCategoriesEmpty(parent);
    }

    @Override
    public Flowable<List<Series>> getFavoriteSeries() {
        return appDatabase.getFavoriteSeries();
    }

    @Override
    public Single<Boolean> isSeriesCategoriesEmpty() {
        return appDatabase.isSeriesCategoriesEmpty();
    }

    @Override
    public void deleteSeries() {
        appDatabase.deleteSeries();
    }

    @Override
    public long getNextRefreshTime() {
        // Refresh and expiry times are primitive longs kept in ActivationInfo. This class only
        // stores and returns them; no comparison with the clock is made here.
        return activationInfo.getNextRefreshTime();
    }

    @Override
    public void setNextRefreshTime(long time) {
        activationInfo.setNextRefreshTime(time);
    }

    @Override
    public long getMoviesExpiry() {
        return activationInfo.getMoviesExpiry();
    }

    @Override
    public void setMoviesExpiry(long time) {
        activationInfo.setMoviesExpiry(time);
    }

    @Override
    public long getSeriesExpiry() {
        return activationInfo.getSeriesExpiry();
    }

    @Override
    public void setSeriesExpiry(long time) {
        activationInfo.setSeriesExpiry(time);
    }

    @Override
    public int getPlayerType() {
        // The player type is an int stored as is, with no range check here.
        return activationInfo.getPlayerType();
    }

    @Override
    public void setPlayerType(int playerType) {
        activationInfo.setPlayerType(playerType);
    }

    @Override
    public boolean isVprBuild() {
        // Tests the fixed name from getPackageName for the substring "vpr". That name contains it,
        // so the method returns true.
        return getPackageName().contains("vpr");
    }
}
