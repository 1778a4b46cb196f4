/*
 * Registry for debug models. Every created model gets a tag and can be fetched by it, while the
 * home-page list holds the models the SDK panels add. When a DebugToolPageActivity asks for the
 * instance, the list is rebuilt with that activity as host.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.debug.SceneAdDebugPanels;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调试模型的登记处: 每个模型按 tag 可取回 (详情页); 首页列出的是 SDK 调试面板登记的模型,
 * 首页每次打开时以它为宿主重新登记
 */
public class DebugModelManager {

    private static DebugModelManager sInstance;

    private final Map<Long, DebugModel> modelsByTag = new HashMap<>();

    private final List<DebugModel> debugModels = new ArrayList<>();

    private long nextTag = 1;

    private Context host;

    public static synchronized DebugModelManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DebugModelManager();
        }
        // host is set before register runs because registering calls back into getInstance with
        // the same activity, and the equality check then stops a second rebuild. Repeat calls from
        // the same page keep the list.
        if (context instanceof DebugToolPageActivity && context != sInstance.host) {
            sInstance.host = context;
            sInstance.debugModels.clear();
            SceneAdDebugPanels.register((Activity) context);
        }
        return sInstance;
    }

    public synchronized long register(DebugModel model) {
        // Tags start at 1 and only increase. Entries are never removed, so earlier tags still
        // resolve after a rebuild.
        long tag = nextTag++;
        modelsByTag.put(tag, model);
        return tag;
    }

    public synchronized void addDebugModel(DebugModel model) {
        debugModels.add(model);
    }

    public synchronized List<DebugModel> getDebugModels() {
        return new ArrayList<>(debugModels);
    }

    public synchronized DebugModel getDebugModel(long tag) {
        return modelsByTag.get(tag);
    }
}
