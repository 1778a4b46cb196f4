/*
 * Abstract base for timed guide tasks; subclasses supply a name and a rule saying whether the
 * current PluginState lets them run, while this class drives start, stop, restart and release
 * against a shared AppDependencies store. start needs the store to be available and the rule to
 * hold, then schedules a TaskTimerImpl built around this task. restart acts only once that timer
 * reports it is due, checks the rule again and then calls stop. stop always reports a statistics
 * event first; only if the store is available does it write the task name onto the state and mark
 * the store inactive.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 基础任务抽象类
 */
abstract class BaseTimedTask implements GuideTracker, TaskLifecycle {

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onDetach() {
    }

    /**
     * 日志标志
     */
    static final String LOG_TAG = InsideGuideService.TAG + StringDecryptor.decode("");

    /**
     * 插屏数据仓库
     */
    private final AppDependencies store;

    private final TaskTimer timer;

    /**
     * 获取任务名称
     */
    protected abstract String getTaskName();

    /**
     * 当前时间是否可以展示插屏
     *
     * @param state 插屏数据
     * @return true - 可以展示 false - 不可展示
     */
    protected abstract boolean canRun(PluginState state);

    protected BaseTimedTask(@NonNull AppDependencies store) {
        this.store = store;
        // The timer is created once per task, with this task passed in, and lives as long as the
        // task; release cancels it.
        timer = new TaskTimerImpl(this);
    }

    /**
     * 引导页面存活时间
     */
    @Override
    public long getDuration() {
        PluginState state = store.getPluginState();
        // The state's size is multiplied by 1000, so a size of 5 gives 5000; a missing state gives
        // 0.
        return state == null ? 0 : 1000 * state.getSize();
    }

    @Override
    public void start() {
        if (!store.isAvailable()) {
            LogUtils.logd(LOG_TAG, getTaskName() + StringDecryptor.decode(""));
            return;
        }
        PluginState state = store.getPluginState();
        if (state != null && canRun(state)) {
            LogUtils.logd(LOG_TAG, getTaskName() + StringDecryptor.decode(""));
            // 启动计时
            timer.schedule();
        }
    }

    @Override
    public void stop() {
        // The event is reported before the availability check, so it is sent even when the store
        // is unavailable and nothing else happens.
        GuideStatistics.getInstance().setEventName(StringDecryptor.decode(""))
                .setTaskName(getTaskName())
                .setPackageName(InsideGuideManager.getInstance(DownloadUtils.getContext()).getCurrentPackageName())
                .report();
        if (!store.isAvailable()) {
            LogUtils.logd(LOG_TAG, getTaskName() + StringDecryptor.decode(""));
            return;
        }
        LogUtils.logd(LOG_TAG, getTaskName() + StringDecryptor.decode(""));
        PluginState state = store.getPluginState();
        if (state != null) {
            // The task name is stored on the state before the store is marked inactive, which
            // records which task stopped it.
            state.setUrl(getTaskName());
        }
        store.setActive(false);
    }

    @Override
    public void restart() {
        if (!timer.isDue()) {
            LogUtils.logd(LOG_TAG, getTaskName() + StringDecryptor.decode(""));
            return;
        }
        PluginState state = store.getPluginState();
        if (state != null && canRun(state)) {
            // The rule is checked again at this point because the state may have changed since
            // start scheduled the timer.
            stop();
        }
    }

    @Override
    public void release() {
        timer.cancel();
    }
}
