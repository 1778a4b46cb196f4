/*
 * Holds one ad-position configuration as fastjson fills it from JSON, with the @JSONField names
 * mapping server keys onto Java fields whose names often differ. The outer bean carries
 * position-wide settings and two lists of nested PositionConfigItem entries, one under "configs"
 * and one under "bidConfigs"; isEmpty reports whether both lists are empty. equals and hashCode
 * cover every instance field of both classes, and the lists are compared element by element in
 * order. Each item can build a key for show counting, but only when both its show limit and its
 * eCPM limit are set; it caches that key and reuses it on later calls.
 */
package com.xm.ark.adcore.ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a whole configuration, including both item lists, can be written out and read
 * back in one piece; PositionConfigItem is Serializable too, which this needs.
 */
public class PositionConfigBean implements Serializable {

    @JSONField(name = "adPoolId")
    private String adPoolId;
    @JSONField(name = "adPoolName")
    private String adPoolName;
    @JSONField(name = "intervalTime")
    private int intervalTime;
    @JSONField(name = "stgId")
    private String stgId;
    @JSONField(name = "stgName")
    private String stgName;
    @JSONField(name = "crowdId")
    private String crowdId;
    @JSONField(name = "moduleId")
    private String moduleId;
    @JSONField(name = "moduleName")
    private String moduleName;
    /**
     * The JSON key "vadPosId" fills vAdPosId, and the accessors are getVAdPosId and setVAdPosId.
     * Keep the annotation if the field is renamed, because the key and the Java name differ in
     * case.
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;
    @JSONField(name = "vadPosName")
    private String vadPosName;
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;
    @JSONField(name = "audienceId")
    private String audienceId;
    @JSONField(name = "adPositionType")
    private int adPositionType;
    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;
    @JSONField(name = "adPosName")
    private String adPosName;
    private boolean isCache = false;
    /**
     * Filled from the JSON key "cacheAfterShow", not from a key matching the field name. Renaming
     * the annotation value silently leaves the field at false.
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;
    /**
     * Filled from the JSON key "priceRatioStatus"; when the key is absent the field stays false.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;
    /**
     * Filled from the JSON key "supportCacheStatus"; when the key is absent the field stays false.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;
    /**
     * Filled from the JSON key "highStatus"; when the key is absent the field stays false.
     */
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;

    /**
     * Starts at 0, and fastjson keeps that initializer value when the JSON has no "showLimit" key.
     */
    @JSONField(name = "showLimit")
    private int showLimit = 0;
    /**
     * Starts at Integer.MAX_VALUE, so a payload without "ecpmLimit" leaves the largest int here
     * rather than 0. Code that compares against this field sees that value, not an unset marker.
     */
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 是否是本地缓存的配置信息
     */
    private boolean isLocalCacheConfig;

    /**
     * The JSON key "configs" fills this list. It starts as an empty list, so a payload without the
     * key still gives a non-null list. An explicit setAdConfig(null) or a JSON null can leave it
     * null, which isEmpty, equals and hashCode all tolerate.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /**
     * The JSON key "bidConfigs" fills this list. Like adConfig it starts empty, and isEmpty treats
     * a null list the same as an empty one.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    /**
     * 静音规则
     */
    private int muted = 0;
    /**
     * 无静音配置
     */
    public static final int MUTED_NO_CONFIG = 0;
    /**
     * 静音
     */
    public static final int MUTED_CONFIG_ON = 1;
    /**
     * 非静音
     */
    public static final int MUTED_CONFIG_OFF = 2;

    /**
     * equals calls this on the other object with this as the argument, not the other way round. A
     * subclass that overrides canEqual to demand its own type therefore refuses equality with a
     * plain PositionConfigBean from either side, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PositionConfigBean;
    }

    /**
     * Compares the int and boolean fields first, which is cheap, and then the two lists and the
     * strings, each with a null-safe check. The first difference returns false. The set of fields
     * matches hashCode exactly, so equal beans produce equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PositionConfigBean)) {
            return false;
        } else {
            PositionConfigBean other = (PositionConfigBean)o;
            // o passed the instanceof test, but a subclass of o may still reject this through its
            // own canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getIntervalTime() != other.getIntervalTime()) {
                return false;
            } else if (this.getAdPositionType() != other.getAdPositionType()) {
                return false;
            } else if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) {
                return false;
            } else if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) {
                return false;
            } else if (this.isEnableCache() != other.isEnableCache()) {
                return false;
            } else if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) {
                return false;
            } else if (this.isCache() != other.isCache()) {
                return false;
            } else if (this.getShowLimit() != other.getShowLimit()) {
                return false;
            } else if (this.getEcpmLimit() != other.getEcpmLimit()) {
                return false;
            } else if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) {
                return false;
            } else if (this.getMuted() != other.getMuted()) {
                return false;
            } else {
                // The labeled block ends with break when the two values match, meaning both null
                // or equals true. Falling out of the block reaches the return false below it. The
                // same pattern repeats for most of the reference fields.
                adConfigEqual: {
                    // ArrayList.equals checks the size and then compares each pair by position
                    // with PositionConfigItem.equals. The same items in a different order make the
                    // beans unequal, and so does null against an empty list.
                    Object this$adConfig = this.getAdConfig();
                    Object other$adConfig = other.getAdConfig();
                    if (this$adConfig == null) {
                        if (other$adConfig == null) {
                            break adConfigEqual;
                        }
                    } else if (this$adConfig.equals(other$adConfig)) {
                        break adConfigEqual;
                    }

                    return false;
                }

                // Same ordered comparison as adConfig, applied to the bid list. A bean whose only
                // item moved from one list to the other is unequal.
                bidConfigsEqual: {
                    Object this$bidConfigs = this.getBidConfigs();
                    Object other$bidConfigs = other.getBidConfigs();
                    if (this$bidConfigs == null) {
                        if (other$bidConfigs == null) {
                            break bidConfigsEqual;
                        }
                    } else if (this$bidConfigs.equals(other$bidConfigs)) {
                        break bidConfigsEqual;
                    }

                    return false;
                }

                // Written as direct returns rather than a labeled block, but the rule is the same:
                // null matches only null, and otherwise String.equals decides, case-sensitively.
                Object this$adPoolId = this.getAdPoolId();
                Object other$adPoolId = other.getAdPoolId();
                if (this$adPoolId == null) {
                    if (other$adPoolId != null) {
                        return false;
                    }
                } else if (!this$adPoolId.equals(other$adPoolId)) {
                    return false;
                }

                adPoolNameEqual: {
                    Object this$adPoolName = this.getAdPoolName();
                    Object other$adPoolName = other.getAdPoolName();
                    if (this$adPoolName == null) {
                        if (other$adPoolName == null) {
                            break adPoolNameEqual;
                        }
                    } else if (this$adPoolName.equals(other$adPoolName)) {
                        break adPoolNameEqual;
                    }

                    return false;
                }

                stgIdEqual: {
                    Object this$stgId = this.getStgId();
                    Object other$stgId = other.getStgId();
                    if (this$stgId == null) {
                        if (other$stgId == null) {
                            break stgIdEqual;
                        }
                    } else if (this$stgId.equals(other$stgId)) {
                        break stgIdEqual;
                    }

                    return false;
                }

                // Null-safe string comparison; "" and null are different here.
                Object this$stgName = this.getStgName();
                Object other$stgName = other.getStgName();
                if (this$stgName == null) {
                    if (other$stgName != null) {
                        return false;
                    }
                } else if (!this$stgName.equals(other$stgName)) {
                    return false;
                }

                crowdIdEqual: {
                    Object this$crowdId = this.getCrowdId();
                    Object other$crowdId = other.getCrowdId();
                    if (this$crowdId == null) {
                        if (other$crowdId == null) {
                            break crowdIdEqual;
                        }
                    } else if (this$crowdId.equals(other$crowdId)) {
                        break crowdIdEqual;
                    }

                    return false;
                }

                moduleIdEqual: {
                    Object this$moduleId = this.getModuleId();
                    Object other$moduleId = other.getModuleId();
                    if (this$moduleId == null) {
                        if (other$moduleId == null) {
                            break moduleIdEqual;
                        }
                    } else if (this$moduleId.equals(other$moduleId)) {
                        break moduleIdEqual;
                    }

                    return false;
                }

                Object this$moduleName = this.getModuleName();
                Object other$moduleName = other.getModuleName();
                if (this$moduleName == null) {
                    if (other$moduleName != null) {
                        return false;
                    }
                } else if (!this$moduleName.equals(other$moduleName)) {
                    return false;
                }

                vAdPosIdEqual: {
                    Object this$vAdPosId = this.getVAdPosId();
                    Object other$vAdPosId = other.getVAdPosId();
                    if (this$vAdPosId == null) {
                        if (other$vAdPosId == null) {
                            break vAdPosIdEqual;
                        }
                    } else if (this$vAdPosId.equals(other$vAdPosId)) {
                        break vAdPosIdEqual;
                    }

                    return false;
                }

                vadPosNameEqual: {
                    Object this$vadPosName = this.getVadPosName();
                    Object other$vadPosName = other.getVadPosName();
                    if (this$vadPosName == null) {
                        if (other$vadPosName == null) {
                            break vadPosNameEqual;
                        }
                    } else if (this$vadPosName.equals(other$vadPosName)) {
                        break vadPosNameEqual;
                    }

                    return false;
                }

                // Null-safe string comparison. An empty string and a missing key do not compare
                // equal.
                Object this$cpAdPosId = this.getCpAdPosId();
                Object other$cpAdPosId = other.getCpAdPosId();
                if (this$cpAdPosId == null) {
                    if (other$cpAdPosId != null) {
                        return false;
                    }
                } else if (!this$cpAdPosId.equals(other$cpAdPosId)) {
                    return false;
                }

                audienceIdEqual: {
                    Object this$audienceId = this.getAudienceId();
                    Object other$audienceId = other.getAudienceId();
                    if (this$audienceId == null) {
                        if (other$audienceId == null) {
                            break audienceIdEqual;
                        }
                    } else if (this$audienceId.equals(other$audienceId)) {
                        break audienceIdEqual;
                    }

                    return false;
                }

                adPositionTypeNameEqual: {
                    Object this$adPositionTypeName = this.getAdPositionTypeName();
                    Object other$adPositionTypeName = other.getAdPositionTypeName();
                    if (this$adPositionTypeName == null) {
                        if (other$adPositionTypeName == null) {
                            break adPositionTypeNameEqual;
                        }
                    } else if (this$adPositionTypeName.equals(other$adPositionTypeName)) {
                        break adPositionTypeNameEqual;
                    }

                    return false;
                }

                // adPosName is the last field checked. Reaching the return below means all 26
                // instance fields matched.
                Object this$adPosName = this.getAdPosName();
                Object other$adPosName = other.getAdPosName();
                if (this$adPosName == null) {
                    if (other$adPosName != null) {
                        return false;
                    }
                } else if (!this$adPosName.equals(other$adPosName)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes this
     * bean's equals, hashCode and isEmpty results.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return this.adConfig;
    }

    public String getAdPoolId() {
        return this.adPoolId;
    }

    public String getAdPoolName() {
        return this.adPoolName;
    }

    public String getAdPosName() {
        return this.adPosName;
    }

    public int getAdPositionType() {
        return this.adPositionType;
    }

    public String getAdPositionTypeName() {
        return this.adPositionTypeName;
    }

    public String getAudienceId() {
        return this.audienceId;
    }

    /**
     * Returns the stored bid list itself, so changes made through it are visible to isEmpty,
     * equals and hashCode.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return this.bidConfigs;
    }

    public String getCpAdPosId() {
        return this.cpAdPosId;
    }

    public String getCrowdId() {
        return this.crowdId;
    }

    /**
     * Returns Integer.MAX_VALUE unless the JSON or setEcpmLimit supplied another value.
     */
    public int getEcpmLimit() {
        return this.ecpmLimit;
    }

    public int getIntervalTime() {
        return this.intervalTime;
    }

    public String getModuleId() {
        return this.moduleId;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    /**
     * Returns whatever int was stored. setMuted accepts any value and does not restrict it to the
     * MUTED_ constants.
     */
    public int getMuted() {
        return this.muted;
    }

    public int getShowLimit() {
        return this.showLimit;
    }

    public String getStgId() {
        return this.stgId;
    }

    public String getStgName() {
        return this.stgName;
    }

    public String getVAdPosId() {
        return this.vAdPosId;
    }

    public String getVadPosName() {
        return this.vadPosName;
    }

    /**
     * Folds the same 26 fields that equals compares, multiplying by 59 at each step. A true
     * boolean adds 79, a false one adds 97, and a null reference adds 43. Overflow simply wraps in
     * int arithmetic. For example, starting at 1 with intervalTime 5 gives 1*59+5 = 64, and
     * adPositionType 2 then gives 64*59+2 = 3778. Because every field is mutable, changing one
     * after the bean is stored in a HashMap or HashSet moves its hash away from its bucket.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getIntervalTime();
        result = result * 59 + this.getAdPositionType();
        result = result * 59 + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * 59 + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * 59 + (this.isEnableCache() ? 79 : 97);
        result = result * 59 + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * 59 + (this.isCache() ? 79 : 97);
        result = result * 59 + this.getShowLimit();
        result = result * 59 + this.getEcpmLimit();
        // isLocalCacheConfig is folded in, so the same configuration flagged as local and not
        // local hashes differently, just as equals tells the two apart.
        result = result * 59 + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * 59 + this.getMuted();
        Object $adConfig = this.getAdConfig();
        // ArrayList.hashCode depends on element order and calls each item's hashCode. That in turn
        // calls getRecordShowCountKey, which can store a newly built key on the item as a side
        // effect.
        result = result * 59 + ($adConfig == null ? 43 : $adConfig.hashCode());
        Object $bidConfigs = this.getBidConfigs();
        // The bid list is folded the same way as adConfig. A null list adds 43, while an empty
        // ArrayList adds its own hash of 1, so the two hash differently.
        result = result * 59 + ($bidConfigs == null ? 43 : $bidConfigs.hashCode());
        Object $adPoolId = this.getAdPoolId();
        result = result * 59 + ($adPoolId == null ? 43 : $adPoolId.hashCode());
        Object $adPoolName = this.getAdPoolName();
        result = result * 59 + ($adPoolName == null ? 43 : $adPoolName.hashCode());
        Object $stgId = this.getStgId();
        result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = this.getStgName();
        result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = this.getCrowdId();
        result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $moduleId = this.getModuleId();
        result = result * 59 + ($moduleId == null ? 43 : $moduleId.hashCode());
        Object $moduleName = this.getModuleName();
        result = result * 59 + ($moduleName == null ? 43 : $moduleName.hashCode());
        Object $vAdPosId = this.getVAdPosId();
        result = result * 59 + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
        Object $vadPosName = this.getVadPosName();
        result = result * 59 + ($vadPosName == null ? 43 : $vadPosName.hashCode());
        Object $cpAdPosId = this.getCpAdPosId();
        result = result * 59 + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
        Object $audienceId = this.getAudienceId();
        result = result * 59 + ($audienceId == null ? 43 : $audienceId.hashCode());
        Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * 59 + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
        Object $adPosName = this.getAdPosName();
        result = result * 59 + ($adPosName == null ? 43 : $adPosName.hashCode());
        return result;
    }

    public boolean isCache() {
        return this.isCache;
    }

    public boolean isCacheEmptyAutoPush() {
        return this.cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return this.cacheNotEmptyAutoBidding;
    }

    /**
     * Treats a null list as size 0. The result is true only when both lists are empty or null. For
     * example, adConfig null with one bid item gives size 0 and bidSize 1, so the result is false.
     */
    public boolean isEmpty() {
        int size = 0;
        if (this.adConfig != null) {
            size = this.adConfig.size();
        }

        int bidSize = 0;
        if (this.bidConfigs != null) {
            bidSize = this.bidConfigs.size();
        }

        return size == 0 && bidSize == 0;
    }

    public boolean isEnableCache() {
        return this.enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return this.enableCacheHighEcpmAdPool;
    }

    public boolean isLocalCacheConfig() {
        return this.isLocalCacheConfig;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in this bean. Null is
     * accepted.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    /**
     * Stores the given list itself, and null is accepted. isEmpty counts a null list as size 0.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /**
     * The field is isCache and the getter is isCache(), while this setter is named setCache. Code
     * that maps by property name sees the property "cache".
     */
    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    /**
     * Passing Integer.MAX_VALUE restores the initial value. Any other int, including 0 or a
     * negative number, is stored as given.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLocalCacheConfig(boolean isLocalCacheConfig) {
        this.isLocalCacheConfig = isLocalCacheConfig;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Any int is stored; the value is compared and hashed like the other int fields.
     */
    public void setMuted(int muted) {
        this.muted = muted;
    }

    /**
     * Any int is stored without a range check. The initial value is 0.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    /**
     * Joins every field with pieces from SceneStringResolver.resolve, evaluated on each call. Both
     * lists print through ArrayList.toString, which calls PositionConfigItem.toString for each
     * element, so the item format decides how the lists appear.
     */
    public String toString() {
        return SceneStringResolver.resolve("") + this.getAdConfig() + SceneStringResolver.resolve("") + this.getBidConfigs() + SceneStringResolver.resolve("") + this.getAdPoolId() + SceneStringResolver.resolve("") + this.getAdPoolName() + SceneStringResolver.resolve("") + this.getIntervalTime() + SceneStringResolver.resolve("") + this.getStgId() + SceneStringResolver.resolve("") + this.getStgName() + SceneStringResolver.resolve("") + this.getCrowdId() + SceneStringResolver.resolve("") + this.getModuleId() + SceneStringResolver.resolve("") + this.getModuleName() + SceneStringResolver.resolve("") + this.getVAdPosId() + SceneStringResolver.resolve("") + this.getVadPosName() + SceneStringResolver.resolve("") + this.getCpAdPosId() + SceneStringResolver.resolve("") + this.getAudienceId() + SceneStringResolver.resolve("") + this.getAdPositionType() + SceneStringResolver.resolve("") + this.getAdPositionTypeName() + SceneStringResolver.resolve("") + this.getAdPosName() + SceneStringResolver.resolve("") + this.isCacheEmptyAutoPush() + SceneStringResolver.resolve("") + this.isCacheNotEmptyAutoBidding() + SceneStringResolver.resolve("") + this.isEnableCache() + SceneStringResolver.resolve("") + this.isEnableCacheHighEcpmAdPool() + SceneStringResolver.resolve("") + this.isCache() + SceneStringResolver.resolve("") + this.getShowLimit() + SceneStringResolver.resolve("") + this.getEcpmLimit() + SceneStringResolver.resolve("") + this.isLocalCacheConfig() + SceneStringResolver.resolve("") + this.getMuted() + SceneStringResolver.resolve("");
    }

    public static class PositionConfigItem implements Serializable {
        private String adPosName;
        private String adPositionID;
        private int adPositionType;
        private String adPositionTypeName;
        private String adProductID;
        @JSONField(name = "adType")
        private int adType;
        /**
         * Starts at 2 and keeps that value when the JSON has no "adStyle" key.
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;
        private int errorClickRate;
        private int screenAdCountDown = 3;
        /**
         * Starts at 10000, and a payload without "bestWaiting" keeps that value. It is a long, so
         * hashCode folds its two 32-bit halves.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000L;
        /**
         * Starts at 0 and is set only through setParentBestWaiting. It is compared and hashed like
         * bestWaiting.
         */
        private long parentBestWaiting;
        /**
         * The JSON key "outSort" fills priorityS. Its getter and setter keep the field's name, not
         * the key's.
         */
        @JSONField(name = "outSort")
        private int priorityS;
        /**
         * The JSON key "inSort" fills weightL. Its getter and setter keep the field's name.
         */
        @JSONField(name = "inSort")
        private int weightL;
        private boolean multiLvPrice;
        private boolean useIcon = false;
        /**
         * Starts at 0. While the value is 0, getRecordShowCountKey returns null and no key is
         * built.
         */
        private int maxShowCount = 0;
        /**
         * Starts at Integer.MAX_VALUE. While the value is MAX_VALUE, getRecordShowCountKey returns
         * null, so a show-count key needs both this and maxShowCount to be set.
         */
        private int ecpmLimit = Integer.MAX_VALUE;
        private int muted = 0;
        @JSONField(name = "property")
        private int property;

        @JSONField(name = "adPlatform")
        private String adPlatform;

        @JSONField(name = "adId")
        private String adId;

        @JSONField(name = "adName")
        private String adName;

        @JSONField(name = "adTypeName")
        private String adTypeName;

        /**
         * The JSON key "ecpm" fills a boxed Double, which stays null when the key is absent; null
         * is distinct from 0.0 in equals and hashCode.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;

        /**
         * Deprecated, yet it is still the first field equals compares and the first folded into
         * hashCode.
         */
        @Deprecated
        private boolean useModule;

        /**
         * Holds the key once getRecordShowCountKey has built it; until then it is null.
         * setRecordShowCountKey can replace it or clear it.
         */
        private String recordShowCountKey;

        private String stgId;
        private String stgName;
        private String crowdId;
        @JSONField(name = "moduleId")
        private String moduleId;
        @JSONField(name = "moduleName")
        private String moduleName;
        private String vAdPosId;
        private String vadPosName;
        private String cpAdPosId;

        /**
         * Called as other.canEqual(this) from equals, for the same symmetry reason as the outer
         * class.
         */
        protected boolean canEqual(Object other) {
            return other instanceof PositionConfigItem;
        }

        /**
         * Checks the 16 primitive fields first and then the 18 reference fields null-safely.
         * recordShowCountKey is read through its getter, so what is compared is the derived key,
         * not the raw field. Calling equals can therefore store a freshly built key on either
         * object.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof PositionConfigItem)) {
                return false;
            } else {
                PositionConfigItem other = (PositionConfigItem)o;
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.isUseModule() != other.isUseModule()) {
                    return false;
                } else if (this.getAdPositionType() != other.getAdPositionType()) {
                    return false;
                } else if (this.getAdType() != other.getAdType()) {
                    return false;
                } else if (this.getAdStyle() != other.getAdStyle()) {
                    return false;
                } else if (this.getErrorClickRate() != other.getErrorClickRate()) {
                    return false;
                } else if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) {
                    return false;
                } else if (this.getBestWaiting() != other.getBestWaiting()) {
                    return false;
                } else if (this.getParentBestWaiting() != other.getParentBestWaiting()) {
                    return false;
                } else if (this.getPriorityS() != other.getPriorityS()) {
                    return false;
                } else if (this.getWeightL() != other.getWeightL()) {
                    return false;
                } else if (this.isMultiLvPrice() != other.isMultiLvPrice()) {
                    return false;
                } else if (this.isUseIcon() != other.isUseIcon()) {
                    return false;
                } else if (this.getMaxShowCount() != other.getMaxShowCount()) {
                    return false;
                } else if (this.getEcpmLimit() != other.getEcpmLimit()) {
                    return false;
                } else if (this.getProperty() != other.getProperty()) {
                    return false;
                } else if (this.getMuted() != other.getMuted()) {
                    return false;
                } else {
                    thirdEcpmEqual: {
                        // Double.equals compares bit patterns. So 0.0 and -0.0 are unequal and two
                        // NaN values are equal, unlike the primitive == comparison.
                        Object this$thirdEcpm = this.getThirdEcpm();
                        Object other$thirdEcpm = other.getThirdEcpm();
                        if (this$thirdEcpm == null) {
                            if (other$thirdEcpm == null) {
                                break thirdEcpmEqual;
                            }
                        } else if (this$thirdEcpm.equals(other$thirdEcpm)) {
                            break thirdEcpmEqual;
                        }

                        return false;
                    }

                    Object this$adProductID = this.getAdProductID();
                    Object other$adProductID = other.getAdProductID();
                    if (this$adProductID == null) {
                        if (other$adProductID != null) {
                            return false;
                        }
                    } else if (!this$adProductID.equals(other$adProductID)) {
                        return false;
                    }

                    adPositionIDEqual: {
                        Object this$adPositionID = this.getAdPositionID();
                        Object other$adPositionID = other.getAdPositionID();
                        if (this$adPositionID == null) {
                            if (other$adPositionID == null) {
                                break adPositionIDEqual;
                            }
                        } else if (this$adPositionID.equals(other$adPositionID)) {
                            break adPositionIDEqual;
                        }

                        return false;
                    }

                    vAdPosIdEqual: {
                        Object this$vAdPosId = this.getVAdPosId();
                        Object other$vAdPosId = other.getVAdPosId();
                        if (this$vAdPosId == null) {
                            if (other$vAdPosId == null) {
                                break vAdPosIdEqual;
                            }
                        } else if (this$vAdPosId.equals(other$vAdPosId)) {
                            break vAdPosIdEqual;
                        }

                        return false;
                    }

                    Object this$vadPosName = this.getVadPosName();
                    Object other$vadPosName = other.getVadPosName();
                    if (this$vadPosName == null) {
                        if (other$vadPosName != null) {
                            return false;
                        }
                    } else if (!this$vadPosName.equals(other$vadPosName)) {
                        return false;
                    }

                    stgIdEqual: {
                        Object this$stgId = this.getStgId();
                        Object other$stgId = other.getStgId();
                        if (this$stgId == null) {
                            if (other$stgId == null) {
                                break stgIdEqual;
                            }
                        } else if (this$stgId.equals(other$stgId)) {
                            break stgIdEqual;
                        }

                        return false;
                    }

                    stgNameEqual: {
                        Object this$stgName = this.getStgName();
                        Object other$stgName = other.getStgName();
                        if (this$stgName == null) {
                            if (other$stgName == null) {
                                break stgNameEqual;
                            }
                        } else if (this$stgName.equals(other$stgName)) {
                            break stgNameEqual;
                        }

                        return false;
                    }

                    crowdIdEqual: {
                        Object this$crowdId = this.getCrowdId();
                        Object other$crowdId = other.getCrowdId();
                        if (this$crowdId == null) {
                            if (other$crowdId == null) {
                                break crowdIdEqual;
                            }
                        } else if (this$crowdId.equals(other$crowdId)) {
                            break crowdIdEqual;
                        }

                        return false;
                    }

                    moduleIdEqual: {
                        Object this$moduleId = this.getModuleId();
                        Object other$moduleId = other.getModuleId();
                        if (this$moduleId == null) {
                            if (other$moduleId == null) {
                                break moduleIdEqual;
                            }
                        } else if (this$moduleId.equals(other$moduleId)) {
                            break moduleIdEqual;
                        }

                        return false;
                    }

                    moduleNameEqual: {
                        Object this$moduleName = this.getModuleName();
                        Object other$moduleName = other.getModuleName();
                        if (this$moduleName == null) {
                            if (other$moduleName == null) {
                                break moduleNameEqual;
                            }
                        } else if (this$moduleName.equals(other$moduleName)) {
                            break moduleNameEqual;
                        }

                        return false;
                    }

                    Object this$cpAdPosId = this.getCpAdPosId();
                    Object other$cpAdPosId = other.getCpAdPosId();
                    if (this$cpAdPosId == null) {
                        if (other$cpAdPosId != null) {
                            return false;
                        }
                    } else if (!this$cpAdPosId.equals(other$cpAdPosId)) {
                        return false;
                    }

                    adPosNameEqual: {
                        Object this$adPosName = this.getAdPosName();
                        Object other$adPosName = other.getAdPosName();
                        if (this$adPosName == null) {
                            if (other$adPosName == null) {
                                break adPosNameEqual;
                            }
                        } else if (this$adPosName.equals(other$adPosName)) {
                            break adPosNameEqual;
                        }

                        return false;
                    }

                    adPositionTypeNameEqual: {
                        Object this$adPositionTypeName = this.getAdPositionTypeName();
                        Object other$adPositionTypeName = other.getAdPositionTypeName();
                        if (this$adPositionTypeName == null) {
                            if (other$adPositionTypeName == null) {
                                break adPositionTypeNameEqual;
                            }
                        } else if (this$adPositionTypeName.equals(other$adPositionTypeName)) {
                            break adPositionTypeNameEqual;
                        }

                        return false;
                    }

                    adPlatformEqual: {
                        Object this$adPlatform = this.getAdPlatform();
                        Object other$adPlatform = other.getAdPlatform();
                        if (this$adPlatform == null) {
                            if (other$adPlatform == null) {
                                break adPlatformEqual;
                            }
                        } else if (this$adPlatform.equals(other$adPlatform)) {
                            break adPlatformEqual;
                        }

                        return false;
                    }

                    Object this$adId = this.getAdId();
                    Object other$adId = other.getAdId();
                    if (this$adId == null) {
                        if (other$adId != null) {
                            return false;
                        }
                    } else if (!this$adId.equals(other$adId)) {
                        return false;
                    }

                    Object this$adName = this.getAdName();
                    Object other$adName = other.getAdName();
                    if (this$adName == null) {
                        if (other$adName != null) {
                            return false;
                        }
                    } else if (!this$adName.equals(other$adName)) {
                        return false;
                    }

                    Object this$adTypeName = this.getAdTypeName();
                    Object other$adTypeName = other.getAdTypeName();
                    if (this$adTypeName == null) {
                        if (other$adTypeName != null) {
                            return false;
                        }
                    } else if (!this$adTypeName.equals(other$adTypeName)) {
                        return false;
                    }

                    // getRecordShowCountKey returns null when maxShowCount is 0 or ecpmLimit is
                    // Integer.MAX_VALUE. Two items whose stored keys differ still compare equal
                    // here while either limit is unset, as long as everything else matches.
                    Object this$recordShowCountKey = this.getRecordShowCountKey();
                    Object other$recordShowCountKey = other.getRecordShowCountKey();
                    if (this$recordShowCountKey == null) {
                        if (other$recordShowCountKey != null) {
                            return false;
                        }
                    } else if (!this$recordShowCountKey.equals(other$recordShowCountKey)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public String getAdId() {
            return this.adId;
        }

        public String getAdName() {
            return this.adName;
        }

        public String getAdPlatform() {
            return this.adPlatform;
        }

        public String getAdPosName() {
            return this.adPosName;
        }

        public String getAdPositionID() {
            return this.adPositionID;
        }

        public int getAdPositionType() {
            return this.adPositionType;
        }

        public String getAdPositionTypeName() {
            return this.adPositionTypeName;
        }

        public String getAdProductID() {
            return this.adProductID;
        }

        public int getAdStyle() {
            return this.adStyle;
        }

        public int getAdType() {
            return this.adType;
        }

        public String getAdTypeName() {
            return this.adTypeName;
        }

        public long getBestWaiting() {
            return this.bestWaiting;
        }

        public String getCpAdPosId() {
            return this.cpAdPosId;
        }

        public String getCrowdId() {
            return this.crowdId;
        }

        public int getEcpmLimit() {
            return this.ecpmLimit;
        }

        public int getErrorClickRate() {
            return this.errorClickRate;
        }

        public int getMaxShowCount() {
            return this.maxShowCount;
        }

        public String getModuleId() {
            return this.moduleId;
        }

        public String getModuleName() {
            return this.moduleName;
        }

        public int getMuted() {
            return this.muted;
        }

        public long getParentBestWaiting() {
            return this.parentBestWaiting;
        }

        public int getPriorityS() {
            return this.priorityS;
        }

        public int getProperty() {
            return this.property;
        }

        /**
         * Returns null unless maxShowCount is non-zero and ecpmLimit is not Integer.MAX_VALUE.
         * Otherwise it builds the key once and returns the cached copy on later calls. The key
         * joins crowdId, the position id and adId with pieces from SceneStringResolver.resolve.
         * For example, maxShowCount 3, ecpmLimit 50, crowdId "c1", vAdPosId "", adPositionID "p9"
         * and adId "a7" give a key built from "c1", "p9" and "a7".
         */
        public String getRecordShowCountKey() {
            // The limit checks run before the cache is read. Setting maxShowCount back to 0 makes
            // the getter return null while the stored key remains in the field.
            if (this.maxShowCount == 0) {
                return null;
            } else if (this.ecpmLimit == Integer.MAX_VALUE) {
                return null;
            } else {
                // The key is built only while the field is null. Changing crowdId, vAdPosId,
                // adPositionID or adId afterwards does not refresh it unless
                // setRecordShowCountKey(null) clears it first.
                if (this.recordShowCountKey == null) {
                    String adPosId = this.getVAdPosId();
                    // TextUtils.isEmpty is true for null and for a zero-length string, so either
                    // case falls back to adPositionID.
                    if (TextUtils.isEmpty(adPosId)) {
                        adPosId = this.adPositionID;
                    }

                    // Java string concatenation turns a null part into the text "null" rather than
                    // throwing. A missing crowdId or adId therefore still yields a key.
                    this.recordShowCountKey = this.crowdId + SceneStringResolver.resolve("") + adPosId + SceneStringResolver.resolve("") + this.adId;
                }

                return this.recordShowCountKey;
            }
        }

        public int getScreenAdCountDown() {
            return this.screenAdCountDown;
        }

        public String getStgId() {
            return this.stgId;
        }

        public String getStgName() {
            return this.stgName;
        }

        public Double getThirdEcpm() {
            return this.thirdEcpm;
        }

        public String getVAdPosId() {
            return this.vAdPosId;
        }

        public String getVadPosName() {
            return this.vadPosName;
        }

        public int getWeightL() {
            return this.weightL;
        }

        /**
         * Mixes the same 34 fields that equals compares, using the outer class's constants: 59 as
         * the multiplier, 79 or 97 for booleans and 43 for null. Mutating any field after the item
         * is stored in a hashed collection moves its hash, and hashing the outer bean calls this
         * method for each list element.
         */
        public int hashCode() {
            int result = 1;
            result = result * 59 + (this.isUseModule() ? 79 : 97);
            result = result * 59 + this.getAdPositionType();
            result = result * 59 + this.getAdType();
            result = result * 59 + this.getAdStyle();
            result = result * 59 + this.getErrorClickRate();
            result = result * 59 + this.getScreenAdCountDown();
            long $bestWaiting = this.getBestWaiting();
            // Folds a long into an int by XOR-ing its high 32 bits with its low bits. For
            // bestWaiting 10000 the high bits are 0, so the value added is 10000.
            result = result * 59 + (int)($bestWaiting >>> 32 ^ $bestWaiting);
            long $parentBestWaiting = this.getParentBestWaiting();
            result = result * 59 + (int)($parentBestWaiting >>> 32 ^ $parentBestWaiting);
            result = result * 59 + this.getPriorityS();
            result = result * 59 + this.getWeightL();
            result = result * 59 + (this.isMultiLvPrice() ? 79 : 97);
            result = result * 59 + (this.isUseIcon() ? 79 : 97);
            result = result * 59 + this.getMaxShowCount();
            result = result * 59 + this.getEcpmLimit();
            result = result * 59 + this.getProperty();
            result = result * 59 + this.getMuted();
            Object $thirdEcpm = this.getThirdEcpm();
            result = result * 59 + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode());
            Object $adProductID = this.getAdProductID();
            result = result * 59 + ($adProductID == null ? 43 : $adProductID.hashCode());
            Object $adPositionID = this.getAdPositionID();
            result = result * 59 + ($adPositionID == null ? 43 : $adPositionID.hashCode());
            Object $vAdPosId = this.getVAdPosId();
            result = result * 59 + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
            Object $vadPosName = this.getVadPosName();
            result = result * 59 + ($vadPosName == null ? 43 : $vadPosName.hashCode());
            Object $stgId = this.getStgId();
            result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
            Object $stgName = this.getStgName();
            result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
            Object $crowdId = this.getCrowdId();
            result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
            Object $moduleId = this.getModuleId();
            result = result * 59 + ($moduleId == null ? 43 : $moduleId.hashCode());
            Object $moduleName = this.getModuleName();
            result = result * 59 + ($moduleName == null ? 43 : $moduleName.hashCode());
            Object $cpAdPosId = this.getCpAdPosId();
            result = result * 59 + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
            Object $adPosName = this.getAdPosName();
            result = result * 59 + ($adPosName == null ? 43 : $adPosName.hashCode());
            Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * 59 + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
            Object $adPlatform = this.getAdPlatform();
            result = result * 59 + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            Object $adId = this.getAdId();
            result = result * 59 + ($adId == null ? 43 : $adId.hashCode());
            Object $adName = this.getAdName();
            result = result * 59 + ($adName == null ? 43 : $adName.hashCode());
            Object $adTypeName = this.getAdTypeName();
            result = result * 59 + ($adTypeName == null ? 43 : $adTypeName.hashCode());
            // Reading the key through the getter can build it and store it on the item, so
            // hashCode has that side effect the first time both limits are set.
            Object $recordShowCountKey = this.getRecordShowCountKey();
            result = result * 59 + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        public boolean isMultiLvPrice() {
            return this.multiLvPrice;
        }

        public boolean isUseIcon() {
            return this.useIcon;
        }

        @Deprecated
        public boolean isUseModule() {
            return this.useModule;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        /**
         * Setting Integer.MAX_VALUE stops getRecordShowCountKey from returning a key. Any other
         * value lets the key be built once maxShowCount is also non-zero.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        /**
         * Setting 0 stops getRecordShowCountKey from returning a key but leaves any cached key in
         * place.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        /**
         * Stored as given; it has no JSON key of its own and is independent of bestWaiting.
         */
        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /**
         * Replaces the cached key outright. Passing null makes the next getRecordShowCountKey call
         * rebuild it from the current ids, provided both limits are set.
         */
        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        /**
         * Accepts null; equals and hashCode treat a null ecpm as matching only another null.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /**
         * Still changes equals and hashCode results even though it is deprecated.
         */
        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public String toString() {
            // Prints only nine fields: adProductID, adPositionID, vAdPosId, adPlatform, adId,
            // thirdEcpm, priorityS, weightL and muted, each joined by pieces from
            // SceneStringResolver.resolve. Two items with the same text can still differ in
            // equals.
            return SceneStringResolver.resolve("") + this.getAdProductID() + SceneStringResolver.resolve("") + this.getAdPositionID() + SceneStringResolver.resolve("") + this.getVAdPosId() + SceneStringResolver.resolve("") + this.getAdPlatform() + SceneStringResolver.resolve("") + this.getAdId() + SceneStringResolver.resolve("") + this.getThirdEcpm() + SceneStringResolver.resolve("") + this.getPriorityS() + SceneStringResolver.resolve("") + this.getWeightL() + SceneStringResolver.resolve("") + this.getMuted() + SceneStringResolver.resolve("");
        }
    }
}
