/*
 * Holds the account and server details that arrive as JSON. Gson fills each field by matching its
 * @SerializedName key, and @Expose keeps every field included when Gson is built to skip
 * unannotated ones. Fields stay public, and getters cover only some of them. A key missing from
 * the JSON leaves its field null, and that includes the boxed Integer fields.
 */
package com.britetro.beoutvpro.data.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfo{
	@SerializedName("host")
	@Expose
    public String host;
	@SerializedName("username")
	@Expose
    public String username;
	@SerializedName("password")
	@Expose
    public String password;
	@SerializedName("message")
	@Expose
    public String message;
	@SerializedName("status")
	@Expose
    public Integer status;
	@SerializedName("expire")
	@Expose
    public String expire;
	@SerializedName("player_api")
	@Expose
    public String playerApi;
	@SerializedName("epg_api")
	@Expose
    public String epgApi;
	@SerializedName("server_name")
	@Expose
    public String serverName;
	@SerializedName("app_ver")
	@Expose
    public String appVersion;
	@SerializedName("update_ch")
	@Expose
    public String updateChannel;
	@SerializedName("update_url")
	@Expose
    public String updateUrl;
	@SerializedName("force_update")
	@Expose
    public String forceUpdate;
	@SerializedName("apk_page")
	@Expose
    public String apkPage;
	/**
	 * Declared as a String, unlike the Integer counters below, so it takes the JSON value as text
	 * and must be parsed before it can be compared with them.
	 */
	@SerializedName("max_connections")
	@Expose
    public String maxConnections;
	@SerializedName("act_cnt")
	@Expose
    public Integer actCount;
	@SerializedName("act_limit")
	@Expose
    public Integer actLimit;
	@SerializedName("adm_act_cnt")
	@Expose
    public Integer admActCount;
	@SerializedName("code_id")
	@Expose
    public String codeId;
	@SerializedName("allowed_output_formats")
	@Expose
    public List<String> allowedOutputFormats = null;
	@SerializedName("timezone")
	@Expose
    public String timezone;
	@SerializedName("user_agent")
	@Expose
    public String userAgent;
	/**
	 * This key alone is camelCase, so the JSON must send exactly rememberVal for the field to be
	 * filled.
	 */
	@SerializedName("rememberVal")
	@Expose
    public Integer rememberVal;

	public String getHost() {
		return host;
	}
	public String getUserAgent() {
		return userAgent;
	}
	public String getUsername() {
		return username;
	}
	public String getExpire() {
		return expire;
	}
	public String getMessage() {
		return message;
	}
	public String getPlayerApi() {
		return playerApi;
	}
	public String getPassword() {
		return password;
	}
	public String getEpgApi() {
		return epgApi;
	}
	public String getTimezone() {
		return timezone;
	}
	public Integer getStatus() {
		return status;
	}

}
