/*
 * Drives one ad request from start to display: it picks a loading mode, reuses a cached ad loader
 * when it can, and otherwise fetches position config and runs a chain of loader groups. Each
 * public entry point resets requestFlags to one mode bit and calls tryLoad. tryLoad either answers
 * from a cache, joins another worker already loading the same vAdPosId, or asks
 * PositionConfigController for config through an AdRequestCallback. That callback's onSuccess
 * builds loaderChain with AdLoaderFactory, starts it and posts a timeout on mainHandler. The
 * OperationManager built in setListener wraps the caller's listener, cancels that timeout on load
 * or failure and reports show statistics. Counts and timings for each request are kept in
 * statsMap, keyed by session id.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.OperationManager;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.CachePoolManager;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.CachedLoaderGroupFactory;
import com.xm.ark.adcore.ad.loader.LoaderGroupParams;
import com.xm.ark.adcore.ad.loader.StratifyGroupLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigCenter;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.SessionStatistics;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.CryptoEngine;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCacheManager;
import unnamed.AdStatsReporter;
import unnamed.LoaderCacheHolder;
import unnamed.PositionConfigLookup;

/**
 * 基本广告业务逻辑类
 */
public class AdWorker {

    /**
     * Resolved once when the class is initialised; it is static, so it is shared by every worker.
     */
    @Deprecated
    public static final String legacyTag = SceneStringResolver.resolve("");
    /**
     * 是否传递出去了
     */
    private boolean transferred;
    /**
     * 是否已停止加载
     */
    private boolean isStopped;
    /**
     * 是否广告已关闭
     */
    private boolean adClosed;
    /**
     * Extra listeners added through addListener. The list is handed to each OperationManager that
     * setListener builds, so replacing the main listener leaves this field in place; copy-on-write
     * lets adds run while other threads iterate.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 业务处理缓存
     */
    protected String cacheKey;
    /**
     * Taken from position config. When non-empty it replaces adPosId in getEffectiveAdPosId and is
     * the key used to join another worker's loading.
     */
    private String vAdPosId;
    /**
     * Fixed in the constructor: either looked up from the product id, or the request's id used as
     * it is.
     */
    private final String adPosId;
    /**
     * Filled from config. Its string form is the key for the high-ecpm pool and the code-share
     * pool.
     */
    private int adPositionType;
    private String logTag;
    private String adPositionTypeName;
    /**
     * Lets only one normal load run at a time. tryLoad claims it with compareAndSet(false, true);
     * cancelPendingLoad and retryLoad release it.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Set once by stopLoading and never cleared. After that tryLoad, both config callbacks and
     * showInternal do nothing, so a destroyed worker cannot be reused.
     */
    private final AtomicBoolean finished = new AtomicBoolean();
    /**
     * Tracking bean for the prepare, get and show stages of this worker. It is separate from the
     * per-session StatisticsAdBean objects kept in statsMap.
     */
    private final AdTrackStatisticsBean statBean;
    /**
     * Head of the current chain of loader groups. buildLoaderChain, startTransferLoad and
     * startCachedLoad each replace it.
     */
    private AdLoaderStratifyGroup loaderChain;
    /**
     * 用于加载超时回调
     */
    private final Handler mainHandler;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 唯一广告id
     */
    private final String productId;
    /**
     * Created on first use. appendLog adds to it only in debug builds.
     */
    private StringBuilder logBuffer;
    /**
     * Set by setCacheConfig. reportStatistics reads its placement, source, ecpm, priority and
     * cache time in cache mode, and getBidEcpm exposes its ecpm.
     */
    private CryptoEngine cacheResult;
    /**
     * 广告加载回调
     */
    private OperationManager adListener;
    /**
     * Prepared config supplied by startHighEcpmRequest. handleConfigResult feeds it to
     * AdRequestCallback in place of a network config response.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Loader supplied by setLoader. The loader-mode branches of tryLoad and onSuccess wrap it with
     * startCachedLoad.
     */
    private AdLoader fallbackLoader;
    private AdWorkerParams params;
    /**
     * Uptime when tryLoad began the config phase. buildLoaderChain subtracts it to get the request
     * cost it passes to the factory.
     */
    private long requestStartTime;
    /**
     * Uptime at which the high-ecpm bid started. It becomes the session's config request time in
     * handleConfigResult.
     */
    private long bidStartTime;
    /**
     * Finish time used in config-result statistics instead of the current uptime when the worker
     * is in high-ecpm mode.
     */
    private long highEcpmFinishTime;
    private SceneAdRequest request;
    /**
     * flags - 标签
     */
    private int requestFlags = 0;
    /**
     * Created on the first getCacheHolder call. The high-ecpm or normal kind, and the cacheKey
     * passed in, are fixed at that moment.
     */
    private LoaderCacheHolder cacheHolder;

    /**
     * Statistics for each request session, keyed by session id. getStatsFor creates an entry on
     * first access, so every reader gets a non-null value.
     */
    private final Map<String, SessionStatistics> statsMap = new ConcurrentHashMap<>();

    /**
     * Delegates with no params and no listener; setListener(null) still installs a wrapper.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    /**
     * Same as the full constructor with no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params,
                    IAdListener listener) {

        this.context = context;
        // The handler is created before anything else so the timeout machinery exists even if
        // later steps use the config center.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // If the id is a product id, the ad position id is looked up from it; otherwise the
        // request's id is itself the ad position id and productId stays null.
        if (AdConfigCenter.getInstance().isProductId(request.getAdProductId())) {
            this.productId = request.getAdProductId();
            this.adPosId = AdConfigCenter.getInstance().getAdPosId(this.productId);
        } else {
            this.productId = null;
            this.adPosId = request.getAdProductId();
        }
        this.params = params;
        // Runs before request is stored; setListener reads only listeners and the worker's own
        // fields, so this order has no effect on the wrapper.
        setListener(listener);
        this.request = request;
        this.logTag = SceneStringResolver.resolve("") + adPosId;

        // Starts released, so the first normal tryLoad can claim it.
        loadingFlag = new AtomicBoolean(false);

        // The tracking bean carries the ad position id from the start, before any config is merged
        // in by fillStatistics.
        statBean = new AdTrackStatisticsBean();
        statBean.setAdPosId(adPosId);
    }

    /**
     * 取出两者中ecpm较高者, 如果ecpm相同或未指定第2个参数，则使用第一个参数
     */
    private AdLoader pickHigherEcpm(AdLoader loader1, AdLoader loader2) {
        // Prefers loader1 on ties and when loader2 is null. For example ecpm 5 against 5 returns
        // loader1, null against a loader returns the loader, and two nulls return null.
        return loader2 != null ? (loader1 != null && loader1.getEcpm() >= loader2.getEcpm() ?
                loader1 : loader2) : loader1;
    }

    /**
     * {@link AdLoaderFactory} 组装方法
     *
     * @param sessionKey         唯一请求数据回话id
     * @param positionConfigBean 广告位实体
     */
    private void buildLoaderChain(String sessionKey, PositionConfigBean positionConfigBean) {
        // 1、请求未成功，错误处理
        if (positionConfigBean.getAdConfig() == null) {
            // With no ad config nothing is built and any previous chain is kept. onSuccess
            // therefore fails the request on a null chain only when no earlier chain existed.
            return;
        }

        // The old chain is destroyed before a new one is built. In debug builds a warning is shown
        // first if its succeeded loader was never shown and the ad was not closed.
        if (loaderChain != null) {
            // 清理添加 loaderChain 对象
            if (AdCoreConfig.isDebug()) {
                AdLoader adLoaderNow = getCurrentLoader();
                if (adLoaderNow != null && !adLoaderNow.isHasTransferShow()) {
                    if (!adClosed) {
                        //有正在显示的广告，无法请求
                        LogUtils.loge(logTag, SceneStringResolver.resolve(""));
                        LogUtils.loge(logTag, SceneStringResolver.resolve(""));
                        ToastUtils.showShort(SceneStringResolver.resolve(""));
                    }
                }
            }
            // Reset so the next chain's close state starts fresh.
            adClosed = false;
            loaderChain.destroy();
        }

        // 2、当前时间-请求时间
        long currentTime = SystemClock.uptimeMillis();
        // Time from the start of tryLoad to building the chain; the factory receives it as
        // requestCostTime.
        long costTime = currentTime - requestStartTime;
        // 3、加载方式
        boolean isCacheOrHight = false;
        // Push-cache, cache, retry and high-ecpm modes are flagged to the factory as cache or
        // high-ecpm loads; normal, loader and preload modes are not.
        if (isPushCache()
                || isCacheRequest()
                || isRetryRequest()
                || isHighEcpmRequest()
        ) {
            isCacheOrHight = true;
        }
        // 4、广告加载工厂，组装 AdLoaderStratifyGroup(分组栈逻辑实体) loaderChain 对象
        AdLoaderFactory.LoadParams factoryEntity = new AdLoaderFactory.LoadParams();
        factoryEntity.sessionId = sessionKey;
        factoryEntity.cacheOrHighEcpm = isCacheOrHight;
        factoryEntity.context = context;
        factoryEntity.adWorker = this;
        factoryEntity.positionConfig = positionConfigBean;
        factoryEntity.request = request;
        factoryEntity.requestCostTime = costTime;
        // The factory may return null; onSuccess checks for that and reports failure.
        loaderChain = AdLoaderFactory.create(factoryEntity);
    }

    /**
     * 销毁广告加载器
     *
     * @param loader
     */
    private void destroyLoader(AdLoader loader) {
        // Accepts null so callers can pass getCurrentLoader() without checking.
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    private void addFlag(int flag) {
        // Bits are only ever added here; clearFlags is the only way to remove them.
        requestFlags |= flag;
    }

    private boolean hasFlag(int flag) {
        // True only when every bit of flag is set. For example, with requestFlags 130, hasFlag(2)
        // gives 130 & 2 = 2, so it is true.
        return (requestFlags & flag) == flag;
    }

    private void clearFlags() {
        requestFlags = 0;
    }

    /**
     * Called by the wrapper's onAdLoaded and onAdFailed. Removing callbacks drops the pending
     * retryLoad timeout, releasing loadingFlag lets a later normal load proceed, and isStopped
     * makes a retryLoad that still runs do nothing.
     */
    private void cancelPendingLoad() {
        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        isStopped = true;
    }

    private void dispatchOnUiThread() {
        // The high-ecpm path reaches this through a cached executor. handleConfigResult therefore
        // runs on the UI thread after tryLoad has already returned.
        ThreadUtils.runInUIThread(this::handleConfigResult);
    }

    /**
     * Posted as the load timeout by onSuccess. It releases loadingFlag and, unless a load or
     * failure callback already stopped the worker, reports the timeout to AdWorkerLoadingManager.
     */
    private void retryLoad() {
        loadingFlag.compareAndSet(true, false);
        if (!isStopped) {
            AdWorkerLoadingManager.getInstance().onLoadTimeout(this);
        }
    }

    private void setFailReason(String sessionKey) {
        // The fail reason depends on whether the chain head is a StratifyGroupLoader.
        boolean isStratifyGroupLoader =
                loaderChain instanceof StratifyGroupLoader;
        boolean countInFailReason = false;
        boolean countOutFailReason = false;
        //代表栈内的填充失败
        AdLoaderStratifyGroup tempGroup = loaderChain;
        // Walks the chain from its head. Groups with level below 2 count as inside the stack and
        // the rest as outside (cascade); the walk stops once both kinds have been seen. For levels
        // 0, 1, 2 both flags are true at the third group and the loop breaks.
        while (tempGroup != null) {
            if (tempGroup.getGroupLevel() < 2) {
                countInFailReason = true;  //当前填充配置为栈内配置
            } else {
                countOutFailReason = true; //当前填充配置为栈外配置（级联配置）
            }
            if (countInFailReason && countOutFailReason) {
                break;
            }
            tempGroup = tempGroup.getNextGroup();
        }
        String failReason;
        // Any outside group chooses the outside reason; each branch then picks its variant by
        // loader type.
        if (countOutFailReason) {
            failReason = isStratifyGroupLoader ? SceneStringResolver.resolve("") :
                    SceneStringResolver.resolve("");
        } else {
            failReason = isStratifyGroupLoader ? SceneStringResolver.resolve("") :
                    SceneStringResolver.resolve("");
        }
        // Stored on the session stats before loading starts, so the reason is present if the
        // session later fails.
        SessionStatistics currentStats = getStatsFor(sessionKey);
        currentStats.setFailReason(failReason);
    }

    /**
     * The copy shares only request and params. Listener, flags, chain, caches and statistics start
     * fresh. When the source was already stopped, its context is null and the application context
     * is used.
     */
    public static AdWorker copyWorker(AdWorker worker) {
        Context finalContext = worker.context != null ? worker.context : AdCoreConfig.getApplication();
        return new AdWorker(finalContext, worker.request, worker.params);
    }

    public void cacheLoader(String sessionKey, AdLoader loader) {
        // Stores the loader in this worker's holder under the session key; the holder kind depends
        // on the mode at its first creation.
        getCacheHolder().putLoader(sessionKey, loader);
    }

    public boolean isPushCache() {
        return hasFlag(2);
    }

    /**
     * 是否可用(可能广告已经展示)
     *
     * @return
     */
    @Keep
    public boolean isReady() {
        // No chain yet means not ready.
        if (loaderChain != null) {
            return loaderChain.isReady();
        }
        return false;
    }

    /**
     * 安全的启动
     */
    @Keep
    public void loadPushCacheSafe() {
        // Push-cache plus high-priority mode (bits 2 and 128). When local config exists and the
        // normal cache already holds a loader for the effective id, tryLoad reports loaded without
        // any request.
        clearFlags();
        addFlag(2);
        addFlag(128);
        tryLoad();
    }

    public void loadOnUiThread() {
        // Posts stopLoading to the UI thread; destroy routes through here.
        ThreadUtils.runInUIThread(this::stopLoading, false);
    }

    /**
     * Normal mode (bit 1), the only mode that tries joining, cache reuse and the already-loaded
     * shortcut in tryLoad.
     */
    public void loadDefault() {
        LogUtils.logd(logTag, this + SceneStringResolver.resolve(""));
        clearFlags();
        addFlag(1);
        tryLoad();
    }

    /**
     * 记录日志
     */
    public String appendLog(String log) {
        // Outside debug builds nothing is buffered and the buffer stays untouched.
        if (!AdCoreConfig.isDebug()) {
            return SceneStringResolver.resolve("");
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        // Each entry ends with a newline; the whole accumulated log is returned, not only the new
        // line.
        logBuffer.append(log).append("\n");
        return logBuffer.toString();
    }

    public void incrementRequestCount(String sessionKey) {
        // Raises the session's fill count, which reportStatistics reads as successCount.
        SessionStatistics currentStats = getStatsFor(sessionKey);
        currentStats.setFillCount(currentStats.getFillCount() + 1);
    }

    /**
     * True when there is no chain. Otherwise it is false as soon as any group in the chain has not
     * finished loading.
     */
    public boolean areAllLoadersReady() {
        if (loaderChain == null) {
            return true;
        }
        AdLoaderStratifyGroup current = loaderChain;
        while (current != null) {
            if (!current.isLoadFinished()) {
                return false;
            }
            current = current.getNextGroup();
        }
        return true;
    }

    /**
     * Registers the holder with the high-ecpm pool or the normal cache under sessionKey;
     * reportStatistics passes cacheKey here.
     */
    public void saveToCache(String sessionKey) {
        LoaderCacheHolder holder = getCacheHolder();
        if (isHighEcpmRequest()) {
            AdCacheManager.getHighEcpmPool().putCacheHolder(sessionKey, holder);
        } else {
            AdCacheManager.getNormalCache().putCacheHolder(sessionKey, holder);
        }
    }


    public Double getBidEcpm() {
        // Null unless setCacheConfig supplied a config.
        return cacheResult == null ? null : cacheResult.getEcpm();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isNormalLoad() {
        return hasFlag(1); // Normal Load
    }

    public boolean isTransferred() {
        return transferred;
    }

    public String getLogContent() {
        // Creates the buffer on demand, so an empty string comes back rather than null.
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        return logBuffer.toString();
    }

    public String getPositionTypeString() {
        return String.valueOf(adPositionType);
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void reloadCache() {
        // Push-cache mode alone (bit 2). tryLoad skips the normal-mode and high-priority shortcuts
        // and goes straight to a config request.
        clearFlags();
        addFlag(2);
        tryLoad();
    }

    public boolean isFinished() {
        return finished.get();
    }

    public boolean isPreloadRequest() {
        return hasFlag(16);
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isHighPriorityRequest() {
        return hasFlag(128);
    }

    void addListener(IAdListener listener) {
        // Package-private. The list is copy-on-write, so adding during a callback is allowed.
        listeners.add(listener);
    }

    public boolean isCacheRequest() {
        return hasFlag(4);
    }

    public void setLoader(AdLoader loader) {
        // Loader mode (bit 8). With local config the loader is wrapped at once; without it, the
        // wrapping happens in onSuccess after config arrives.
        clearFlags();
        addFlag(8);
        this.fallbackLoader = loader;
        tryLoad();
    }

    public String getSessionKey(String catId) {
        // Returns the request type stored for that session, creating the session entry if it is
        // absent.
        SessionStatistics currentStats = getStatsFor(catId);
        return currentStats.getRequestType();
    }

    public void loadRetryDelay() {
        // Retry mode (bit 32): a plain config request that the factory treats as a cache or
        // high-ecpm style load.
        clearFlags();
        addFlag(32);
        tryLoad();
    }

    public AdInfo getAdInfo() {
        // Null until some group in the chain has succeeded.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    public boolean isLoaderRequest() {
        return hasFlag(8);
    }

    public String getPositionTypeKey() {
        return String.valueOf(adPositionType);
    }

    public int getAdRequestCount(String sessionKey) {
        // Creates the session entry if it is absent and then returns its initial request count.
        SessionStatistics currentStats = getStatsFor(sessionKey);
        return currentStats.getRequestNum();
    }

    public void reportStatistics(String sessionKey) {
        //进行请求统计上报
        SessionStatistics currentStats = getStatsFor(sessionKey);

        // A session is reported once; later calls only run the saveToCache at the end.
        boolean statsReported = currentStats.isReported();
        int successCount = currentStats.getFillCount();
        int totalRequestCount = currentStats.getRequestNum();
        String loadType = currentStats.getRequestType();
        StatisticsAdBean statBean = currentStats.getStatisticsAdBean();

        if (!statsReported) {
            AdLoader currAdLoader = getCurrentLoader();
            if (currAdLoader != null) {
                // A code-share pool loader from another session keeps this session's own bean and
                // only gets a finish time; otherwise the loader's own bean becomes the one
                // reported.
                if (currAdLoader.isAdCodeSharePoolCache()
                        && !currAdLoader.getSessionId().equals(sessionKey)) {
                    SceneStringResolver.resolve("");
                    LogUtils.logi(SceneStringResolver.resolve("") + adPosId, SceneStringResolver.resolve(""));
                    statBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    statBean = currAdLoader.getStatisticsAdBean();
                }

                // Cache mode records the cached config and the loader actually used, side by side.
                // It relies on cacheResult set by setCacheConfig. For example, cache times 5000
                // for the loader and 3000 for the cache give a cacheTake of 2000.
                if (isCacheRequest()) {
                    statBean.setStgType(SceneStringResolver.resolve(""));
                    statBean.setCachePlacementId(cacheResult.getPlacementId());
                    statBean.setCacheSourceId(cacheResult.getSourceId());
                    statBean.setCachePlacementEcpm(cacheResult.getEcpm());
                    statBean.setCachePlacementPriority(cacheResult.getPriority());
                    statBean.setCurrentPlacementId(currAdLoader.getPositionId());
                    statBean.setCurrentSourceId(currAdLoader.getSource().getSourceType());
                    statBean.setCurrentPlacementEcpm(currAdLoader.getEcpm());
                    statBean.setCurrentPlacementPriority(currAdLoader.getStatisticsAdBean().getPriority());
                    statBean.setCacheTake(currAdLoader.getCacheTime() - cacheResult.getCacheTime());
                } else if (isHighEcpmRequest()) {
                    statBean.setStgType(SceneStringResolver.resolve(""));
                }
                statBean.setFillCount(successCount);
                statBean.setUnitRequestNum(totalRequestCount);
                statBean.setUnitRequestType(loadType);
                long startTime = currentStats.getLoadStartTime();
                long finishTime = statBean.getFinishRequestTime();
                // Load cost runs from the loadStartTime set in onSuccess to the bean's finish
                // time; 1000 and 1800 give 800.
                long costTime = finishTime - startTime;
                AdStatsReporter.reportFillResult(statBean, costTime);
                currentStats.setReported(true);
            } else if (statBean != null) {
                if (isCacheRequest()) {
                    statBean.setStgType(SceneStringResolver.resolve(""));
                } else if (isHighEcpmRequest()) {
                    statBean.setStgType(SceneStringResolver.resolve(""));
                }
                statBean.setFillCount(0);
                statBean.setUnitRequestNum(totalRequestCount);
                statBean.setUnitRequestType(loadType);
                statBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatsReporter.reportFillResult(statBean, statBean.getAdRequestTake());
                currentStats.setReported(true);
            }
        }
        // Runs whether or not this call reported, so the holder is registered under the current
        // cacheKey.
        saveToCache(cacheKey);
    }

    public String getFlagsBinary() {
        return Integer.toBinaryString(requestFlags);
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void handleAdClosed() {
        // The wrapper sets adClosed before forwarding; then the loader that was shown is
        // destroyed.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        //回收资源
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            destroyLoader(loader);
        }
    }

    public boolean isRetryRequest() {
        return hasFlag(32);
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setCacheConfig(CryptoEngine config) {
        // Cache-request mode (bit 4). The config is stored before tryLoad so that reporting can
        // compare it with the loader that wins.
        clearFlags();
        addFlag(4);
        cacheResult = config;
        tryLoad();
    }

    public String getEffectiveAdPosId() {
        // An empty or null vAdPosId falls back to adPosId; "" gives adPosId.
        if (!TextUtils.isEmpty(vAdPosId)) {
            return vAdPosId;
        } else {
            return adPosId;
        }
    }

    public void fillStatisticsFrom(String sessionKey, AdLoader loader) {
        // The target is the session bean stored by onSuccess. Before that it is null and nothing
        // is copied.
        SessionStatistics currentStats = getStatsFor(sessionKey);
        StatisticsAdBean source = loader.getStatisticsAdBean();
        StatisticsAdBean target = currentStats.getStatisticsAdBean();
        if (target != null) {
            target.setCsjRequestId(source.getCsjRequestId());
            target.setPlacementRequestId(source.getPlacementRequestId());
            target.setSourceId(source.getSourceId());
            target.setPlacementId(source.getPlacementId());
            target.setAdEcpm(source.getAdEcpm());
            // The reveal ecpm is taken from the source loader's true ecpm.
            target.setAdEcpmReveal(source.getTrueEcpm());
        }
    }

    /**
     * Looks at the high-ecpm pool (only when hasPool is true), the code-share pool and the normal
     * cache through their peek methods, while findCachedLoader uses the take methods. Strict
     * comparisons mean ties keep the earlier source: pool, then share, then normal. For example
     * ecpm 10, 10 and 12 picks the normal loader.
     */
    public AdLoader findBestLoader(boolean hasPool) {
        String vAPosId = getEffectiveAdPosId();
        String adPosTypeKey = getPositionTypeString();
        String adPosTypeName = getPositionTypeKey();

        AdLoader poolLoader = hasPool ? AdCacheManager.getHighEcpmPool().peekHighEcpmLoader(adPosTypeKey) : null;
        AdLoader shareCacheLoader = AdCacheManager.getCodeSharePool().peekShareLoader(adPosTypeName);
        AdLoader normalLoader = AdCacheManager.getNormalCache().peekLoader(vAPosId);

        // 选出最佳的广告
        AdLoader bestLoader = null;
        if (poolLoader != null) {
            bestLoader = poolLoader;
        }
        if (shareCacheLoader != null && (bestLoader == null || shareCacheLoader.getEcpm() > bestLoader.getEcpm())) {
            bestLoader = shareCacheLoader;
        }
        if (normalLoader != null && (bestLoader == null || normalLoader.getEcpm() > bestLoader.getEcpm())) {
            bestLoader = normalLoader;
        }
        return bestLoader;
    }


    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    private SessionStatistics getStatsFor(String sessionKey) {
        // Lazily creates the session entry, with the request type configured for adPosId.
        SessionStatistics result;
        if (statsMap.containsKey(sessionKey)) {
            result = statsMap.get(sessionKey);
        } else {
            result = new SessionStatistics();
            result.setRequestType(AdConfigCenter.getInstance().getRequestType(adPosId));
            statsMap.put(sessionKey, result);
        }
        return result;
    }

    public void startHighEcpmRequest(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long bidStartTime,
                                     long finishRequestTime) {
        // High-ecpm mode (bit 64). tryLoad sends it asynchronously to handleConfigResult rather
        // than requesting config.
        clearFlags();
        addFlag(64);
        this.highEcpmItem = item;
        this.bidStartTime = bidStartTime;
        this.highEcpmFinishTime = finishRequestTime;
        tryLoad();
    }

    public boolean isHighEcpmRequest() {
        return hasFlag(64);
    }

    public boolean isSessionReady(String sessionKey) {
        SessionStatistics currentStats = getStatsFor(sessionKey);
        return currentStats.isReady();
    }

    public LoaderCacheHolder getCacheHolder() {
        // Once created, the holder is reused even if the mode or cacheKey changes later.
        if (cacheHolder != null) {
            return cacheHolder;
        }
        if (isHighEcpmRequest()) {
            cacheHolder = AdCacheManager.createHighEcpmHolder(cacheKey);
        } else {
            cacheHolder = AdCacheManager.createNormalHolder(cacheKey);
        }
        return cacheHolder;
    }

    public int countChainLength() {
        AdLoaderStratifyGroup current = loaderChain;
        // A StratifyGroupLoader is counted from its head group rather than from itself.
        if (current instanceof StratifyGroupLoader) {
            current = ((StratifyGroupLoader) current).getHeadGroup();
        }
        int chainLength = 0;
        // Counts every group, so three groups give 3, and no chain gives 0.
        while (current != null) {
            current = current.getNextGroup();
            ++chainLength;
        }
        return chainLength;
    }

    public IAdListener2 getAdListener() {
        return adListener;
    }

    /**
     * 停止加载, 已展示的广告源会被销毁
     */
    private void stopLoading() {
        // Marked finished first so that callbacks arriving during teardown are ignored.
        LogUtils.logd(logTag, this + SceneStringResolver.resolve(""));
        finished.set(true);

        // Detaches the wrapped listener so the caller receives no further events.
        if (adListener != null) {
            adListener.setAdListener(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // Only a worker still registered with AdWorkerLoadingManager tears down its loader,
            // and then only once the loader has been shown. An unshown loader is left alone, and
            // the onAdLoaded wrapper can then move it into a cache.
            if (AdWorkerLoadingManager.getInstance().removeWorker(this)) {
                if (loader.isHasTransferShow()) {
                    LogUtils.logd(logTag, this + SceneStringResolver.resolve("") + loader);
                    destroyLoader(loader);
                }
            } else {
                LogUtils.logd(logTag, this + SceneStringResolver.resolve(""));
            }
        }
        // Drops references to the context and params; copyWorker and trackMPrepare cope with the
        // nulls.
        context = null;
        params = null;
    }

    public void showDefault(Activity activity) {
        // Index -1 and no new params.
        showWithParams(activity, -1, null);
    }

    public AdLoader findLoader(String keyWord, String id) {
        // Searches this worker's holder, which getCacheHolder creates if needed.
        return getCacheHolder().findLoader(keyWord, id);
    }

    public void markPreloadRequest() {
        // Adds bit 16 without clearing; any later loading entry point clears it again.
        addFlag(16);
    }

    public void setListener(IAdListener listener) {
        // Each call builds a new wrapper around the given listener and the shared listeners list,
        // so only the latest main listener is notified.
        adListener = new OperationManager(listener, listeners) {

            @Override
            public void onAdClosed() {
                adClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String msg) {
                // Cancelling before forwarding means the timeout cannot fire after the failure is
                // delivered.
                LogUtils.logd(logTag, AdWorker.this + SceneStringResolver.resolve(""));
                cancelPendingLoad();
                super.onAdFailed(msg);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logd(logTag, AdWorker.this + SceneStringResolver.resolve(""));
                // Cancels the timeout and frees loadingFlag before the caller hears of the load.
                cancelPendingLoad();
                super.onAdLoaded();
                // If the worker was destroyed while loading, a freshly loaded (not from cache),
                // unshown loader with non-zero priority is put into the high-ecpm pool or normal
                // cache under cacheKey, so another worker can reuse it.
                if (isFinished()) {
                    AdLoader currentLoader = getCurrentLoader();
                    if (currentLoader != null && !currentLoader.isHasTransferShow()) {
                        if (!currentLoader.isCache() && currentLoader.getPriorityS() != 0) {
                            if (isHighEcpmRequest()) {
                                AdCacheManager.getHighEcpmPool().putHighEcpmLoader(cacheKey, currentLoader);
                            } else {
                                AdCacheManager.getNormalCache().putLoader(cacheKey, currentLoader);
                            }
                        }
                    }
                }
            }

            // Runs only after trackMPrepare gave statBean a session id. Code 200 and an empty
            // message mark success, and the loader's ecpm values are copied in first.
            private void reportShowSuccess() {
                if (statBean.getSessionId() != null) {
                    AdLoader currentLoader = getCurrentLoader();
                    if (currentLoader != null) {
                        statBean.setAdEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                        statBean.setAdEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statBean.setShowSuccess(true);
                    statBean.setShowCode(200);
                    statBean.setShowMessage("");
                    reportLoadSuccess();
                }
            }

            // Records the failure code and message from the show error, using the same session-id
            // guard as reportShowSuccess.
            private void reportShowFailure(ErrorInfo info) {
                if (statBean.getSessionId() != null) {
                    AdLoader currentLoader = getCurrentLoader();
                    if (currentLoader != null) {
                        statBean.setAdEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                        statBean.setAdEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statBean.setShowSuccess(false);
                    statBean.setShowCode(info.getCode());
                    statBean.setShowMessage(info.getMessage());
                    reportLoadSuccess();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                // Show statistics are posted to the UI thread, while the listener is notified
                // directly from this method.
                ThreadUtils.runInUIThread(() -> {
                    reportShowFailure(info);
                });
                super.onAdShowFailed(info);
            }

            @Override
            public void onAdShowed() {
                ThreadUtils.runInUIThread(() -> {
                    reportShowSuccess();
                });
                super.onAdShowed();
            }
        };
    }

    public AdLoader getCurrentLoader() {
        // The succeeded loader of the current chain, or null when there is no chain.
        return loaderChain != null ? loaderChain.getSucceedLoader() : null;
    }

    public void showAtIndex(Activity context, int index) {
        showWithParams(context, index, null);
    }

    public void showWithParams(Activity activity, int index, AdWorkerParams params) {
        // Null params leave the current params in place.
        if (params != null) {
            this.params = params;
        }
        // Showing always happens on the UI thread; showInternal drops it if the worker is finished
        // or has no chain.
        ThreadUtils.runInUIThread(() -> {
            showInternal(activity, index);
        });
    }

    public void incrementSuccessCount(String sessionKey) {
        // Raises the session's request number, which reportStatistics sends as the unit request
        // count.
        SessionStatistics currentStats = getStatsFor(sessionKey);
        currentStats.setRequestNum(currentStats.getRequestNum() + 1);
    }

    public Double getBidLimitEcpm() {
        // Null unless startHighEcpmRequest supplied an item.
        return highEcpmItem == null ? null : highEcpmItem.bidLimitEcpm;
    }

    public AdLoaderStratifyGroup getLoaderChain() {
        return loaderChain;
    }

    /**
     * Wraps a loader taken from a cache into a one-loader chain. It reuses the loader's own
     * session id so that its statistics stay with the session that loaded it.
     */
    private void startTransferLoad(PositionConfigBean bean, AdLoader loader) {
        LoaderGroupParams loaderFactoryEntity = new LoaderGroupParams();
        loaderFactoryEntity.setAdWorker(this);
        loaderFactoryEntity.setAdPosId(adPosId);
        loaderFactoryEntity.setListener(adListener);
        loaderFactoryEntity.setContext(context);
        loaderFactoryEntity.setParams(params);

        loaderFactoryEntity.setStgId(bean.getStgId());
        loaderFactoryEntity.setAdPositionType(bean.getAdPositionType());
        loaderFactoryEntity.setSessionId(loader.getSessionId());

        AdWorker worker = loader.getTargetWorker();

        // The loader's target worker may be another worker. It is marked transferred, and its mode
        // decides which statistics fields are rewritten with this config.
        if (worker != null) {
            worker.transferred = true;
            //设置自定义的广告统计类，用于广告尝试后缓存使用
            if (worker.isCacheRequest() || worker.isHighEcpmRequest()) {
                // In high-ecpm mode the loader was filled for a position type, so module and
                // position details from the current config are copied in.
                if (worker.isHighEcpmRequest()) {
                    loader.getStatisticsAdBean().setAdModule(bean.getModuleId());
                    loader.getStatisticsAdBean().setAdModuleName(bean.getModuleName());
                    loader.getStatisticsAdBean().setAdPosName(bean.getAdPosName());
                    loader.getStatisticsAdBean().setAdPositionType(bean.getAdPositionType());
                    loader.getStatisticsAdBean().setAdPositionTypeName(bean.getAdPositionTypeName());
                }
            } else {
                // The strategy type depends on whether this config came from local cache.
                if (bean.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(SceneStringResolver.resolve(""));
                }
            }
        }

        loaderChain = CachedLoaderGroupFactory.create(loaderFactoryEntity, loader);
        transferred = true;
        appendLog(SceneStringResolver.resolve("") + loader.getSource().getSourceType());
        appendLog(SceneStringResolver.resolve("") + loader.getPriorityS());
        appendLog(SceneStringResolver.resolve("") + loader.getWeightL());
        appendLog(SceneStringResolver.resolve(""));
        appendLog(SceneStringResolver.resolve("") + loader.getPositionId());
        // Marks the track bean as served from cache; trackMPrepare sets it back to -1.
        statBean.setCacheState(1);
        loaderChain.load();
    }

    private void handleConfigResult() {
        // Treats the prepared high-ecpm item as a config response under a new session, with the
        // bid start as config request time. An unsuccessful item goes to onFail with code -1.
        if (highEcpmItem != null) {
            String sessionKey = AdStatsReporter.createSessionId();
            SessionStatistics stats = getStatsFor(sessionKey);
            stats.setConfigRequestTime(bidStartTime);
            if (highEcpmItem.isSuccess()) {
                new AdRequestCallback(this, sessionKey).onSuccess(highEcpmItem);
            } else {
                new AdRequestCallback(this, sessionKey).onFail(-1, highEcpmItem.errorMsg);
            }
        } else if (adListener != null) {
            adListener.onAdFailed(SceneStringResolver.resolve(""));
        }
    }

    /**
     * 尝试加载广告
     */
    private void tryLoad() {
        // Before the SDK is initialised every load fails at once through the listener.
        if (!AdCoreConfig.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(SceneStringResolver.resolve(""));
            }
            return;
        }
        // A finished worker ignores further loads.
        if (isFinished()) {
            LogUtils.loge(logTag, SceneStringResolver.resolve(""));
            return;
        }
        // High-ecpm mode never reads local config or joins other loads.
        if (isHighEcpmRequest()) {
            CommonCachedExecutors.getInstance().execute(this::dispatchOnUiThread);
            return;
        }
        requestStartTime = SystemClock.uptimeMillis();

        // Locally known config; may be null, in which case the shortcuts below are skipped and
        // config is requested.
        PositionConfigBean configBean = PositionConfigLookup.getPositionConfig(adPosId);

        String sessionKey = AdStatsReporter.createSessionId();
        // Normal mode reports the start of a load and then tries, in order, to join another
        // worker, to reuse a loaded ad and to take a cached loader.
        if (isNormalLoad()) {
            StatisticsAdBean statBean = new StatisticsAdBean();
            statBean.setAdPosId(adPosId);
            statBean.setSessionId(sessionKey);
            AdStatsReporter.reportLoadStart(statBean);
            if (configBean != null) {
                vAdPosId = configBean.getVAdPosId();
                adPositionType = configBean.getAdPositionType();
                adPositionTypeName = configBean.getAdPositionTypeName();
                fillStatistics(configBean); //将配置中的部分Statistics相关的信息同步进来
                cacheKey = getEffectiveAdPosId();
                // If another worker is already loading the same vAdPosId, this worker joins it and
                // makes no request of its own.
                if (!TextUtils.isEmpty(vAdPosId)) {
                    //查看当前广告位的第三方广告位是否正在加载，
                    //是的话，取出这些加载器构造出来
                    if (AdWorkerLoadingManager.getInstance()
                            .joinLoading(vAdPosId, this)) {
                        LogUtils.logv(logTag, adPosId + " " + vAdPosId + SceneStringResolver.resolve(""));
                        return;
                    } else {
                        LogUtils.logv(logTag, adPosId + " " + vAdPosId + SceneStringResolver.resolve(""));
                    }
                }
            }
            // A second normal load while one is in flight returns with only a log; the flag is
            // released by the wrapper's load or fail callback or by the timeout.
            if (!loadingFlag.compareAndSet(false, true)) {
                // not available
                LogUtils.loge(logTag, SceneStringResolver.resolve(""));
                return;
            }
            // If part of the chain is still loading but a loader has already succeeded and has not
            // been shown, loaded is reported at once; the wrapper then releases loadingFlag.
            if (!areAllLoadersReady()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isHasTransferShow()) {
                    //已有未展示的广告，直接回调加载成功
                    LogUtils.loge(logTag, SceneStringResolver.resolve(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }

            if (configBean != null) {
                vAdPosId = configBean.getVAdPosId();
                adPositionType = configBean.getAdPositionType();
                adPositionTypeName = configBean.getAdPositionTypeName();
                // A cached loader is used right away, and config is still requested with no
                // callback.
                AdLoader loader = findCachedLoader(configBean);
                if (loader != null) {
                    startTransferLoad(configBean, loader);
                    PositionConfigController.getInstance(context)
                            .requestPositionConfig(productId, adPosId, null);
                    return;
                }
            }
        }
        // Loader mode with local config returns here, even when fallbackLoader is null; without
        // local config it falls through to the network request and onSuccess handles it.
        if (isLoaderRequest() && configBean != null) {
            vAdPosId = configBean.getVAdPosId();
            adPositionType = configBean.getAdPositionType();
            adPositionTypeName = configBean.getAdPositionTypeName();
            cacheKey = getEffectiveAdPosId();
            if (fallbackLoader != null) {
                startCachedLoad(configBean, fallbackLoader);
                LogUtils.logv(logTag, adPosId + " " + vAdPosId + SceneStringResolver.resolve(""));
            }
            return;
        } else if (isHighPriorityRequest() && configBean != null) {
            vAdPosId = configBean.getVAdPosId();
            String configName = getEffectiveAdPosId();
            if (AdCacheManager.getNormalCache().peekLoader(configName) != null) {
                LogUtils.logd(logTag, adPosId + " " + vAdPosId + SceneStringResolver.resolve(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
        }

        LogUtils.logv(logTag, SceneStringResolver.resolve("") + adPosId + SceneStringResolver.resolve(""));
        SessionStatistics currentStats = getStatsFor(sessionKey);
        // Config request time is recorded per session so both callbacks can measure the config
        // phase.
        currentStats.setConfigRequestTime(SystemClock.uptimeMillis());
        PositionConfigController.getInstance(context)
                .requestPositionConfig(productId, adPosId, new AdRequestCallback(this, sessionKey));
    }

    /**
     * Same wrapping as startTransferLoad, but for a loader given by the caller, without marking
     * transfers or changing cache state and strategy type.
     */
    private void startCachedLoad(PositionConfigBean configBean, AdLoader loader) {
        LoaderGroupParams loaderFactoryEntity = new LoaderGroupParams();
        loaderFactoryEntity.setAdWorker(this);
        loaderFactoryEntity.setAdPosId(adPosId);
        loaderFactoryEntity.setListener(adListener);
        loaderFactoryEntity.setContext(context);
        loaderFactoryEntity.setParams(params);

        loaderFactoryEntity.setStgId(configBean.getStgId());
        loaderFactoryEntity.setAdPositionType(configBean.getAdPositionType());
        loaderFactoryEntity.setSessionId(loader.getSessionId());

        loaderChain = CachedLoaderGroupFactory.create(loaderFactoryEntity, loader);
        appendLog(SceneStringResolver.resolve("") + loader.getSource().getSourceType());
        appendLog(SceneStringResolver.resolve("") + loader.getPriorityS());
        appendLog(SceneStringResolver.resolve("") + loader.getWeightL());
        appendLog(SceneStringResolver.resolve(""));
        appendLog(SceneStringResolver.resolve("") + loader.getPositionId());
        loaderChain.load();
    }

    private void showInternal(Activity activity, int index) {
        // Shows are dropped, not queued, when the worker is finished or nothing has been built
        // yet.
        if (isFinished() || loaderChain == null) {
            return;
        }
        loaderChain.show(activity, index);
    }

    private void reportLoadSuccess() {
        // Sends the track bean as the show result, whether the show succeeded or failed.
        AdStatsReporter.reportShowResult(this.statBean);
    }

    @Keep
    public void trackMGet() {
        // Records when the ad was fetched and whether a succeeded loader existed at that moment,
        // with its ecpm values.
        statBean.setGetTime(SystemClock.uptimeMillis());
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            statBean.setHasAd(true);
            statBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statBean.setHasAd(false);
        }
        AdStatsReporter.reportTrackGet(statBean);
    }

    @Keep
    public void trackMPrepare() {
        // Starts a new track session. The session id it sets is what lets the show wrapper report
        // later, so this must run before the show for it to be tracked.
        statBean.setPrepareTime(SystemClock.uptimeMillis());
        if (params != null) {
            statBean.setAdScene(params.getAdScene());
        }
        statBean.setCacheState(-1);
        statBean.setSessionId(SceneUtil.newSessionId());
        AdStatsReporter.reportTrackPrepare(statBean);
    }

    /**
     * 填充统计数据
     *
     * @param configBean
     */
    private void fillStatistics(PositionConfigBean configBean) {
        // Copies position, strategy and crowd details from config into the track bean; tryLoad's
        // normal path and onSuccess both call it.
        statBean.setAdPosId(adPosId);
        statBean.setAdPosName(configBean.getAdPosName());
        statBean.setAdPositionType(configBean.getAdPositionType());
        statBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statBean.setVAdPosId(configBean.getVAdPosId());
        statBean.setVadPosName(configBean.getVadPosName());
        statBean.setStgId(configBean.getStgId());
        statBean.setStgName(configBean.getStgName());
        statBean.setCrowdId(configBean.getCrowdId());
    }

    private AdLoader findCachedLoader(PositionConfigBean config) {
        String vAPosId = getEffectiveAdPosId();
        String adPosTypeKey = getPositionTypeString();
        String adPosTypeName = getPositionTypeKey();

        AdLoader poolLoader = null;
        AdLoader normalLoader = null;
        // The high-ecpm pool is consulted only when config enables it. An empty pool triggers a
        // preload for this position type, so a later request may find one.
        if (config.isEnableCacheHighEcpmAdPool()) {
            LogUtils.logi(logTag, SceneStringResolver.resolve(""));
            poolLoader = AdCacheManager.getHighEcpmPool().peekHighEcpmLoader(adPosTypeKey);
            if (poolLoader != null) {
                LogUtils.logi(logTag, SceneStringResolver.resolve("") + poolLoader.getPositionId());
                LogUtils.logi(logTag, SceneStringResolver.resolve("") + poolLoader.getEcpm());
            } else {
                LogUtils.logi(logTag, SceneStringResolver.resolve(""));
                CachePoolManager.getInstance().preloadPool(adPosTypeKey);
            }
        } else {
            LogUtils.logi(logTag, SceneStringResolver.resolve(""));
        }

        // The code-share pool is always peeked; hasShareCache is checked separately for the
        // effective id and type key.
        AdLoader shareCacheLoader = AdCacheManager.getCodeSharePool().peekShareLoader(adPosTypeName);
        boolean hasCodeCache = AdCacheManager.getCodeSharePool().hasShareCache(vAPosId, adPosTypeName);
        if (shareCacheLoader != null) {
            LogUtils.logi(logTag, SceneStringResolver.resolve("") + shareCacheLoader.getPositionId());
            LogUtils.logi(logTag, SceneStringResolver.resolve("") + shareCacheLoader.getEcpm());
        } else {
            LogUtils.logi(logTag, SceneStringResolver.resolve(""));
        }

        // The normal cache is consulted only when config enables caching.
        if (config.isEnableCache()) {
            LogUtils.logi(logTag, SceneStringResolver.resolve(""));
            normalLoader = AdCacheManager.getNormalCache().peekLoader(vAPosId);
            if (normalLoader != null) {
                LogUtils.logi(logTag, SceneStringResolver.resolve("") + normalLoader.getPositionId());
                LogUtils.logi(logTag, SceneStringResolver.resolve("") + normalLoader.getEcpm());
            } else {
                LogUtils.logi(logTag, SceneStringResolver.resolve(""));
            }
        } else {
            LogUtils.logi(logTag, SceneStringResolver.resolve(""));
        }


        // 选出最佳的广告, normalLoader可能为null
        AdLoader bestLoader = pickHigherEcpm(pickHigherEcpm(poolLoader, shareCacheLoader), normalLoader);

        // A share-pool loader alone is not enough: it is used only when hasShareCache also
        // confirms it for this position.
        if (poolLoader == null && normalLoader == null && !hasCodeCache) {
            bestLoader = null;
        }

        if (bestLoader == null) {
            return null;
        }
        // A pool loader that lost is reported together with the winning ecpm, and it stays in the
        // pool.
        if (poolLoader != null && bestLoader != poolLoader) {
            //广告池的广告没有被使用到，那么发送次此统计
            poolLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(poolLoader.getEcpm());
            double be = bestLoader.getEcpm();
            poolLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(be);
            AdStatsReporter.reportPoolCacheUnused(poolLoader.getStatisticsAdBean());
        }
        LogUtils.logi(logTag, SceneStringResolver.resolve("") + bestLoader.getPositionId());
        // The winner is taken out of the cache it came from, and cacheKey switches to that cache's
        // key so the result is stored back under the same key; the take result is what is
        // returned.
        if (bestLoader.isHighEcpmPoolCache()) {
            cacheKey = adPosTypeKey;
            return AdCacheManager.getHighEcpmPool().takeHighEcpmLoader(adPosTypeKey);
        } else if (bestLoader.isAdCodeSharePoolCache()) {
            cacheKey = adPosTypeName;
            return AdCacheManager.getCodeSharePool().takeShareLoader(adPosTypeName);
        } else {
            cacheKey = vAPosId;
            return AdCacheManager.getNormalCache().takeLoader(vAPosId);
        }
    }

    /**
     * 请求回调
     */
    private static class AdRequestCallback implements PositionConfigListener {
        private final AdWorker worker;
        private final String sessionId;

        public AdRequestCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        private void notifyFailureMessage(String error) {
            // The error text is also added to the debug log.
            worker.appendLog(error);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(error);
            }
        }

        private void notifyBeanFailure(PositionConfigBean configBean) {
            worker.appendLog(configBean.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(configBean.getAdPosName() + SceneStringResolver.resolve(""));
            }
        }

        private void notifyFailure() {
            // In cache mode the session is reported before the failure is delivered, so the
            // outcome of the cache attempt is recorded.
            if (worker.isCacheRequest()) {
                LogUtils.logi(worker.logTag, SceneStringResolver.resolve(""));
                worker.reportStatistics(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(SceneStringResolver.resolve("") + worker.productId + SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve(""));
            }
        }

        @Override
        public void onSuccess(PositionConfigBean bean) {
            // A worker destroyed while config was in flight ignores the result.
            if (worker == null || worker.isFinished()) {
                return;
            }
            worker.vAdPosId = bean.getVAdPosId();
            worker.adPositionType = bean.getAdPositionType();
            worker.adPositionTypeName = bean.getAdPositionTypeName();
            worker.fillStatistics(bean); //将配置中的部分Statistics相关的信息同步进来
            // High-ecpm results are cached by position type; every other mode uses the effective
            // ad position id.
            if (worker.isHighEcpmRequest()) {
                worker.cacheKey = String.valueOf(bean.getAdPositionType());
            } else {
                worker.cacheKey = worker.getEffectiveAdPosId();
            }
            long finishRequestTime;
            // Repeats tryLoad's join and cache checks, now with the config that arrived; this
            // covers the case where tryLoad found no local config.
            if (worker.isNormalLoad()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    //查看当前广告位的第三方广告位是否正在加载，是的话，取出这些加载器构造出来
                    if (AdWorkerLoadingManager.getInstance()
                            .joinLoading(worker.vAdPosId, worker)) {
                        LogUtils.logv(worker.logTag, SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve("") + worker.vAdPosId + SceneStringResolver.resolve(""));
                        return;
                    } else {
                        LogUtils.logv(worker.logTag, SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve("") + worker.vAdPosId + SceneStringResolver.resolve(""));
                    }
                }
                AdLoader loader = worker.findCachedLoader(bean);
                if (loader != null) {
                    worker.startTransferLoad(bean, loader);
                    return;
                }

            }
            // Loader mode wraps the caller's loader with the network config.
            if (worker.isLoaderRequest() && worker.fallbackLoader != null) {
                worker.startCachedLoad(bean, worker.fallbackLoader);
                LogUtils.logv(worker.logTag, worker.adPosId + " " + worker.vAdPosId + SceneStringResolver.resolve(""));
                return;
            } else if (worker.isHighPriorityRequest()) {
                if (AdCacheManager.getNormalCache().peekLoader(worker.cacheKey) != null) {
                    LogUtils.logd(worker.logTag, worker.adPosId + " " + worker.vAdPosId + SceneStringResolver.resolve(""));
                    if (worker.adListener != null) {
                        worker.adListener.onAdLoaded();
                    }
                    return;
                }
            }
            int adPosType = bean.getAdPositionType();
            // The best-waiting time for the position type goes into every statistics bean built
            // below.
            int adPostypeWaitingTime = AdConfigCenter.getInstance().getPositionTypeConfig(adPosType).bestWaiting;
            SessionStatistics currentStats = worker.getStatsFor(sessionId);
            long configStartTime = currentStats.getConfigRequestTime();
            // An empty config that still has a strategy id is reported as a config result and then
            // fails, with no loading.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.adPosId);
                statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isCacheRequest()) {
                    statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
                } else if (worker.isHighEcpmRequest()) {
                    statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
                } else {
                    statisticsAdBean.setStgType(bean.isCache() ? SceneStringResolver.resolve("") : SceneStringResolver.resolve(""));
                }
                if (worker.isHighEcpmRequest()) {
                    finishRequestTime = worker.highEcpmFinishTime;
                } else {
                    finishRequestTime = SystemClock.uptimeMillis();
                }
                statisticsAdBean.setFinishRequestTime(finishRequestTime);
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(adPostypeWaitingTime);
                statisticsAdBean.setLoadMode(worker.getFlagsBinary());
                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatsReporter.reportConfigResult(statisticsAdBean);
                LogUtils.logv(worker.logTag, worker.adPosId + " " + worker.vAdPosId + SceneStringResolver.resolve(""));
                ThreadUtils.runInUIThread(() -> notifyBeanFailure(bean));
                return;
            }
            // This load start time is what reportStatistics subtracts from the finish time to get
            // the load cost.
            long requestStartTime = SystemClock.uptimeMillis();
            currentStats.setLoadStartTime(requestStartTime);
            StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.adPosId);
            statisticsAdBean.setStartRequestTime(requestStartTime);
            if (worker.isCacheRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else if (worker.isHighEcpmRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else {
                statisticsAdBean.setStgType(bean.isCache() ? SceneStringResolver.resolve("") : SceneStringResolver.resolve(""));
            }
            statisticsAdBean.setStratifyBestWaiting(adPostypeWaitingTime);
            // The priority recorded is that of the last config item.
            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = bean.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                PositionConfigBean.PositionConfigItem positionConfigItem = adConfig.get(adConfig.size() - 1);
                statisticsAdBean.setPriority(String.valueOf(positionConfigItem.getPriorityS()));
            }
            statisticsAdBean.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            // Becomes the session bean that fillStatisticsFrom updates and reportStatistics sends.
            currentStats.setStatisticsAdBean(statisticsAdBean);

            // A second bean, for the config phase: it starts at the recorded config request time
            // and ends now, or at highEcpmFinishTime in high-ecpm mode. For example, 500 and 900
            // span 400 ms.
            statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.adPosId);
            statisticsAdBean.setStartRequestTime(configStartTime);
            if (worker.isCacheRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else if (worker.isHighEcpmRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else {
                statisticsAdBean.setStgType(bean.isCache() ? SceneStringResolver.resolve("") : SceneStringResolver.resolve(""));
            }
            if (worker.isHighEcpmRequest()) {
                finishRequestTime = worker.highEcpmFinishTime;
            } else {
                finishRequestTime = SystemClock.uptimeMillis();
            }
            statisticsAdBean.setFinishRequestTime(finishRequestTime);
            statisticsAdBean.setConfigResultCode(0);
            statisticsAdBean.setStratifyBestWaiting(adPostypeWaitingTime);
            statisticsAdBean.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatsReporter.reportConfigResult(statisticsAdBean);
            worker.appendLog(SceneStringResolver.resolve("") + worker.productId);
            worker.appendLog(SceneStringResolver.resolve("") + worker.adPosId);
            worker.appendLog(SceneStringResolver.resolve("") + bean.getCpAdPosId());
            worker.appendLog(SceneStringResolver.resolve("") + bean.getVAdPosId());
            worker.appendLog(SceneStringResolver.resolve("") + bean.getAdPosName());
            worker.appendLog(SceneStringResolver.resolve("") + bean.getStgId());
            LogUtils.logd(worker.logTag, SceneStringResolver.resolve("") + worker.productId + SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve(""));
            LogUtils.logd(worker.logTag, SceneStringResolver.resolve("") + worker.productId + SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve("") + bean.getVAdPosId());

            // Building may keep an earlier chain or leave none, depending on the config.
            worker.buildLoaderChain(sessionId, bean);
            if (worker.loaderChain == null) {
                LogUtils.loge(worker.logTag, SceneStringResolver.resolve("") + worker.productId + SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve(""));
                ThreadUtils.runInUIThread(this::notifyFailure);
                return;
            }
            // The fail reason is set before loading, so every later failure of this session
            // carries it.
            worker.setFailReason(sessionId);

            // 打印日志后开始填充
            LogUtils.logd(worker.logTag, SceneStringResolver.resolve("") + worker.adPosId);
            // Re-armed so that the timeout posted below can take effect.
            worker.isStopped = false;

            worker.loaderChain.load();
            // 按分组数设置超时
            int chainLength = worker.countChainLength();
            worker.mainHandler.removeCallbacksAndMessages(null);
            worker.mainHandler.postDelayed(worker::retryLoad, worker.loaderChain.getTimeout() * chainLength);
        }

        @Override
        public void onFail(int resultCode, String message) {
            // Ignored once the worker has finished.
            if (worker == null || worker.isFinished()) {
                return;
            }

            SessionStatistics currentStats = worker.getStatsFor(sessionId);
            long startTime = currentStats.getConfigRequestTime();

            // Code -2 gets a longer multi-line error log; every other code gets one line.
            if (resultCode == -2) {
                LogUtils.loge(null, SceneStringResolver.resolve(""));
                LogUtils.loge(null, SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve("") + resultCode + " " + message + SceneStringResolver.resolve(""));
                LogUtils.loge(null, SceneStringResolver.resolve(""));
                LogUtils.loge(null, SceneStringResolver.resolve(""));
                LogUtils.loge(null, SceneStringResolver.resolve(""));
                LogUtils.loge(null, SceneStringResolver.resolve(""));

            } else {
                LogUtils.loge(null, worker.adPosId + SceneStringResolver.resolve("") + resultCode + " " + message);
            }
            // Time from the session's config request to now, logged for diagnosis.
            long endTime = SystemClock.uptimeMillis();
            long costTime = endTime - startTime;
            LogUtils.logi(null, SceneStringResolver.resolve("") + worker.adPosId + SceneStringResolver.resolve("") + costTime);
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.adPosId);
            statisticsAdBean.setStartRequestTime(startTime);
            long finishRequestTime;
            // High-ecpm mode reports the externally supplied finish time instead of now.
            if (worker.isHighEcpmRequest()) {
                finishRequestTime = worker.highEcpmFinishTime;
            } else {
                finishRequestTime = SystemClock.uptimeMillis();
            }

            statisticsAdBean.setFinishRequestTime(finishRequestTime);
            if (worker.isCacheRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else if (worker.isHighEcpmRequest()) {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            } else {
                statisticsAdBean.setStgType(SceneStringResolver.resolve(""));
            }

            // The result code and message go into the config-result statistics and into the error
            // report below.
            statisticsAdBean.setConfigResultCode(resultCode);
            statisticsAdBean.setConfigResultMessage(message);
            statisticsAdBean.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatsReporter.reportConfigResult(statisticsAdBean);
            com.xm.ark.statistics.StatisticsManager.getInstance(worker.context).reportAdError(3, worker.adPosId, "", "", message);

            // The listener is told on the UI thread, using the server message as the error text.
            ThreadUtils.runInUIThread(() -> notifyFailureMessage(message));
        }
    }


    @Keep
    public void load() {
        // Starts a normal load.
        loadDefault();
    }

    @Keep
    public void show(Activity activity) {
        // Shows at index -1.
        showDefault(activity);
    }

    @Keep
    public void destroy() {
        // Stops the worker on the UI thread. The worker is then finished for good; use copyWorker
        // for a new request.
        loadOnUiThread();
    }

    public void setAdListener(IAdListener listener) {
        // Replaces the wrapper exactly as setListener does.
        setListener(listener);
    }

    public boolean isNormalMode() {
        // Alias for the normal mode bit.
        return isNormalLoad();
    }

    public boolean isFillVAdPosIdCacheMode() {
        // Alias for the push-cache bit.
        return isPushCache();
    }

    public boolean isLoadVAdPosIdHostRequest() {
        // Alias for the cache-request bit.
        return isCacheRequest();
    }

    public boolean isFillHighEcpmPoolMode() {
        // Alias for the high-ecpm bit.
        return isHighEcpmRequest();
    }

}
