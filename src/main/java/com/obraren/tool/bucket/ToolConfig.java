/*
 * Holds the settings the tool runs with: strings, flags, classes, lists and helper objects. The
 * nested Builder collects them through chained setters, and build() copies them field by field
 * onto a new ToolConfig. Besides getters, a built config offers only setLogLevel, setProvider and
 * setExtra. build() also passes logEnabled to BuildUtils and LogUtils2 as static state, and fills
 * an empty fallback name from the channel. Several string fields start from StringDecryptor.decode
 * instead of a plain literal.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.LogUtils2;

import java.util.List;

import net.keep.NotificationConfig;

import unnamed.LoaderInfo;
import unnamed.NotificationInfo;
import unnamed.ProviderInfo;

public class ToolConfig {

    /**
     * These initializers matter only for an instance made without the Builder, because build()
     * overwrites every field it copies.
     */
    private String channel = "";

    /**
     * Starts from StringDecryptor.decode, as do serverUrl, secret, uploadUrl, channelCode and the
     * five locale-related fields further down.
     */
    private String appId = StringDecryptor.decode("");

    private String appVersion = "";

    private String brand = "";

    private String productId = "";

    private String secondaryKey = "";

    /**
     * Zero unless the Builder supplies a count; no range is checked, so any int, negative
     * included, is kept.
     */
    private int retryCount = 0;

    private String userAgent = "";

    private String host = "";

    private String path = "";

    private String scheme = "";

    private String domain = "";

    private String sdkVersion = "";

    private String source = "";

    private String key = "";

    private String serverUrl = StringDecryptor.decode("");

    private String secret = StringDecryptor.decode("");

    /**
     * After build() this is empty or null only when both the given fallback name and the channel
     * were.
     */
    private String fallbackName = "";

    private String uploadUrl = StringDecryptor.decode("");

    private String channelCode = StringDecryptor.decode("");

    @NonNull
    private String subject = "";

    /**
     * Zero only on a bare instance; build() always writes the Builder's type, which defaults to 1.
     */
    private int type;

    private boolean enabled = false;

    private boolean silent = false;

    /**
     * Of these five, build() writes only language, from the Builder's lang; region, country,
     * locale and timezone keep their decoded initial values.
     */
    private String region = StringDecryptor.decode("");
    private String language = StringDecryptor.decode("");
    private String country = StringDecryptor.decode("");
    private String locale = StringDecryptor.decode("");
    private String timezone = StringDecryptor.decode("");

    /**
     * False on a bare instance, but the Builder defaults it to true, so built configs report true
     * unless told otherwise.
     */
    private boolean statsEnabled;

    private String flavor;

    private String tag;
    private String appName;
    private boolean crashReport;
    private ProviderInfo provider;
    private NotificationConfig notificationConfig;
    private boolean logEnabled;
    private NotificationInfo callback;
    @NonNull
    private Class<?> homeClass;
    private int logLevel;
    @NonNull
    private Class<?> mainClass;
    /**
     * Untyped slot; setExtra can replace it even after build().
     */
    private Object extra;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through
     * getHookClasses.
     */
    private List<Class<?>> hookClasses;
    private String sourceTag;
    private String appKey;
    private String webUrl;
    private boolean autoStart;
    private LoaderInfo loader;
    private boolean disabled;
    /**
     * Also the caller's own list, kept by reference like hookClasses.
     */
    private List<Class<?>> excludedActivities;
    private String route;
    private String group;
    private String entry;
    private String module;
    private String target;


    public boolean isDisabled() {
        return disabled;
    }

    public List<Class<?>> getExcludedActivities() {
        return excludedActivities;
    }

    public String getRoute() {
        return route;
    }

    public String getGroup() {
        return group;
    }

    public String getEntry() {
        return entry;
    }

    public String getModule() {
        return module;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Reads the same field as getMainClass; both return null if setMainClass was never called.
     */
    public Class<?> getActivityClass() {
        return mainClass;
    }

    public String getHost() {
        return host;
    }

    /**
     * Only changes this field; the static logging setup that build() performs is driven by
     * logEnabled, not by this value.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getPath() {
        return path;
    }

    public String getSecret() {
        return secret;
    }

    public LoaderInfo getLoader() {
        return loader;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Holds the value given to Builder.setLang, or the Builder's decoded default.
     */
    public String getLanguage() {
        return language;
    }

    public String getKey() {
        return key;
    }

    public String getFlavor() {
        return flavor;
    }

    /**
     * Always the decoded initial value, because build() does not copy a timezone.
     */
    public String getTimezone() {
        return timezone;
    }

    public ProviderInfo getProvider() {
        return provider;
    }

    /**
     * Replaces the provider on a built config; the Builder it came from keeps its own reference.
     */
    public void setProvider(ProviderInfo provider) {
        this.provider = provider;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getBrand() {
        return brand;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    /**
     * True for a built config unless setStatsEnabled(false) was called on the Builder.
     */
    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * Equals the channel whenever no non-empty fallback name was given to the Builder.
     */
    public String getFallbackName() {
        return fallbackName;
    }

    /**
     * Like timezone, keeps its decoded initial value, since build() does not write it.
     */
    public String getLocale() {
        return locale;
    }

    public String getAppName() {
        return appName;
    }

    public String getDomain() {
        return domain;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Keeps its decoded initial value; build() has no region to copy.
     */
    public String getRegion() {
        return region;
    }

    /**
     * Keeps its decoded initial value; build() has no country to copy.
     */
    public String getCountry() {
        return country;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    /**
     * Null unless setHomeClass was called before build().
     */
    public Class<?> getHomeClass() {
        return homeClass;
    }

    /**
     * Returns the very list passed to setHookClasses, or null if none was set.
     */
    public List<Class<?>> getHookClasses() {
        return hookClasses;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public Object getExtra() {
        return extra;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

    public String getAppId() {
        return appId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 1 for a built config when setType was never called.
     */
    public int getType() {
        return type;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @NonNull
    public String getSubject() {
        return subject;
    }

    /**
     * Changes the live config, so every holder of this instance sees the new value.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Mirrors the value that build() also passed to BuildUtils.setDebug and
     * LogUtils2.setLogEnabled.
     */
    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public NotificationInfo getCallback() {
        return callback;
    }

    /**
     * Copied from the Builder, where it defaults to false.
     */
    public boolean isCrashReport() {
        return crashReport;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Collects settings through setters that return this for chaining; nothing is validated, and
     * build() only copies values and applies the fallback rule.
     */
    public static final class Builder {
        /**
         * Starts at 1, unlike the bare ToolConfig field, so built configs default to type 1.
         */
        private int type = 1;

        private String channel = "";

        private String appId = StringDecryptor.decode("");

        private String appVersion = "";

        private String brand = "";

        private String productId = "";

        private String secondaryKey = "";

        private int retryCount = 0;

        private String userAgent = "";

        private String host = "";

        private String path = "";

        private String scheme = "";

        private String domain = "";

        private String sdkVersion = "";

        private String source = "";

        private String key = "";

        private String serverUrl = StringDecryptor.decode("");

        private String secret = StringDecryptor.decode("");

        private String fallbackName = "";

        private String uploadUrl = StringDecryptor.decode("");

        private String channelCode = StringDecryptor.decode("");

        /**
         * Named lang here but copied into the config's language field.
         */
        private String lang = StringDecryptor.decode("");

        /**
         * On by default, unlike the bare ToolConfig field.
         */
        private boolean statsEnabled = true;

        @NonNull
        private String subject = "";

        private boolean enabled = false;

        private boolean silent = false;

        private String flavor;

        private String tag;

        private String appName;

        private boolean crashReport;

        private ProviderInfo provider;

        private Object extra;

        private List<Class<?>> hookClasses;

        private String sourceTag;

        private String appKey;

        private String webUrl;

        private boolean autoStart;

        private NotificationConfig notificationConfig;

        /**
         * Besides filling the config's flag, this value is pushed into BuildUtils and LogUtils2 on
         * each build().
         */
        private boolean logEnabled;

        private NotificationInfo callback;

        /**
         * Null until setHomeClass is called; build() copies a null without complaint.
         */
        @NonNull
        private Class<?> homeClass;

        private int logLevel;

        /**
         * Null until setMainClass is called; getActivityClass and getMainClass then return null.
         */
        @NonNull
        private Class<?> mainClass;

        private LoaderInfo loader;

        private boolean disabled;

        private List<Class<?>> excludedActivities;

        private String route;

        private String group;

        private String entry;

        private String module;

        private String target;


        /**
         * Same as new Builder(); each field starts at its initializer.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Only the flag is stored; nothing starts here.
         */
        public Builder setCrashReport(boolean crashReport) {
            this.crashReport = crashReport;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Any int is accepted, including zero and negatives.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Creates a fresh ToolConfig and assigns each Builder field to it. Later changes to the
         * Builder's own fields do not reach configs already built. Lists, classes and helper
         * objects are shared by reference, not cloned. Region, country, locale and timezone are
         * not copied. The static logging calls and the fallback rule come last.
         */
        public ToolConfig build() {
            ToolConfig cfg = new ToolConfig();
            cfg.secondaryKey = this.secondaryKey;
            cfg.userAgent = this.userAgent;
            cfg.key = this.key;
            cfg.channel = this.channel;
            cfg.channelCode = this.channelCode;
            cfg.serverUrl = this.serverUrl;
            cfg.sdkVersion = this.sdkVersion;
            cfg.source = this.source;
            cfg.appId = this.appId;
            cfg.host = this.host;
            cfg.productId = this.productId;
            cfg.scheme = this.scheme;
            cfg.uploadUrl = this.uploadUrl;
            cfg.secret = this.secret;
            cfg.fallbackName = this.fallbackName;
            cfg.domain = this.domain;
            cfg.brand = this.brand;
            cfg.path = this.path;
            cfg.appVersion = this.appVersion;
            cfg.retryCount = this.retryCount;
            cfg.logEnabled = this.logEnabled;
            cfg.type = this.type;
            cfg.notificationConfig = this.notificationConfig;
            cfg.callback = this.callback;
            cfg.statsEnabled = this.statsEnabled;
            cfg.flavor = this.flavor;
            cfg.appName = this.appName;
            cfg.crashReport = this.crashReport;
            cfg.provider = this.provider;
            cfg.homeClass = this.homeClass;
            cfg.mainClass = this.mainClass;
            cfg.subject = this.subject;
            cfg.logLevel = this.logLevel;
            cfg.extra = this.extra;
            cfg.hookClasses = this.hookClasses;
            cfg.sourceTag = this.sourceTag;
            cfg.appKey = this.appKey;
            cfg.enabled = this.enabled;
            cfg.silent = this.silent;
            cfg.loader = this.loader;
            cfg.webUrl = this.webUrl;
            cfg.tag = this.tag;
            cfg.autoStart = this.autoStart;
            cfg.disabled = this.disabled;
            cfg.excludedActivities = this.excludedActivities;
            cfg.route = this.route;
            cfg.group = this.group;
            cfg.entry = this.entry;
            cfg.module = this.module;
            cfg.target = this.target;
            // The Builder's lang becomes the config's language; the two names differ.
            cfg.language = this.lang;
            // Each build() call sets these static flags again from logEnabled, so building a
            // second config with another value changes them for all code using BuildUtils and
            // LogUtils2.
            BuildUtils.setDebug(this.logEnabled);
            LogUtils2.setLogEnabled(this.logEnabled);
            // Without an explicit fallback name, the channel is used
            if (TextUtils.isEmpty(this.fallbackName)) {
                cfg.fallbackName = this.channel;
            }
            return cfg;
        }

        public Builder setProvider(ProviderInfo provider) {
            this.provider = provider;
            return this;
        }

        /**
         * The list is stored as given and later handed to the config by reference.
         */
        public Builder setHookClasses(@NonNull List<Class<?>> hookClasses) {
            this.hookClasses = hookClasses;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
            return this;
        }

        public Builder setLoader(LoaderInfo loader) {
            this.loader = loader;
            return this;
        }

        /**
         * This value also becomes the fallback name when none is set.
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Passing null or "" has the same effect as not calling this: build() falls back to the
         * channel.
         */
        public Builder setFallbackName(String fallbackName) {
            this.fallbackName = fallbackName;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * A null argument is still stored; the annotation is not enforced at runtime.
         */
        public Builder setSubject(@NonNull String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * The stored class is what getActivityClass and getMainClass return after build().
         */
        public Builder setMainClass(@NonNull Class<?> mainClass) {
            this.mainClass = mainClass;
            return this;
        }

        public Builder setSecondaryKey(String secondaryKey) {
            this.secondaryKey = secondaryKey;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setHomeClass(@NonNull Class<?> homeClass) {
            this.homeClass = homeClass;
            return this;
        }

        /**
         * Pass false to override the true default.
         */
        public Builder setStatsEnabled(boolean statsEnabled) {
            this.statsEnabled = statsEnabled;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCallback(NotificationInfo callback) {
            this.callback = callback;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Overrides the default of 1.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setFlavor(String flavor) {
            this.flavor = flavor;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Affects static logging state when build() runs, not when this setter is called.
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setChannelCode(String channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * Stored in the built config as language.
         */
        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        /**
         * Kept by reference, like setHookClasses.
         */
        public Builder setExcludedActivities(List<Class<?>> excludedActivities) {
            this.excludedActivities = excludedActivities;
            return this;
        }

        public Builder setRoute(String route) {
            this.route = route;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setEntry(String entry) {
            this.entry = entry;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        /**
         * Like every setter here, overwrites any earlier value and returns this so calls can be
         * chained before build().
         */
        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }
    }
}
