/*
 * Keeps a single process-wide step counter that forwards every step change over EventBus and
 * periodically pushes today's count through a WebConfigLoader. resumeCounting raises needsReset
 * and asks the loader for server data. While the flag is set, step events are ignored; either
 * FetchCallback result clears it and restarts counting. A fetched server count is held in
 * pendingStepNum and applied once, to the first local reading that is lower.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import com.quavafen.stepaward.business.event.StepCountEvent;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.bean.StepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.FetchCallback;
import unnamed.StepCounterStatus;
import unnamed.WebConfigLoader;

/**
 * 步数管理类
 */
public class StepManager implements FetchCallback {
    private static StepManager instance;
    private static final Object LOCK = new Object();
    private Context appContext;
    private WebConfigLoader stepSyncer;

    private final long stepIntervalMs = 2000L;
    private long lastUpdateTime = 0L;
    private boolean needsReset = false;
    private int pendingStepNum = 0;

    private StepManager(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
            stepSyncer = new WebConfigLoader(this.appContext, this);
        }
    }

    /**
     * Creation is double-checked under LOCK, and the context only matters on the first call. If
     * that first context is null, the instance has no appContext and never starts counting.
     */
    public static StepManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StepManager(context);
                }
            }
        }
        return instance;
    }

    private void resetStepByMidnight(Context context) {
        if (!StepCounterHelper.isMidnight()) return;
        long currentTime = System.currentTimeMillis();
        StepUtils stepUtils = new StepUtils(context);
        if (!stepUtils.isTheSameDay(currentTime)) {
            startCounting();
        }
    }

    public void startCounting() {
        Context context = appContext;
        if (context != null) {
            StepCounterHelper.startStepCount(context, new StepCounterHelper.OnStepCounterListener() {
                @Override
                public void onStepChange(StepEvent stepEvent) {
                    if (needsReset || appContext == null) {
                        return;
                    }
                    final int todayStepNum = stepEvent.getTodayStepNum();
                    // Example: with a server count of 5000 and a local reading of 3200, 5000 is
                    // saved, the StepEvent is rewritten and posted, and pendingStepNum returns to
                    // 0. A local reading at or above the pending value leaves it waiting.
                    if (todayStepNum < pendingStepNum) {
                        StepCounterHelper.saveStepNum(pendingStepNum, appContext);
                        stepEvent.setTodayStepNum(pendingStepNum);
                        EventBus.getDefault().post(stepEvent);
                        pendingStepNum = 0;
                    }
                    EventBus.getDefault().post(new StepCountEvent(stepEvent.getTodayStepNum()));
                    // 未开启后台服务，同时未处于步数同步待执行状态, 和距离上次同步操作大于一定时间
                    if (StepSettings.isServiceEnabled(appContext) ||
                            StepSettings.isSyncPending(appContext) ||
                            stepEvent.getCurrentTime() - lastUpdateTime < stepIntervalMs) {
                        return;
                    }
                    lastUpdateTime = stepEvent.getCurrentTime();
                    if (stepSyncer != null) {
                        stepSyncer.requestInfo(stepEvent.getTodayStepNum());
                    }
                }

                @Override
                public void onInit(boolean initiated) {
                    StepCounterStatus.update(true, initiated);
                }
            });
        }
    }


    @Override
    public void onFetchFailed() {
        // On failure the local total from StepUtils is sent instead, and counting then restarts
        // without changing pendingStepNum.
        needsReset = false;
        if (stepSyncer != null && appContext != null) {
            StepUtils stepUtils = new StepUtils(appContext);
            stepSyncer.requestInfo(stepUtils.getTotalStepNum());
        }
        startCounting();
    }

    @Override
    public void onStepFetched(int serverStep) {
        pendingStepNum = serverStep;
        needsReset = false;
        startCounting();
    }

    public void resumeCounting() {
        Context context = appContext;
        if (context != null) {
            // The short-circuit matters here: consumeFirstRun is only reached, and the first-run
            // flag only spent, when auto start is off. Auto start is also cleared, so it triggers
            // a single fetch.
            if (StepSettings.isAutoStart(context) || StepSettings.consumeFirstRun(appContext)) {
                if (StepSettings.isAutoStart(appContext)) {
                    StepSettings.setAutoStart(appContext, false);
                }
                // needsReset is raised before fetchConfig, so step events that arrive during the
                // fetch are dropped until a callback clears it.
                needsReset = true;
                stepSyncer.fetchConfig();
            }
            startCounting();
        }
    }
}
