/*
 * Keeps per-module timestamps in milliseconds for the last automatic reward dialog and the last
 * exit tip. Each set is a JSON object keyed by module name, parsed lazily from SharedPreferences
 * on first use and cached in memory after that. Record methods put the current time into the
 * cached object and write the whole object back. Getters return 0 for unknown modules.
 * needShowPlayEndDialog combines the auto-show time with the bean's award count to allow at most
 * one play-end dialog per day.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class ExtraRewardController
{

    /**
     * Volatile together with the double check in getIns, so other threads only see a fully
     * constructed instance. The Context passed on the first call is the one kept; later arguments
     * are ignored.
     */
    private static volatile ExtraRewardController instance;

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Both caches stay null until first use. Once loaded they are never reread from prefs, so this
     * instance does not see writes made to the same preferences by other code.
     */
    private JSONObject autoShowTimes = null;
    private JSONObject exitTipTimes = null;
    private final Context appContext;
    private final SharedPreferences prefs;

    private ExtraRewardController(Context context) {
        this.appContext = context.getApplicationContext();
        this.prefs = context.getSharedPreferences(SceneStringResolver.decode(""), Context.MODE_PRIVATE);
    }

    /**
     * 记录最后一次自动弹窗时间
     * @param statisticsAdFrom 模块名
     */
    public void recordLastAutoShowRewardDialogTime(String statisticsAdFrom) {
        loadAutoShowTimes();
        try {
            autoShowTimes.put(statisticsAdFrom, System.currentTimeMillis());
            // The whole map is stored as one JSON string. apply() writes in the background, while
            // the in-memory object is already updated for immediate reads.
            prefs.edit().putString(SceneStringResolver.decode(""), autoShowTimes.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最后一次日常奖励弹框自动弹出的时间
     * @param statisticsAdFrom 模块名
     * @return 时间戳(ms)
     */
    public long lastAutoShowRewardDialog(String statisticsAdFrom) {
        loadAutoShowTimes();
        return autoShowTimes.optLong(statisticsAdFrom, 0);
    }

    /**
     * 加载自动弹窗配置
     */
    private void loadAutoShowTimes(){
        if (autoShowTimes == null) {
            String sjs = prefs.getString(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            try {
                // Stored text that is not a valid JSON object falls back to an empty object, so
                // later optLong calls return 0 instead of failing.
                autoShowTimes = new JSONObject(sjs);
            } catch (Exception e) {
                autoShowTimes = new JSONObject();
            }
        }
    }

    /**
     * 记录离场弹窗时间
     * @param statisticsAdFrom 模块名
     */
    public void recordExitTipTime(String statisticsAdFrom) {
        loadExitTipTimes();
        try {
            exitTipTimes.put(statisticsAdFrom, System.currentTimeMillis());
            // Same write-back pattern as the auto-show record: the cached object is updated first,
            // then serialized whole.
            prefs.edit().putString(SceneStringResolver.decode(""), exitTipTimes.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载离场弹窗配置
     */
    private void loadExitTipTimes(){
        if (exitTipTimes == null) {
            String sjs = prefs.getString(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            try {
                exitTipTimes = new JSONObject(sjs);
            } catch (Exception e) {
                exitTipTimes = new JSONObject();
            }
        }
    }


    /**
     * 最后一次离场弹窗的时间
     * @param statisticsAdFrom 模块名
     * @return 时间戳(ms)
     */
    public long getLastShowExitPopTime(String statisticsAdFrom) {
        loadExitTipTimes();
        return exitTipTimes.optLong(statisticsAdFrom, 0);
    }


    /**
     * 是否需要展示弹窗
     * @param bean 运营配置信息
     * @return 是否需要展示弹窗
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // A null bean, a bean with claimable awards, or an empty module name all suppress the
        // dialog; the module name is needed as the lookup key.
        if (bean == null) {
            return false;
        }

        String moduleName = bean.getModuleName();
        // 当天还有可领取的红包 或者 模块名为空，不展示
        if (bean.getUsableAwardCount() > 0 || TextUtils.isEmpty(moduleName)) {
            return false;
        }

        // 当天未自动弹出过才展示
        return !DateUtils.isToday(lastAutoShowRewardDialog(moduleName));
    }

}
