/*
 * Serializable ad plan record whose fields are bound to JSON keys by fastjson @JSONField names, so
 * it can be parsed from a payload, serialized again and passed as an intent extra. equals and
 * hashCode both cover all seventeen fields, primitives first, then each reference field
 * null-safely, so the two stay consistent. effectiveDownload tells whether the flat download
 * fields are usable. makeDownLoadLaunch fills a nested CommonAdDownloadInfo from the flat fields
 * when it is missing, then serializes the whole plan into a launch URL.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

public class AdPlanDto implements Serializable {

    @JSONField(name = "planId")
    private String planId;
    @JSONField(name = "prdId")
    private String prdId;
    /**
     * Primitive fields default to 0 (or 0.0) when the key is absent from the JSON, so a missing
     * value and an explicit zero look the same.
     */
    @JSONField(name = "adType")
    private int adType;
    @JSONField(name = "materialId")
    private String materialId;
    @JSONField(name = "creativeId")
    private String creativeId;
    @JSONField(name = "appName")
    private String appName;
    @JSONField(name = "downloadLink")
    private String downloadLink;
    @JSONField(name = "packageName")
    private String packageName;
    @JSONField(name = "adStyle")
    private int adStyle;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "remark")
    private String remark;
    @JSONField(name = "adTag")
    private String adTag;
    @JSONField(name = "")
    private double promotionPrdEcpm;
    /**
     * May be null after parsing; makeDownLoadLaunch builds one from the flat fields on demand.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;
    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Lets equals stay symmetric with subclasses: a subclass that overrides canEqual to accept
     * only its own type makes equals return false in both directions against a plain AdPlanDto.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdPlanDto;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so both downloadLink and packageName
     * must hold text; for example a link with a null packageName gives false. A whitespace-only
     * value still counts as present.
     */
    public boolean effectiveDownload() {
        return !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
    }

    /**
     * Checks identity, type and canEqual, then the cheap primitive fields, and only then the
     * reference fields, returning false at the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AdPlanDto)) {
            return false;
        } else {
            final AdPlanDto other = (AdPlanDto) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getAdType() != other.getAdType()) {
                return false;
            } else if (this.getAdStyle() != other.getAdStyle()) {
                return false;
            } else if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0) {
                return false;
            } else {
                // Each reference field follows one rule: both null counts as equal, exactly one
                // null as unequal, otherwise the field's own equals decides.
                final Object this$planId = this.getPlanId();
                final Object other$planId = other.getPlanId();
                if (this$planId == null) {
                    if (other$planId != null) {
                        return false;
                    }
                } else if (!this$planId.equals(other$planId)) {
                    return false;
                }
                final Object this$prdId = this.getPrdId();
                final Object other$prdId = other.getPrdId();
                if (this$prdId == null) {
                    if (other$prdId != null) {
                        return false;
                    }
                } else if (!this$prdId.equals(other$prdId)) {
                    return false;
                }
                final Object this$materialId = getMaterialId();
                final Object other$materialId = other.getMaterialId();
                if (this$materialId == null) {
                    if (other$materialId != null) {
                        return false;
                    }
                } else if (!this$materialId.equals(other$materialId)) {
                    return false;
                }
                Object this$creativeId = getCreativeId();
                Object other$creativeId = other.getCreativeId();
                if (this$creativeId == null) {
                    if (other$creativeId != null) {
                        return false;
                    }
                } else if (!this$creativeId.equals(other$creativeId)) {
                    return false;
                }
                final Object this$appName = getAppName();
                final Object other$appName = other.getAppName();
                if (this$appName == null) {
                    if (other$appName != null) {
                        return false;
                    }
                } else if (!this$appName.equals(other$appName)) {
                    return false;
                }
                final Object this$downloadLink = getDownloadLink();
                final Object other$downloadLink = other.getDownloadLink();
                if (this$downloadLink == null) {
                    if (other$downloadLink != null) {
                        return false;
                    }
                } else if (!this$downloadLink.equals(other$downloadLink)) {
                    return false;
                }
                final Object this$packageName = getPackageName();
                final Object other$packageName = other.getPackageName();
                if (this$packageName == null) {
                    if (other$packageName != null) {
                        return false;
                    }
                } else if (!this$packageName.equals(other$packageName)) {
                    return false;
                }
                final Object this$title = getTitle();
                final Object other$title = other.getTitle();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }
                final Object this$icon = getIcon();
                final Object other$icon = other.getIcon();
                if (this$icon == null) {
                    if (other$icon != null) {
                        return false;
                    }
                } else if (!this$icon.equals(other$icon)) {
                    return false;
                }
                final Object this$imageUrl = getImageUrl();
                final Object other$imageUrl = other.getImageUrl();
                if (this$imageUrl == null) {
                    if (other$imageUrl != null) {
                        return false;
                    }
                } else if (!this$imageUrl.equals(other$imageUrl)) {
                    return false;
                }
                final Object this$remark = getRemark();
                final Object other$remark = other.getRemark();
                if (this$remark == null) {
                    if (other$remark != null) {
                        return false;
                    }
                } else if (!this$remark.equals(other$remark)) {
                    return false;
                }
                final Object this$adTag = getAdTag();
                final Object other$adTag = other.getAdTag();
                if (this$adTag == null) {
                    if (other$adTag != null) {
                        return false;
                    }
                } else if (!this$adTag.equals(other$adTag)) {
                    return false;
                }
                // Nested objects are compared through their own equals, so this plan's equality
                // depends on how CommonAdDownloadInfo and StatisticsAdBean define it.
                final Object this$commonAdDownloadInfo = getCommonAdDownloadInfo();
                final Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
                if (this$commonAdDownloadInfo == null) {
                    if (other$commonAdDownloadInfo != null) {
                        return false;
                    }
                } else if (!this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo)) {
                    return false;
                }

                final Object this$statisticsAdBean = getStatisticsAdBean();
                final Object other$statisticsAdBean = other.getStatisticsAdBean();
                if (this$statisticsAdBean == null) {
                    // Last field, so its result is returned directly instead of falling through.
                    return other$statisticsAdBean == null;
                } else {
                    return this$statisticsAdBean.equals(other$statisticsAdBean);
                }
            }
        }
    }

    /**
     * Getters hand back the stored references; changing a returned CommonAdDownloadInfo changes
     * this plan, its equality and its hash.
     */
    public int getAdStyle() {
        return this.adStyle;
    }

    public String getAdTag() {
        return this.adTag;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAppName() {
        return this.appName;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return this.commonAdDownloadInfo;
    }

    public String getCreativeId() {
        return this.creativeId;
    }

    public String getDownloadLink() {
        return this.downloadLink;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPlanId() {
        return this.planId;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public double getPromotionPrdEcpm() {
        return this.promotionPrdEcpm;
    }

    public String getRemark() {
        return this.remark;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Uses the same seventeen fields as equals, so equal plans always hash alike; each step
     * multiplies by 59 and adds the field's hash, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example: result starts at 1; adType 2 gives 1*59+2 = 61, then adStyle 3 gives 61*59+3 =
        // 3602.
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAdStyle();
        // Folds the 64-bit pattern into 32 bits by XOR of the high and low halves; for 1.0 the
        // bits are 0x3FF0000000000000, so the high half 0x3FF00000 XOR low half 0 gives
        // 1072693248.
        final long $promotionPrdEcpm = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        result = result * PRIME + (int) ($promotionPrdEcpm >>> 32 ^ $promotionPrdEcpm);
        final Object $planId = this.getPlanId();
        // A null field contributes the constant 43 instead of a hash, so nulls still move the
        // result.
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $downloadLink = this.getDownloadLink();
        result = result * PRIME + ($downloadLink == null ? 43 : $downloadLink.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $adTag = this.getAdTag();
        result = result * PRIME + ($adTag == null ? 43 : $adTag.hashCode());
        final Object $commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        result = result * PRIME + ($commonAdDownloadInfo == null ? 43 : $commonAdDownloadInfo.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + ($statisticsAdBean == null ? 43 : $statisticsAdBean.hashCode());
        return result;
    }

    /**
     * Mutates this plan: when commonAdDownloadInfo is null it is created from appName, packageName
     * and downloadLink with needNotify false, and kept afterwards; an existing one is left as it
     * is even if the flat fields differ. Because that field takes part in equals and hashCode, a
     * plan stored in a hash-based collection should not be passed here.
     */
    public String makeDownLoadLaunch() {
        if (commonAdDownloadInfo == null) {
            commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(appName);
            commonAdDownloadInfo.setPackageName(packageName);
            commonAdDownloadInfo.setNeedNotify(false);
            commonAdDownloadInfo.setDownloadUrl(downloadLink);
        }
        // The whole plan, including the newly built download info and statisticsAdBean, is
        // serialized under its @JSONField names and handed to AdLauncher.buildLaunchUrl with a
        // resolved key.
        return AdLauncher.buildLaunchUrl(SceneStringResolver.resolve(""), JSON.toJSONString(this));
    }

    /**
     * Setters store values as given with no checks; a setter on a field used by equals changes the
     * plan's hash.
     */
    public void setAdStyle(final int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdTag(final String adTag) {
        this.adTag = adTag;
    }

    public void setAdType(final int adType) {
        this.adType = adType;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public void setCommonAdDownloadInfo(final CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }

    public void setCreativeId(final String creativeId) {
        this.creativeId = creativeId;
    }

    public void setDownloadLink(final String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaterialId(final String materialId) {
        this.materialId = materialId;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void setPlanId(final String planId) {
        this.planId = planId;
    }

    public void setPrdId(final String prdId) {
        this.prdId = prdId;
    }

    public void setPromotionPrdEcpm(final double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Joins resolved text pieces around every field in declaration order; string concatenation
     * turns a null field into "null", and nested objects appear through their own toString.
     */
    @Override
    public String toString() {
        return SceneStringResolver.resolve("") + this.getPlanId() + SceneStringResolver.resolve("") + this.getPrdId() + SceneStringResolver.resolve("") + this.getAdType() + SceneStringResolver.resolve("") + this.getMaterialId() + SceneStringResolver.resolve("") + this.getCreativeId() + SceneStringResolver.resolve("") + this.getAppName() + SceneStringResolver.resolve("") + this.getDownloadLink() + SceneStringResolver.resolve("") + this.getPackageName() + SceneStringResolver.resolve("") + this.getAdStyle() + SceneStringResolver.resolve("") + this.getTitle() + SceneStringResolver.resolve("") + this.getIcon() + SceneStringResolver.resolve("") + this.getImageUrl() + SceneStringResolver.resolve("") + this.getRemark() + SceneStringResolver.resolve("") + this.getAdTag() + SceneStringResolver.resolve("") + this.getPromotionPrdEcpm() + SceneStringResolver.resolve("") + this.getCommonAdDownloadInfo() + SceneStringResolver.resolve("") + this.getStatisticsAdBean() + SceneStringResolver.resolve("");
    }
}
