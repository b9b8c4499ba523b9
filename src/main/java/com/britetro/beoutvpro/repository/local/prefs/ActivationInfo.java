/*
 * Declares the values that are kept between runs: activation and device ids, the server and
 * account details, expiry and timestamps, counters and limits, refresh and cache times, and the
 * player choice. Object types such as Long and Boolean let a value be absent, while primitive
 * getters always give a number. Some values, like the update fields and the server name, have
 * getters but no setters here.
 */
package com.britetro.beoutvpro.repository.local.prefs;

/**
 * The stored activation, account and refresh values.
 */
public interface ActivationInfo {
    String getCode();

    void setCode(String code);

    String getMac();

    void setMac(String mac);

    void setSn(String sn);

    void setModel(String model);

    void setGroup(String group);

    String getHost();

    void setHost(String host);

    void setPlayerApi(String playerApi);

    void setEpgApi(String epgApi);

    String getUsername();

    void setUsername(String username);

    void setPassword(String password);

    void setUserAgent(String userAgent);

    String getTimezone();

    void setTimezone(String timezone);

    void setCodeId(String codeId);

    /**
     * A Long, so it can be null when no expiry is stored.
     */
    Long getExpire();

    void setExpire(Long expire);

    Long getTimestamp();

    void setTimestamp(Long timestamp);

    void setLastLogin(Long time);

    void setRememberMe(Boolean rememberMe);

    int getActCount();

    void setActCount(int actCount);

    int getAdmActCount();

    void setAdmActCount(int admActCount);

    int getActLimit();

    void setActLimit(int actLimit);

    int getMaxConnections();

    void setMaxConnections(int maxConnections);

    /**
     * Read-only through this interface, as are the three getters that follow.
     */
    Boolean isForceUpdate();

    String getServerName();

    Long getUpdateTime();

    String getUpdateUrl();

    /**
     * A primitive long, so there is no "unset" state; ActivationInfoImpl reads a missing value as
     * 0.
     */
    long getNextRefreshTime();

    void setNextRefreshTime(long time);

    long getMoviesExpiry();

    void setMoviesExpiry(long time);

    long getSeriesExpiry();

    void setSeriesExpiry(long time);

    /**
     * 0 is VLC, the default; 1 is ExoPlayer.
     */
    int getPlayerType();

    /**
     * Pairs with getPlayerType above; only 0 and 1 are read as choices.
     */
    void setPlayerType(int playerType);
}
