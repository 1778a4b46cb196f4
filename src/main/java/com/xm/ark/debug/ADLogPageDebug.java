/*
 * Builds a debug panel that turns individual ad log categories on and off, and stores the chosen
 * categories as a string set in a SharedPreferences file. getEnabledConfigs reads that set, seeds
 * a default of three categories on first use, and turns the stored names back into LogConfigE
 * constants. Each switch item reads its initial state from LogManagement. Flipping it rewrites the
 * stored set, then calls getEnabledConfigs again and hands the result to
 * LogManagement.initEnableLog, so the preferences and the live log filter end up matching.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugPanelManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @des 广告日志调试
 */
public class ADLogPageDebug {

    /**
     * Preferences file name and string-set key shared by getEnabledConfigs and the first-use
     * seeding.
     */
    private static final String prefsName = SceneStringResolver.resolve("");
    private static final String enabledTagsKey = SceneStringResolver.resolve("");


    public ADLogPageDebug(Activity activity) {
    }

    /**
     * 获取调试日志的类型
     */
    public static LogConfigE[] getEnabledConfigs(){
        // A null result means nothing was ever stored, which is different from an empty set saved
        // after every switch was turned off; only the null case gets the defaults.
        SPUtils spUtils = SPUtils.getInstance(prefsName);
        Set<String> enabledTags = spUtils.getStringSet(enabledTagsKey, null);
        if(enabledTags == null){
            Set<String> defStrings = new HashSet<>();
            defStrings.add(LogConfigE.USER_TAG.name());
            defStrings.add(LogConfigE.AD_LOAD.name());
            defStrings.add(LogConfigE.AD_SOURCE.name());
            enabledTags = defStrings;
            // The defaults are written with commit (the true flag), so later reads see them even
            // if the process dies right away.
            SPUtils.getInstance(prefsName).put(enabledTagsKey, defStrings, true);
        }

        List<LogConfigE> logs = new ArrayList<>();
        // The loop follows HashSet order, so the returned array has no fixed order.
        for (String enabledTag : enabledTags) {
            LogConfigE enabledTagConfig = null;
            try {
                // valueOf throws for a name that matches no constant, for example one stored by a
                // build with a different enum; such names are skipped, not removed from storage.
                enabledTagConfig = LogConfigE.valueOf(enabledTag);
            }catch (IllegalArgumentException e){
                //不存在，忽略
            }

            if(enabledTagConfig != null){
                logs.add(enabledTagConfig);
            }
        }
        // Returns an empty array when no stored name matches a constant.
        return logs.toArray(new LogConfigE[0]);
    }

    /**
     * Creates one switch row for a category; its state comes from LogManagement, and changes go
     * through the preferences set.
     */
    private DebugModelItem createLogItem(LogConfigE logConfigE) {
        DebugModelItemSwitchFac factory = new DebugModelItemSwitchFac();
        return factory.setSetting(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // The switch starts from the live LogManagement filter, checked by the category's
                // value, rather than from the stored set.
                return !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                SPUtils spUtils = SPUtils.getInstance(SceneStringResolver.resolve(""));
                Set<String> saveSet = spUtils.getStringSet(SceneStringResolver.resolve(""), null);
                if (saveSet == null) {
                    saveSet = new HashSet<>();
                }
                // The stored set is copied before editing, because Android does not allow a set
                // returned by getStringSet to be modified.
                Set<String> newSave = new HashSet<>(saveSet);

                if (newValue) {
                    // Adding a name that is already there, or removing one that is not, leaves the
                    // set unchanged; the set is still rewritten.
                    newSave.add(logConfigE.name());
                } else {
                    newSave.remove(logConfigE.name());
                }
                SPUtils.getInstance(SceneStringResolver.resolve("")).put(SceneStringResolver.resolve(""), newSave, true);
                // Reloads every stored category, not just this one, so LogManagement gets the full
                // enabled list after each toggle.
                LogManagement.getInstance().initEnableLog(getEnabledConfigs());
            }

            @Override
            public String showTitle() {
                // The title shows the constant name, then a line break, then its description.
                return logConfigE.name() + "\n" + logConfigE.getDesc();
            }


            @Override
            public boolean canClick() {
                return true;
            }
        });
    }

    void showLogDebugPanel(){
        // Lists fourteen categories, more than the three in the default set; the rest start off
        // unless already enabled in LogManagement.
        DebugModel panelModel = DebugModel.newDebugModel(Utils.getApp(), SceneStringResolver.resolve(""))
                .appendItem(createLogItem(LogConfigE.USER_TAG))
                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                .appendItem(createLogItem(LogConfigE.PUSH))
                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                .appendItem(createLogItem(LogConfigE.PLUGIN))
                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT));

        DebugPanelManager panelManager = DebugPanelManager.getInstance(Utils.getApp());
        panelManager.setModel(panelModel).show();

    }
}
