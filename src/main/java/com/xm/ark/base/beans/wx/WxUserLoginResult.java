/*
 * Holds the account data returned by a login as a mutable bean laid out for fastjson mapping. Each
 * of the twenty fields has a plain getter and setter with no checks, so nulls and zeros pass
 * straight through. equals, hashCode and toString each walk all twenty fields. equals and hashCode
 * handle primitives before references, so two results match only when every value matches. Any
 * field added later must go into all three methods, or equal objects could hash differently.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.SceneStringResolver;

@Keep
public class WxUserLoginResult {

    private String userId;

    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    private int sex;
    /**
     * ctime and currentTimeStamp are longs, and hashCode folds each into an int by XORing its high
     * and low 32 bits.
     */
    private long ctime;
    private String weixinOpenId;
    private String weixinUnionId;

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    /**
     * This field is declared after its accessors, but placement does not affect binding or the
     * methods below, which all include it.
     */
    private long currentTimeStamp;

    private String aliUserId;
    /**
     * 是否绑定支付宝账号
     */
    private boolean bindAliFlag;
    private int mustangUserNum;

    /**
     * The name given here equals the field name, so the JSON key is currentIp either way.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * Though a blank line follows, this annotation still applies to currentCity, the next
     * declaration.
     */
    @JSONField(name = "currentCity")

    private String currentCity;

    /**
     * The accessors below only copy values in and out. None of them trims, validates or rejects
     * null.
     */
    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
    }

    public String getWinningIdea() {
        return winningIdea;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming the property reads as
     * bindWeixinFlag. isBindAliFlag follows the same rule.
     */
    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }


    /**
     * equals calls this on the other object so a subclass can refuse comparison with a base
     * instance. A subclass that overrides equals must override this too, or equality stops being
     * symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WxUserLoginResult;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check comes first, then a type check that also rejects null, since
        // instanceof is false for null.
        if (o == this) return true;
        if (!(o instanceof WxUserLoginResult)) return false;
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // The reversed call lets the other side veto the match, so a subclass whose canEqual
        // requires its own type returns false here.
        if (!other.canEqual((Object) this)) return false;
        // The six primitive fields are compared first because they are cheap, and any mismatch
        // returns false before any string is touched.
        if (isBindWeixinFlag() != other.isBindWeixinFlag()) return false;
        if (getSex() != other.getSex()) return false;
        if (getCtime() != other.getCtime()) return false;
        if (getCurrentTimeStamp() != other.getCurrentTimeStamp()) return false;
        if (isBindAliFlag() != other.isBindAliFlag()) return false;
        if (getMustangUserNum() != other.getMustangUserNum()) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Each reference check treats two nulls as equal and a null against a value as unequal.
        // Otherwise it falls back to String.equals, so content rather than identity decides.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        if (this$weixinName == null ? other$weixinName != null : !this$weixinName.equals(other$weixinName))
            return false;
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        if (this$headImgUrl == null ? other$headImgUrl != null : !this$headImgUrl.equals(other$headImgUrl))
            return false;
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        if (this$winningIdea == null ? other$winningIdea != null : !this$winningIdea.equals(other$winningIdea))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        if (this$weixinOpenId == null ? other$weixinOpenId != null : !this$weixinOpenId.equals(other$weixinOpenId))
            return false;
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        if (this$weixinUnionId == null ? other$weixinUnionId != null : !this$weixinUnionId.equals(other$weixinUnionId))
            return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        if (this$aliUserId == null ? other$aliUserId != null : !this$aliUserId.equals(other$aliUserId)) return false;
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        if (this$currentIp == null ? other$currentIp != null : !this$currentIp.equals(other$currentIp)) return false;
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        if (this$currentCity == null ? other$currentCity != null : !this$currentCity.equals(other$currentCity))
            return false;
        // This is reached only when all twenty fields matched.
        return true;
    }

    /**
     * hashCode mixes the same twenty fields as equals, so equal objects give equal codes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // For example, with bindWeixinFlag true and sex 1, result goes from 1*59+79 = 138 to
        // 138*59+1 = 8143. A false flag would add 97 instead of 79. Overflow simply wraps, which
        // does not matter for hashing.
        result = result * PRIME + (isBindWeixinFlag() ? 79 : 97);
        result = result * PRIME + getSex();
        final long $ctime = this.getCtime();
        // The XOR keeps both halves of the long. A ctime of 2^32+5 gives 1 XOR (2^32+5) = 2^32+4,
        // and the int cast keeps 4.
        result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * PRIME + (int) ($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * PRIME + (isBindAliFlag() ? 79 : 97);
        result = result * PRIME + getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null reference adds the fixed 43 in place of a hash code, which matches equals
        // treating two nulls as equal.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * PRIME + ($weixinName == null ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * PRIME + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * PRIME + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * PRIME + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * PRIME + ($currentIp == null ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * PRIME + ($currentCity == null ? 43 : $currentCity.hashCode());
        return result;
    }

    /**
     * toString builds its text by concatenating every field's value in declaration order. A
     * SceneStringResolver.resolve call comes before the first value, between each pair of values
     * and after the last.
     */
    @Override
    public String toString() {
        // Null strings print as the text null, and booleans and numbers print in their standard
        // forms. The output carries every field, including accessToken and phoneNumber, so any log
        // line built from it holds them too.
        return SceneStringResolver.resolve("") + this.getUserId() + SceneStringResolver.resolve("") + this.isBindWeixinFlag() + SceneStringResolver.resolve("") + this.getWeixinName() + SceneStringResolver.resolve("") + this.getHeadImgUrl() + SceneStringResolver.resolve("") + this.getWinningIdea() + SceneStringResolver.resolve("") + this.getUserName() + SceneStringResolver.resolve("") + this.getAccessToken() + SceneStringResolver.resolve("") + this.getDeviceId() + SceneStringResolver.resolve("") + this.getPrdId() + SceneStringResolver.resolve("") + this.getPhoneNumber() + SceneStringResolver.resolve("") + this.getSex() + SceneStringResolver.resolve("") + this.getCtime() + SceneStringResolver.resolve("") + this.getWeixinOpenId() + SceneStringResolver.resolve("") + this.getWeixinUnionId() + SceneStringResolver.resolve("") + this.getCurrentTimeStamp() + SceneStringResolver.resolve("") + this.getAliUserId() + SceneStringResolver.resolve("") + this.isBindAliFlag() + SceneStringResolver.resolve("") + this.getMustangUserNum() + SceneStringResolver.resolve("") + this.getCurrentIp() + SceneStringResolver.resolve("") + this.getCurrentCity() + SceneStringResolver.resolve("");
    }
}
