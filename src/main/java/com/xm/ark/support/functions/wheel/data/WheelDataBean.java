/*
 * Holds a lucky-wheel configuration as one serializable value object. It bundles the wheel's
 * counts, countdown and rule text, an incentive-ad bean, the ad slot ids in AdConfig, and two
 * prize lists built from Configs and ExtConfigs. Every class here keeps its state in plain fields
 * that getters and setters read and write with no validation, so whatever a caller or deserializer
 * supplies is kept as given. equals and hashCode in each class use the same set of fields with
 * null-safe comparisons. The outer class hands its list and nested fields to ArrayList and the
 * nested classes, so two wheels are equal only when their prize lists match element by element in
 * order. Each toString joins the field values with strings from SceneStringResolver.resolve.
 */
package com.xm.ark.support.functions.wheel.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 幸运大转盘数据
 */
public class WheelDataBean implements Serializable {

    /*title 大转盘标题*/
    String title;
    /*抽奖次数*/
    int remainCount;

    /*已使用的抽奖次数*/
    int useCount;

    /*奖励品*/
    ArrayList<Configs> configs;

    /*拓展奖励品*/
    ArrayList<ExtConfigs> extConfigs;

    // 转盘 额外  可必中次数
    private int  bigwheelReachCount2 ;

    // 转盘 金币数
    private int  bigwheelCoinCount;

    // 转盘 倒计时秒数
    private int countDownSecond;

    // 规则类型
    private int ruleType;

    // 规则详情
    private String ruleDetails;

    // 激励广告配置
    private AdModuleExcitationBean excitation;

    /**
     * Stored as given and, like every other field of the wheel, compared in equals, mixed into
     * hashCode and printed by toString; null is allowed and equals only null.
     */
    private String turntableExtToast;

    /**
     * Nothing in this class acts on this flag; in hashCode it adds 79 when true and 97 when false
     * rather than 1 and 0.
     */
    private boolean cpFlag;

    //广告相关配置
    private AdConfig adIds;



    /**
     * Returns the double-reward slot id from adIds, or an empty string when adIds itself is null,
     * so callers need not check the container; it can still return null when adIds exists but its
     * doubleRewardId was never set.
     */
    public String getDoubleRewardId() {
        return adIds != null ? adIds.doubleRewardId : "";
    }

    /**
     * Same fallback as getDoubleRewardId: an empty string only when adIds is null, otherwise the
     * stored resultFlowAdId, which may be null.
     */
    public String getResultFlowAdId() {
        return adIds != null ? adIds.resultFlowAdId : "";
    }

    /**
     * Same fallback rule, applied to giftAdId.
     */
    public String getGiftAdId() {
        return adIds != null ? adIds.giftAdId : "";
    }


    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides this to reject plain
     * WheelDataBean instances makes a.equals(b) and b.equals(a) both false, not just one of them.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WheelDataBean;
    }

    @Override
    public boolean equals(final Object o) {
        // A same-reference check returns true before any field is read.
        if (o == this) return true;
        if (!(o instanceof WheelDataBean)) return false;
        final WheelDataBean other = (WheelDataBean) o;
        // Asks the other object whether it accepts this one, so a subclass with extra state can
        // refuse comparison with a base instance.
        if (!other.canEqual((Object) this)) return false;
        // The cheap primitive fields are compared first, and the first mismatch returns false
        // without reading the remaining fields.
        if (this.getRemainCount() != other.getRemainCount()) return false;
        if (this.getUseCount() != other.getUseCount()) return false;
        if (this.getBigwheelReachCount2() != other.getBigwheelReachCount2()) return false;
        if (this.getBigwheelCoinCount() != other.getBigwheelCoinCount()) return false;
        if (this.getCountDownSecond() != other.getCountDownSecond()) return false;
        if (this.getRuleType() != other.getRuleType()) return false;
        if (this.isCpFlag() != other.isCpFlag()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // Null-safe comparison: two nulls are equal, null against non-null is not, and otherwise
        // String.equals decides.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$configs = this.getConfigs();
        final Object other$configs = other.getConfigs();
        // ArrayList.equals compares sizes and then each pair of elements in order through
        // Configs.equals, so the same prizes in a different order make the beans unequal, and a
        // null list differs from an empty one.
        if (this$configs == null ? other$configs != null : !this$configs.equals(other$configs)) return false;
        final Object this$extConfigs = this.getExtConfigs();
        final Object other$extConfigs = other.getExtConfigs();
        if (this$extConfigs == null ? other$extConfigs != null : !this$extConfigs.equals(other$extConfigs))
            return false;
        final Object this$ruleDetails = this.getRuleDetails();
        final Object other$ruleDetails = other.getRuleDetails();
        if (this$ruleDetails == null ? other$ruleDetails != null : !this$ruleDetails.equals(other$ruleDetails))
            return false;
        final Object this$excitation = this.getExcitation();
        final Object other$excitation = other.getExcitation();
        // Relies on AdModuleExcitationBean.equals; if that class does not override it, only the
        // same instance counts as equal.
        if (this$excitation == null ? other$excitation != null : !this$excitation.equals(other$excitation))
            return false;
        final Object this$turntableExtToast = this.getTurntableExtToast();
        final Object other$turntableExtToast = other.getTurntableExtToast();
        if (this$turntableExtToast == null ? other$turntableExtToast != null : !this$turntableExtToast.equals(other$turntableExtToast))
            return false;
        final Object this$adIds = this.getAdIds();
        final Object other$adIds = other.getAdIds();
        // Delegates to AdConfig.equals, which compares its three slot ids.
        if (this$adIds == null ? other$adIds != null : !this$adIds.equals(other$adIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields that equals compares, so equal beans always get equal hashes;
        // each step multiplies the running value by 59 and adds the next field's part, and int
        // overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        // Worked start: with remainCount 3 and useCount 2, the first two steps give 1*59+3 = 62
        // and then 62*59+2 = 3660.
        result = result * PRIME + this.getRemainCount();
        result = result * PRIME + this.getUseCount();
        result = result * PRIME + this.getBigwheelReachCount2();
        result = result * PRIME + this.getBigwheelCoinCount();
        result = result * PRIME + this.getCountDownSecond();
        result = result * PRIME + this.getRuleType();
        // A boolean adds one of two distinct primes, 79 or 97, so the two states of cpFlag feed
        // different values into the rest of the chain.
        result = result * PRIME + (this.isCpFlag() ? 79 : 97);
        final Object $title = this.getTitle();
        // A null reference adds the fixed value 43, so null fields still move the hash without
        // calling a method on null.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $configs = this.getConfigs();
        // The list part comes from ArrayList.hashCode over each Configs hash, so changing a prize
        // after this bean is stored as a HashMap key or HashSet element makes later lookups miss
        // it.
        result = result * PRIME + ($configs == null ? 43 : $configs.hashCode());
        final Object $extConfigs = this.getExtConfigs();
        result = result * PRIME + ($extConfigs == null ? 43 : $extConfigs.hashCode());
        final Object $ruleDetails = this.getRuleDetails();
        result = result * PRIME + ($ruleDetails == null ? 43 : $ruleDetails.hashCode());
        final Object $excitation = this.getExcitation();
        result = result * PRIME + ($excitation == null ? 43 : $excitation.hashCode());
        final Object $turntableExtToast = this.getTurntableExtToast();
        result = result * PRIME + ($turntableExtToast == null ? 43 : $turntableExtToast.hashCode());
        final Object $adIds = this.getAdIds();
        result = result * PRIME + ($adIds == null ? 43 : $adIds.hashCode());
        return result;
    }



    public String getTitle() {
        return this.title;
    }

    public int getRemainCount() {
        return this.remainCount;
    }

    public int getUseCount() {
        return this.useCount;
    }

    /**
     * Returns the live list rather than a copy, so adding, removing or editing entries through it
     * changes this bean, its equality and its hash.
     */
    public ArrayList<Configs> getConfigs() {
        return this.configs;
    }

    /**
     * Also the live list; the same rules as getConfigs apply.
     */
    public ArrayList<ExtConfigs> getExtConfigs() {
        return this.extConfigs;
    }

    public int getBigwheelReachCount2() {
        return this.bigwheelReachCount2;
    }

    public int getBigwheelCoinCount() {
        return this.bigwheelCoinCount;
    }

    public int getCountDownSecond() {
        return this.countDownSecond;
    }

    public int getRuleType() {
        return this.ruleType;
    }

    public String getRuleDetails() {
        return this.ruleDetails;
    }

    public AdModuleExcitationBean getExcitation() {
        return this.excitation;
    }

    public String getTurntableExtToast() {
        return this.turntableExtToast;
    }

    public boolean isCpFlag() {
        return this.cpFlag;
    }

    public AdConfig getAdIds() {
        return this.adIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No range check: any int, including zero or negative, is stored and then compared and hashed
     * as is.
     */
    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this bean; null is accepted.
     */
    public void setConfigs(ArrayList<Configs> configs) {
        this.configs = configs;
    }

    public void setExtConfigs(ArrayList<ExtConfigs> extConfigs) {
        this.extConfigs = extConfigs;
    }

    public void setBigwheelReachCount2(int bigwheelReachCount2) {
        this.bigwheelReachCount2 = bigwheelReachCount2;
    }

    public void setBigwheelCoinCount(int bigwheelCoinCount) {
        this.bigwheelCoinCount = bigwheelCoinCount;
    }

    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setRuleDetails(String ruleDetails) {
        this.ruleDetails = ruleDetails;
    }

    public void setExcitation(AdModuleExcitationBean excitation) {
        this.excitation = excitation;
    }

    public void setTurntableExtToast(String turntableExtToast) {
        this.turntableExtToast = turntableExtToast;
    }

    public void setCpFlag(boolean cpFlag) {
        this.cpFlag = cpFlag;
    }

    /**
     * Setting null here makes the three ad-id getters on this bean fall back to an empty string.
     */
    public void setAdIds(AdConfig adIds) {
        this.adIds = adIds;
    }

    /**
     * Holds the three ad slot ids that the outer bean's getDoubleRewardId, getResultFlowAdId and
     * getGiftAdId read. It has no explicit constructor, so each field starts as null until its
     * setter or a deserializer fills it.
     */
    public static class AdConfig implements Serializable {

        String doubleRewardId;
        String resultFlowAdId;
        String giftAdId;

        public String getDoubleRewardId() {
            return doubleRewardId;
        }

        public String getResultFlowAdId() {
            return resultFlowAdId;
        }

        public String getGiftAdId() {
            return giftAdId;
        }


        /**
         * After the same reference and canEqual checks as the outer class, compares
         * doubleRewardId, giftAdId and resultFlowAdId null-safely, the same three fields that
         * hashCode mixes.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AdConfig)) return false;
            final AdConfig other = (AdConfig) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$doubleRewardId = this.getDoubleRewardId();
            final Object other$doubleRewardId = other.getDoubleRewardId();
            if (this$doubleRewardId == null ? other$doubleRewardId != null : !this$doubleRewardId.equals(other$doubleRewardId))
                return false;
            final Object this$giftAdId = this.getGiftAdId();
            final Object other$giftAdId = other.getGiftAdId();
            if (this$giftAdId == null ? other$giftAdId != null : !this$giftAdId.equals(other$giftAdId))
                return false;
            final Object this$resultFlowAdId = this.getResultFlowAdId();
            final Object other$resultFlowAdId = other.getResultFlowAdId();
            if (this$resultFlowAdId == null ? other$resultFlowAdId != null : !this$resultFlowAdId.equals(other$resultFlowAdId))
                return false;
            return true;
        }


        /**
         * Same role as the outer canEqual: a subclass that overrides this can decline comparison
         * with a plain AdConfig.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof AdConfig;
        }

        /**
         * With all three ids null the hash is 357642: 1*59+43 = 102, then 102*59+43 = 6061, then
         * 6061*59+43 = 357642.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $doubleRewardId = this.getDoubleRewardId();
            result = result * PRIME + ($doubleRewardId == null ? 43 : $doubleRewardId.hashCode());
            final Object $giftAdId = this.getGiftAdId();
            result = result * PRIME + ($giftAdId == null ? 43 : $giftAdId.hashCode());
            final Object $resultFlowAdId = this.getResultFlowAdId();
            result = result * PRIME + ($resultFlowAdId == null ? 43 : $resultFlowAdId.hashCode());
            return result;
        }


        /**
         * Changing an id here changes what the outer getters return for any bean that holds this
         * instance, and also changes this instance's hash.
         */
        public void setDoubleRewardId(String doubleRewardId) {
            this.doubleRewardId = doubleRewardId;
        }

        public void setResultFlowAdId(String resultFlowAdId) {
            this.resultFlowAdId = resultFlowAdId;
        }

        public void setGiftAdId(String giftAdId) {
            this.giftAdId = giftAdId;
        }

        /**
         * Joins the three ids in the order doubleRewardId, giftAdId, resultFlowAdId between
         * resolved strings; string concatenation prints a null id as the text null.
         */
        public String toString() {
            return SceneStringResolver.resolve("") + this.getDoubleRewardId() + SceneStringResolver.resolve("") + this.getGiftAdId() + SceneStringResolver.resolve("") + this.getResultFlowAdId() + SceneStringResolver.resolve("");
        }
    }

    /**
     * An extended prize entry. It shares most fields with Configs, but in place of a rate and a
     * coinDetailId it carries an open-state image, a remaining-lottery count and a reward-ad guide
     * flag, and its equals and hashCode cover every field it declares.
     */
    public static class ExtConfigs implements Serializable {

        /*奖励品id*/
        int id;

        /*奖励品标题*/
        String title;

        /*奖励品副标*/
        String subtitle;

        /*奖励品描述*/
        String describe;

        /*奖正常态品图片*/
        String img;

        /*奖池打开态品图片*/
        String imgOpen;

        /*奖励品位置*/
        int position;

        /* 剩余抽奖次数 */
        int lessLotteryCount;

        /*奖励类型*/
        int rewardType;

        /*具体的奖励*/
        String reward;

        /*状态*/
        int status;

        /*奖励品 operator*/
        String operator;

        /**
         * A long value that equals compares exactly; hashCode folds its high and low 32-bit halves
         * together.
         */
        long ctime;

        /**
         * Handled the same way as ctime in equals and hashCode.
         */
        long utime;

        /*商品id*/
        String prdId;

        /**
         * Unlike the other entry fields this one is private, so code elsewhere in the package must
         * use isShowRewardAdGuide and setShowRewardAdGuide; equals still compares it and hashCode
         * adds 79 or 97 for it.
         */
        private boolean showRewardAdGuide;


        public boolean isShowRewardAdGuide() {
            return showRewardAdGuide;
        }

        public void setShowRewardAdGuide(boolean showRewardAdGuide) {
            this.showRewardAdGuide = showRewardAdGuide;
        }

        /**
         * Lets a subclass of ExtConfigs refuse comparison with a base entry, keeping equals
         * symmetric.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof ExtConfigs;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof ExtConfigs)) return false;
            final ExtConfigs other = (ExtConfigs) o;
            if (!other.canEqual((Object) this)) return false;
            // The eight primitive-valued fields, ending with showRewardAdGuide, are checked first;
            // then the eight string fields are compared null-safely.
            if (this.getId() != other.getId()) return false;
            if (this.getPosition() != other.getPosition()) return false;
            if (this.getLessLotteryCount() != other.getLessLotteryCount()) return false;
            if (this.getRewardType() != other.getRewardType()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            if (this.getCtime() != other.getCtime()) return false;
            if (this.getUtime() != other.getUtime()) return false;
            if (this.isShowRewardAdGuide() != other.isShowRewardAdGuide()) return false;
            final Object this$prdId = this.getPrdId();
            final Object other$prdId = other.getPrdId();
            if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            final Object this$subtitle = this.getSubtitle();
            final Object other$subtitle = other.getSubtitle();
            if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle))
                return false;
            final Object this$describe = this.getDescribe();
            final Object other$describe = other.getDescribe();
            if (this$describe == null ? other$describe != null : !this$describe.equals(other$describe))
                return false;
            final Object this$img = this.getImg();
            final Object other$img = other.getImg();
            if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
            final Object this$imgOpen = this.getImgOpen();
            final Object other$imgOpen = other.getImgOpen();
            if (this$imgOpen == null ? other$imgOpen != null : !this$imgOpen.equals(other$imgOpen)) return false;
            final Object this$reward = this.getReward();
            final Object other$reward = other.getReward();
            if (this$reward == null ? other$reward != null : !this$reward.equals(other$reward)) return false;
            final Object this$operator = this.getOperator();
            final Object other$operator = other.getOperator();
            if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator))
                return false;
            return true;
        }


        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getPosition();
            result = result * PRIME + this.getLessLotteryCount();
            result = result * PRIME + this.getRewardType();
            result = result * PRIME + this.getStatus();
            final long $ctime = this.getCtime();
            // Folds the long to an int by XOR of its high and low halves: for ctime 0x100000002, 1
            // ^ 0x100000002 = 0x100000003, which truncates to 3.
            result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
            final long $utime = this.getUtime();
            result = result * PRIME + (int) ($utime >>> 32 ^ $utime);
            // Uses the same 79 and 97 boolean constants as the outer class.
            result = result * PRIME + (this.isShowRewardAdGuide() ? 79 : 97);
            final Object $prdId = this.getPrdId();
            result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $subtitle = this.getSubtitle();
            result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
            final Object $describe = this.getDescribe();
            result = result * PRIME + ($describe == null ? 43 : $describe.hashCode());
            final Object $img = this.getImg();
            result = result * PRIME + ($img == null ? 43 : $img.hashCode());
            final Object $imgOpen = this.getImgOpen();
            result = result * PRIME + ($imgOpen == null ? 43 : $imgOpen.hashCode());
            final Object $reward = this.getReward();
            result = result * PRIME + ($reward == null ? 43 : $reward.hashCode());
            final Object $operator = this.getOperator();
            result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
            return result;
        }


        public int getId() {
            return this.id;
        }

        public String getPrdId() {
            return this.prdId;
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getDescribe() {
            return this.describe;
        }

        public String getImg() {
            return this.img;
        }

        public String getImgOpen() {
            return this.imgOpen;
        }

        public int getPosition() {
            return this.position;
        }

        /**
         * Returned as stored; nothing in this class lowers it or checks its range.
         */
        public int getLessLotteryCount() {
            return this.lessLotteryCount;
        }

        public int getRewardType() {
            return this.rewardType;
        }

        public String getReward() {
            return this.reward;
        }

        public int getStatus() {
            return this.status;
        }

        public String getOperator() {
            return this.operator;
        }

        public long getCtime() {
            return this.ctime;
        }

        public long getUtime() {
            return this.utime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgOpen(String imgOpen) {
            this.imgOpen = imgOpen;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLessLotteryCount(int lessLotteryCount) {
            this.lessLotteryCount = lessLotteryCount;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        /**
         * Prints every field, including the private guide flag, between resolved strings, in an
         * order that starts with id and prdId and ends with ctime, utime and showRewardAdGuide;
         * numbers and booleans are converted by string concatenation.
         */
        public String toString() {
            return SceneStringResolver.resolve("") + this.getId() + SceneStringResolver.resolve("") + this.getPrdId() + SceneStringResolver.resolve("") + this.getTitle() + SceneStringResolver.resolve("") + this.getSubtitle() + SceneStringResolver.resolve("") + this.getDescribe() + SceneStringResolver.resolve("") + this.getImg() + SceneStringResolver.resolve("") + this.getImgOpen() + SceneStringResolver.resolve("") + this.getPosition() + SceneStringResolver.resolve("") + this.getLessLotteryCount() + SceneStringResolver.resolve("") + this.getRewardType() + SceneStringResolver.resolve("") + this.getReward() + SceneStringResolver.resolve("") + this.getStatus() + SceneStringResolver.resolve("") + this.getOperator() + SceneStringResolver.resolve("") + this.getCtime() + SceneStringResolver.resolve("") + this.getUtime() + SceneStringResolver.resolve("") + this.isShowRewardAdGuide() + SceneStringResolver.resolve("");
        }
    }

    /**
     * A regular prize entry. Besides the shared display fields it carries an integer rate and a
     * coinDetailId, and its equals and hashCode cover every field it declares.
     */
    public static class Configs implements Serializable {

        /*奖励品id*/
        int id;

        /*商品id*/
        String prdId;

        /*奖励品标题*/
        String title;

        /*奖励品副标*/
        String subtitle;

        /*奖励品描述*/
        String describe;

        /*奖励品图片*/
        String img;

        /*奖励品位置*/
        int position;

        /*概率*/
        int rate;

        /*奖励类型*/
        int rewardType;

        /*具体的奖励*/
        String reward;

        /*状态*/
        int status;

        /*奖励品 operator*/
        String operator;

        /**
         * A long compared exactly in equals and folded into hashCode as high half XOR low half, as
         * in ExtConfigs.
         */
        long ctime;

        long utime;
        /**
         * Compared and hashed null-safely like the other strings; it is the last field that both
         * equals and hashCode use.
         */
        String coinDetailId;

        /**
         * Lets a subclass of Configs decline comparison with a base entry, so equality stays
         * symmetric.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof Configs;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Configs)) return false;
            final Configs other = (Configs) o;
            if (!other.canEqual((Object) this)) return false;
            // Seven primitive fields are checked before the eight string fields, which end with
            // coinDetailId.
            if (this.getId() != other.getId()) return false;
            if (this.getPosition() != other.getPosition()) return false;
            if (this.getRate() != other.getRate()) return false;
            if (this.getRewardType() != other.getRewardType()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            if (this.getCtime() != other.getCtime()) return false;
            if (this.getUtime() != other.getUtime()) return false;
            final Object this$prdId = this.getPrdId();
            final Object other$prdId = other.getPrdId();
            if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            final Object this$subtitle = this.getSubtitle();
            final Object other$subtitle = other.getSubtitle();
            if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle))
                return false;
            final Object this$describe = this.getDescribe();
            final Object other$describe = other.getDescribe();
            if (this$describe == null ? other$describe != null : !this$describe.equals(other$describe))
                return false;
            final Object this$img = this.getImg();
            final Object other$img = other.getImg();
            if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
            final Object this$reward = this.getReward();
            final Object other$reward = other.getReward();
            if (this$reward == null ? other$reward != null : !this$reward.equals(other$reward)) return false;
            final Object this$operator = this.getOperator();
            final Object other$operator = other.getOperator();
            if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator))
                return false;
            final Object this$coinDetailId = this.getCoinDetailId();
            final Object other$coinDetailId = other.getCoinDetailId();
            if (this$coinDetailId == null ? other$coinDetailId != null : !this$coinDetailId.equals(other$coinDetailId))
                return false;
            return true;
        }


        @Override
        public int hashCode() {
            // Same scheme as the outer hash; for example, id 1 and position 2 give 1*59+1 = 60 and
            // then 60*59+2 = 3542 before rate is added.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getPosition();
            result = result * PRIME + this.getRate();
            result = result * PRIME + this.getRewardType();
            result = result * PRIME + this.getStatus();
            final long $ctime = this.getCtime();
            result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
            final long $utime = this.getUtime();
            result = result * PRIME + (int) ($utime >>> 32 ^ $utime);
            final Object $prdId = this.getPrdId();
            result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $subtitle = this.getSubtitle();
            result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
            final Object $describe = this.getDescribe();
            result = result * PRIME + ($describe == null ? 43 : $describe.hashCode());
            final Object $img = this.getImg();
            result = result * PRIME + ($img == null ? 43 : $img.hashCode());
            final Object $reward = this.getReward();
            result = result * PRIME + ($reward == null ? 43 : $reward.hashCode());
            final Object $operator = this.getOperator();
            result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
            final Object $coinDetailId = this.getCoinDetailId();
            result = result * PRIME + ($coinDetailId == null ? 43 : $coinDetailId.hashCode());
            return result;
        }


        public int getId() {
            return this.id;
        }

        public String getPrdId() {
            return this.prdId;
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getDescribe() {
            return this.describe;
        }

        public String getImg() {
            return this.img;
        }

        public int getPosition() {
            return this.position;
        }

        /**
         * Returned as stored, with no range check in this class.
         */
        public int getRate() {
            return this.rate;
        }

        public int getRewardType() {
            return this.rewardType;
        }

        public String getReward() {
            return this.reward;
        }

        public int getStatus() {
            return this.status;
        }

        public String getOperator() {
            return this.operator;
        }

        public long getCtime() {
            return this.ctime;
        }

        public long getUtime() {
            return this.utime;
        }

        public String getCoinDetailId() {
            return this.coinDetailId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        public void setCoinDetailId(String coinDetailId) {
            this.coinDetailId = coinDetailId;
        }

        /**
         * Joins every field between resolved strings, ending with coinDetailId; the outer toString
         * reaches this through ArrayList.toString for each element of configs.
         */
        public String toString() {
            return SceneStringResolver.resolve("") + this.getId() + SceneStringResolver.resolve("") + this.getPrdId() + SceneStringResolver.resolve("") + this.getTitle() + SceneStringResolver.resolve("") + this.getSubtitle() + SceneStringResolver.resolve("") + this.getDescribe() + SceneStringResolver.resolve("") + this.getImg() + SceneStringResolver.resolve("") + this.getPosition() + SceneStringResolver.resolve("") + this.getRate() + SceneStringResolver.resolve("") + this.getRewardType() + SceneStringResolver.resolve("") + this.getReward() + SceneStringResolver.resolve("") + this.getStatus() + SceneStringResolver.resolve("") + this.getOperator() + SceneStringResolver.resolve("") + this.getCtime() + SceneStringResolver.resolve("") + this.getUtime() + SceneStringResolver.resolve("") + this.getCoinDetailId() + SceneStringResolver.resolve("");
        }
    }

    /**
     * Builds the wheel's text from every field in declaration order. configs and extConfigs are
     * rendered through ArrayList.toString, which calls each entry's toString, and adIds through
     * AdConfig.toString; a null list or null config prints as null.
     */
    public String toString() {
        return SceneStringResolver.resolve("") + this.getTitle() + SceneStringResolver.resolve("") + this.getRemainCount() + SceneStringResolver.resolve("") + this.getUseCount() + SceneStringResolver.resolve("") + this.getConfigs() + SceneStringResolver.resolve("") + this.getExtConfigs() + SceneStringResolver.resolve("") + this.getBigwheelReachCount2() + SceneStringResolver.resolve("") + this.getBigwheelCoinCount() + SceneStringResolver.resolve("") + this.getCountDownSecond() + SceneStringResolver.resolve("") + this.getRuleType() + SceneStringResolver.resolve("") + this.getRuleDetails() + SceneStringResolver.resolve("") + this.getExcitation() + SceneStringResolver.resolve("") + this.getTurntableExtToast() + SceneStringResolver.resolve("") + this.isCpFlag() + SceneStringResolver.resolve("") + this.getAdIds() + SceneStringResolver.resolve("");
    }
}
