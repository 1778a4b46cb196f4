/*
 * Singleton that holds one model and opens that model's detail page when show is called.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

/**
 * 调试面板: 打开一个调试模型的详情页
 */
public class DebugPanelManager {

    private static DebugPanelManager sInstance;

    private Context context;

    private DebugModel model;

    public static synchronized DebugPanelManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DebugPanelManager();
        }
        // Keeps only the application context, so the singleton holds no Activity.
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    public DebugPanelManager setModel(DebugModel model) {
        this.model = model;
        return this;
    }

    public void show() {
        // Does nothing until setModel supplies a model. The model stays set across show calls.
        if (model != null) {
            DebugToolSecondPageActivity.start(context, model);
        }
    }
}
