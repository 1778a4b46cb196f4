/*
 * Builds analytics events for the ad lifecycle (fill, load, request, impression, click, close,
 * reward, configuration and source requests) as org.json objects and sends each through one lazily
 * created instance. Each static report method fills a JSONObject from a StatisticsAdBean, u12d8 or
 * u1381, mostly through the shared putPositionInfo and putAdInfo, then passes it with an event
 * name to upload or saveStatistics. Both of those copy a device and app parameter map built once
 * when the instance is created, add network name, city and a timestamp, merge in the event
 * properties and hand the result to u15c9; upload also forwards two particular event names to
 * ThirdPartyFactory. reportSourceRequest chooses between debug logging and uploading from a
 * per-source flag, the strategy type and a static table of result codes and messages.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.u15c9;
import com.xm.ark.adcore.ad.loader.config.u424;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.u12d8;
import com.xm.ark.adcore.ad.statistics.bean.u1381;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyFactory;
import com.obraren.step_obraren.StringDecryptor;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据上报
 */
public class AdStatisticsReporter {

    /**
     * Tag passed to every LogUtils.logd call in this class, so all debug output from the reporter
     * can be filtered together.
     */
    public static String TAG = StringDecryptor.decode("");

    /**
     * Result code to message table read only by shouldSkipReport; it is filled once in the static
     * block and never changed afterwards.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    /**
     * Built once, when the singleton is constructed, and wrapped as unmodifiable; every event
     * copies it, so device and app values reflect the moment of first use, not the moment of each
     * report.
     */
    private final Map<String, Object> commonParams = buildCommonParams();

    static {
        // An entry's value can be empty, a single message, or several messages joined by a
        // separator; shouldSkipReport treats each form differently when matching.
        errorMessages.put(310001, StringDecryptor.decode(""));
        errorMessages.put(40021, StringDecryptor.decode(""));
        errorMessages.put(40006, StringDecryptor.decode(""));
        errorMessages.put(40004, StringDecryptor.decode(""));
        errorMessages.put(40003, StringDecryptor.decode(""));
        errorMessages.put(20001, StringDecryptor.decode(""));
        errorMessages.put(6000, StringDecryptor.decode(""));
        errorMessages.put(5004, StringDecryptor.decode(""));
        errorMessages.put(200, "");
    }

    /**
     * Private so that SingletonHolder is the only creator; every static report method reaches the
     * instance through getInstance.
     */
    private AdStatisticsReporter() {
    }

    /**
     * Holder idiom: INSTANCE, and so buildCommonParams, runs only when getInstance is first
     * called, during class initialisation of this nested class.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Unlike most report methods, there is no null check on the bean, and only the position block
     * is shared; the ad fields are written out here instead of through putAdInfo, so it omits
     * mediation, creative and SDK version fields.
     */
    public static void reportAdFillResult(StatisticsAdBean bean, long duration) {
        JSONObject ele = new JSONObject();
        try {
            putPositionInfo(bean, ele);
            ele.put(StringDecryptor.decode(""), bean.getSourceId());
            ele.put(StringDecryptor.decode(""), bean.getPlacementId());
            ele.put(StringDecryptor.decode(""), bean.getStgId());
            ele.put(StringDecryptor.decode(""), bean.getStgName());
            ele.put(StringDecryptor.decode(""), bean.getCrowdId());
            ele.put(StringDecryptor.decode(""), bean.getAdModule());
            ele.put(StringDecryptor.decode(""), bean.getAdModuleName());
            ele.put(StringDecryptor.decode(""), bean.getStgType());
            ele.put(StringDecryptor.decode(""), bean.getAdEcpm());
            ele.put(StringDecryptor.decode(""), bean.getAdEcpmReveal());
            ele.put(StringDecryptor.decode(""), bean.getFillCount());
            ele.put(StringDecryptor.decode(""), bean.getUnitRequestNum());
            ele.put(StringDecryptor.decode(""), bean.getUnitRequestType());
            ele.put(StringDecryptor.decode(""), bean.getPriority());
            ele.put(StringDecryptor.decode(""), bean.getWeight());
            ele.put(StringDecryptor.decode(""), bean.getStratifyBestWaiting());
            ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
            ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
            ele.put(StringDecryptor.decode(""), duration);
            ele.put(StringDecryptor.decode(""), bean.getSessionId());
            ele.put(StringDecryptor.decode(""), bean.getCachePlacementId());
            ele.put(StringDecryptor.decode(""), bean.getCacheSourceId());
            // -1.0 is treated as 'no cached ecpm', so the key is left out rather than sent as a
            // negative price; the current-placement ecpm below follows the same rule.
            if (bean.getCachePlacementEcpm() != -1.0) {
                ele.put(StringDecryptor.decode(""), bean.getCachePlacementEcpm());
            }
            ele.put(StringDecryptor.decode(""), bean.getCachePlacementPriority());
            ele.put(StringDecryptor.decode(""), bean.getCurrentPlacementId());
            ele.put(StringDecryptor.decode(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1.0) {
                ele.put(StringDecryptor.decode(""), bean.getCurrentPlacementEcpm());
            }
            ele.put(StringDecryptor.decode(""), bean.getCurrentPlacementPriority());
            // A cache duration is only sent when positive, so zero and negative values never
            // appear in the payload.
            if (bean.getCacheTake() > 0L) {
                ele.put(StringDecryptor.decode(""), bean.getCacheTake());
            }
            // upload sits inside the try, so a JSONException from any earlier put drops the whole
            // event instead of sending a partial one.
            getInstance().upload(StringDecryptor.decode(""), ele);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends just the putAdInfo fields; a null bean is ignored. putAdInfo catches its own
     * JSONException, so no try is needed here.
     */
    public static void reportAdSimple(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject props = new JSONObject();
            putAdInfo(bean, props);

            getInstance().upload(StringDecryptor.decode(""), props);
        }
    }

    /**
     * Same payload shape as reportAdSimple, sent under its own event name.
     */
    public static void reportAdLoadEvent(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject props = new JSONObject();
            putAdInfo(bean, props);
            getInstance().upload(StringDecryptor.decode(""), props);
        }
    }

    /**
     * Same payload shape as reportAdSimple, sent under its own event name.
     */
    public static void reportAdInfo(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject props = new JSONObject();
            putAdInfo(bean, props);
            getInstance().upload(StringDecryptor.decode(""), props);
        }
    }

    /**
     * Same payload shape as reportAdSimple, sent under its own event name.
     */
    public static void reportAdSummary(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject props = new JSONObject();
            putAdInfo(bean, props);
            getInstance().upload(StringDecryptor.decode(""), props);
        }
    }

    /**
     * Goes through saveStatistics rather than upload, so it is never forwarded to
     * ThirdPartyFactory. There is no null check on the bean.
     */
    public static void reportBeanDetail(u12d8 statisticsBean) {
        {
            JSONObject ele = new JSONObject();
            try {
                putBeanInfo(statisticsBean, ele);
                ele.put(StringDecryptor.decode(""), statisticsBean.լ());
                ele.put(StringDecryptor.decode(""), statisticsBean.ⵎ());
                ele.put(StringDecryptor.decode(""), statisticsBean.ኁ());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The save is outside the try, so if a put fails the object built up to that point is
            // still stored.
            getInstance().saveStatistics(StringDecryptor.decode(""), ele);
        }
    }

    /**
     * Shares putBeanInfo with reportBeanDetail and adds two other u12d8 values; like it, a failing
     * put still leaves a partial object that is saved.
     */
    public static void reportBeanWithTimes(u12d8 statisticsBean) {
        {
            JSONObject ele = new JSONObject();
            try {
                putBeanInfo(statisticsBean, ele);
                ele.put(StringDecryptor.decode(""), statisticsBean.ޙ());
                ele.put(StringDecryptor.decode(""), statisticsBean.ጀ());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getInstance().saveStatistics(StringDecryptor.decode(""), ele);
        }
    }

    /**
     * Sends only the first three values that putBeanInfo also writes, without the rest of the bean
     * block.
     */
    public static void reportBeanBasic(u12d8 statisticsBean) {
        {
            JSONObject ele = new JSONObject();
            try {
                ele.put(StringDecryptor.decode(""), statisticsBean.ዘ());
                ele.put(StringDecryptor.decode(""), statisticsBean.ѱ());
                ele.put(StringDecryptor.decode(""), statisticsBean.љ());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getInstance().saveStatistics(StringDecryptor.decode(""), ele);
        }
    }

    /**
     * Serialises the bean with fastjson, limited by a JsonFieldFilter built from its runtime
     * class, then reparses the text as an org.json object so it can go through upload; a parse
     * failure only prints the stack trace and sends nothing.
     */
    public static void reportSerializedBean(u1381 statisticsBean) {
        String json = JSON.toJSONString(statisticsBean, new JsonFieldFilter(statisticsBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject object = new JSONObject(json);
            getInstance().upload(StringDecryptor.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成sessionId
     */
    public static String newSessionId() {
        // Delegates to SceneUtil so all session ids come from one place.
        return SceneUtil.newSessionId();
    }

    /**
     * 上报请求结果接口
     */
    public static void reportRequestResult(StatisticsAdBean bean, int resultCode) {
        // A null bean is ignored. The caller supplies resultCode; the request start, finish and
        // duration come from the bean.
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());
                ele.put(StringDecryptor.decode(""), resultCode);
                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Along with the request count, type and times, the value sent last is the bean's
     * getAdRewardCloseTake.
     */
    public static void reportUnitRequest(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestNum());
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestType());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getAdRewardCloseTake());
                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用于广告展示时的请求
     */
    public static void reportImpression(StatisticsAdBean bean) {
        // adpoolAdposId is added only when non-null, so a null id leaves the key out instead of
        // storing JSON null.
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getImpressionType());
                ele.put(StringDecryptor.decode(""), bean.getImpressionOrder());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    ele.put(StringDecryptor.decode(""), bean.getAdpoolAdposId());
                }
                ele.put(StringDecryptor.decode(""), bean.getAdImpressionTake());

                // Uses the winning ad pool ecpm, with -1.0 again meaning 'not set' and omitted.
                if (bean.getWinAdPoolCachePlacementEcpm() != -1.0) {
                    ele.put(StringDecryptor.decode(""), bean.getWinAdPoolCachePlacementEcpm());
                }

                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用于广告展示时的请求
     */
    public static void reportAdImpressionResult(StatisticsAdBean bean, int resultCode, String resultMessage) {
        // Adds the caller's result code and message to the impression fields, uses the ad pool
        // cache ecpm (not the winning one used by reportImpression), and appends today's and total
        // impression counts from the bean.
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), resultCode);
                ele.put(StringDecryptor.decode(""), resultMessage);
                ele.put(StringDecryptor.decode(""), bean.getImpressionType());
                ele.put(StringDecryptor.decode(""), bean.getImpressionOrder());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    ele.put(StringDecryptor.decode(""), bean.getAdpoolAdposId());
                }
                ele.put(StringDecryptor.decode(""), bean.getAdImpressionTake());

                if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                    ele.put(StringDecryptor.decode(""), bean.getAdPoolCachePlacementEcpm());
                }
                ele.put(StringDecryptor.decode(""), bean.getTodayImpTimes());
                ele.put(StringDecryptor.decode(""), bean.getTotalImpTimes());
                if (resultCode == 200) {
                    getInstance().upload(StringDecryptor.decode(""), ele);
                } else {
                    getInstance().upload(StringDecryptor.decode(""), ele);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用于广告点击时的请求
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        // Same request fields as close and reward, plus the optional adpoolAdposId and the click
        // duration.
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestNum());
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestType());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    ele.put(StringDecryptor.decode(""), bean.getAdpoolAdposId());
                }
                ele.put(StringDecryptor.decode(""), bean.getAdClickTake());

                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用于广告关闭时的请求
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        // Same structure as reportAdClick but with the close duration and no ad pool id.
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestNum());
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestType());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getAdCloseTake());
                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same structure as reportAdClose, sending the reward duration instead.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        {
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestNum());
                ele.put(StringDecryptor.decode(""), bean.getUnitRequestType());
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getAdRewardTake());
                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared ad block: writes the position fields first, then source, mediation, strategy,
     * creative and pricing fields. JSONException is caught here, so a failure stops only the
     * remaining puts of this block, and the caller keeps filling the same object.
     */
    private static void putAdInfo(StatisticsAdBean bean, JSONObject ele) {
        putPositionInfo(bean, ele);

        try {
            ele.put(StringDecryptor.decode(""), bean.getSourceId());
            ele.put(StringDecryptor.decode(""), bean.getPlacementId());
            ele.put(StringDecryptor.decode(""), bean.getMediation());
            ele.put(StringDecryptor.decode(""), bean.getMediationId());
            ele.put(StringDecryptor.decode(""), bean.getStgId());
            ele.put(StringDecryptor.decode(""), bean.getStgName());
            ele.put(StringDecryptor.decode(""), bean.getCrowdId());
            ele.put(StringDecryptor.decode(""), bean.getAdModule());
            ele.put(StringDecryptor.decode(""), bean.getAdModuleName());
            ele.put(StringDecryptor.decode(""), bean.getStgType());
            // -1 means the best-waiting time was never set; any other value, including 0, is sent.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1L) {
                ele.put(StringDecryptor.decode(""), stratifyBestWaiting);
            }
            // Each creative and app field is added only when TextUtils.isEmpty reports it non-null
            // and non-empty, so events vary in which keys they carry.
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                ele.put(StringDecryptor.decode(""), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                ele.put(StringDecryptor.decode(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                ele.put(StringDecryptor.decode(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                ele.put(StringDecryptor.decode(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                ele.put(StringDecryptor.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                ele.put(StringDecryptor.decode(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                ele.put(StringDecryptor.decode(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                ele.put(StringDecryptor.decode(""), bean.getAdDesc());
            }
            if (!TextUtils.isEmpty(bean.getAdIcon())) {
                ele.put(StringDecryptor.decode(""), bean.getAdIcon());
            }
            if (!TextUtils.isEmpty(bean.getAdImage())) {
                ele.put(StringDecryptor.decode(""), bean.getAdImage());
            }

            // Promotion ecpm is boxed and may be absent, so it is checked for null; the ecpm pair
            // below is always sent.
            if (bean.getPromotionPrdEcpm() != null) {
                ele.put(StringDecryptor.decode(""), bean.getPromotionPrdEcpm());
            }
            ele.put(StringDecryptor.decode(""), bean.getAdEcpm());
            ele.put(StringDecryptor.decode(""), bean.getAdEcpmReveal());

            ele.put(StringDecryptor.decode(""), bean.getAdType());

            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                ele.put(StringDecryptor.decode(""), adStyleName);
            }
            ele.put(StringDecryptor.decode(""), bean.getAdStyle());
            ele.put(StringDecryptor.decode(""), bean.getAdMode());
            ele.put(StringDecryptor.decode(""), bean.getPriority());
            ele.put(StringDecryptor.decode(""), bean.getWeight());
            ele.put(StringDecryptor.decode(""), bean.getSessionId());

            // The version name gates both version keys, so a code is never sent without its name.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                ele.put(StringDecryptor.decode(""), bean.getAdSdkVersionCode());
                ele.put(StringDecryptor.decode(""), bean.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared position block used by putAdInfo, reportAdFillResult and reportConfigFailure. Its
     * JSONException is handled internally, like putAdInfo's.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject ele) {
        try {
            ele.put(StringDecryptor.decode(""), bean.getPositionId());
            ele.put(StringDecryptor.decode(""), bean.getAdPosId());
            ele.put(StringDecryptor.decode(""), bean.getAdPosDbId());

            // When no virtual position id is set, the real position id and name fill the
            // virtual-position keys, so those keys are always present. Example: vAdPosId empty and
            // adPosId 'p1' gives 'p1' under both the real and virtual id keys.
            String vAdPosId = bean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                ele.put(StringDecryptor.decode(""), bean.getAdPosId());
                ele.put(StringDecryptor.decode(""), bean.getAdPosName());
            } else {
                ele.put(StringDecryptor.decode(""), vAdPosId);
                ele.put(StringDecryptor.decode(""), bean.getvAdPosName());
            }
            ele.put(StringDecryptor.decode(""), bean.getAdPosName());
            ele.put(StringDecryptor.decode(""), bean.getAdPositionType());
            ele.put(StringDecryptor.decode(""), bean.getAdPositionTypeName());
            ele.put(StringDecryptor.decode(""), bean.getShowLimit());
            ele.put(StringDecryptor.decode(""), bean.getEcpmLimit());

            // u424.ϲ().ⱑ() and the group package flag are sent with every position block, and also
            // with reportAdPosition and reportConfigResult.
            ele.put(StringDecryptor.decode(""), u424.ϲ().ⱑ());
            ele.put(StringDecryptor.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

            ele.put(StringDecryptor.decode(""), bean.getLoadMode());

            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                ele.put(StringDecryptor.decode(""), bean.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                ele.put(StringDecryptor.decode(""), bean.getPlacementRequestId());
            }

            /*
             * 上传自己的本机定位数据
             * */
            IUserService iUserService = ModuleService.getService(IUserService.class);
            // Both the user service and its login result may be missing; the IP and city keys are
            // then left out instead of failing.
            if (iUserService != null) {

                WxUserLoginResult result = iUserService.getWxUserInfo();
                if (result != null) {
                    String currentIp = result.getCurrentIp();
                    String currentCity = result.getCurrentCity();

                    ele.put(StringDecryptor.decode(""), currentIp);
                    ele.put(StringDecryptor.decode(""), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws JSONException to its callers, whose catch then stops filling the object.
     */
    private static void putBeanInfo(u12d8 statisticsBean, JSONObject ele) throws JSONException {
        ele.put(StringDecryptor.decode(""), statisticsBean.ዘ());
        ele.put(StringDecryptor.decode(""), statisticsBean.ѱ());
        ele.put(StringDecryptor.decode(""), statisticsBean.љ());
        ele.put(StringDecryptor.decode(""), statisticsBean.ㄇ());
        ele.put(StringDecryptor.decode(""), statisticsBean.Ф());
        ele.put(StringDecryptor.decode(""), statisticsBean.ద());
        // Same fallback pattern as putPositionInfo: if ⱑ() is empty, ዘ() and ㄇ() are reused in the
        // paired keys; otherwise ⱑ() and ग़() are used.
        if (TextUtils.isEmpty(statisticsBean.ⱑ())) {
            ele.put(StringDecryptor.decode(""), statisticsBean.ዘ());
            ele.put(StringDecryptor.decode(""), statisticsBean.ㄇ());
        } else {
            ele.put(StringDecryptor.decode(""), statisticsBean.ⱑ());
            ele.put(StringDecryptor.decode(""), statisticsBean.ग़());
        }
        ele.put(StringDecryptor.decode(""), statisticsBean.ϲ());
        ele.put(StringDecryptor.decode(""), statisticsBean.Ӡ());
        ele.put(StringDecryptor.decode(""), statisticsBean.ᎁ());
        ele.put(StringDecryptor.decode(""), statisticsBean.ܝ());
    }

    /**
     * Public entry for callers with a ready-made object; it saves through saveStatistics, so it is
     * never forwarded to ThirdPartyFactory.
     */
    public static void uploadStatistics(String eventName, JSONObject ele) {
        getInstance().saveStatistics(eventName, ele);
    }

    /**
     * Returns the one shared instance held by SingletonHolder.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 上报广告位
     */
    public static void reportAdPosition(StatisticsAdBean bean) {
        {
            // Only the position id, session and two SDK-wide settings are sent; the bean must not
            // be null, since there is no check.
            JSONObject ele = new JSONObject();
            try {
                ele.put(StringDecryptor.decode(""), bean.getAdPosId());
                ele.put(StringDecryptor.decode(""), bean.getSessionId());
                ele.put(StringDecryptor.decode(""), u424.ϲ().ⱑ());
                ele.put(StringDecryptor.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getInstance().upload(StringDecryptor.decode(""), ele);
        }
    }

    /**
     * 上报配置请求结果
     */
    public static void reportConfigResult(StatisticsAdBean bean) {
        // Carries only the configuration request timing and result code plus the two SDK-wide
        // settings, with no position or ad block.
        JSONObject ele = new JSONObject();
        try {
            ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
            ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
            ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());
            ele.put(StringDecryptor.decode(""), bean.getConfigResultCode());

            ele.put(StringDecryptor.decode(""), u424.ϲ().ⱑ());
            ele.put(StringDecryptor.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(StringDecryptor.decode(""), ele);
    }

    /**
     * 配置请求结果的上报（含广告位信息）
     */
    public static void reportConfigFailure(StatisticsAdBean bean) {
        // Pairs the position block with strategy fields, the configuration result code and
        // message, timing and session.
        JSONObject ele = new JSONObject();
        try {
            putPositionInfo(bean, ele);

            ele.put(StringDecryptor.decode(""), bean.getStgType());
            ele.put(StringDecryptor.decode(""), bean.getStgId());
            ele.put(StringDecryptor.decode(""), bean.getStgName());
            ele.put(StringDecryptor.decode(""), bean.getCrowdId());
            ele.put(StringDecryptor.decode(""), bean.getAdModule());
            ele.put(StringDecryptor.decode(""), bean.getAdModuleName());
            ele.put(StringDecryptor.decode(""), bean.getConfigResultCode());
            ele.put(StringDecryptor.decode(""), bean.getConfigResultMessage());
            ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
            ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
            ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());
            ele.put(StringDecryptor.decode(""), bean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(StringDecryptor.decode(""), ele);
    }

    /**
     * 广告来源的请求过程
     */
    public static void reportSourceRequest(StatisticsAdBean bean, int resultCode, String resultMessage) {

        // Three outcomes: a source with its upload flag off is only logged, and only when
        // SceneAdSdk.isDebug() is true. A source whose strategy type equals one fixed value, with
        // a result not matched by shouldSkipReport, is also only logged. Every other case is
        // uploaded.
        if (bean == null) {
            return;
        }
        //该广告来源不需要上报请求结果
        if (!bean.isSourceRequestUpload()) {
            //debug模式下仅打印日志
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject ele = new JSONObject();
                    putAdInfo(bean, ele);
                    ele.put(StringDecryptor.decode(""), resultCode);
                    ele.put(StringDecryptor.decode(""), resultMessage);
                    ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                    ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                    ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());
                    // The debug log wraps the event in an outer object holding a fixed pair and
                    // the event itself, then pretty-prints it with JsonUtils.formatJson.
                    JSONObject ele1 = new JSONObject();
                    ele1.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    ele1.put(StringDecryptor.decode(""), ele);
                    LogUtils.logd(TAG, JsonUtils.formatJson(ele1.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Note the negation: for the matching strategy type, results not found in the skip table
        // are only logged, while results that are found fall through to the upload branch. For
        // other strategy types, every result is uploaded.
        if (bean.getStgType().equals(StringDecryptor.decode("")) && !shouldSkipReport(resultCode, resultMessage)) {

            //debug模式下仅打印日志
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject ele = new JSONObject();
                    putAdInfo(bean, ele);
                    ele.put(StringDecryptor.decode(""), resultCode);
                    ele.put(StringDecryptor.decode(""), resultMessage);
                    ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                    ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                    ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());

                    JSONObject ele1 = new JSONObject();
                    ele1.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    ele1.put(StringDecryptor.decode(""), ele);

                    LogUtils.logd(TAG, JsonUtils.formatJson(ele1.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Upload path: the same fields as the debug log, sent as a real event through upload.
            JSONObject ele = new JSONObject();
            try {
                putAdInfo(bean, ele);
                ele.put(StringDecryptor.decode(""), resultCode);
                ele.put(StringDecryptor.decode(""), resultMessage);
                ele.put(StringDecryptor.decode(""), bean.getStartRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getFinishRequestTime());
                ele.put(StringDecryptor.decode(""), bean.getAdRequestTake());
                getInstance().upload(StringDecryptor.decode(""), ele);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 公共设备与应用参数
     */
    private Map<String, Object> buildCommonParams() {
        // Collects OS, manufacturer, brand, model, app version, screen size, Android ID and
        // product id; several values are stored under two keys each. Failures in the version and
        // screen sections are caught, so construction of the singleton does not fail on them.
        Map<String, Object> extraParams = new HashMap<>();

        extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Falls back to a fixed string when Build.VERSION.RELEASE is null, so the OS version keys
        // always exist.
        String OSVer = Build.VERSION.RELEASE == null ? StringDecryptor.decode("") : Build.VERSION.RELEASE;
        extraParams.put(StringDecryptor.decode(""), OSVer);
        extraParams.put(StringDecryptor.decode(""), OSVer);
        extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.getManufacturer());
        extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.getManufacturer());
        extraParams.put(StringDecryptor.decode(""), Build.BRAND);

        String model = Build.MODEL;
        // An empty or null model is replaced by a fixed value; otherwise it is trimmed, so
        // surrounding spaces are not sent.
        if (TextUtils.isEmpty(model)) {
            extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            extraParams.put(StringDecryptor.decode(""), model.trim());
            extraParams.put(StringDecryptor.decode(""), model.trim());
        }

        try {
            // Any exception while reading package info is swallowed, leaving the three version
            // keys absent from every event.
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            extraParams.put(StringDecryptor.decode(""), packageInfo.versionName);
            extraParams.put(StringDecryptor.decode(""), packageInfo.versionCode);
            extraParams.put(StringDecryptor.decode(""), packageInfo.versionName);
        } catch (Exception e) {

        }

        // DisplayMetrics gives the starting size, used if the window manager path below fails.
        DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecryptor.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // On API 17 and above, getRealSize replaces the metrics with the full display size,
            // which DisplayMetrics may report smaller because of system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            // pickValue and pickAlternateValue each receive the rotation read at build time
            // together with both dimensions, and their results are stored under two key pairs.
            extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.pickValue(rotation, screenWidth, screenHeight));
            extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.pickAlternateValue(rotation, screenWidth, screenHeight));
            extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.pickValue(rotation, screenWidth, screenHeight));
            extraParams.put(StringDecryptor.decode(""), StatisticsDataAUtils.pickAlternateValue(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Fallback when the window manager path throws: the raw metrics values are stored
            // without any rotation handling.
            extraParams.put(StringDecryptor.decode(""), screenWidth);
            extraParams.put(StringDecryptor.decode(""), screenHeight);
            extraParams.put(StringDecryptor.decode(""), screenWidth);
            extraParams.put(StringDecryptor.decode(""), screenHeight);
        }


        // The Android ID keys are added only when a non-empty id is returned.
        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            extraParams.put(StringDecryptor.decode(""), androidId);
            extraParams.put(StringDecryptor.decode(""), androidId);
        }
        extraParams.put(StringDecryptor.decode(""), SceneAdSdk.getPrdid());
        extraParams.put(StringDecryptor.decode(""), 21301);

        extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));

        extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        extraParams.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Returned as unmodifiable; upload and saveStatistics copy it into a new JSONObject for
        // each event and never change it.
        return Collections.unmodifiableMap(extraParams);
    }

    /**
     * Returns true only when the code is in errorMessages and the message matches its entry. An
     * empty entry matches any message. An entry containing the separator is split, and each part
     * must equal the result message exactly. Otherwise the whole entry must equal it. Example: an
     * entry holding messages A and B joined by the separator matches 'A' or 'B' but not 'A extra'.
     */
    private static boolean shouldSkipReport(int errorCode, String resultMessage) {
        if (errorMessages.containsKey(errorCode)) {
            String message = errorMessages.get(errorCode);
            if (TextUtils.isEmpty(message)) {
                return true;
            } else {
                if (message != null && message.contains(StringDecryptor.decode(""))) {
                    // String.split takes a regular expression, so the separator is read as a
                    // pattern.
                    String[] split = message.split(StringDecryptor.decode(""));
                    for (String string : split) {
                        if (string.equals(resultMessage)) {
                            return true;
                        }
                    }
                } else if (message != null && message.equals(resultMessage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the final event and sends it through u15c9; for two particular event names it is also
     * passed to ThirdPartyFactory. A JSONException anywhere drops the event silently.
     */
    public void upload(String eventName, JSONObject eleParams) {
        try {
            // A fresh JSONObject copy of the common map, so per-event keys never leak into
            // commonParams or into other events.
            JSONObject data = new JSONObject(commonParams);

            String networkName = NetworkNames.getNetworkName(SceneAdSdk.getApplication());

            //上传联网方式
            data.put(StringDecryptor.decode(""), networkName);

            // The city comes from ISdkConfigService on each call, so it can change between events
            // while the common parameters stay fixed.
            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            data.put(StringDecryptor.decode(""), configService.getCity());
            // Timestamp.toString gives local time in 'yyyy-mm-dd hh:mm:ss.fffffffff' form.
            data.put(StringDecryptor.decode(""), new Timestamp(System.currentTimeMillis()).toString());

            // The event properties are merged in after the common and network fields are set and
            // before the keys below are written.
            StatisticsDataAUtils.mergeKeysIgnoreCase(eleParams, data);

            // These puts come after the merge, so the network flag, network name and constant true
            // value replace any same-named keys from the event properties.
            data.put(StringDecryptor.decode(""), networkName.equals(StringDecryptor.decode("")));

            data.put(StringDecryptor.decode(""), networkName);
            data.put(StringDecryptor.decode(""), true);

            // In debug, events whose names start with one fixed prefix are logged with only their
            // own properties; all others are logged with the full merged object.
            if (SceneAdSdk.isDebug()) {
                JSONObject object = new JSONObject();
                if (eventName.startsWith(StringDecryptor.decode(""))) {
                    object.put(eventName, eleParams);
                } else {
                    object.put(eventName, data);
                }
                LogUtils.logd(TAG, JsonUtils.formatJson(object.toString()));
            }
            // The full merged object, not just the event properties, is what reaches u15c9.
            u15c9.ㄇ(SceneAdSdk.getApplication()).ዘ(eventName, data);
            // Only these two event names are also forwarded to ThirdPartyFactory; all other events
            // go to u15c9 alone.
            if (eventName.equals(StringDecryptor.decode("")) || eventName.equals(StringDecryptor.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, data);
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Builds the event exactly as upload does, with the same merge order and debug logging, but
     * sends it only through u15c9 and never to ThirdPartyFactory.
     */
    public void saveStatistics(String eventName, JSONObject eleParams) {
        try {
            JSONObject data = new JSONObject(commonParams);

            String networkName = NetworkNames.getNetworkName(SceneAdSdk.getApplication());
            data.put(StringDecryptor.decode(""), networkName);

            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            data.put(StringDecryptor.decode(""), configService.getCity());
            data.put(StringDecryptor.decode(""), new Timestamp(System.currentTimeMillis()).toString());

            StatisticsDataAUtils.mergeKeysIgnoreCase(eleParams, data);

            data.put(StringDecryptor.decode(""), networkName.equals(StringDecryptor.decode("")));

            data.put(StringDecryptor.decode(""), networkName);
            data.put(StringDecryptor.decode(""), true);
            if (SceneAdSdk.isDebug()) {
                JSONObject object = new JSONObject();
                if (eventName.startsWith(StringDecryptor.decode(""))) {
                    object.put(eventName, eleParams);
                } else {
                    object.put(eventName, data);
                }
                LogUtils.logd(TAG, JsonUtils.formatJson(object.toString()));
            }

            u15c9.ㄇ(SceneAdSdk.getApplication()).ዘ(eventName, data);

        } catch (JSONException e) {
        }
    }

}
