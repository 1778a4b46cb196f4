/*
 * Mutable holder for configuration values: app identity, network and HTTP options, storage names
 * and a set of feature flags with built-in defaults. The constructor takes the app id and channel;
 * every other value is optional and can be set through the public fields directly or through
 * setters, most of which return this so calls can be chained. Most setters store their argument as
 * given, but setDbName and setStatsTableName ignore empty input, setSendStrategy encodes a boolean
 * as an int, setNetworkTypeCode converts a code through NetworkType.fromCode, and setUserAgent
 * also raises a flag. Getters return fields as stored, except that getHttpClient falls back to a
 * built-in client when none was set.
 */
package com.bytedance.applog;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.network.HttpClient;

import java.util.Map;

import com.bytedance.applog.UserInfo2;

public class InitConfig {
    /**
     * appId and channel come from the constructor; channel can later be replaced through
     * setChannel, which skips the constructor's empty check.
     */
    public String appId;
    public String appName;
    public String channel;
    public String host;
    public String uuid;
    /**
     * Read by getUserInfo and written by setUserInfo; this is the UserInfo2 object, separate from
     * the field named userInfo.
     */
    public UserInfo2 userInfoHolder;
    public EventParams provider;
    public String appKey;
    public String packageName;
    public String appVersion;
    public String advertisingId;
    public String locale;
    public String carrierName;
    public String deviceId;
    public String sessionId;
    /**
     * Despite its name this holds a NetworkType; setNetworkType and setNetworkTypeCode both write
     * it and getNetworkType reads it, so whichever setter runs last decides the value.
     */
    public NetworkType userInfo;
    public HeaderConfig headerConfig;
    /**
     * Stored without range checks, so a negative or zero timeout passes through unchanged; it
     * stays 0 until setTimeout is called.
     */
    public int timeout;
    public String baseUrl;
    public int versionCode;
    public Map<String, Object> customHeaders;
    public CryptoConfig cryptoConfig;
    public Account account;
    /**
     * Like timeout, 0 until setMaxRetry is called and never validated here.
     */
    public int maxRetry;
    public HttpClient httpClient;
    /**
     * A fresh client is built for every config object; getHttpClient returns it only while
     * httpClient is null, so a custom client set later takes over without replacing this one.
     */
    public HttpClient defaultHttpClient = new DefaultHttpClient();
    /**
     * Flags from here down start with the defaults shown; fields without an initializer, such as
     * enableLog or gzip, start false.
     */
    public boolean enableReport = true;
    public boolean debug = false;
    public boolean enableCache = true;
    public boolean enableCrash = false;
    public boolean enableBatch = true;
    public boolean enableAutoCollect = false;
    public boolean enableAbTest = true;
    public boolean enableMonitor = true;
    /**
     * Replaced only by a non-empty name passed to setDbName, so this default survives null or ""
     * input.
     */
    public String dbName = "bd_tea_agent.db";
    public String statsTableName = "applog_stats";
    public boolean enableAnonymous = true;
    public boolean enableSend = true;
    public boolean enableLog;
    public boolean debugMode;
    /**
     * Written only by setUserAgent, which also sets userAgentSet; a direct field write would leave
     * that flag false.
     */
    public String userAgent2;
    public boolean gzip;
    public boolean enableEncrypt;
    public boolean enableAutoTrack;
    public int sendStrategy = 0;
    /**
     * Null until setEventFilter is called; passing null to the setter returns it to that state, so
     * getEventFilter can yield null.
     */
    public EventFilter eventFilter = null;
    public InitConfig setEventFilter(EventFilter eventFilter) {
        this.eventFilter = eventFilter;
        return this;
    }

    /**
     * accept receives a String array and answers with a boolean; this class only stores the filter
     * and never calls it.
     */
    public interface EventFilter {
        boolean accept(String[] events);
    }

    public InitConfig setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * Returns the int versionCode, not the appVersion string; the string is read through
     * getAppVersionValue.
     */
    public int getAppVersion() {
        return versionCode;
    }

    /**
     * Becomes true on any setUserAgent call, even with null, so isUserAgentSet can tell an
     * explicit null from a value that was never set.
     */
    public boolean userAgentSet;

    public void setUserAgent(String userAgent) {
        userAgentSet = true;
        userAgent2 = userAgent;
    }

    public InitConfig(@NonNull String sAppId, @NonNull String sChannel) {
        this.appId = sAppId;
        this.channel = sChannel;
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }

    public String getDbName() {
        return dbName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public EventParams getProvider() { return provider; }

    public UserInfo2 getUserInfo() { return userInfoHolder; }

    public boolean isDebug() { return debug; }

    public boolean isEnableCrash() { return enableCrash; }

    public int getTimeout() {
        return timeout;
    }

    public String getHost() {
        return host;
    }

    /**
     * Unlike most setters, this one and several others return void and cannot be chained.
     */
    public void setEnableBatch(boolean enableBatch) { this.enableBatch = enableBatch; }

    public int getMaxRetry() {
        return maxRetry;
    }

    public boolean isEnableAutoTrack() { return enableAutoTrack; }

    public void setEnableAutoCollect(boolean enable) { this.enableAutoCollect = enable; }

    public String getPackageName() {
        return packageName;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getStatsTableName() { return statsTableName; }

    public EventFilter getEventFilter() { return eventFilter; }

    public void setHeaderConfig(HeaderConfig headerConfig) {
        this.headerConfig = headerConfig;
    }

    public InitConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public InitConfig setListener(InitListener initListener) {
        return this;
    }

    public CryptoConfig getCryptoConfig() {
        return cryptoConfig;
    }

    public boolean isEnableAnonymous() { return enableAnonymous; }

    public Account getAccount() {
        return account;
    }

    public InitConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public InitConfig setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public void setEnableCrash(boolean enableCrash) { this.enableCrash = enableCrash; }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppVersionValue() {
        return appVersion;
    }

    public HttpClient getHttpClient() {
        // The fallback is decided on each call, so setting httpClient back to null restores the
        // built-in client.
        return httpClient != null ? httpClient : defaultHttpClient;
    }

    public InitConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public InitConfig setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public void setDebugMode(boolean enable) { this.debugMode = enable; }

    public InitConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public InitConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public String getDeviceId() { return deviceId; }

    public boolean isEnableAbTest() { return enableAbTest; }

    public boolean isEnableMonitor() { return enableMonitor; }

    public String getCarrierName() {
        return carrierName;
    }

    public InitConfig setProvider(EventParams provider) {
        this.provider = provider;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public InitConfig setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    // true 为 1，false 为 2，未设置时为 0
    public @NonNull InitConfig setSendStrategy(boolean sendStrategy) {
        // Once called, the value is 1 or 2; no call to this setter can bring it back to the unset
        // 0.
        this.sendStrategy = sendStrategy ? 1 : 2;
        return this;
    }

    public int getSendStrategy() {
        return sendStrategy;
    }

    public InitConfig setAccount(Account account) {
        this.account = account;
        return this;
    }

    public InitConfig setEnableAutoTrack(boolean enableAutoTrack) {
        this.enableAutoTrack = enableAutoTrack;
        return this;
    }

    public InitConfig setStatsTableName(String statsTableName) {
        // A null or empty name is ignored and the previous name, "applog_stats" by default, is
        // kept; for example setStatsTableName("") leaves getStatsTableName unchanged.
        if (!TextUtils.isEmpty(statsTableName)) {
            this.statsTableName = statsTableName;
        }
        return this;
    }

    public String getLocale() {
        return locale;
    }

    public @NonNull InitConfig setEnableEncrypt(boolean enableEncrypt) {
        this.enableEncrypt = enableEncrypt;
        return this;
    }

    public void setEnableAnonymous(boolean enableAnonymous) {
        this.enableAnonymous = enableAnonymous;
    }

    public String getSessionId() {
        return sessionId;
    }

    public @NonNull InitConfig setCryptoConfig(CryptoConfig cryptoConfig) {
        this.cryptoConfig = cryptoConfig;
        return this;
    }

    /**
     * True only after setUserAgent has run at least once on this config.
     */
    public boolean isUserAgentSet() {
        return userAgentSet;
    }

    public InitConfig setDebug(boolean enable) { this.debug = enable; return this; }

    public @NonNull InitConfig setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public @NonNull InitConfig setCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    public InitConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Unlike the constructor, this does not check for an empty channel, so "" is stored silently.
     */
    public void setChannel(@NonNull String channel) { this.channel = channel; }

    public String getUuid() {
        return uuid;
    }

    public @NonNull InitConfig setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public boolean isEnableEncrypt() {
        return enableEncrypt;
    }

    public boolean isEnableLog() { return enableLog; }

    public InitConfig setCustomHeaders(Map<String, Object> customHeaders) {
        this.customHeaders = customHeaders;
        return this;
    }

    public InitConfig setEnableReport(boolean enable) {
        this.enableReport = enable;
        return this;
    }

    public boolean isEnableGzip() {
        return gzip;
    }

    public void setEnableCache(boolean enabled) {
        this.enableCache = enabled;
    }

    public Map<String, Object> getCustomHeaders() {
        return customHeaders;
    }

    public InitConfig setDbName(String dbName) {
        // Same guard as setStatsTableName: setDbName(null) or setDbName("") keeps
        // "bd_tea_agent.db" or whatever non-empty name was set before.
        if (!TextUtils.isEmpty(dbName)) {
            this.dbName = dbName;
        }
        return this;
    }

    public boolean isDebugMode() { return debugMode; }

    public @NonNull InitConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Reads the userInfo field, which holds the NetworkType rather than user data.
     */
    public NetworkType getNetworkType() {
        return userInfo;
    }

    public String getUserAgent() {
        return userAgent2;
    }

    public InitListener getInitListener() {
        return null;
    }

    public void setEnableMonitor(boolean enableMonitor) {
        this.enableMonitor = enableMonitor;
    }

    public boolean isEnableSend() {
        return enableSend;
    }

    public void setEnableAbTest(boolean enableAbTest) {
        this.enableAbTest = enableAbTest;
    }

    public InitConfig setEnableLog(boolean enabled) {
        this.enableLog = enabled;
        return this;
    }

    public String getAppKeyValue() {
        return appKey;
    }

    public InitConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public InitConfig setNetworkTypeCode(int networkType) {
        // Stores whatever NetworkType.fromCode returns for the code, replacing any value set
        // through setNetworkType.
        this.userInfo = NetworkType.fromCode(networkType);
        return this;
    }

    public InitConfig setUserInfo(UserInfo2 userInfo) {
        this.userInfoHolder = userInfo;
        return this;
    }

    public void setEnableGzip(boolean gzip) {
        // Read back through isEnableGzip; the field is named gzip, not enableGzip.
        this.gzip = gzip;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public InitConfig setNetworkType(NetworkType type) {
        this.userInfo = type;
        return this;
    }

    public boolean isEnableAutoCollect() { return enableAutoCollect; }
    /**
     * Both flags default to false and true respectively and are changed only through their void
     * setters or the public fields.
     */
    public boolean isEnableBatch() { return enableBatch; }

    public boolean isEnableReport() {
        return enableReport;
    }

    public HeaderConfig getHeaderConfig() {
        return headerConfig;
    }

    public void setEnableSend(boolean enableSend) {
        this.enableSend = enableSend;
    }

    public boolean isEnableCache() {
        return this.enableCache;
    }
}
