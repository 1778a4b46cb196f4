/*
 * Keeps one static Listener; each setListener call replaces the previous one, and passing null
 * clears it.
 */
package com.xm.ark.adcore.utils.common;

/**
 * 浏览任务事件的监听者
 */
public class TaskEventNotifier {

    private static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public interface Listener {
        void onTask(int taskIndex);
    }
}
