/*
 * Holds one mutable record of an ad's request, fill, cache and display details. Callers fill it in
 * through setters and read it back through getters and derived timing methods.
 * makeCommonStatisticsAdBean seeds a record from a PositionConfigBean, copying placement,
 * strategy, crowd, module and limit values, and leaves every other field at its default for later
 * setters. The elapsed-time getters subtract stored timestamps from each other or from
 * SystemClock.uptimeMillis, so those timestamps need to come from that same clock. equals and
 * hashCode cover this class's fields plus the superclass result, toString prints only this class's
 * fields, and reqSessionId is left out of all three.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * The androidx Keep annotation tells the Android build's code shrinker to retain this class even
 * when no direct reference to it survives shrinking.
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Each label is resolved once by SceneStringResolver.decode while the class initializes, and
     * every caller then shares that same String instance. A method result is not a compile-time
     * constant, so other classes read these fields at runtime instead of inlining a copy.
     */
    public static final String STG_FROM_REQUEST = SceneStringResolver.decode("");
    public static final String STG_FROM_CACHE = SceneStringResolver.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = SceneStringResolver.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = SceneStringResolver.decode("");
    /**
     * 请求
     */
    public static final String AD_FROM_REQUEST = SceneStringResolver.decode("");
    /**
     * 缓存
     */
    public static final String AD_FROM_CACHE = SceneStringResolver.decode("");
    
    /**
     * Values for fillType. A new bean keeps the int default 0, which is FILL_TYPE_NORMAL, until
     * setFillType changes it.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;
    
    /**
     * Limit codes whose numbers do not follow declaration order: LIMIT_AD_POS_TYPE is 2 and
     * LIMIT_SOURCE is 3. Rely on the values, not on where they sit in the source.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_CODE_BIT = 4;
    
    /**
     * 最终展示广告的资源位ID
     */
    private String placementId;
    /**
     * 最终展示广告的广告源ID
     */
    private String sourceId;
    /**
     * Stored next to mediationId as a separate string, and both take part in equals, hashCode and
     * toString. Neither is set by makeCommonStatisticsAdBean.
     */
    private String mediation;
    /**
     * 广告平台ID
     */
    private String mediationId;
    
    /**
     * 策略ID
     */
    private String stgId;
    /**
     * 策略名称
     */
    private String stgName;
    
    /**
     * 策略类型
     */
    private String stgType;
    
    /**
     * 人群包ID
     */
    private String crowdId;
    
    /**
     * 广告样式
     */
    private String adStyle;
    /**
     * 广告样式名
     */
    private String adStyleName;
    /**
     * 广告模式
     */
    private String adMode;
    /**
     * 资源位优先级
     */
    private String priority;
    /**
     * 广告ECPM
     */
    private double adEcpm;
    /**
     * 广告ECPM为空时采用的上报ECPM
     */
    private double adEcpmReveal;
    
    /**
     * 广告所属ADER表ID
     */
    private String aderIds;
    
    /**
     * Module id and name, copied by makeCommonStatisticsAdBean from the config item's getModuleId
     * and getModuleName.
     */
    private String adModule;
    private String adModuleName;
    /**
     * 广告权重
     */
    private int weight;
    /**
     * Starts at -1 rather than 0, so a bean that never had this set can be told apart from one
     * explicitly set to 0. equals, hashCode and toString all carry the raw value.
     */
    private long stratifyBestWaiting = -1L;
    /**
     * 广告商
     */
    private String advertiser;
    /**
     * 广告类型
     */
    private int adType;
    /**
     * 广告标题
     */
    private String adTitle;
    /**
     * 广告描述
     */
    private String adDesc;
    /**
     * 广告图标
     */
    private String adIcon;
    /**
     * 广告图片
     */
    private String adImage;
    /**
     * 开始广告资源位首次请求时间
     */
    private long startRequestTime;
    /**
     * 广告资源位所有请求结束时间
     */
    private long finishRequestTime;
    /**
     * 开始广告展示时间
     */
    private long startShowTime;
    
    /**
     * Cache-side placement snapshot. Its ECPM starts at -1, so under Double.compare an unset value
     * never matches a real 0 written by setCachePlacementEcpm.
     */
    private String cachePlacementId;
    private String cacheSourceId;
    private double cachePlacementEcpm = -1;
    private String cachePlacementPriority;
    
    /**
     * Current-placement snapshot, shaped like the cache group above. Its ECPM also defaults to -1
     * and stays there until setCurrentPlacementEcpm runs.
     */
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private String currentPlacementPriority;
    
    /**
     * Boxed Double, unlike the primitive ECPM fields, so null is a legal value and is the default.
     * equals and hashCode handle null, but auto-unboxing a null from getPromotionPrdEcpm into a
     * double throws NullPointerException.
     */
    private Double promotionPrdEcpm;
    
    private String adpoolAdposId;
    /**
     * 广告SDK版本号
     */
    private String adSdkVersionName;
    /**
     * {@link StatisticsAdBean#adSdkVersionName}对应的数值版本号
     */
    private int adSdkVersionCode;
    /**
     * 本日本广告位展示量
     */
    private int todayImpTimes;
    /**
     * 总计展示量
     */
    private int totalImpTimes;
    
    /**
     * app应用名称
     */
    private String adAppName;
    /**
     * app应用开发者名称
     */
    private String adAppDeveloperName;
    
    /**
     * app应用包名
     */
    private String adAppPackageName;
    
    /**
     * 广告反射异常的class类名
     */
    private String adReflectionAbnormalClassName;
    
    /**
     * 缓存消耗
     */
    private long cacheTake;
    
    /**
     * 广告池ECPM
     */
    private double adPoolCachePlacementEcpm = -1;
    /**
     * 广告池胜出ECPM
     */
    private double winAdPoolCachePlacementEcpm = -1;
    
    /**
     * 广告展示准入条件
     */
    private int showLimit = 0;
    /**
     * 展示ECPM准入
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    
    /**
     * 最后填充的资源位
     */
    private String fillAdpos;
    
    /**
     * 全站或子包
     */
    private boolean isSubPackage;
    /**
     * 是否是"广告源请求"上报模式
     */
    private boolean isSourceRequestUpload;
    
    private String projectId;
    
    /**
     * 业务侧传递的事件参数
     */
    private JSONObject eventDataJsonObject;
    
    /**
     * 填充类型
     *
     * @see StatisticsAdBean#FILL_TYPE_NORMAL
     * @see StatisticsAdBean#FILL_TYPE_V_AD_POS
     * @see StatisticsAdBean#FILL_TYPE_AD_SHARE_POOL
     * @see StatisticsAdBean#FILL_TYPE_HIGH_ECPM_POOL
     */
    private int fillType;
    
    /**
     * Read through isInstall and written through setInstall, following the boolean accessor
     * naming. Defaults to false.
     */
    private boolean isInstall;
    
    /**
     * Request and impression bookkeeping, set only through their setters.
     * makeCommonStatisticsAdBean leaves the strings null and the ints 0.
     */
    private String impressionType;
    private String unitRequestType;
    /**
     * configResultCode and configResultMessage are stored as given. Nothing here ties one to the
     * other, so a caller may set either alone.
     */
    private int configResultCode;
    private String configResultMessage;
    private int fillCount;
    private int unitRequestNum;
    private int impressionOrder;
    /**
     * 广告平台请求ID
     */
    @Deprecated
    private String csjRequestId;
    /**
     * Request id for the placement. It is hashed, compared and printed like the other ids, and
     * unlike csjRequestId it is not deprecated.
     */
    private String placementRequestId;
    
    /**
     * sourceSessionId takes part in equals, hashCode and toString. reqSessionId takes part in none
     * of them, so two beans that differ only in reqSessionId compare equal and print the same.
     */
    private String sourceSessionId;
    private String reqSessionId;
    
    /**
     * Creates a bean seeded from one position config and returns it with its other fields at their
     * defaults. item must be non-null, because its getters are called with no check. Placement
     * identity goes through setters this class inherits from StatisticsAdBaseBean. Strategy,
     * crowd, module and both limits go through this class's own setters. Timestamps, ECPMs and ids
     * stay at their defaults, such as -1 for the cache and current ECPMs and 0 for fillType.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean item) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Position identity is stored through inherited setters, not in fields declared in this
        // class. So it is the superclass's equals and hashCode, not the checks below, that decide
        // whether these values matter for equality.
        statisticsAdBean.setAdPosDbId(item.getCpAdPosId());
        statisticsAdBean.setvAdPosId(item.getVAdPosId());
        statisticsAdBean.setvAdPosName(item.getVadPosName());
        statisticsAdBean.setAdPosName(item.getAdPosName());
        statisticsAdBean.setAdPositionType(item.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(item.getAdPositionTypeName());
        
        // Strategy values are copied as they are. stgType is not among them and stays null until
        // setStgType runs.
        statisticsAdBean.setStgId(item.getStgId());
        statisticsAdBean.setStgName(item.getStgName());
        statisticsAdBean.setCrowdId(item.getCrowdId());
        statisticsAdBean.setAdModule(item.getModuleId());
        statisticsAdBean.setAdModuleName(item.getModuleName());
        // Both limits replace the field defaults here. A bean from this factory therefore keeps
        // the Integer.MAX_VALUE ECPM limit or the 0 show limit only if the config itself holds
        // those values.
        statisticsAdBean.setEcpmLimit(item.getEcpmLimit());
        statisticsAdBean.setShowLimit(item.getShowLimit());
        return statisticsAdBean;
    }
    
    
    /**
     * Keeps equals symmetric across subclasses. A subclass that adds state can override this to
     * accept only its own type, and equals calls it on the other object so the mismatch is caught
     * from either side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        // Asks the other object rather than this one. A subclass instance whose canEqual rejects
        // plain StatisticsAdBean therefore makes the comparison false whichever side calls equals.
        if (!other.canEqual(this)) {
            return false;
        }
        // super.equals(o) must also accept, so whatever state the base class compares counts as
        // well.
        if (!super.equals(o)) {
            return false;
        } else if (getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        } else if (getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        } else if (getFillCount() != other.getFillCount()) {
            return false;
        } else if (getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        } else if (getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        } else if (getAdType() != other.getAdType()) {
            return false;
        } else if (getWeight() != other.getWeight()) {
            return false;
        } else if (Double.compare(getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        } else if (Double.compare(getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        } else if (getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        } else if (getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        } else if (getStartShowTime() != other.getStartShowTime()) {
            return false;
        } else if (Double.compare(getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        } else if (Double.compare(getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        } else if (getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        } else if (getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        } else if (getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        } else if (getCacheTake() != other.getCacheTake()) {
            return false;
        } else if (Double.compare(getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        } else if (Double.compare(getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        } else if (getShowLimit() != other.getShowLimit()) {
            return false;
        } else if (getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        } else if (isSubPackage() != other.isSubPackage()) {
            return false;
        } else if (isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        } else if (isInstall() != other.isInstall()) {
            return false;
        } else if (getFillType() != other.getFillType()) {
            return false;
        } else {
            // Reference fields use a null-safe pattern: two nulls are equal, null against non-null
            // is not, and otherwise the field's own equals decides. Double.equals also compares
            // bit patterns, so promotionPrdEcpm behaves like the primitive ECPM checks.
            Object this$promotionPrdEcpm = getPromotionPrdEcpm();
            Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
            if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
                return false;
            }
            Object this$stgType = getStgType();
            Object other$stgType = other.getStgType();
            if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) {
                return false;
            }
            Object this$stgId = getStgId();
            Object other$stgId = other.getStgId();
            if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
                return false;
            }
            Object this$stgName = getStgName();
            Object other$stgName = other.getStgName();
            if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
                return false;
            }
            Object this$crowdId = getCrowdId();
            Object other$crowdId = other.getCrowdId();
            if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
                return false;
            }
            Object this$adModule = getAdModule();
            Object other$adModule = other.getAdModule();
            if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) {
                return false;
            }
            Object this$adModuleName = getAdModuleName();
            Object other$adModuleName = other.getAdModuleName();
            if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) {
                return false;
            }
            Object this$configResultMessage = getConfigResultMessage();
            Object other$configResultMessage = other.getConfigResultMessage();
            if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) {
                return false;
            }
            Object this$impressionType = getImpressionType();
            Object other$impressionType = other.getImpressionType();
            if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) {
                return false;
            }
            Object this$unitRequestType = getUnitRequestType();
            Object other$unitRequestType = other.getUnitRequestType();
            if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) {
                return false;
            }
            Object this$sourceId = getSourceId();
            Object other$sourceId = other.getSourceId();
            if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) {
                return false;
            }
            Object this$placementId = getPlacementId();
            Object other$placementId = other.getPlacementId();
            if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) {
                return false;
            }
            Object this$mediation = getMediation();
            Object other$mediation = other.getMediation();
            if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) {
                return false;
            }
            Object this$mediationId = getMediationId();
            Object other$mediationId = other.getMediationId();
            if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) {
                return false;
            }
            Object this$adStyle = getAdStyle();
            Object other$adStyle = other.getAdStyle();
            if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) {
                return false;
            }
            Object this$adStyleName = getAdStyleName();
            Object other$adStyleName = other.getAdStyleName();
            if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) {
                return false;
            }
            Object this$adMode = getAdMode();
            Object other$adMode = other.getAdMode();
            if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) {
                return false;
            }
            Object this$priority = getPriority();
            Object other$priority = other.getPriority();
            if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) {
                return false;
            }
            Object this$advertiser = getAdvertiser();
            Object other$advertiser = other.getAdvertiser();
            if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) {
                return false;
            }
            Object this$adTitle = getAdTitle();
            Object other$adTitle = other.getAdTitle();
            if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) {
                return false;
            }
            Object this$adDesc = getAdDesc();
            Object other$adDesc = other.getAdDesc();
            if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) {
                return false;
            }
            Object this$adIcon = getAdIcon();
            Object other$adIcon = other.getAdIcon();
            if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) {
                return false;
            }
            Object this$adImage = getAdImage();
            Object other$adImage = other.getAdImage();
            if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) {
                return false;
            }
            Object this$cachePlacementId = getCachePlacementId();
            Object other$cachePlacementId = other.getCachePlacementId();
            if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
                return false;
            }
            Object this$cacheSourceId = getCacheSourceId();
            Object other$cacheSourceId = other.getCacheSourceId();
            if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
                return false;
            }
            Object this$cachePlacementPriority = getCachePlacementPriority();
            Object other$cachePlacementPriority = other.getCachePlacementPriority();
            if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
                return false;
            }
            Object this$currentPlacementId = getCurrentPlacementId();
            Object other$currentPlacementId = other.getCurrentPlacementId();
            if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) {
                return false;
            }
            Object this$currentSourceId = getCurrentSourceId();
            Object other$currentSourceId = other.getCurrentSourceId();
            if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) {
                return false;
            }
            Object this$currentPlacementPriority = getCurrentPlacementPriority();
            Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
            if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
                return false;
            }
            Object this$adpoolAdposId = getAdpoolAdposId();
            Object other$adpoolAdposId = other.getAdpoolAdposId();
            if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) {
                return false;
            }
            Object this$adSdkVersionName = getAdSdkVersionName();
            Object other$adSdkVersionName = other.getAdSdkVersionName();
            if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) {
                return false;
            }
            Object this$aderIds = getAderIds();
            Object other$aderIds = other.getAderIds();
            if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) {
                return false;
            }
            Object this$adAppName = getAdAppName();
            Object other$adAppName = other.getAdAppName();
            if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) {
                return false;
            }
            Object this$adAppDeveloperName = getAdAppDeveloperName();
            Object other$adAppDeveloperName = other.getAdAppDeveloperName();
            if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
                return false;
            }
            Object this$adAppPackageName = getAdAppPackageName();
            Object other$adAppPackageName = other.getAdAppPackageName();
            if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) {
                return false;
            }
            Object this$adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
            Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
            if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
                return false;
            }
            Object this$projectId = getProjectId();
            Object other$projectId = other.getProjectId();
            if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) {
                return false;
            }
            Object this$csjRequestId = getCsjRequestId();
            Object other$csjRequestId = other.getCsjRequestId();
            if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) {
                return false;
            }
            Object this$placementRequestId = getPlacementRequestId();
            Object other$placementRequestId = other.getPlacementRequestId();
            if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) {
                return false;
            }
            // Android's org.json JSONObject does not override equals, so this check comes down to
            // reference identity. Two beans holding separately built objects with identical
            // content are unequal.
            Object this$eventDataJsonObject = getEventDataJsonObject();
            Object other$eventDataJsonObject = other.getEventDataJsonObject();
            if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
                return false;
            }
            Object this$fillAdpos = getFillAdpos();
            Object other$fillAdpos = other.getFillAdpos();
            if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) {
                return false;
            }
            Object this$sourceSessionId = getSourceSessionId();
            Object other$sourceSessionId = other.getSourceSessionId();
            if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) {
                return false;
            }
            // reqSessionId is never compared on the way here, so it cannot affect equality.
            return true;
        }
    }
    
    public String getAdAppDeveloperName() {
        return this.adAppDeveloperName;
    }
    
    public String getAdAppName() {
        return this.adAppName;
    }
    
    public String getAdAppPackageName() {
        return this.adAppPackageName;
    }
    
    /**
     * 广告开始展示到点击广告消耗的时间
     */
    public long getAdClickTake() {
        // A startShowTime of 0 or below means display has not started, so the method returns 0
        // instead of a time measured from device boot.
        if (startShowTime <= 0) {
            return 0;
        }
        
        // Gives the milliseconds from startShowTime to now on the uptimeMillis clock, which does
        // not count deep sleep. For example, start 10000 and now 12500 gives 2500. max clamps the
        // result to 0 if startShowTime lies ahead of now, as happens when it was taken from
        // another clock.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }
    
    /**
     * 广告开始展示到关闭广告消耗的时间
     */
    public long getAdCloseTake() {
        // Same guard as the click timing: an unset show time gives 0.
        if (startShowTime <= 0) {
            return 0;
        }
        
        // The value grows on each call because it reads the current uptime. Call it at the moment
        // the close happens, not afterward.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }
    
    public String getAdDesc() {
        return this.adDesc;
    }
    
    public double getAdEcpm() {
        return this.adEcpm;
    }
    
    public double getAdEcpmReveal() {
        return this.adEcpmReveal;
    }
    
    public String getAdIcon() {
        return this.adIcon;
    }
    
    public String getAdImage() {
        return this.adImage;
    }
    
    /**
     * 广告请求结束到开始展示的消耗时间
     */
    public long getAdImpressionTake() {
        // Guarded on finishRequestTime, not startShowTime. With finishRequestTime 5000 and
        // startShowTime still 0, the difference is -5000 and max returns 0.
        if (finishRequestTime <= 0) {
            return 0;
        }
        
        // Both operands are stored values, so unlike the show-based getters this result does not
        // move with the clock. For example, finish 5000 and show 5600 gives 600.
        return Math.max(0L, startShowTime - finishRequestTime);
    }
    
    public String getAdMode() {
        return this.adMode;
    }
    
    public String getAdModule() {
        return this.adModule;
    }
    
    public String getAdModuleName() {
        return this.adModuleName;
    }
    
    public double getAdPoolCachePlacementEcpm() {
        return this.adPoolCachePlacementEcpm;
    }
    
    public String getAdReflectionAbnormalClassName() {
        return this.adReflectionAbnormalClassName;
    }
    
    /**
     * 广告首次开始请求时间到资源位所有层次请求结束请求时间
     */
    public long getAdRequestTake() {
        // No recorded request start gives 0 whatever finishRequestTime holds.
        if (startRequestTime <= 0) {
            return 0;
        }
        // While the request is still running and finishRequestTime is 0, the negative difference
        // clamps to 0. For example, start 1000 and finish 1800 gives 800.
        return Math.max(0L, finishRequestTime - startRequestTime);
    }
    
    /**
     * 广告开始展示到关闭激励视频消耗的时间
     */
    public long getAdRewardCloseTake() {
        // Same guard as the other show-based timings, so a bean that was never shown reports 0.
        if (startShowTime <= 0) {
            return 0;
        }
        
        // Measured against the live uptime, so the value depends on when the caller asks.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }
    
    /**
     * 广告开始展示到获得激励消耗的时间
     */
    public long getAdRewardTake() {
        // An unset or non-positive startShowTime short-circuits to 0.
        if (startShowTime <= 0) {
            return 0;
        }
        
        // Same subtraction and clamp as the click and close timings, so a show time taken from
        // another clock can only produce 0 here, never a negative.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }
    
    public int getAdSdkVersionCode() {
        return this.adSdkVersionCode;
    }
    
    public String getAdSdkVersionName() {
        return this.adSdkVersionName;
    }
    
    public String getAdStyle() {
        return this.adStyle;
    }
    
    public String getAdStyleName() {
        return this.adStyleName;
    }
    
    public String getAdTitle() {
        return this.adTitle;
    }
    
    public int getAdType() {
        return this.adType;
    }
    
    public String getAderIds() {
        return this.aderIds;
    }
    
    public String getAdpoolAdposId() {
        return this.adpoolAdposId;
    }
    
    public String getAdvertiser() {
        return this.advertiser;
    }
    
    /**
     * Returns -1 if setCachePlacementEcpm was never called.
     */
    public double getCachePlacementEcpm() {
        return this.cachePlacementEcpm;
    }
    
    public String getCachePlacementId() {
        return this.cachePlacementId;
    }
    
    public String getCachePlacementPriority() {
        return this.cachePlacementPriority;
    }
    
    public String getCacheSourceId() {
        return this.cacheSourceId;
    }
    
    public long getCacheTake() {
        return cacheTake;
    }
    
    public int getConfigResultCode() {
        return this.configResultCode;
    }
    
    public String getConfigResultMessage() {
        return this.configResultMessage;
    }
    
    public String getCrowdId() {
        return this.crowdId;
    }
    
    /**
     * Deprecated, yet still part of equals, hashCode and toString, so values set through
     * setCsjRequestId still affect comparison and output.
     */
    @Deprecated
    public String getCsjRequestId() {
        return this.csjRequestId;
    }
    
    /**
     * Returns -1 until setCurrentPlacementEcpm runs.
     */
    public double getCurrentPlacementEcpm() {
        return this.currentPlacementEcpm;
    }
    
    public String getCurrentPlacementId() {
        return this.currentPlacementId;
    }
    
    public String getCurrentPlacementPriority() {
        return this.currentPlacementPriority;
    }
    
    public String getCurrentSourceId() {
        return this.currentSourceId;
    }
    
    /**
     * Returns Integer.MAX_VALUE unless a setter or makeCommonStatisticsAdBean has assigned it.
     */
    public int getEcpmLimit() {
        return this.ecpmLimit;
    }
    
    /**
     * Returns the stored object itself, so edits a caller makes to it show up in this bean and in
     * its toString.
     */
    public JSONObject getEventDataJsonObject() {
        return this.eventDataJsonObject;
    }
    
    public String getFillAdpos() {
        return this.fillAdpos;
    }
    
    public int getFillCount() {
        return this.fillCount;
    }
    
    /**
     * Holds whatever int was last set. Nothing restricts it to the FILL_TYPE constants.
     */
    public int getFillType() {
        return this.fillType;
    }
    
    public long getFinishRequestTime() {
        return this.finishRequestTime;
    }
    
    public int getImpressionOrder() {
        return this.impressionOrder;
    }
    
    public String getImpressionType() {
        return this.impressionType;
    }
    
    public String getMediation() {
        return this.mediation;
    }
    
    public String getMediationId() {
        return this.mediationId;
    }
    
    public String getPlacementId() {
        return this.placementId;
    }
    
    public String getPlacementRequestId() {
        return this.placementRequestId;
    }
    
    public String getPriority() {
        return this.priority;
    }
    
    public String getProjectId() {
        return this.projectId;
    }
    
    public Double getPromotionPrdEcpm() {
        return this.promotionPrdEcpm;
    }
    
    /**
     * Returns 0 unless set, either directly or from the config in makeCommonStatisticsAdBean.
     */
    public int getShowLimit() {
        return this.showLimit;
    }
    
    public String getSourceId() {
        return this.sourceId;
    }
    
    public String getSourceSessionId() {
        return this.sourceSessionId;
    }
    
    public long getStartRequestTime() {
        return this.startRequestTime;
    }
    
    public long getStartShowTime() {
        return this.startShowTime;
    }
    
    public String getStgId() {
        return this.stgId;
    }
    
    public String getStgName() {
        return this.stgName;
    }
    
    public String getStgType() {
        return this.stgType;
    }
    
    /**
     * Returns -1 when never set, which the equals, hashCode and toString output all reflect.
     */
    public long getStratifyBestWaiting() {
        return this.stratifyBestWaiting;
    }
    
    public int getTodayImpTimes() {
        return this.todayImpTimes;
    }
    
    public int getTotalImpTimes() {
        return this.totalImpTimes;
    }
    
    /**
     * 优先取广告ECPM，如果没有广告ECPM，则取上报ECPM
     */
    public double getTrueEcpm() {
        // Reads through getAdEcpm and getAdEcpmReveal, so subclass overrides of either getter
        // change this result as well.
        double ecpm = getAdEcpm();
        // Only an exact 0 falls back to adEcpmReveal. For example, adEcpm 0 with reveal 12.5
        // returns 12.5, and adEcpm 3.2 returns 3.2 whatever reveal holds. A NaN adEcpm is not
        // equal to 0 and is returned unchanged, while -0.0 does fall back.
        if (ecpm == 0) {
            ecpm = getAdEcpmReveal();
        }
        return ecpm;
    }
    
    public int getUnitRequestNum() {
        return this.unitRequestNum;
    }
    
    public String getUnitRequestType() {
        return this.unitRequestType;
    }
    
    public int getWeight() {
        return this.weight;
    }
    
    /**
     * Returns -1 until setWinAdPoolCachePlacementEcpm is called.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        return this.winAdPoolCachePlacementEcpm;
    }
    
    @Override
    public int hashCode() {
        // Starts from super.hashCode and folds in each field with multiplier 59, covering the same
        // fields as equals so beans that are equal hash alike. Every setter except setReqSessionId
        // changes the result, so a bean should not be mutated while it sits in a hashed
        // collection.
        int result = super.hashCode();
        int result1 = result * 59 + getConfigResultCode();
        long $stratifyBestWaiting = getStratifyBestWaiting();
        // A long is folded to an int by XOR of its high and low halves. For example, 0x100000002L
        // gives 2 ^ 1 = 3.
        result1 = result1 * 59 + (int) ($stratifyBestWaiting ^ ($stratifyBestWaiting >>> 32));
        result1 = result1 * 59 + getFillCount();
        result1 = result1 * 59 + getUnitRequestNum();
        result1 = result1 * 59 + getImpressionOrder();
        result1 = result1 * 59 + getAdType();
        result1 = result1 * 59 + getWeight();
        // doubleToLongBits turns the ECPM into its bit pattern before folding, which keeps this
        // method in step with the Double.compare checks in equals.
        long $adEcpm = Double.doubleToLongBits(getAdEcpm());
        result1 = result1 * 59 + (int) ($adEcpm ^ ($adEcpm >>> 32));
        long $adEcpmReveal = Double.doubleToLongBits(getAdEcpmReveal());
        result1 = result1 * 59 + (int) ($adEcpmReveal ^ ($adEcpmReveal >>> 32));
        long $startRequestTime = getStartRequestTime();
        result1 = result1 * 59 + (int) ($startRequestTime ^ ($startRequestTime >>> 32));
        long $finishRequestTime = getFinishRequestTime();
        result1 = result1 * 59 + (int) ($finishRequestTime ^ ($finishRequestTime >>> 32));
        long $startShowTime = getStartShowTime();
        result1 = result1 * 59 + (int) ($startShowTime ^ ($startShowTime >>> 32));
        long $cachePlacementEcpm = Double.doubleToLongBits(getCachePlacementEcpm());
        result1 = result1 * 59 + (int) ($cachePlacementEcpm ^ ($cachePlacementEcpm >>> 32));
        long $currentPlacementEcpm = Double.doubleToLongBits(getCurrentPlacementEcpm());
        result1 = result1 * 59 + (int) ($currentPlacementEcpm ^ ($currentPlacementEcpm >>> 32));
        result1 = result1 * 59 + getAdSdkVersionCode();
        result1 = result1 * 59 + getTodayImpTimes();
        result1 = result1 * 59 + getTotalImpTimes();
        long $cacheTake = getCacheTake();
        result1 = result1 * 59 + (int) ($cacheTake ^ ($cacheTake >>> 32));
        long $adPoolCachePlacementEcpm = Double.doubleToLongBits(getAdPoolCachePlacementEcpm());
        result1 = result1 * 59 + (int) ($adPoolCachePlacementEcpm ^ ($adPoolCachePlacementEcpm >>> 32));
        long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(getWinAdPoolCachePlacementEcpm());
        result1 = result1 * 59 + (int) ($winAdPoolCachePlacementEcpm ^ ($winAdPoolCachePlacementEcpm >>> 32));
        result1 = result1 * 59 + getShowLimit();
        result1 = result1 * 59 + getEcpmLimit();
        // Booleans add 79 for true and 97 for false, not 1 and 0.
        result1 = result1 * 59 + (isSubPackage() ? 79 : 97);
        result1 = result1 * 59 + (isSourceRequestUpload() ? 79 : 97);
        result1 = result1 * 59 + (isInstall() ? 79 : 97);
        result1 = result1 * 59 + getFillType();
        Object $promotionPrdEcpm = getPromotionPrdEcpm();
        // A null reference contributes 43, a fixed value that stands in for the hash a null field
        // does not have.
        result1 = result1 * 59 + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        Object $stgType = getStgType();
        result1 = result1 * 59 + ($stgType == null ? 43 : $stgType.hashCode());
        Object $stgId = getStgId();
        result1 = result1 * 59 + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = getStgName();
        result1 = result1 * 59 + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = getCrowdId();
        result1 = result1 * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $adModule = getAdModule();
        result1 = result1 * 59 + ($adModule == null ? 43 : $adModule.hashCode());
        Object $adModuleName = getAdModuleName();
        result1 = result1 * 59 + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        Object $configResultMessage = getConfigResultMessage();
        result1 = result1 * 59 + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        Object $impressionType = getImpressionType();
        result1 = result1 * 59 + ($impressionType == null ? 43 : $impressionType.hashCode());
        Object $unitRequestType = getUnitRequestType();
        result1 = result1 * 59 + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        Object $sourceId = getSourceId();
        result1 = result1 * 59 + ($sourceId == null ? 43 : $sourceId.hashCode());
        Object $placementId = getPlacementId();
        result1 = result1 * 59 + ($placementId == null ? 43 : $placementId.hashCode());
        Object $mediation = getMediation();
        result1 = result1 * 59 + ($mediation == null ? 43 : $mediation.hashCode());
        Object $mediationId = getMediationId();
        result1 = result1 * 59 + ($mediationId == null ? 43 : $mediationId.hashCode());
        Object $adStyle = getAdStyle();
        result1 = result1 * 59 + ($adStyle == null ? 43 : $adStyle.hashCode());
        Object $adStyleName = getAdStyleName();
        result1 = result1 * 59 + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        Object $adMode = getAdMode();
        result1 = result1 * 59 + ($adMode == null ? 43 : $adMode.hashCode());
        Object $priority = getPriority();
        result1 = result1 * 59 + ($priority == null ? 43 : $priority.hashCode());
        Object $advertiser = getAdvertiser();
        result1 = result1 * 59 + ($advertiser == null ? 43 : $advertiser.hashCode());
        Object $adTitle = getAdTitle();
        result1 = result1 * 59 + ($adTitle == null ? 43 : $adTitle.hashCode());
        Object $adDesc = getAdDesc();
        result1 = result1 * 59 + ($adDesc == null ? 43 : $adDesc.hashCode());
        Object $adIcon = getAdIcon();
        result1 = result1 * 59 + ($adIcon == null ? 43 : $adIcon.hashCode());
        Object $adImage = getAdImage();
        result1 = result1 * 59 + ($adImage == null ? 43 : $adImage.hashCode());
        Object $cachePlacementId = getCachePlacementId();
        result1 = result1 * 59 + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        Object $cacheSourceId = getCacheSourceId();
        result1 = result1 * 59 + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        Object $cachePlacementPriority = getCachePlacementPriority();
        result1 = result1 * 59 + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        Object $currentPlacementId = getCurrentPlacementId();
        result1 = result1 * 59 + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        Object $currentSourceId = getCurrentSourceId();
        result1 = result1 * 59 + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        Object $currentPlacementPriority = getCurrentPlacementPriority();
        result1 = result1 * 59 + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        Object $adpoolAdposId = getAdpoolAdposId();
        result1 = result1 * 59 + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        Object $adSdkVersionName = getAdSdkVersionName();
        result1 = result1 * 59 + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        Object $aderIds = getAderIds();
        result1 = result1 * 59 + ($aderIds == null ? 43 : $aderIds.hashCode());
        Object $adAppName = getAdAppName();
        result1 = result1 * 59 + ($adAppName == null ? 43 : $adAppName.hashCode());
        Object $adAppDeveloperName = getAdAppDeveloperName();
        result1 = result1 * 59 + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        Object $adAppPackageName = getAdAppPackageName();
        result1 = result1 * 59 + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        Object $adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
        result1 = result1 * 59 + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        Object $projectId = getProjectId();
        result1 = result1 * 59 + ($projectId == null ? 43 : $projectId.hashCode());
        Object $csjRequestId = getCsjRequestId();
        result1 = result1 * 59 + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        Object $placementRequestId = getPlacementRequestId();
        result1 = result1 * 59 + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        Object $eventDataJsonObject = getEventDataJsonObject();
        // JSONObject keeps the identity-based hashCode, so two separately built objects with the
        // same content usually contribute different values.
        result1 = result1 * 59 + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        Object $fillAdpos = getFillAdpos();
        result1 = result1 * 59 + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        Object $sourceSessionId = getSourceSessionId();
        // Overflow in the multiply-and-add chain wraps silently, which is harmless for a hash.
        // reqSessionId is never folded in.
        return result1 * 59 + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
    }
    
    /**
     * Defaults to false and changes only through setInstall.
     */
    public boolean isInstall() {
        return this.isInstall;
    }
    
    public boolean isSourceRequestUpload() {
        return this.isSourceRequestUpload;
    }
    
    /**
     * Defaults to false and is set through setSubPackage.
     */
    public boolean isSubPackage() {
        return this.isSubPackage;
    }
    
    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }
    
    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }
    
    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }
    
    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }
    
    /**
     * Setting exactly 0 makes getTrueEcpm return adEcpmReveal instead.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }
    
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }
    
    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }
    
    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }
    
    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }
    
    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }
    
    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }
    
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }
    
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }
    
    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }
    
    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }
    
    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }
    
    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }
    
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
    
    public void setAdType(int adType) {
        this.adType = adType;
    }
    
    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }
    
    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }
    
    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }
    
    /**
     * Passing -1 restores the value a fresh bean starts with.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }
    
    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }
    
    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }
    
    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }
    
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }
    
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }
    
    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }
    
    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }
    
    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }
    
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }
    
    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }
    
    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }
    
    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }
    
    /**
     * Accepts any int, including values below 0. No range check is applied.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }
    
    /**
     * Stores the reference without copying it, so later edits the caller makes to the object
     * change this bean, its toString and, for content-based checks, nothing else.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }
    
    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }
    
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }
    
    /**
     * Accepts any int. The FILL_TYPE constants are the values declared for it.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
    }
    
    /**
     * Used by both getAdImpressionTake and getAdRequestTake. Leaving it at 0 makes the impression
     * timing return 0.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }
    
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }
    
    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }
    
    /**
     * The parameter shares the field's name, so this. is needed to write the field rather than the
     * parameter.
     */
    public void setInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }
    
    public void setMediation(String mediation) {
        this.mediation = mediation;
    }
    
    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }
    
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
    
    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }
    
    public void setPriority(String priority) {
        this.priority = priority;
    }
    
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
    
    /**
     * Accepts null, which equals, hashCode and toString all handle, but a caller that unboxes the
     * getter's result does not.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }
    
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
    
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    
    public void setSourceRequestUpload(boolean isSourceRequestUpload) {
        this.isSourceRequestUpload = isSourceRequestUpload;
    }
    
    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }
    
    /**
     * A value of 0 or below makes getAdRequestTake return 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }
    
    /**
     * The show-based elapsed getters subtract this from SystemClock.uptimeMillis, so pass a value
     * from that clock. A value of 0 or below keeps them at 0.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }
    
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }
    
    public void setStgName(String stgName) {
        this.stgName = stgName;
    }
    
    public void setStgType(String stgType) {
        this.stgType = stgType;
    }
    
    /**
     * Setting -1 makes the bean look as if this was never set.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }
    
    /**
     * The parameter name differs from the field, yet this. is kept for uniformity with the other
     * setters.
     */
    public void setSubPackage(boolean subPackage) {
        this.isSubPackage = subPackage;
    }
    
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }
    
    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }
    
    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }
    
    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }
    
    public void setWeight(int weight) {
        this.weight = weight;
    }
    
    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }
    
    @Override
    public String toString() {
        // Builds the text by putting a label from SceneStringResolver.decode before each field
        // value, and every decode call runs again on each toString call. Null fields print as
        // null, while numbers and booleans use their String.valueOf forms. Inherited fields and
        // reqSessionId do not appear, so two beans that differ only there print alike.
        return SceneStringResolver.decode("") + getStgType() +
                SceneStringResolver.decode("") + getStgId() +
                SceneStringResolver.decode("") + getStgName() +
                SceneStringResolver.decode("") + getCrowdId() +
                SceneStringResolver.decode("") + getAdModule() +
                SceneStringResolver.decode("") + getAdModuleName() +
                SceneStringResolver.decode("") + getConfigResultCode() +
                SceneStringResolver.decode("") + getConfigResultMessage() +
                SceneStringResolver.decode("") + getImpressionType() +
                SceneStringResolver.decode("") + getStratifyBestWaiting() +
                SceneStringResolver.decode("") + getFillCount() +
                SceneStringResolver.decode("") + getUnitRequestNum() +
                SceneStringResolver.decode("") + getUnitRequestType() +
                SceneStringResolver.decode("") + getImpressionOrder() +
                SceneStringResolver.decode("") + getSourceId() +
                SceneStringResolver.decode("") + getPlacementId() +
                SceneStringResolver.decode("") + getMediation() +
                SceneStringResolver.decode("") + getMediationId() +
                SceneStringResolver.decode("") + getAdType() +
                SceneStringResolver.decode("") + getAdStyle() +
                SceneStringResolver.decode("") + getAdStyleName() +
                SceneStringResolver.decode("") + getAdMode() +
                SceneStringResolver.decode("") + getPriority() +
                SceneStringResolver.decode("") + getWeight() +
                SceneStringResolver.decode("") + getAdEcpm() +
                SceneStringResolver.decode("") + getAdEcpmReveal() +
                SceneStringResolver.decode("") + getAdvertiser() +
                SceneStringResolver.decode("") + getAdTitle() +
                SceneStringResolver.decode("") + getAdDesc() +
                SceneStringResolver.decode("") + getAdIcon() +
                SceneStringResolver.decode("") + getAdImage() +
                SceneStringResolver.decode("") + getStartRequestTime() +
                SceneStringResolver.decode("") + getFinishRequestTime() +
                SceneStringResolver.decode("") + getStartShowTime() +
                SceneStringResolver.decode("") + getCachePlacementId() +
                SceneStringResolver.decode("") + getCacheSourceId() +
                SceneStringResolver.decode("") + getCachePlacementEcpm() +
                SceneStringResolver.decode("") + getCachePlacementPriority() +
                SceneStringResolver.decode("") + getCurrentPlacementId() +
                SceneStringResolver.decode("") + getCurrentSourceId() +
                SceneStringResolver.decode("") + getCurrentPlacementEcpm() +
                SceneStringResolver.decode("") + getCurrentPlacementPriority() +
                SceneStringResolver.decode("") + getPromotionPrdEcpm() +
                SceneStringResolver.decode("") + getAdpoolAdposId() +
                SceneStringResolver.decode("") + getAdSdkVersionName() +
                SceneStringResolver.decode("") + getAdSdkVersionCode() +
                SceneStringResolver.decode("") + getTodayImpTimes() +
                SceneStringResolver.decode("") + getTotalImpTimes() +
                SceneStringResolver.decode("") + getAderIds() +
                SceneStringResolver.decode("") + getAdAppName() +
                SceneStringResolver.decode("") + getAdAppDeveloperName() +
                SceneStringResolver.decode("") + getAdAppPackageName() +
                SceneStringResolver.decode("") + getAdReflectionAbnormalClassName() +
                SceneStringResolver.decode("") + getCacheTake() +
                SceneStringResolver.decode("") + getAdPoolCachePlacementEcpm() +
                SceneStringResolver.decode("") + getWinAdPoolCachePlacementEcpm() +
                SceneStringResolver.decode("") + getShowLimit() +
                SceneStringResolver.decode("") + getEcpmLimit() +
                SceneStringResolver.decode("") + getProjectId() +
                SceneStringResolver.decode("") + isSubPackage() +
                SceneStringResolver.decode("") + isSourceRequestUpload() +
                SceneStringResolver.decode("") + getCsjRequestId() +
                SceneStringResolver.decode("") + getPlacementRequestId() +
                SceneStringResolver.decode("") + isInstall() +
                SceneStringResolver.decode("") + getEventDataJsonObject() +
                SceneStringResolver.decode("") + getFillType() +
                SceneStringResolver.decode("") + getFillAdpos() +
                SceneStringResolver.decode("") + getSourceSessionId() +
           SceneStringResolver.decode("");
    }
    
    

    /**
     * Outside equals, hashCode and toString, so it travels with the bean without affecting
     * comparison or the printed form.
     */
    public String getReqSessionId() {
        return this.reqSessionId;
    }

    /**
     * The only setter that leaves hashCode unchanged, so calling it on a bean already stored as a
     * map key or in a HashSet does not break lookups.
     */
    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

}
