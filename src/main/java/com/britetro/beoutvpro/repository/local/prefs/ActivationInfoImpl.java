/*
 * Stores each activation value in the private "activation_info" SharedPreferences file, under a
 * key named after the value. The small helpers read and write strings, longs and ints. The Long
 * helpers treat a missing key as null, so an absent expiry or timestamp stays different from 0.
 * Writes use apply, so a value can be read back at once, while the disk write finishes later.
 */
package com.britetro.beoutvpro.repository.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each value in SharedPreferences under its own name.
 */
public final class ActivationInfoImpl implements ActivationInfo {
    /**
     * One preferences file, opened once, serves every getter and setter.
     */
    private final SharedPreferences prefs;

    public ActivationInfoImpl(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        this.prefs = context.getSharedPreferences("activation_info", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A key that was never written reads as null, not as an empty string.
        return prefs.getString(key, null);
    }

    private void putString(String key, String value) {
        // apply updates the in-memory copy right away and writes to disk in the background, so a
        // read straight after this sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    private Long getLong(String key) {
        // The contains check is what makes an absent key return null. Without it, a missing value
        // and a stored 0 would both read as 0.
        return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
    }

    private void putLong(String key, Long value) {
        // Passing null deletes the key, so a later getLong returns null again instead of keeping
        // an old value.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    private void putInt(String key, int value) {
        // Ints have no null case, so they are always written.
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public String getCode() {
        return getString("code");
    }

    @Override
    public void setCode(String code) {
        putString("code", code);
    }

    @Override
    public String getMac() {
        return getString("mac");
    }

    @Override
    public void setMac(String mac) {
        putString("mac", mac);
    }

    @Override
    public void setSn(String sn) {
        putString("sn", sn);
    }

    @Override
    public void setModel(String model) {
        putString("model", model);
    }

    @Override
    public void setGroup(String group) {
        putString("group", group);
    }

    @Override
    public String getHost() {
        return getString("host");
    }

    @Override
    public void setHost(String host) {
        putString("host", host);
    }

    @Override
    public void setPlayerApi(String playerApi) {
        putString("playerApi", playerApi);
    }

    @Override
    public void setEpgApi(String epgApi) {
        putString("epgApi", epgApi);
    }

    @Override
    public String getUsername() {
        return getString("username");
    }

    @Override
    public void setUsername(String username) {
        putString("username", username);
    }

    @Override
    public void setPassword(String password) {
        putString("password", password);
    }

    @Override
    public void setUserAgent(String userAgent) {
        putString("userAgent", userAgent);
    }

    @Override
    public String getTimezone() {
        return getString("timezone");
    }

    @Override
    public void setTimezone(String timezone) {
        putString("timezone", timezone);
    }

    @Override
    public void setCodeId(String codeId) {
        putString("codeId", codeId);
    }

    @Override
    public Long getExpire() {
        // Null until setExpire stores a value.
        return getLong("expire");
    }

    @Override
    public void setExpire(Long expire) {
        putLong("expire", expire);
    }

    @Override
    public Long getTimestamp() {
        return getLong("timestamp");
    }

    @Override
    public void setTimestamp(Long timestamp) {
        putLong("timestamp", timestamp);
    }

    @Override
    public void setLastLogin(Long time) {
        // There is no getter for this key on this class.
        putLong("lastLogin", time);
    }

    @Override
    public void setRememberMe(Boolean rememberMe) {
        // putBoolean takes a primitive, so a null rememberMe fails when it is unboxed.
        prefs.edit().putBoolean("rememberMe", rememberMe).apply();
    }

    @Override
    public int getActCount() {
        // A missing count reads as 0, as do the other int getters below.
        return prefs.getInt("actCount", 0);
    }

    @Override
    public void setActCount(int actCount) {
        putInt("actCount", actCount);
    }

    @Override
    public int getAdmActCount() {
        return prefs.getInt("admActCount", 0);
    }

    @Override
    public void setAdmActCount(int admActCount) {
        putInt("admActCount", admActCount);
    }

    @Override
    public int getActLimit() {
        return prefs.getInt("actLimit", 0);
    }

    @Override
    public void setActLimit(int actLimit) {
        putInt("actLimit", actLimit);
    }

    @Override
    public int getMaxConnections() {
        return prefs.getInt("maxConnections", 0);
    }

    @Override
    public void setMaxConnections(int maxConnections) {
        putInt("maxConnections", maxConnections);
    }

    @Override
    public Boolean isForceUpdate() {
        // Reads false when the key is absent. No method on this class writes forceUpdate.
        return prefs.getBoolean("forceUpdate", false);
    }

    @Override
    public String getServerName() {
        return getString("serverName");
    }

    @Override
    public Long getUpdateTime() {
        // Like the other Long getters, this returns null when the key has never been stored.
        return getLong("updateTime");
    }

    @Override
    public String getUpdateUrl() {
        return getString("updateUrl");
    }

    @Override
    public long getNextRefreshTime() {
        // Reads this key directly with a default of 0, so unlike getExpire an unset time is 0,
        // never null.
        return prefs.getLong("nextRefreshTime", 0L);
    }

    @Override
    public void setNextRefreshTime(long time) {
        // The long is boxed into putLong, so it can never be null and the key is always written.
        putLong("nextRefreshTime", time);
    }

    @Override
    public long getMoviesExpiry() {
        // Reads 0 until setMoviesExpiry stores a time, as does getSeriesExpiry.
        return prefs.getLong("moviesExpiry", 0L);
    }

    @Override
    public void setMoviesExpiry(long time) {
        putLong("moviesExpiry", time);
    }

    @Override
    public long getSeriesExpiry() {
        return prefs.getLong("seriesExpiry", 0L);
    }

    @Override
    public void setSeriesExpiry(long time) {
        putLong("seriesExpiry", time);
    }

    @Override
    public int getPlayerType() {
        // A missing value reads as 0, which is the VLC choice.
        return prefs.getInt("playerType", 0);
    }

    @Override
    public void setPlayerType(int playerType) {
        putInt("playerType", playerType);
    }
}
