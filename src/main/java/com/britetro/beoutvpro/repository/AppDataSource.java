package com.britetro.beoutvpro.repository;

import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.data.local.db.AppDatabase;
import com.britetro.beoutvpro.remote.ApiService;

import org.json.JSONObject;

/**
 * <p>
 * This interface glues together {@link AppDatabase}, {@link ApiService} and
 * {@link ActivationInfo}.
 * </p>
 */
public interface AppDataSource extends AppDatabase, ApiService, ActivationInfo {
    /**
     * Reports whether the build's package name contains "vpr".
     */
    boolean isVprBuild();

    /**
     * Stores each activation field in ActivationInfo; the sn argument is stored, but requests send
     * the MAC as sn.
     */
    void saveActivation(String code, String mac, String sn, String model, String group, String username, String host, String playerApi, String epgApi, String userAgent);

    /**
     * Stores each account field that ActivationInfo has a setter for; the message is not kept.
     */
    void saveAccountInfo(String code, String message, String expire, String userAgent, String playerApi, String host, String username, String password, String epgApi, String timezone);

    /**
     * Builds a login body with the device fields and the given mode and rememberMe.
     */
    JSONObject getLoginRequestBody(String mode, boolean rememberMe);

    JSONObject getSeriesRequestBody(String mode, String seriesId);

    JSONObject getMovieRequestBody(String mode, String movieId);

    JSONObject getParentRequestBody(String mode, String parent);

    JSONObject getModeRequestBody(String mode);
}
