/*
 * Base class for one ad-source loader in a stratified loading group. The constructor copies a
 * position-config item into fields and builds the statistics bean and AdInfo that every later
 * report reads. load() arms a main-looper timeout, runs a pre-request check, initializes the
 * source once and hands off to the subclass's loadAfterInit. Source callbacks arrive through the
 * inner AdListenerProxy, which records statistics, forwards to the caller's listener and tells the
 * parent group through onLoaderSucceed or, via loadNext, onLoaderFinished. show() picks the worker
 * whose params apply, runs doShow at most once and then re-dispatches cache work, while toCache
 * and toEntity detach and reattach context and listener so a loaded loader can wait in a cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideData;
import com.xm.ark.adcore.ad.reward_download.view.FullRewardView;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.adcore.utils.ap.AppInstallHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCacheManager;
import unnamed.AdStatsReporter;
import unnamed.PositionConfigLookup;
import unnamed.AdShowStatsUploader;
import unnamed.AdEcpmManager;
import unnamed.StatsEventBuilder;
import unnamed.StatsEventDispatcher;
import unnamed.AdRequestStats;
import unnamed.DownloadGuideManager;
import unnamed.AdShowCounter;

/**
 * Subclasses supply loadAfterInit, which issues the real request, and doShow, which displays the
 * loaded ad. They may override the hooks that return null, false or nothing here, such as
 * getAdSourceType, isBiddingModeS2s, loadAd, canShowFullDownloadGuide and wrapperRender.
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * 根据配置  创建一个实例对象
     *
     * @param context       上下文
     * @param source        広告源
     * @param configBean    配置文件参数
     * @param listener      广告回调
     * @param sceneAdId     scene广告位
     * @param adWorkerParam 广告请求参数
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configBean,
                    IAdListener listener, AdWorkerParams adWorkerParam, String sceneAdId) {
        // configBean and source are dereferenced without checks in this constructor, so both must
        // be non-null.
        this.context = context;
        this.source = source;
        this.adType = configBean.getAdType();
        // Every callback the subclass fires goes through this proxy, so statistics and
        // parent-group notification happen in one place. The caller's listener sits in the proxy's
        // sourceListener field, which destroy, disconnect and toCache set to null to detach the
        // caller.
        this.adListener = new AdListenerProxy(listener);
        this.params = adWorkerParam;
        this.productADId = configBean.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = configBean.getVAdPosId();
        this.adStyle = configBean.getAdStyle();
        this.errorClickRate = configBean.getErrorClickRate();
        this.maxCountDownTime = configBean.getScreenAdCountDown();
        this.positionId = configBean.getAdId();
        this.bestWaiting = configBean.getBestWaiting();
        this.positionType = configBean.getAdPositionType();
        this.recordShowCountKey = configBean.getRecordShowCountKey();
        this.property = configBean.getProperty();

        // getConfigAdIds returns an array of at least two elements, so indexes 0 and 1 are always
        // present. Any pieces past the second are dropped here.
        String[] ids = getConfigAdIds(configBean.getAdId());
        portionId = ids[0];
        portionId2 = ids[1];
        mRequestConfigTimeCost = 0;
        // Scales the configured ecpm by 100000 for the operate reports, so a config value of 1.5
        // gives 150000.0. It is computed from the raw config value before the cached-ecpm fallback
        // below, so a cached price does not change mEcpmPrice.
        mEcpmPrice = (configBean.getThirdEcpm() == null ? 0.0 : configBean.getThirdEcpm().doubleValue()) * 100000.0;
        // A random id is made for each loader instance and passed to every reportOperate call
        // (request, fill, click, show), so those events can be tied to one load.
        mCsjCallbackId = UUID.randomUUID().toString();
        thirdEcpm = configBean.getThirdEcpm() == null ? 0.0 : configBean.getThirdEcpm().doubleValue();
        // When the config has no ecpm or it is zero, the last price cached by AdEcpmManager for
        // this position type, source type and position id is used instead. If nothing is cached,
        // thirdEcpm stays 0.0.
        if (thirdEcpm == 0) {
            BigDecimal ecpmPrice = AdEcpmManager.getInstance().getCachedEcpm(positionType, source.getSourceType(), positionId);
            if (ecpmPrice != null) {
                thirdEcpm = ecpmPrice.doubleValue();
            }
        }
        this.priorityS = configBean.getPriorityS();
        this.weightL = configBean.getWeightL();
        // Bound to the main looper, so the timeout runnables posted by load and startCountTime run
        // on the main thread whichever thread calls them.
        timeOutHandler = new Handler(Looper.getMainLooper());
        // assertAdSourceType calls the overridable getAdSourceType from inside this constructor. A
        // subclass override therefore runs before the subclass's own field initializers and must
        // not read its instance fields. If the resolved type is OTHER, a NullPointerException
        // aborts construction.
        assertAdSourceType();

        //統計参数の初期化
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);      //productAdId
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setAdPosDbId(configBean.getCpAdPosId()); //adPosDbId
        statisticsAdBean.setvAdPosId(configBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(configBean.getVadPosName());
        statisticsAdBean.setAdPosName(configBean.getAdPosName());

        statisticsAdBean.setAdPositionType(configBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(SceneStringResolver.resolve("").toString());
        statisticsAdBean.setMediationId(this.sceneAdId);
        // A priority of 0 counts as unset and is reported as the resolved default string instead
        // of "0".
        statisticsAdBean.setPriority(priorityS == 0 ? SceneStringResolver.resolve("") : String.valueOf(priorityS));
        statisticsAdBean.setWeight(configBean.getWeightL());
        statisticsAdBean.setAdType(adType);
        // A style of zero or less is reported as an empty string.
        statisticsAdBean.setAdStyle(this.adStyle > 0 ? String.valueOf(this.adStyle) : "");
        statisticsAdBean.setAdMode(SceneStringResolver.resolve(TextUtils.equals(source.getRealSourceType(),
                SceneStringResolver.resolve("")) ? "" : ""));
        statisticsAdBean.setAdEcpm(configBean.getThirdEcpm() == null ? 0.0 : configBean.getThirdEcpm().doubleValue());
        // For bidding and multilevel loaders the revealed ecpm is 0 at construction, because their
        // price is known only after bidding. Other loaders reveal thirdEcpm, which may come from
        // the cache fallback. setAdEcpm above always takes the raw config value.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(0.0);
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
        statisticsAdBean.setStgId(configBean.getStgId());
        statisticsAdBean.setStgName(configBean.getStgName());
        statisticsAdBean.setCrowdId(configBean.getCrowdId());
        statisticsAdBean.setAdModule(configBean.getModuleId());
        statisticsAdBean.setAdModuleName(configBean.getModuleName());
        statisticsAdBean.setAdStyleName(configBean.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(configBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(configBean.getMaxShowCount());
        if (adWorkerParam != null) {
            statisticsAdBean.setEventDataJsonObject(adWorkerParam.getEventDataJsonObject());
        }
        // This session id is shared by the statistics bean and AdInfo. It is also sent in the
        // reward-callback extra data and in the transparent statistics.
        mSessionId = AdStatsReporter.generateSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);

        this.mStatisticsAdBean = statisticsAdBean;
        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(configBean.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);
        mutedConfig = configBean.getMuted();
    }

    /**
     * Kept in step with the BIDDING_STATUS_S2S_HAS_LOAD_NO_AD bit in loadNext. The is... query
     * methods read the bit, not this field.
     */
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;

    /**
     * Set next to the BIDDING_STATUS_S2S_GET_PRICE_SUCCESS bit in biddingS2SGetPriceSuccess.
     * isBiddingStatusS2sGetPriceSuccess reads the bit.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    /**
     * 日志TAG
     */
    protected String AD_LOG_TAG = SceneStringResolver.resolve("");

    /**
     * Compared against PROPERTY_IS_BIDDING_MODE (5) and PROPERTY_IS_MULTILEVEL_MODE (2). Any other
     * value takes the non-bidding branches, which price the loader by thirdEcpm.
     */
    protected final int property;
    /**
     * The MODE_ constants are distinct powers of two, so several can be set in mode at once. mode
     * starts at 0, and addMode and removeMode change single bits.
     */
    private static final int MODE_NORMAL = 0X01;
    /**
     * 缓存
     */
    private static final int MODE_CACHE = 0X02;

    private static final int MODE_VAD_POS_ID_REQUEST = 0X04;

    private static final int ERROR_THRESHOLD = 1;

    //为广告 尝试再去请求次数
    private int tryLoadCount = 0;

    /**
     * 高ECPM广告池缓存
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0X08;

    /**
     * vadPosId共享广告池缓存
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0X10;

    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * loadingStatus flags are powers of two that are OR-ed together. STATUS_NONE is the starting
     * bit and stays set unless removed.
     */
    protected static final int STATUS_NONE = 1;

    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;

    protected static final int BIDDING_STATUS_SUCCESS = 4;

    protected static final int BIDDING_STATUS_LOSS = 8;

    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;

    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;

    private int mode = 0;

    /**
     * 缓存过期有效时间
     */
    private long cacheExpireTime = TimeUnit.MINUTES.toMillis(30);

    /**
     * 缓存的广告代码加载时间
     */
    protected long cacheTime;

    /**
     * 加载广告状态  一个广告可能在同一时间内 分别 处于多种状态
     */
    protected int loadingStatus = STATUS_NONE;

    /**
     * 缓存请求广告的个数
     */
    private int cacheQuoteCount;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 广告源
     */
    private AdSource source;

    protected int adType;

    protected String positionId;

    protected String sceneAdId;

    protected IAdListener adListener;

    protected AdWorkerParams params;

    protected String productADId;

    protected String vAdPosId;

    protected String portionId;

    protected String portionId2;

    protected String targetCSJPrimeId;

    protected int adStyle;

    private int errorClickRate;

    private int maxCountDownTime;

    protected int positionType;

    @Keep
    protected long bestWaiting;

    /**
     * Assigned by setTargetWorker. The close, stimulate, click and show statistics only report to
     * AdStatsReporter while it is non-null.
     */
    @Nullable
    private AdWorker mTargetWorker;

    /**
     * Loaded lazily by whichever SDK version getter runs first, then reused by both getters.
     */
    private VersionInfoHelper.VersionInfo mVersionInfo;

    //一些状态记录
    protected boolean loadSucceed;
    /**
     * Set by a successful load or by loadNext, so it marks that the request ended either way.
     */
    protected boolean mHasLoadResult;
    /**
     * Set when the load timeout fires. From then on loadNext, loadFailStat, showFailStat and the
     * proxy's onAdFailed and onAdLoaded all return early, so a late source callback is ignored.
     */
    protected boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Makes the proxy's onAdShowed count and report an impression at most once, however often the
     * source fires it.
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * Makes show() call doShow at most once. A later show() is sent to the next cache or fails
     * with FAILED_AD_HAS_SHOW.
     */
    private boolean hasTransferShow;
    protected boolean hasCallBackADLoadORADFailed;
    /**
     * Stored zero-based and reported one-based in the transparent statistics.
     */
    private int mCurrentIndex;

    protected SceneAdRequest mSceneAdRequest;

    protected int randomCsjSeqId;
    private final String recordShowCountKey;
    protected final int mutedConfig;

    /**
     * 服务端接口返回的ecpm
     */
    protected Double thirdEcpm;

    /**
     * bidding 模式下 动态计算的ecpm
     */
    protected Double curADSourceEcpmPrice;

    /**
     * bidding 模式下 服务端返回的竞价token与通知地址
     */
    protected String bidToken;
    protected String failNoticeUrl;
    protected String showNoticeUrl;
    protected boolean showNoticeEnabled;

    private int priorityS;

    private int weightL;

    private int impressionOrder;

    /**
     * 缓存时的 loaderWorker
     */
    private AdWorker showCacheAdWorker;

    /**
     * Its queue holds only the pending timeout runnable. resetLoadAdTimeOutHandler clears the
     * whole queue to cancel it.
     */
    private final Handler timeOutHandler;
    private long adLoadedTakeTime;
    private long mRequestConfigTimeCost;
    private Double mEcpmPrice;

    private String mCsjCallbackId;

    /**
     * Loaders form a singly linked chain. destroy, getSucceedLoader and
     * getSucceedLoaderConsiderS2S all follow nextLoader recursively.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * Makes loadNext run its body at most once per loader, so the parent group hears about a
     * finished load a single time.
     */
    private boolean hadCallLoadNext;

    private boolean parentHasProcess;
    private boolean isWriteLog;
    private String sessionId;
    private boolean needRecordShowCount;
    /**
     * hasCallLoadFailStat and hadShowFailStat limit the load-fail and show-fail reports to one
     * each per loader.
     */
    private boolean hasCallLoadFailStat;
    private boolean hadShowFailStat;

    private String mSessionId;
    protected StatisticsAdBean mStatisticsAdBean;
    private AdInfo mAdInfo;
    /**
     * Taken from AdCoreConfig when the field is initialized. Statistics use it instead of context
     * because destroy and toCache set context to null.
     */
    protected Application application = AdCoreConfig.getApplication();
    /**
     * 设置失败为-500
     */
    public static final int FAILED_DEFAULT = -500;
    /**
     * 设置超时为500
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    /**
     * 没有配置sourceId
     */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * sourceType 非聚合广告sdk
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;

    protected NativeInteractionDialog mNativeInteractionDialog;

    /**
     * -1 means no override, so show() keeps the configured adStyle.
     */
    private int mSpecifyAdStyle = -1;

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    protected NativeAd<?> nativeAdData;

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    /**
     * Takes the bidding price first, then the server ecpm, then 0. For example, with thirdEcpm
     * 12.0 and a bidding price of 15.5, it returns 15.5.
     */
    public double getEcpm() {
        return this.curADSourceEcpmPrice == null ? ((thirdEcpm == null ) ? 0 :
                thirdEcpm) : this.curADSourceEcpmPrice;
    }

    /**
     * Bidding and multilevel loaders ignore thirdEcpm here and return 0 until a price is set. For
     * example, a bidding loader configured with 20.0 but no price yet returns 0, while a plain
     * loader returns 20.0.
     */
    public double getEcpmByProperty() {
        if (this.property == PROPERTY_IS_BIDDING_MODE || this.property == PROPERTY_IS_MULTILEVEL_MODE) {
            return (this.curADSourceEcpmPrice == null) ? 0 : this.curADSourceEcpmPrice;
        } else {
            return (this.thirdEcpm == null) ? 0 : this.thirdEcpm;
        }
    }

    /**
     * Changes and returns the same AdInfo instance on each call, so every caller shares it. The
     * ecpm is replaced only when a bidding price exists, and the package name is copied from the
     * statistics bean.
     */
    public AdInfo getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * Splits the id on a separator only when the separator occurs and the split gives more than
     * one piece. Otherwise it returns the whole id and an empty second id.
     */
    protected String[] getConfigAdIds(String adId) {
        if (!TextUtils.isEmpty(adId) && adId.contains(SceneStringResolver.resolve(""))) {
            String[] ids = adId.split(SceneStringResolver.resolve(""));
            if (ids.length > 1) {
                return ids;
            }
        }
        return new String[]{adId, ""};
    }

    /**
     * Uses the source's own version code when it is positive. Otherwise it uses the lazily
     * looked-up VersionInfo, or 0 if none is found. It is called from the constructor, so source
     * must already be set.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = VersionInfoHelper.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    /**
     * Same fallback order as the version-code getter: the source's name, then the cached
     * VersionInfo, then a resolved default.
     */
    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = VersionInfoHelper.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionName() : SceneStringResolver.resolve("");
    }

    /**
     * Uses the subclass's getAdSourceType when it returns non-null. Otherwise AdSourceTypeResolver
     * derives the type from this loader.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolve(this);
        }
        return sourceType;
    }

    @Nullable
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    @Nullable
    protected AdSourceType getAdSourceType() {
        return null;
    }

    private void assertAdSourceType() {
        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType == AdSourceType.OTHER) {
            LogUtils.loge(AD_LOG_TAG, SceneStringResolver.resolve(""));
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }
    }

    /**
     * Double-checked initialization. The source is only initialized when it reports not ready, and
     * the check is repeated inside the lock so a loader that was waiting on the same lock object
     * does not initialize it again. Initialization uses the application context.
     */
    private void checkAndInit() {
        if (source != null) {
            if (!source.isReady()) {
                synchronized (source.getSourceType()) {
                    if (!source.isReady()) {
                        LogUtils.logi(SceneStringResolver.resolve(""), source.getSourceType()
                                + SceneStringResolver.resolve(""));
                        source.init(context.getApplicationContext(), AdCoreConfig.getInitParams());
                        LogUtils.logi(SceneStringResolver.resolve(""), source.getSourceType()
                                + SceneStringResolver.resolve(""));
                    }
                }
            }
        }
    }

    /**
     * Sets the price-success bit and notifies the parent only when the parent is a
     * StratifyGroupLoader, so the group can compare prices before the ad itself has loaded.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof StratifyGroupLoader) {
            ((StratifyGroupLoader) group).onS2sPriceSuccess(this);
        }
    }

    /**
     * Empty hook, called from loadNext after an S2S bidding loader is marked as having no ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * Returns false by default, which disables every S2S branch in loadNext, the proxy's
     * onAdLoaded and getSucceedLoaderConsiderS2S.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * Only logs the winning and losing prices. Subclasses may override it to report a bidding
     * result.
     */
    protected void biddingECPMWin(@Nullable AdLoader loser) {
        if (loser != null) {
            LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + getSource().getSourceType() +
                    SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + getEcpmByProperty() +
                    SceneStringResolver.resolve("") + loser.getSource().getSourceType() + SceneStringResolver.resolve("")
                    + loser.getPositionId() + SceneStringResolver.resolve("") + loser.getEcpmByProperty());
        } else {
            LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + getSource().getSourceType() +
                    SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + getEcpmByProperty() + SceneStringResolver.resolve(""));
        }
    }

    protected void biddingECPMLoss(AdLoader winner) {
        LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + getSource().getSourceType() +
                SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + getEcpmByProperty() + SceneStringResolver.resolve("") + winner.getSource().getSourceType() + SceneStringResolver.resolve("")
                + winner.getPositionId() + SceneStringResolver.resolve("") + winner.getEcpmByProperty());
    }

    /**
     * Bitwise helpers. For example, from 1, addLoadMode(2) gives 3 and removeLoadMode(1) then
     * gives 2. hasLoadMode needs every bit of its argument, so hasLoadMode(6) on 3 is false.
     */
    protected void addLoadMode(int flag) {
        loadingStatus = loadingStatus | flag;
    }

    protected void removeLoadMode(int flag) {
        loadingStatus = (~flag) & loadingStatus;
    }

    protected boolean hasLoadMode(int flag) {
        return (loadingStatus & flag) == flag;
    }

    /**
     * Shows the status bits as binary text, so a status of 3 reads "11".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    private void addMode(int flag) {
        mode = mode | flag;
    }

    private void removeMode(int flag) {
        mode = mode & (~flag);
    }

    private boolean hasMode(int flag) {
        return (mode & flag) == flag;
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setRequestConfigTimeCost(long timeCost) {
        this.mRequestConfigTimeCost = timeCost;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest mSceneAdRequest) {
        this.mSceneAdRequest = mSceneAdRequest;
    }

    /**
     * 设置为 广告位 缓存 模式
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    /**
     * 设置为 vadPosId 共享广告位缓存模式
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * With this bit set, toEntity rebinds a listener and context even when the loader is not in
     * cache mode. checkPushCache then reprocesses the parent group.
     */
    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public AdSource getSource() {
        return source;
    }

    public int getWeightL() {
        return weightL;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public void setAdWorkerParams(AdWorkerParams adWorkerParams) {
        this.params = adWorkerParams;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    /**
     * Passing null removes every pending callback and message, which cancels any armed load
     * timeout.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Tears down the whole chain after this loader through nextLoader. It dismisses any
     * interaction dialog, ignoring dismissal errors, detaches both the caller's listener and the
     * native ad's listener, drops context and params, and unregisters from the lifecycle through
     * removeObserver.
     */
    public void destroy() {
        LogUtils.logi(AD_LOG_TAG, this + SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve(""));
        try {
            if (mNativeInteractionDialog != null) {
                LogUtils.logi(AD_LOG_TAG, SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve(""));
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        context = null;
        if (this.adListener instanceof AdListenerProxy) {
            ((AdListenerProxy) this.adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        if (nextLoader != null) {
            nextLoader.destroy();
        }

        params = null;
        removeObserver();
    }

    /**
     * Unlike destroy, this only detaches the listeners. Context, params and the chain are kept.
     */
    public void disconnect() {
        if (this.adListener instanceof AdListenerProxy) {
            ((AdListenerProxy) this.adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    protected void debugToast(String msg) {
        if (AdCoreConfig.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-arms the timeout for bestWaiting ms and replaces any pending one. loadNext and
     * loadFailStat run before isTimeOut is set because both return early once it is true. Unlike
     * the timeout in load(), this one does not report a timeout result to AdRequestStats.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(SceneStringResolver.resolve(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    public void load() {
        LogUtils.logi(AD_LOG_TAG, this + SceneStringResolver.resolve("") + this.productADId
                + SceneStringResolver.resolve("") + this.sceneAdId + SceneStringResolver.resolve("") + this.positionId, isWriteLog);
        // A loader restored from cache already holds an ad and is not requested again. The chain
        // moves on and a load failure is recorded.
        if (isCache()) {
            loadNext();
            loadFailStat(SceneStringResolver.resolve(""));
            return;
        }

        // A request has already been sent once from this loader, so retrying is skipped.
        if (tryLoadCount >= 1) {
            loadNext();
            loadFailStat(SceneStringResolver.resolve(""));
            return;
        }
        // Arms the timeout before the request starts. If the source is silent for bestWaiting ms,
        // the timeout result is reported, the group is told to move on, a failure is recorded and
        // isTimeOut is set last so those calls are not cut short. A bestWaiting of 0 fires on the
        // next main-loop pass.
        timeOutHandler.postDelayed(() -> {
            AdRequestStats.reportResult(sessionId, positionId, source.getSourceType(),
                    FAILED_AD_SOURCE_LOADING_TIMEOUT, SceneStringResolver.resolve(""));
            loadNext();
            loadFailStat(SceneStringResolver.resolve(""));
            isTimeOut = true;
        }, bestWaiting);
        // 设置广告加载开始时间
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // 校验广告配置，非0时不发起请求
        int checkCode = AdRequestStats.checkRequest(this.positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), isBiddingMode() || isMultilevelMode(), mStatisticsAdBean.getAdEcpm() == 0);
        if (checkCode != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatsReporter.reportLoadFail(mStatisticsAdBean, checkCode);
            loadNext();
            return;
        }
        // The source SDK must be initialized before loadAfterInit lets the subclass issue its
        // request.
        checkAndInit();
        loadAfterInit();
        AdRequestStats.reportRequestStart(sessionId, positionId, source.getSourceType());
        if (source != null) {
            StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request,
                    source.getSourceType(), mEcpmPrice, null);
        }
        // Only counted once a request has actually gone out, so the cache and check-failure paths
        // leave it unchanged.
        tryLoadCount++;
    }

    // 广告填充
    protected void doAdLoadStatistics() {
        // Called from the proxy's onAdLoaded after the finish time is set, so the fill report
        // carries the load duration.
        if (getSource() != null) {
            // 上报广告加载完成事件
            AdStatsReporter.reportLoadFinish(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId,
                    positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    /**
     * Joins code and message with a separator so the string overload below can split them back
     * into a code and a message.
     */
    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + SceneStringResolver.resolve("") + msg);
    }

    /**
     * Reports at most once per loader and not after a timeout. If the message starts with the
     * marker or contains it after the first character, it is split: the code comes from the marker
     * plus the second piece in the first case and from the first piece otherwise, and the message
     * becomes the last piece. If the code cannot be parsed it stays -500. An empty message is
     * reported as empty with -500.
     */
    protected void loadFailStat(String errorMessage) {
        LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + errorMessage);
        if (isTimeOut) {
            return;
        }
        if (hasCallLoadFailStat) {
            return;
        }
        this.hasCallLoadFailStat = true;
        if (getSource() != null) {
            String msg = errorMessage;
            int code = FAILED_DEFAULT;
            if (!TextUtils.isEmpty(msg)) {
                if (msg.startsWith(SceneStringResolver.resolve("")) || msg.indexOf(SceneStringResolver.resolve("")) > 0) {
                    String[] errorArray = msg.split(SceneStringResolver.resolve(""));
                    try {
                        code = msg.startsWith(SceneStringResolver.resolve("")) ? Integer.valueOf(SceneStringResolver.resolve("") + errorArray[1]) : Integer.valueOf(errorArray[0]);
                    } catch (Exception e) {
                    }
                    if (errorArray.length > 1) {
                        msg = errorArray[errorArray.length - 1];
                    } else {
                        msg = "";
                    }
                }
            } else {
                msg = "";
            }
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatsReporter.reportLoadFinish(mStatisticsAdBean, code, msg);
            AdRequestStats.reportResult(sessionId, positionId, getSource().getSourceType(), code, msg);
        }
    }

    /**
     * Only logs in this class. The proxy's onAdFailed calls it after cancelling the timeout but
     * does not call loadNext or loadFailStat itself, so an override must do so for the group to
     * move on.
     */
    protected void onLoadAdFailed(String errorMessage) {
        LogUtils.loge(AD_LOG_TAG, AdLoader.class.getSimpleName() + SceneStringResolver.resolve("") + productADId + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + errorMessage, isWriteLog);

    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Builds the reward-callback user id from the configured user-id prefix and the device's
     * Android id.
     */
    protected String makeRewardCallbackUserid() {
        return String.format(SceneStringResolver.resolve(""), AdCoreConfig.getUserIdPrefix(), Machine.getAndroidId(application));
    }

    /**
     * Packs device ids, the current ecpm, position id and type, and both session ids into JSON. If
     * JSON building fails, a resolved default string is returned.
     */
    protected String makeRewardCallbackExtraData() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(SceneStringResolver.resolve(""), Machine.getAndroidId(application));
            jsonObj.put(SceneStringResolver.resolve(""), AdCoreConfig.getDeviceInfo().getCdid());
            jsonObj.put(SceneStringResolver.resolve(""), getEcpm());
            jsonObj.put(SceneStringResolver.resolve(""), this.positionId);
            jsonObj.put(SceneStringResolver.resolve(""), this.positionType);
            jsonObj.put(SceneStringResolver.resolve(""), mSessionId);
            jsonObj.put(SceneStringResolver.resolve(""), mStatisticsAdBean.getSessionId());
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SceneStringResolver.resolve("");
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        // The parent must be non-null because its log tag is read here. This loader's log tag
        // becomes the group's tag plus the source type.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        //设置日志
        this.AD_LOG_TAG = parentAdLoaderStratifyGroup.logTag + SceneStringResolver.resolve("") + this.source.getSourceType();
    }

    /**
     * Runs at most once and not after a timeout. It marks the request as ended, flags an S2S
     * bidding loader as having no ad, cancels the timeout and then tells the parent group. A
     * loader with no parent, such as one after toCache, stops after the flags.
     */
    protected void loadNext() {
        if (isTimeOut) {
            return;
        }
        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup == null) {
            return;
        }
        LogUtils.logi(AD_LOG_TAG, SceneStringResolver.resolve(""), isWriteLog);
        parentAdLoaderStratifyGroup.onLoaderFinished(this);
    }

    protected abstract void loadAfterInit();

    protected void loadAd() {
    }

    /**
     * S2S bidding 取得价格后 以竞价token加载广告
     */
    protected void onAdLoaded(String requestId, Double ecpm, String bidToken, String bidExtra) {
        this.bidToken = bidToken;
        setCurADSourceEcpmPrice(ecpm);
        biddingS2SGetPriceSuccess();
        loadAd();
    }

    protected void onLoadFailed2() {
    }

    protected void requestShowUrl() {
    }

    /**
     * Takes a primitive double, so the stored price is never null once this has run.
     */
    protected void setCurADSourceEcpmPrice(double ecpmPrice) {
        this.curADSourceEcpmPrice = ecpmPrice;
    }

    /**
     * Called only from toCache, so a cached loader is marked by the MODE_CACHE bit.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * Calls getAdSourceType directly, not the resolver fallback, so a subclass that returns null
     * here is never treated as video.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    /**
     * All four must hold: the subclass allows the full download guide, native data exists, it
     * names a package, and that package is not installed.
     */
    protected boolean enableNativeDownloadGuide() {
        return canShowFullDownloadGuide() && nativeAdData != null && !TextUtils.isEmpty(nativeAdData.getPackageName()) && !AppUtils.isAppInstall(application, nativeAdData.getPackageName());
    }

    /**
     * Preloading is allowed exactly when caching is, which defaults to true.
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    public boolean isSupportCache() {
        return true;
    }

    /**
     * Native rendering is possible only once the subclass has filled nativeAdData.
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    public boolean isShow() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getPriorityS() {
        return priorityS;
    }

    /**
     * Returns the caller's listener held by the proxy. It returns null after toCache, destroy or
     * disconnect.
     */
    protected IAdListener getSourceListener() {
        if (this.adListener != null && this.adListener instanceof AdListenerProxy) {
            return ((AdListenerProxy) this.adListener).getSourceListener();
        }
        return null;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    protected abstract void doShow(Activity activity);

    public void show(@Nullable Activity activity) {
        show(activity, -1);
    }

    /**
     * mAdStyle overrides adStyle for this call only; a negative value keeps the configured style.
     */
    public void show(@Nullable Activity activity, int mAdStyle) {
        mSpecifyAdStyle = mAdStyle;
        String vAdPosId = null;
        String adPosId = null;
        // Uses the worker from toEntity first, otherwise the target worker. Its params replace
        // this loader's params so the event data in the statistics matches the request that is
        // showing the ad.
        AdWorker showWorker = getShowCacheAdWorker();
        if (showWorker != null) {
            if (showWorker.getParams() != null) {
                params = showWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            vAdPosId = showWorker.getVAdPosId();
            adPosId = showWorker.getAdPosId();
        } else {
            showWorker = getTargetWorker();
            if (showWorker != null) {
                vAdPosId = showWorker.getVAdPosId();
                adPosId = showWorker.getAdPosId();
                if (showWorker.getParams() != null) {
                    params = showWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }
        LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + mStatisticsAdBean.getReqSessionId());
        // Saves the requesting ad position before it is overwritten, so it can be reported as the
        // fill position.
        String reqAdPosId = mStatisticsAdBean.getAdPosId();
        //正式使用的配置信息
        PositionConfigBean item = PositionConfigLookup.findConfig(adPosId);
        mStatisticsAdBean.setAdPosId(adPosId);
        if (item != null) {
            mStatisticsAdBean.setAdPosName(item.getAdPosName());
            mStatisticsAdBean.setvAdPosId(item.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(item.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(item.getVadPosName());
            mStatisticsAdBean.setFillAdpos(reqAdPosId);
            // Fill type says how this ad reached the showing position. For the share pool it is 0
            // when the scene ad id matches, 1 when only the vAdPosId matches and 2 otherwise. A
            // high-ecpm pool ad is 3. Otherwise it is 0 for a same-position show and 1 for a
            // vAdPosId fill.
            if (isAdCodeSharePoolCache()) {
                int fillType;
                if (this.sceneAdId.equals(adPosId)) {
                    fillType = 0;
                } else if (this.vAdPosId != null && this.vAdPosId.equals(vAdPosId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                //是否是 vAdPosId 请求的
                if (this.vAdPosId != null) {
                    if (this.sceneAdId.equals(adPosId)) {
                        mStatisticsAdBean.setFillType(0);
                    } else {
                        mStatisticsAdBean.setFillType(1);
                    }
                } else {
                    mStatisticsAdBean.setFillType(0);
                }
            }
        }

        // The configured style is saved here and restored at the end of show(), so a style passed
        // to one call does not persist.
        int adStyle = this.adStyle;
        if (mSpecifyAdStyle >= 0) {
            this.adStyle = mSpecifyAdStyle;
        }

        // A loaded ad that has not been shown goes to doShow. An ad that was already shown, or
        // never loaded, is handed to the parent's next cache when this loader is cached, and
        // otherwise fails with FAILED_AD_HAS_SHOW.
        if (loadSucceed) {
            if (hasTransferShow) {
                LogUtils.logi(AD_LOG_TAG, this.toString() + SceneStringResolver.resolve("") + this.productADId + SceneStringResolver.resolve("") + this.sceneAdId + SceneStringResolver.resolve("") + this.positionId, isWriteLog);
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    //转到下一个可显示的缓存
                    parentAdLoaderStratifyGroup.showNext(activity, mAdStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(SceneStringResolver.resolve(""));
                    onAdShowFailed(errorInfo);
                }

            } else {
                // Set before doShow runs, so a show() triggered while doShow is still running
                // falls into the already-shown branch.
                hasTransferShow = true;
                String cacheKey = null;
                // The loader is stored under the target worker's cache key in the pool that
                // matches its mode. With no target worker nothing is stored and cacheKey stays
                // null.
                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    if (isHighEcpmPoolCache()) {
                        AdCacheManager.getHighEcpmCache().put(cacheKey, this);
                    } else if (isAdCodeSharePoolCache()) {
                        AdCacheManager.getAdCodeSharePoolCache().putForCacheKey(cacheKey, this);
                    } else {
                        AdCacheManager.getNormalCache().put(cacheKey, this);
                    }
                    LogUtils.logi(AD_LOG_TAG, this.toString() + SceneStringResolver.resolve("") + this.productADId + SceneStringResolver.resolve("") + this.sceneAdId + SceneStringResolver.resolve("") + this.positionId, isWriteLog);

                    if (parentAdLoaderStratifyGroup != null) {
                        LogUtils.logi(AD_LOG_TAG, parentAdLoaderStratifyGroup.groupName + SceneStringResolver.resolve("") + positionId, isWriteLog);
                    } else {
                        LogUtils.logi(AD_LOG_TAG, SceneStringResolver.resolve("") + positionId, isWriteLog);
                    }
                }
                // preDoShow and postDoShow come from LifeCycleLoader and wrap the subclass's
                // doShow. postDoShow runs only when params exist and gets the banner container and
                // the BANNER and FEED types.
                preDoShow(activity);
                doShow(activity);
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType,
                            new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Runs after every first show, even with a null cache key, so pool bookkeeping and
                // cache dispatch always follow a show.
                checkPushCache(cacheKey);
            }
        } else {
            LogUtils.logi(AD_LOG_TAG, this.toString() + SceneStringResolver.resolve("") + this.productADId + SceneStringResolver.resolve("") + this.sceneAdId + SceneStringResolver.resolve("") + this.positionId, isWriteLog);
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                //转到下一个可显示的缓存
                parentAdLoaderStratifyGroup.showNext(activity, mAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(SceneStringResolver.resolve(""));
                onAdShowFailed(errorInfo);
            }
        }
        //最后统一还原adStyle
        this.adStyle = adStyle;
    }

    /**
     * Listeners that implement IAdListener2 get the error details. Others get the no-argument
     * callback.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * For the high-ecpm pool, the key is removed from CachePoolManager once the high-ecpm cache no
     * longer holds it, and nothing else is done. For other modes it checks whether the normal
     * cache still has a loader for the worker's effective position before deciding whether to
     * refill or dispatch.
     */
    private void checkPushCache(String cacheKey) {
        if (isHighEcpmPoolCache()) {
            LogUtils.loge(AD_LOG_TAG, SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve(""));
            if (!AdCacheManager.getHighEcpmCache().contains(cacheKey)) {
                LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve("") + cacheKey + SceneStringResolver.resolve(""));
                CachePoolManager.getInstance().remove(cacheKey);
            }
            return;
        }
        AdWorker cacheWorker;
        if (getShowCacheAdWorker() != null) {
            cacheWorker = getShowCacheAdWorker();
        } else {
            cacheWorker = getTargetWorker();
        }
        if (cacheWorker != null) {
            AdLoader cacheLoader = AdCacheManager.getNormalCache().get(cacheWorker.getEffectiveAdPosId());
            LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + (cacheLoader != null));
            // With nothing in the normal cache, the parent group is released unless the share pool
            // still holds an entry for this position and type.
            if (cacheLoader == null) {
                if (!AdCacheManager.getAdCodeSharePoolCache().containsFor(cacheWorker.getEffectiveAdPosId(), cacheWorker.getPositionTypeKey())) {
                    //检查完成后再清除
                    StratifyGroupManager.getInstance().release(parentAdLoaderStratifyGroup);
                }

                // Share-pool refill only happens for a cached loader when the pool is empty for
                // its type and more than one quote was counted. With cacheQuoteCount 2 the chain
                // is reprocessed. With 1 the code falls through to dispatchShowCache.
                if (isAdCodeSharePoolCache()) {
                    //缓存模式 且 数量大于1 时再会走倒下一个轮次
                    if (!AdCacheManager.getAdCodeSharePoolCache().hasCacheForType(cacheWorker.getPositionTypeKey())
                            && isCache() && cacheQuoteCount > 1) {
                        LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve(""));
                        if (getTargetWorker() != null) {
                            StratifyGroupManager.getInstance().processGroup(getTargetWorker().getLoaderChain(), false);
                        } else {
                            StratifyGroupManager.getInstance().processGroup(parentAdLoaderStratifyGroup, false);
                        }
                        return;
                    }
                } else if (isVADPosIdRequest()) {
                    // A vAdPosId request whose normal cache is empty always reprocesses the parent
                    // group and skips dispatching the cache.
                    LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + portionId + SceneStringResolver.resolve(""));
                    StratifyGroupManager.getInstance().processGroup(parentAdLoaderStratifyGroup, false);
                    return;
                }
            }
        }
        // Reached when a cached loader remains or when no refill branch returned.
        if (cacheWorker != null) {
            StratifyGroupManager.getInstance().dispatchShowCache(cacheWorker);
        }
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Returns the first loader in the chain, starting with this one, whose ad loaded, or null.
     */
    @Nullable
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * Like getSucceedLoader, but also accepts an S2S bidding loader that has a price and has not
     * been marked as having no ad, even before its ad loads.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    protected void setAdvertisersEvent() {
    }

    /**
     * An inner, non-static class, so it reads and sets the enclosing loader's state. Each callback
     * logs, forwards to sourceListener when it is still attached and adds the statistics for that
     * event.
     */
    private class AdListenerProxy implements IAdListenerProxy {
        IAdListener sourceListener;

        public AdListenerProxy(IAdListener sourceListener) {
            this.sourceListener = sourceListener;
        }

        @Override
        public IAdListener getSourceListener() {
            return sourceListener;
        }

        @Override
        public void onAdClicked() {
            // The caller is notified first. The install reminder scan, install helper, installed
            // flag and click statistics run only on the first click. Every click dispatches a
            // stats event and may queue a download guide. mIsClick is set last so the first-click
            // work runs once.
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }
            if (!mIsClick) {
                if (getSource() != null && SceneStringResolver.resolve("").equals(getSource().getSourceType())) {
                    // Scans when the native ad is an app download, or when there is no native data
                    // at all. && binds tighter than ||.
                    if (nativeAdData != null && nativeAdData.isIsApp() || nativeAdData == null) {
                        LogUtils.logd(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve(""));
                        InstallAppData installAppData = new InstallAppData();
                        installAppData.setAdPlacement(sceneAdId);
                        installAppData.setAdResourceId(positionId);
                        installAppData.setAdSource(getSource().getSourceType());
                        installAppData.setAdType(String.valueOf(adType));
                        InstallReminderManager.getInstance().scan(installAppData);
                    }
                }
                AppInstallHelper.handleClick(AdCoreConfig.getApplication());
                String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
                // Marks the click as coming from an already-installed app when the ad's package is
                // known and present on the device.
                if (!TextUtils.isEmpty(adAppPackageName) && com.blankj.utilcode.util.AppUtils.isAppInstalled(adAppPackageName)) {
                    mStatisticsAdBean.setInstall(true);
                }
                doAdClickStatistics(mSceneAdRequest);
            }
            StatsEventDispatcher.getInstance().dispatch(StatsEventBuilder.build(mStatisticsAdBean));
            if (enableNativeDownloadGuide()) {
                DownloadGuideManager.getInstance().enqueue(new DownloadGuideData(nativeAdData));
            }
            mIsClick = true;
        }

        @Override
        public void onAdClosed() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            // The close is reported only when a target worker exists. removeObserver then
            // unregisters this loader from lifecycle events.
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getAdRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionKey(sessionId));
                AdStatsReporter.reportClose(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
            removeObserver();
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + s);
            // After a timeout the group has already moved on, so a late failure is ignored.
            // Otherwise the timeout is cancelled before the failure is handled.
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(s);
            if (sourceListener != null) {
                sourceListener.onAdFailed(s);
            }
        }

        @Override
        public void onAdLoaded() {
            LogUtils.logi(AD_LOG_TAG, SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            // A fill that arrives after the timeout is dropped entirely, even though the source
            // has an ad. Otherwise state is set, native fields are merged, the finish time and
            // fill stats are recorded, and S2S flags are updated before the parent is told.
            if (isTimeOut) {
                return;
            }
            AdRequestStats.reportResult(sessionId, positionId, getSource().getSourceType(), 200, "");
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            // 广告加载完成
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            doAdLoadStatistics();
            LogUtils.logi(AD_LOG_TAG, AdLoader.this.toString() + SceneStringResolver.resolve("") + productADId + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + adLoadedTakeTime, isWriteLog);

            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            if (parentAdLoaderStratifyGroup == null) {
                return;
            }
            parentAdLoaderStratifyGroup.onLoaderSucceed(AdLoader.this);
        }

        @Override
        public void onAdShowFailed() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            // Counters are raised before their totals are copied into the bean, so the show report
            // includes this impression. The show count is recorded under recordShowCountKey only
            // when needRecordShowCount was set.
            if (mIsNotifyShowEvent) {
                return;
            }
            AdImpressionCounter.getInstance().increment(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdImpressionCounter.getInstance().getTodayCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdImpressionCounter.getInstance().getTotalCount(positionType));
            AdShowCounter.getInstance().onShown(AdLoader.this);
            if (needRecordShowCount) {
                AdImpressionCounter.getInstance().recordShowCount(recordShowCountKey);
            } else {
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + recordShowCountKey);
                LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            AdShowStatsUploader.getInstance().upload(mSessionId, mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(SceneStringResolver.resolve(""));
            }

            doAdShowStatistics(mSceneAdRequest);

            mIsNotifyShowEvent = true;
        }

        @Override
        public void onRewardFinish() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            // Video play statistics are sent only for reward and full-screen video types.
            if (isVideo()) {
                doVideoAdStatistics(SceneStringResolver.resolve(""));
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
            // Unlike the finish callbacks, a skip reports video statistics without checking
            // isVideo.
            doVideoAdStatistics(SceneStringResolver.resolve(""));
        }

        @Override
        public void onStimulateSuccess() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            // The stimulate report needs the target worker for the request count and session key.
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getAdRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionKey(sessionId));
                AdStatsReporter.reportStimulate(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve(""));
            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(SceneStringResolver.resolve(""));
            }
        }

        /**
         * Only forwarded to listeners that implement IAdListener2. The no-argument variant is not
         * called from here.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + SceneStringResolver.resolve("") + sceneAdId + SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("") + errorInfo.toString());
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
            }
        }
    }

    /**
     * Copies advertiser, title, description, icon and the first image URL from the native ad into
     * the statistics. It does nothing when there is no native data.
     */
    private void mergeAdInfoStatistcs() {

        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Uses the loader's position id and source type for the click report.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * The positionId parameter is used for reportClick, while the operate report uses
     * this.positionId. Reporting errors are printed and swallowed so a click never fails on
     * statistics.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportClick(sceneAdRequest,
                        sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getAdRequestCount(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionKey(sessionId));
                    // 上报点击
                    AdStatsReporter.reportClick(mStatisticsAdBean);
                }
                StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, this.positionId,
                        UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * The impression is reported to AdStatsReporter only with a target worker. Its type depends on
     * whether that worker was transferred, and its order is the value set through
     * setImpressionOrder.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportShow(sceneAdRequest,
                        sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    String impressionType = SceneStringResolver.resolve(mTargetWorker.isTransferred() ? "" : "");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    //上报广告显示
                    AdStatsReporter.reportShowFinish(mStatisticsAdBean, 200, "");
                }
                StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, this.positionId,
                        UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
                if (AdCoreConfig.isStatsDebug()) {
                    AdCoreConfig.reportDebugInfo();
                    StatisticsManager.getInstance(application);
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the play status together with the transparent statistics, built fresh for each call.
     */
    private void doVideoAdStatistics(String playStatus) {
        if (getSource() != null) {
            try {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put(SceneStringResolver.resolve(""), playStatus);
                if (getTransparentStatistics() != null) {
                    jsonObject.putAll(getTransparentStatistics());
                }
                StatisticsManager.getInstance(application).reportVideoStat(sceneAdId,
                        getSource().getSourceType(), positionId, adStyle, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reports at most once and not after a timeout. It needs a target worker and a source, and it
     * parses the code and message with the same splitting as loadFailStat.
     */
    protected void showFailStat(String errorMessage) {
        if (isTimeOut) {
            return;
        }
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null || getSource() == null) {
            return;
        }
        String msg = errorMessage;
        int code = FAILED_DEFAULT;
        if (!TextUtils.isEmpty(errorMessage)) {
            if (msg.startsWith(SceneStringResolver.resolve("")) || msg.indexOf(SceneStringResolver.resolve("")) > 0) {
                String[] errorArray = msg.split(SceneStringResolver.resolve(""));
                try {
                    code = msg.startsWith(SceneStringResolver.resolve("")) ? Integer.valueOf(SceneStringResolver.resolve("") + errorArray[1]) : Integer.valueOf(errorArray[0]);
                } catch (Exception e) {
                }
                if (errorArray.length > 1) {
                    msg = errorArray[errorArray.length - 1];
                } else {
                    msg = "";
                }
            }
        } else {
            msg = "";
        }
        String impressionType = SceneStringResolver.resolve(mTargetWorker.isTransferred() ? "" : "");
        int impressionOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(impressionType);
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatsReporter.reportShowFinish(mStatisticsAdBean, code, msg);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean bean) {
        mStatisticsAdBean = bean;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * Returns a new map on each call, with app and title fields only when native data exists.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        if (nativeAdData != null) {
            jsonObject.put(SceneStringResolver.resolve(""), nativeAdData.isIsApp());
            jsonObject.put(SceneStringResolver.resolve(""), nativeAdData.getTitle());
        }
        jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        return jsonObject;
    }

    /**
     * The index is one-based, so mCurrentIndex 0 is reported as 1. The bidding price is preferred
     * over thirdEcpm, and the ecpm key is left out when both are null.
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put(SceneStringResolver.resolve(""), getThridPartAdSdkVn());
        jsonObject.put(SceneStringResolver.resolve(""), getThridPartAdSdkVc());
        jsonObject.put(SceneStringResolver.resolve(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            jsonObject.put(SceneStringResolver.resolve(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            jsonObject.put(SceneStringResolver.resolve(""), thirdEcpm);
        }

        //增加sessionID
        jsonObject.put(SceneStringResolver.resolve(""), mSessionId);
        jsonObject.put(SceneStringResolver.resolve(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType type = getAdSourceTypeSafe();
        if (type != null) {
            jsonObject.put(SceneStringResolver.resolve(""), type.getType());
        }
        return jsonObject;
    }

    /**
     * Drops context, listeners, parent group and params so the cached loader holds nothing from
     * the screen that requested it, then sets cache mode. The strategy type gets a default first
     * and is replaced according to the target worker's request kind.
     */
    public AdLoader toCache() {
        this.context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerProxy) {
            ((AdListenerProxy) this.adListener).sourceListener = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        this.params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isCacheRequest()) {
                getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
            } else if (mTargetWorker.isHighEcpmRequest()) {
                getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
            } else if (mTargetWorker.isTransferred()) {
                getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
            }
        }
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public AdLoader toEntity(Context context, @Nullable AdWorker showCacheAdWorker,
                             @Nullable AdWorkerParams params, @Nullable String reqSessionId,
                             @Nullable IAdListener2 listener) {
        LogUtils.logd(AD_LOG_TAG, SceneStringResolver.resolve("") + reqSessionId + SceneStringResolver.resolve("") + sessionId);
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        // Only cached or vAdPosId loaders are rebound. Any other loader keeps its original
        // listener and context, and only the request session id is recorded.
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        // A new proxy wraps the caller's listener and is given to the native ad, so callbacks
        // after the cache round-trip reach the new caller.
        this.adListener = new AdListenerProxy(listener);
        if (nativeAdData != null) {
            nativeAdData.setAdListener((AdListenerProxy) this.adListener);
        }
        this.params = params;
        this.showCacheAdWorker = showCacheAdWorker;
        if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getAdPosId());
        }
        return this;
    }

    /**
     * worker must be non-null because it is dereferenced at once. The strategy type is chosen by
     * request kind, and the worker's flag bits and session readiness are copied into the
     * statistics.
     */
    public void setTargetWorker(AdWorker worker, String sessionKey) {
        this.mTargetWorker = worker;
        if (mTargetWorker.isCacheRequest()) {
            mStatisticsAdBean.setStgType(SceneStringResolver.resolve(""));
        } else if (mTargetWorker.isHighEcpmRequest()) {
            mStatisticsAdBean.setStgType(SceneStringResolver.resolve(""));
        } else {
            mStatisticsAdBean.setStgType(SceneStringResolver.resolve(""));
        }
        mStatisticsAdBean.setLoadMode(mTargetWorker.getFlagsBinary());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isSessionReady(sessionKey));
    }


    @Nullable
    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Does nothing without params or without a banner container. An activity is used as the render
     * context when given, otherwise the application.
     */
    protected void renderNativeView(@Nullable Activity activity) {
        if (params == null) {
            return;
        }
        ContextWrapper ctx = activity == null ? application : activity;
        ViewGroup containerView = params.getBannerContainer();
        if (containerView != null) {
            INativeAdRender adRender = null;
            // A custom render factory from params takes precedence. The built-in
            // NativeAdLayFactory is used when there is none or when it returns null.
            if(params.getCusStyleRenderFactory() != null) {
                adRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, ctx, containerView, nativeAdData);
            }
            if (adRender == null) {
                adRender = NativeAdLayFactory.getNativeAdRender(adStyle, ctx, containerView, nativeAdData);
            }

            adRender = wrapperRender(adRender);
            adRender.setEnableDownloadGuide(enableNativeDownloadGuide());
            adRender.setWrapHeight(isWrapHeight());
            adRender.setDisplayMarquee(params.isDisPlayMarquee());

            // The width is 0 before the container is laid out, so bounds are preset only once the
            // container has a width.
            int bannerWidth = containerView.getWidth();
            ViewGroup bigView = adRender.getAdContainer();
            ViewGroup bannerView = adRender.getBannerContainer();

            if(bannerWidth > 0) {
                bigView.setLeft(0);
                bigView.setRight(bannerWidth);
                bannerView.setLeft(0);
                bannerView.setRight(bannerWidth);
            }

            // A View can have only one parent, so the render view is removed from any earlier
            // parent before it is added to the container.
            if (bigView.getParent() != null) {
                LogUtils.logi(AD_LOG_TAG, bigView + SceneStringResolver.resolve(""));
                if (bigView.getParent() instanceof ViewGroup) {
                    LogUtils.logi(AD_LOG_TAG, bigView + SceneStringResolver.resolve(""));
                    ((ViewGroup) bigView.getParent()).removeView(bigView);
                }
            }
            containerView.addView(bigView);
            adRender.setNativeDate(nativeAdData);
            adRender.setDisplayMarquee(params.isDisPlayMarquee());
            adRender.getAdContainer().setClickable(true);
            // When the container's view is cleaned up, the native ad's views are unregistered.
            AdViewController.registerViewCleanup(containerView, bigView, () -> nativeAdData.unRegisterView());
        }
    }

    /**
     * Hook that returns the render unchanged. Subclasses may wrap it.
     */
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        return adRender;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender adRender) {
        return adRender;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * The index is the weight value.
     */
    public int getIndex() {
        return getWeightL();
    }

    /**
     * Builds the interaction view with the application context and routes its close, show and
     * video-finish events through adListener. Close also dismisses the dialog. The anonymous
     * subclass passes wrapperRender back to this loader so subclass overrides apply.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 interactionView = new NativeInteractionView2(application, adStyle,
                params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }


            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapperRender(IInteractionAdRender adRender) {
                return AdLoader.this.wrapperRender(adRender);
            }
        };
        interactionView.setErrorClickRate(errorClickRate);
        interactionView.setTotalCountdownTime(maxCountDownTime);
        interactionView.render();
        if (enableNativeDownloadGuide()) {
            interactionView.addView(new FullRewardView(application));
        }
        // The dialog is made only when an activity is given. It is kept in
        // mNativeInteractionDialog so destroy can dismiss it.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(interactionView);
            mNativeInteractionDialog.show();
        }
    }
}
