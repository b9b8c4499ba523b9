/*
 * Declares the portal requests. Each one takes a JSON request body and returns a Flowable with the
 * parsed answer, either one AccountInfo or a list of models. The request body is built by the
 * caller, so the same signature serves every request.
 */
package com.britetro.beoutvpro.remote;

import com.britetro.beoutvpro.data.auth.AccountInfo;
import com.britetro.beoutvpro.data.model.Channel;
import com.britetro.beoutvpro.data.model.ChannelCategory;
import com.britetro.beoutvpro.data.model.Movie;
import com.britetro.beoutvpro.data.model.MovieCategory;
import com.britetro.beoutvpro.data.model.MovieInfo;
import com.britetro.beoutvpro.data.model.Season;
import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.data.model.SeriesCategory;

import io.reactivex.Flowable;

import java.util.List;

import org.json.JSONObject;

/**
 * The portal's requests: each posts its JSON body and reads the answer.
 */
public interface ApiService {
    /**
     * Login and the account check both yield a single AccountInfo.
     */
    Flowable<AccountInfo> login(JSONObject body);

    Flowable<AccountInfo> fetchUserInfo(JSONObject body);

    Flowable<List<Movie>> fetchMovies(JSONObject body);

    Flowable<List<MovieCategory>> fetchMovieCategories(JSONObject body);

    /**
     * Movie details arrive as a list, not a single object.
     */
    Flowable<List<MovieInfo>> fetchMovieInfo(JSONObject body);

    Flowable<List<Series>> fetchSeries(JSONObject body);

    Flowable<List<SeriesCategory>> fetchSeriesCategories(JSONObject body);

    /**
     * The series details request yields the series' seasons.
     */
    Flowable<List<Season>> fetchSeriesInfo(JSONObject body);

    Flowable<List<Channel>> fetchLiveChannels(JSONObject body);

    /**
     * Channel groups, as opposed to the channels that fetchLiveChannels returns.
     */
    Flowable<List<ChannelCategory>> fetchChannelCategories(JSONObject body);
}
