/*
 * Holds the three integers the backend returns for the float widget: the remaining count, a config
 * value that JindouFloatView2 uses as its click limit, and the coin amount passed to the video
 * transition. fastjson fills the fields through the setters. equals and hashCode compare all three
 * fields.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

/**
 * 金豆悬浮窗配置信息
 */
public class JindouFloatConfig implements Serializable {

    /**
     * 剩余次数
     */
    private int remain;
    /**
     * JindouFloatView2 reads this as the limit of clicks.
     */
    private int config;
    private int coin;

    public int getCoin() {
        return coin;
    }

    public int getConfig() {
        return config;
    }

    public int getRemain() {
        return remain;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    protected boolean canEqual(Object other) {
        return other instanceof JindouFloatConfig;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JindouFloatConfig)) return false;
        JindouFloatConfig other = (JindouFloatConfig) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse the base class.
        if (!other.canEqual((Object) this)) return false;
        if (this.getRemain() != other.getRemain()) return false;
        if (this.getConfig() != other.getConfig()) return false;
        if (this.getCoin() != other.getCoin()) return false;
        return true;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Example: remain 2, config 5, coin 10 gives (1*59+2)=61, then 61*59+5=3604, then
        // 3604*59+10=212646.
        result = result * PRIME + this.getRemain();
        result = result * PRIME + this.getConfig();
        result = result * PRIME + this.getCoin();
        return result;
    }

    public String toString() {
        // Joins the three field values with labels that are resolved at runtime.
        return SceneStringResolver.decode("") + this.getRemain() + SceneStringResolver.decode("") + this.getConfig() + SceneStringResolver.decode("") + this.getCoin() + SceneStringResolver.decode("");
    }
}
