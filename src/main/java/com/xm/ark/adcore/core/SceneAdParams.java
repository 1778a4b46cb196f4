/*
 * Configuration object for the SDK that is filled only through its Builder. Each builder method
 * writes one field of a single instance, and build hands that instance back. Fields left unset
 * keep Java defaults (null, false, 0). keysByAdSource maps a source name to a list of keys.
 * getCdid is the one getter not backed by a field.
 */
package com.xm.ark.adcore.core;

import androidx.core.util.Supplier;

import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneAdParams {

    private String appName;
    private String companyName;
    /**
     * debug, useLocalAndroid, test and mob start false unless the builder sets them; nothing here
     * links them.
     */
    private boolean debug;
    /**
     * The csj, gdt and kuaiShou ids and keys are plain Strings held as given, and are null when
     * unset.
     */
    private String csjAppId;
    private String gdtAppId;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    private String oaid;
    private boolean useLocalAndroid;
    /**
     * appPversionCode and netMode are ints that read 0 when never set.
     */
    private int appPversionCode;
    private String policyPageUrl;
    private String agreementPageUrl;
    /**
     * mustangAppKey and mustangSecurityKey are stored as given, with no check that both are set
     * together.
     */
    private String mustangAppKey;
    private String mustangSecurityKey;
    /**
     * Held as a Class bounded to IBeforeLogoutHint, not as an instance; creating one is left to
     * whoever reads it.
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    private String channel;
    private String activityChannel;
    private String rewardUnit;
    /**
     * wxAppId and wxSecret are independent Strings, and either may be null.
     */
    private String wxAppId;
    private String wxSecret;
    private String prdId;
    private int netMode;
    /**
     * Null unless the builder received one, so callers must check it before calling get().
     */
    private Supplier<String> currentStepHandle;
    private boolean test;
    private boolean mob;
    /**
     * Also a bounded Class, here bounded to IThirdPartyStatistics.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * Unlike the Class fields, this holds a live callback instance, which stays referenced for as
     * long as these params are.
     */
    private IWxLoginCallback wxLoginCallback;
    /**
     * A Class<?> with no bound, so the builder accepts any class.
     */
    private Class<?> launchPageChecker;
    /**
     * Final and created with the object, so it is never null, even when no source was registered.
     */
    private final Map<String, List<String>> keysByAdSource = new HashMap<>();

    /**
     * Every call returns a new Builder that wraps a fresh SceneAdParams, so separate builders
     * never share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAppName() {
        return appName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getkuaiShouAppKey() {
        return kuaiShouAppKey;
    }

    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    /**
     * Reads AdCoreConfig.getMidInfo() on each call instead of a stored field. The value therefore
     * follows that source and is not captured when the params are built.
     */
    public String getCdid() {
        return AdCoreConfig.getMidInfo().getCdid();
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getNetMode() {
        return netMode;
    }

    /**
     * 宿主提供的当前步数
     */
    public Supplier<String> getCurrentStepHandle() {
        // Returns the stored Supplier, which may be null.
        return currentStepHandle;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isMob() {
        return mob;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    /**
     * Returns null, not an empty list, for an unregistered source. The list returned is the same
     * one given to the builder.
     */
    public List<String> getKeysByAdSource(String adSource) {
        return keysByAdSource.get(adSource);
    }

    public static class Builder {
        /**
         * The one instance that every setter writes into and that build returns.
         */
        private final SceneAdParams params = new SceneAdParams();

        /**
         * Each setter returns this for chaining; calling one twice keeps only the last value.
         */
        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            params.csjAppId = csjAppId;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            params.gdtAppId = gdtAppId;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            params.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder kuaiShouAppKey(String kuaiShouAppKey) {
            params.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            params.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder oaid(String oaid) {
            params.oaid = oaid;
            return this;
        }

        public Builder useLocalAndroid(boolean useLocalAndroid) {
            params.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public Builder appPversionCode(int appPversionCode) {
            params.appPversionCode = appPversionCode;
            return this;
        }

        public Builder policyPageUrl(String policyPageUrl) {
            params.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder agreementPageUrl(String agreementPageUrl) {
            params.agreementPageUrl = agreementPageUrl;
            return this;
        }

        public Builder mustangAppKey(String mustangAppKey) {
            params.mustangAppKey = mustangAppKey;
            return this;
        }

        public Builder mustangSecurityKey(String mustangSecurityKey) {
            params.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            params.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder activityChannel(String activityChannel) {
            params.activityChannel = activityChannel;
            return this;
        }

        public Builder rewardUnit(String rewardUnit) {
            params.rewardUnit = rewardUnit;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            params.wxSecret = wxSecret;
            return this;
        }

        public Builder prdId(String prdId) {
            params.prdId = prdId;
            return this;
        }

        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        /**
         * Stores the Supplier itself without calling get(), so the step value is read only when a
         * caller asks for it.
         */
        public Builder currentStepHandle(Supplier<String> currentStepHandle) {
            params.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder test(boolean test) {
            params.test = test;
            return this;
        }

        public Builder mob(boolean mob) {
            params.mob = mob;
            return this;
        }

        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            params.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder wxLoginCallback(IWxLoginCallback wxLoginCallback) {
            params.wxLoginCallback = wxLoginCallback;
            return this;
        }

        public Builder launchPageChecker(Class<?> launchPageChecker) {
            params.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder keysByAdSource(String adSource, List<String> keys) {
            // A second call for the same source replaces its list. The list is stored as passed,
            // not copied.
            params.keysByAdSource.put(adSource, keys);
            return this;
        }

        public SceneAdParams build() {
            // Returns the same instance on every call, so setters used after build still change
            // params already handed out.
            return params;
        }
    }
}
