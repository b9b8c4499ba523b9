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

import java.util.List;

import org.json.JSONObject;

/**
 * The portal's requests: each posts its JSON body and reads the answer.
 */
public interface ApiService {
    e.a.f_2<AccountInfo> login(JSONObject body);

    e.a.f_2<AccountInfo> fetchUserInfo(JSONObject body);

    e.a.f_2<List<Movie>> fetchMovies(JSONObject body);

    e.a.f_2<List<MovieCategory>> fetchMovieCategories(JSONObject body);

    e.a.f_2<List<MovieInfo>> fetchMovieInfo(JSONObject body);

    e.a.f_2<List<Series>> fetchSeries(JSONObject body);

    e.a.f_2<List<SeriesCategory>> fetchSeriesCategories(JSONObject body);

    e.a.f_2<List<Season>> fetchSeriesInfo(JSONObject body);

    e.a.f_2<List<Channel>> fetchLiveChannels(JSONObject body);

    e.a.f_2<List<ChannelCategory>> fetchChannelCategories(JSONObject body);
}
