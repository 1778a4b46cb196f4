/*
 * One debug home-page entry: title, color, optional click runnable and detail items. newDebugModel
 * registers it with DebugModelManager at creation and gets back the tag used to fetch it later.
 */
package com.xm.ark.debugtools.model;

import android.content.Context;

import com.xm.ark.debugtools.DebugModelManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具首页的一项: 标题、底色与详情页的子项; 创建即在 {@link DebugModelManager} 登记, 得到 tag
 */
public class DebugModel {

    public String showTitle;

    /**
     * The default equals the first SceneAdDebugPanels color; that class overwrites it by position.
     */
    public int color = 0xFF2F80ED;

    private long debugModelTag;

    private Runnable runnable;

    private final List<DebugModelItem> debugModelItems = new ArrayList<>();

    public static DebugModel newDebugModel(Context context, String title) {
        DebugModel model = new DebugModel();
        model.showTitle = title;
        // If context is a new DebugToolPageActivity, this getInstance call also rebuilds the
        // home-page list.
        model.debugModelTag = DebugModelManager.getInstance(context).register(model);
        return model;
    }

    public DebugModel appendItem(DebugModelItem item) {
        debugModelItems.add(item);
        return this;
    }

    public List<DebugModelItem> getDebugModelItems() {
        // Returns the live list, so a caller's changes alter the model.
        return debugModelItems;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public DebugModel setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }
}
