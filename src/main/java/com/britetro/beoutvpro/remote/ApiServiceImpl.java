/*
 * Sends every portal request as a JSON POST to one fixed address and turns the answer into model
 * objects with Gson. Each public method only picks the result type and hands it to post. post
 * defers the network work until someone subscribes, so the thread that runs it is the one chosen
 * by the caller's subscribeOn.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts each JSON body to the portal address and reads the answer with Gson.
 */
public final class ApiServiceImpl implements ApiService {
    /**
     * Every request goes to this one address; what the portal does is chosen only by the body.
     */
    private final String address;
    /**
     * A single Gson instance is shared by all requests, which Gson allows since it is thread-safe.
     */
    private final Gson gson = new Gson();

    public ApiServiceImpl(String address) {
        this.address = address;
    }

    /**
     * type tells Gson what to build. A raw List.class would lose the element type, which is why
     * the list methods pass a TypeToken type.
     */
    private <T> Flowable<T> post(JSONObject body, Type type) {
        // fromCallable runs nothing until subscription, and it runs again for each new subscriber,
        // so subscribing twice sends two requests.
        return Flowable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput must be on before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is sent as UTF-8 text, which matches the Content-Type header above.
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status, and that exception reaches the subscriber
            // as onError. An empty answer makes Gson return null, and fromCallable turns a null
            // result into an error as well.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, type);
            } finally {
                // The connection is closed after the answer is read, whether parsing succeeds or
                // throws.
                connection.disconnect();
            }
        });
    }

    @Override
    public Flowable<AccountInfo> login(JSONObject body) {
        return post(body, AccountInfo.class);
    }

    @Override
    public Flowable<AccountInfo> fetchUserInfo(JSONObject body) {
        return post(body, AccountInfo.class);
    }

    @Override
    public Flowable<List<Movie>> fetchMovies(JSONObject body) {
        // The anonymous TypeToken subclass keeps List<Movie> at runtime, so Gson builds Movie
        // objects instead of generic maps.
        return post(body, new TypeToken<List<Movie>>() {}.getType());
    }

    @Override
    public Flowable<List<MovieCategory>> fetchMovieCategories(JSONObject body) {
        return post(body, new TypeToken<List<MovieCategory>>() {}.getType());
    }

    @Override
    public Flowable<List<MovieInfo>> fetchMovieInfo(JSONObject body) {
        return post(body, new TypeToken<List<MovieInfo>>() {}.getType());
    }

    @Override
    public Flowable<List<Series>> fetchSeries(JSONObject body) {
        return post(body, new TypeToken<List<Series>>() {}.getType());
    }

    @Override
    public Flowable<List<SeriesCategory>> fetchSeriesCategories(JSONObject body) {
        return post(body, new TypeToken<List<SeriesCategory>>() {}.getType());
    }

    @Override
    public Flowable<List<Season>> fetchSeriesInfo(JSONObject body) {
        return post(body, new TypeToken<List<Season>>() {}.getType());
    }

    @Override
    public Flowable<List<Channel>> fetchLiveChannels(JSONObject body) {
        return post(body, new TypeToken<List<Channel>>() {}.getType());
    }

    @Override
    public Flowable<List<ChannelCategory>> fetchChannelCategories(JSONObject body) {
        return post(body, new TypeToken<List<ChannelCategory>>() {}.getType());
    }
}
