/*
 * Holds the SDK's remote settings as a Serializable bean: feed ad counts and popup intervals,
 * lock-screen switches and style, turntable and idiom popup options, cached ad positions and the
 * current city. Apart from getCachePositionList, which splits the joined cachePositions string
 * into a list, every method is a plain getter or setter over one field. Two booleans,
 * autoWheelDefaultOn and showAutoWheel, start as true; every other field keeps Java's zero, false
 * or null default until it is set.
 */
package com.xm.ark.adcore.config.data;

import android.text.TextUtils;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding, removing or
 * retyping fields changes it and stops older serialized copies from being read back.
 */
public class ConfigBean implements Serializable {

    /**
     * 信息流广告展示次数
     */
    private int adShowCount;
    /**
     * 信息流广告点击次数
     */
    private int adClickCount;
    /**
     * 信息流广告弹出间隔
     */
    private int popAdInterval;
    /**
     * 用户总金币量
     */
    private int popAdUserTotalCoin;
    /**
     * 缓存的广告位，以分隔符拼接
     */
    private String cachePositions;
    /**
     * 是否展示信息流广告跑马灯
     */
    private boolean showAdMarqueeView;
    /**
     * 广告弹出开关
     */
    private boolean adEject;
    /**
     * 广告下载速度
     */
    private int downloadRateNumber;
    /**
     * 日志上报开关
     */
    private boolean errorCollection;

    /**
     * 插屏悬浮窗
     */
    private String floatingDrawMsg;
    /**
     * 插屏广告
     */
    private String floatingDraw;
    /**
     * 广告是否可以滑动
     */
    private boolean adCanSlide;
    /**
     * 是否开启锁屏功能
     */
    private boolean openLockScreen;
    /**
     * 锁屏数量
     */
    private int lockScreenNumber;
    /**
     * 锁屏文章
     */
    private int lockScreenArticle;
    /**
     * 锁屏样式
     */
    private int lockScreenStyle;
    /**
     * 锁屏间隔
     */
    private int lockScreenInterval;

    //开始转盘时间
    private int turnTableStart;
    //转盘间隔机制
    private int turnTableSpace;

    // 答题是否开启动画
    private boolean idiomAnimation;

    /**
     * 当前城市
     */
    private String curCity;

    /**
     * 是否显示按钮
     */
    private boolean showButton;

    /**
     * 自动转盘默认是否开启
     */
    private boolean autoWheelDefaultOn = true;

    /**
     * 是否展示自动转盘开关
     */
    private boolean showAutoWheel = true;

    /**
     * Like the other intervals here it is a plain int with no range check, so negative values pass
     * through unchanged.
     */
    private int turnTablePopInterval;
    // 转盘弹窗新样式开关
    private boolean turnTablePopNewStyle;
    /**
     * A raw string, unlike the int and boolean turntable settings; null until set.
     */
    private String turnTablePop;

    /**
     * The only long field, so values beyond int range survive; no unit is fixed here.
     */
    private long cusVideoCountdownTime;

    // 答题弹窗新样式开关
    private boolean idiomPopNewStyle;
    /**
     * Set and read independently of idiomPopNewStyle.
     */
    private int idiomPopInterval;

    /**
     * Held as an int rather than a flag, so callers receive the raw value.
     */
    private int lockScreenProtect;


    /**
     * Raw count as last set; SdkConfigService.getAdClickTimes returns it unchanged, so 0 here
     * reads as 0 there, not -1.
     */
    public int getAdClickCount() {
        return adClickCount;
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    /**
     * Returns null when cachePositions is null, and a new list otherwise, possibly empty. Empty
     * pieces are skipped: with separator S, the string aSSbS splits to a, empty and b, and yields
     * [a, b].
     */
    public List<String> getCachePositionList() {
        List<String> positionList = null;
        if (cachePositions != null) {
            // String.split treats the resolved separator as a regular expression and already drops
            // trailing empty strings; the loop removes leading and inner empties.
            String[] array = cachePositions.split(SceneStringResolver.resolve("ZEw="));
            // Built fresh on each call, so editing the returned list never changes cachePositions.
            positionList = new ArrayList<>();
            for (String s : array) {
                if (!TextUtils.isEmpty(s)) {
                    positionList.add(s);
                }
            }
        }
        return positionList;
    }

    /**
     * The raw joined string, with no splitting or empty-piece filtering.
     */
    public String getCachePositions() {
        return cachePositions;
    }


    public String getCurCity() {
        return curCity;
    }

    public long getCusVideoCountdownTime() {
        return cusVideoCountdownTime;
    }

    public int getDownloadRateNumber() {
        return downloadRateNumber;
    }

    public String getFloatingDraw() {
        return floatingDraw;
    }

    public String getFloatingDrawMsg() {
        return floatingDrawMsg;
    }

    public int getIdiomPopInterval() {
        return idiomPopInterval;
    }

    public int getLockScreenArticle() {
        return lockScreenArticle;
    }

    public int getLockScreenInterval() {
        return lockScreenInterval;
    }

    public int getLockScreenNumber() {
        return lockScreenNumber;
    }

    public int getLockScreenProtect() {
        return lockScreenProtect;
    }

    /**
     * SdkConfigService.requestConfig hands this value and getLockScreenArticle to its callback,
     * style first.
     */
    public int getLockScreenStyle() {
        return lockScreenStyle;
    }

    public int getPopAdInterval() {
        return popAdInterval;
    }

    public int getPopAdUserTotalCoin() {
        return popAdUserTotalCoin;
    }

    public String getTurnTablePop() {
        return turnTablePop;
    }

    public int getTurnTablePopInterval() {
        return turnTablePopInterval;
    }

    public int getTurnTableSpace() {
        return turnTableSpace;
    }

    public int getTurnTableStart() {
        return turnTableStart;
    }

    public boolean isAdCanSlide() {
        return adCanSlide;
    }

    public boolean isAdEject() {
        return adEject;
    }

    /**
     * True unless set otherwise, unlike the other boolean switches, which default to false.
     */
    public boolean isAutoWheelDefaultOn() {
        return autoWheelDefaultOn;
    }

    /**
     * SdkConfigService.requestConfigIfNone reduces the whole bean to this flag.
     */
    public boolean isErrorCollection() {
        return errorCollection;
    }

    public boolean isIdiomAnimation() {
        return idiomAnimation;
    }

    public boolean isIdiomPopNewStyle() {
        return idiomPopNewStyle;
    }

    public boolean isOpenLockScreen() {
        return openLockScreen;
    }

    public boolean isShowAdMarqueeView() {
        return showAdMarqueeView;
    }

    /**
     * Also defaults to true when never set.
     */
    public boolean isShowAutoWheel() {
        return showAutoWheel;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public boolean isTurnTablePopNewStyle() {
        return turnTablePopNewStyle;
    }

    public void setAdCanSlide(boolean adCanSlide) {
        this.adCanSlide = adCanSlide;
    }

    public void setAdClickCount(int adClickCount) {
        this.adClickCount = adClickCount;
    }

    public void setAdEject(boolean adEject) {
        this.adEject = adEject;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    /**
     * Passing false is the only way to switch off the true default.
     */
    public void setAutoWheelDefaultOn(boolean autoWheelDefaultOn) {
        this.autoWheelDefaultOn = autoWheelDefaultOn;
    }

    /**
     * Stored as given; getCachePositionList splits again on every call, so a new value is seen at
     * once, and null makes that method return null.
     */
    public void setCachePositions(String cachePositions) {
        this.cachePositions = cachePositions;
    }

    public void setCurCity(String curCity) {
        this.curCity = curCity;
    }

    public void setCusVideoCountdownTime(long cusVideoCountdownTime) {
        this.cusVideoCountdownTime = cusVideoCountdownTime;
    }

    public void setDownloadRateNumber(int downloadRateNumber) {
        this.downloadRateNumber = downloadRateNumber;
    }

    public void setErrorCollection(boolean errorCollection) {
        this.errorCollection = errorCollection;
    }

    public void setFloatingDraw(String floatingDraw) {
        this.floatingDraw = floatingDraw;
    }

    public void setFloatingDrawMsg(String floatingDrawMsg) {
        this.floatingDrawMsg = floatingDrawMsg;
    }

    public void setIdiomAnimation(boolean idiomAnimation) {
        this.idiomAnimation = idiomAnimation;
    }

    public void setIdiomPopInterval(int idiomPopInterval) {
        this.idiomPopInterval = idiomPopInterval;
    }

    public void setIdiomPopNewStyle(boolean idiomPopNewStyle) {
        this.idiomPopNewStyle = idiomPopNewStyle;
    }

    public void setLockScreenArticle(int lockScreenArticle) {
        this.lockScreenArticle = lockScreenArticle;
    }

    public void setLockScreenInterval(int lockScreenInterval) {
        this.lockScreenInterval = lockScreenInterval;
    }

    public void setLockScreenNumber(int lockScreenNumber) {
        this.lockScreenNumber = lockScreenNumber;
    }

    public void setLockScreenProtect(int lockScreenProtect) {
        this.lockScreenProtect = lockScreenProtect;
    }

    public void setLockScreenStyle(int lockScreenStyle) {
        this.lockScreenStyle = lockScreenStyle;
    }

    public void setOpenLockScreen(boolean openLockScreen) {
        this.openLockScreen = openLockScreen;
    }

    /**
     * Any int is accepted, with no range check.
     */
    public void setPopAdInterval(int popAdInterval) {
        this.popAdInterval = popAdInterval;
    }

    public void setPopAdUserTotalCoin(int popAdUserTotalCoin) {
        this.popAdUserTotalCoin = popAdUserTotalCoin;
    }

    public void setShowAdMarqueeView(boolean showAdMarqueeView) {
        this.showAdMarqueeView = showAdMarqueeView;
    }

    public void setShowAutoWheel(boolean showAutoWheel) {
        this.showAutoWheel = showAutoWheel;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setTurnTablePop(String turnTablePop) {
        this.turnTablePop = turnTablePop;
    }

    public void setTurnTablePopInterval(int turnTablePopInterval) {
        this.turnTablePopInterval = turnTablePopInterval;
    }

    public void setTurnTablePopNewStyle(boolean turnTablePopNewStyle) {
        this.turnTablePopNewStyle = turnTablePopNewStyle;
    }

    public void setTurnTableSpace(int turnTableSpace) {
        this.turnTableSpace = turnTableSpace;
    }

    public void setTurnTableStart(int turnTableStart) {
        this.turnTableStart = turnTableStart;
    }
}
