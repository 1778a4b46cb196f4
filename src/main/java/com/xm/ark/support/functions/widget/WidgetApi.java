/*
 * Coordinates a once-a-day config fetch with the widget guide dialog. prepare must run first. It
 * installs the generator and sets initState to 1 while a network request runs, or straight to 2
 * below Android O or when the config was already fetched today. checkAndShowGuideConfirmDialog
 * acts at once in state 2, throws if prepare never ran, and otherwise parks the request in
 * pendingAction. onConfigFetched sets state 2 and runs the parked request on the UI thread. The
 * dialog appears only when the stored preference flags allow it; otherwise onSkipShow fires.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 小组件引导弹窗的相关逻辑。
 */
public class WidgetApi {

    /**
     * 小组件初始化状态。
     * -1：未初始化，{@link #prepare(Context, IWidgetViewGenerator)}尚未调用。
     * 0: 进入初始化。
     * 1：正在请求服务器。
     * 2：初始化完成。
     */
    private static int initState = -1;

    /**
     * Dismiss events come from the dialog it is passed to, and onSkipShow fires whenever no dialog
     * is shown.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        void onSkipShow();
    }

    /**
     * 检查并弹强开引导弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback checkCallback) {
        checkAndShowGuideConfirmDialog(context, fragmentManager, checkCallback, null);
    }

    /**
     * 检查并弹强开引导弹窗
     *
     * @param builder 可选，用于定义标题，内容等内容
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback checkCallback, @Nullable WidgetGuideDialog.Builder builder) {
        // The version check comes before the state check, so below Android O this returns through
        // onSkipShow even if prepare was never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Android 8.0 以下直接跳过
            Logger.logInfo(NewAppWidget.TAG, SceneStringResolver.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
            return;
        }
        // State 2 shows now, -1 means prepare was not called, and 0 or 1 means the fetch has not
        // finished, so the request is deferred.
        if (initState == 2) {
            showGuideDialogIfNeeded(context, fragmentManager, checkCallback, builder);
        } else if (initState == -1) {
            throw new IllegalStateException(SceneStringResolver.decode(""));
        } else {
            // Only one deferred request is kept: a second call before the fetch ends replaces the
            // first, whose callback is then never invoked.
            pendingAction = () -> {
                showGuideDialogIfNeeded(context, fragmentManager, checkCallback, builder);
            };
        }
    }

    /**
     * The dialog is shown only when the widget flag is unset, the guide is enabled, the dialog
     * flag is unset and no dialog has been shown today. The skip branches test those in that order
     * and each calls onSkipShow, so with the widget flag set and the guide disabled only the first
     * branch runs.
     */
    private static void showGuideDialogIfNeeded(Context context, FragmentManager fragmentManager, WidgetApi.CheckCallback checkCallback, @Nullable WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        final boolean widgetFlagSet = spUtil.isWidgetFlagSet();
        final boolean guideEnabled = spUtil.isGuideEnabled();
        final boolean dialogFlagSet = spUtil.isDialogFlagSet();
        final boolean dialogShownToday = spUtil.isDialogShownToday();
        if (widgetFlagSet || !guideEnabled || dialogFlagSet || dialogShownToday) {
            if (widgetFlagSet) {
                Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (!guideEnabled) {
                Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (dialogFlagSet) {
                Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (dialogShownToday) {
                Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            }
        } else {
            // After showing, a statistic is uploaded and today is marked, so a second check on the
            // same day takes the skip path.
            WidgetGuideDialog.show(fragmentManager, builder, checkCallback);
            StatisticsManager.getInstance(context).uploadEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            spUtil.markDialogShownToday();
        }
    }

    /**
     * Deferred dialog check saved while the config fetch is running; it is cleared after it runs.
     */
    private static Runnable pendingAction;

    /**
     * Only a successful fetch marks today as fetched, so after a failure the next prepare requests
     * again. optBoolean yields false for missing keys, so absent fields store false in both flags.
     * initState becomes 2 either way, so deferred checks still run after an error.
     */
    private static void onConfigFetched(Context context, boolean isSuccess, JSONObject response, VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            // 标记今日已获取
            spUtil.markWidgetShownToday();
            Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode("") + response);
            final boolean enableDialog = response.optBoolean(SceneStringResolver.decode(""));
            final boolean enableWidget = response.optBoolean(SceneStringResolver.decode(""));
            spUtil.setDialogFlag(enableDialog);
            spUtil.setWidgetFlag(enableWidget);
        } else {
            error.printStackTrace();
        }
        initState = 2;
        if (pendingAction != null) {
            // The deferred check runs on the UI thread because it uses the FragmentManager.
            // pendingAction is cleared only after it has run.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
            });
        }
    }

    /**
     * 预加载请求，用于确定在调用 {@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, CheckCallback)}的时候是否有展示引导弹窗的必要
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // State 0 is set before anything else, so checks made during prepare are deferred rather
        // than rejected as uninitialised.
        initState = 0;
        setWidgetViewGenerator(generator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Android 8.0 以下直接跳过
            Logger.logInfo(NewAppWidget.TAG, SceneStringResolver.decode(""));
            initState = 2;
            return;
        }
        final WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // 今日已请求过则不再请求
        if (spUtil.isWidgetShownToday()) {
            Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
            initState = 2;
        } else {
            // State 1 is set before the request starts, so checks made while it is in flight are
            // queued in pendingAction.
            initState = 1;
            Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
            final WidgetNetController netController = new WidgetNetController(context);
            netController.fetchInfo(response -> onConfigFetched(context, true, response, null), error -> onConfigFetched(context, false, null, error));
        }
    }

    /**
     * @param clickTarget 点击事件的处理
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> clickTarget) {
        // A null target is ignored, so the previous click target stays in effect.
        if (clickTarget != null)
            EmptyWidget.setClickTarget(context, clickTarget);
    }

    /**
     * 设置小部件视图生成器，非空时同时作为{@link NewAppWidget}和{@link EmptyWidget}的回调
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves any earlier listener and callback in place. Otherwise an adapter
        // forwards every lifecycle call to the generator and supplies its generateWidgetView
        // result as the views for NewAppWidget, and the same generator becomes EmptyWidget's
        // callback.
        if (generator != null) {
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int widgetType) {
                    generator.onDisable(context, widgetType);
                }

                @Override
                public void onEnable(Context context, int widgetType) {
                    generator.onEnable(context, widgetType);
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetType) {
                    generator.onReceive(context, intent, widgetType);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds, int widgetType) {
                    generator.onUpdate(context, manager, appWidgetIds, widgetType);
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    return generator.generateWidgetView(context);
                }
            });
            EmptyWidget.setWidgetCallback(generator);
        }

    }
}
