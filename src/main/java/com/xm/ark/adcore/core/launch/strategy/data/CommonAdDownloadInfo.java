/*
 * Holds the details of one ad app download as a Serializable bean whose accessors Lombok's @Data
 * generates. It also decides, from the device's ROM vendor and a market option string, whether the
 * download should go through that vendor's app market.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonAdDownloadInfo implements Serializable {
    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean needNotify;
    /**
     * true为应用市场下载，false为直接下载
     */
    private boolean isMarketDownload;
    private String marketOption;

    /**
     * APP当前是否需要跳转到应用市场去下载
     */
    public boolean isJumpMarket() {
        // Both the market flag and a non-empty option are required. The option is then searched
        // for the vendor's digit, so marketOption "1,3" yields true on Huawei or vivo and false on
        // OPPO, Xiaomi or any other ROM.
        if (isMarketDownload && !TextUtils.isEmpty(marketOption)) {
            // 华为应用市场
            if (RomUtils.isHuawei()) {
                return marketOption.contains(String.valueOf(1));
            }
            // oppo
            else if (RomUtils.isOppo()) {
                return marketOption.contains(String.valueOf(2));
            }

            // vivo
            else if (RomUtils.isVivo()) {
                return marketOption.contains(String.valueOf(3));
            }
            // 小米
            else if (RomUtils.isXiaomi()) {
                return marketOption.contains(String.valueOf(4));
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Interleaves resolved label strings with each field's current accessor value. Because
        // toString is written here, @Data does not generate its own.
        return SceneStringResolver.resolve("") + getDownloadUrl() +
                SceneStringResolver.resolve("") + getAppName() +
                SceneStringResolver.resolve("") + getPackageName() +
                SceneStringResolver.resolve("") + isNeedNotify() +
                SceneStringResolver.resolve("") + isMarketDownload() +
                SceneStringResolver.resolve("") + getMarketOption() +
                SceneStringResolver.resolve("");
    }
}
