/*
 * Builds the five debug home-page models, gives each a color by position and adds them to
 * DebugModelManager in array order.
 */
package com.xm.ark.debug;

import android.app.Activity;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.debugtools.DebugModelManager;
import com.xm.ark.debugtools.model.DebugModel;

/**
 * SDK 的调试面板, 登记为调试工具首页的各项: 信息展示、信息修改, 以及点击打开的广告日志、广告展示与接入检查面板
 */
public final class SceneAdDebugPanels {

    /**
     * Indexed by model position, so it needs at least as many entries as there are models; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {0xFF2F80ED, 0xFF27AE60, 0xFFF2994A, 0xFF9B51E0, 0xFFEB5757};

    private SceneAdDebugPanels() {
    }

    public static void register(Activity activity) {
        // Panel objects are created once per registration. Their show methods become the click
        // runnables of the last three models.
        ADLogPageDebug adLog = new ADLogPageDebug(activity);
        AdShowDebug adShow = new AdShowDebug(activity);
        CheckShowDebug check = new CheckShowDebug(activity);
        DebugModel[] models = {
                InformationDisplay.createDebugModel(activity),
                InformationEdit.buildEditModel(activity),
                DebugModel.newDebugModel(activity, SceneStringResolver.resolve("")).setRunnable(adLog::showLogDebugPanel),
                DebugModel.newDebugModel(activity, SceneStringResolver.resolve("")).setRunnable(adShow::showDebugPanel),
                DebugModel.newDebugModel(activity, SceneStringResolver.resolve("")).setRunnable(check::showDebugPanel)
        };
        // The manager instance is taken after all models exist; creating each model has already
        // registered it for a tag.
        DebugModelManager manager = DebugModelManager.getInstance(activity);
        for (int i = 0; i < models.length; i++) {
            models[i].color = COLORS[i];
            manager.addDebugModel(models[i]);
        }
    }
}
