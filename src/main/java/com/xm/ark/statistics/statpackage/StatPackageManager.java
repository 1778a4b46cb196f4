/*
 * Lazily created singleton whose constructor registers a package receiver on the application
 * context. Registration happens once, on the first getInstance call. handlePackage, visible inside
 * the package, logs a package name and reports it as a single-value event through
 * StatisticsManager.
 */
package com.xm.ark.statistics.statpackage;

import android.content.Context;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 监听应用安装并上报
 */
public class StatPackageManager {

    static final String TAG = SceneStringResolver.resolve("");

    private static StatPackageManager sInstance;

    private final Context mContext;

    private StatPackageManager(Context context) {
        mContext = context.getApplicationContext();
        new StatPackageReceiver().registerPackageFilter(mContext);
    }

    public static synchronized StatPackageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StatPackageManager(context);
        }
        return sInstance;
    }

    void handlePackage(String packageName) {
        LogUtils.logd(TAG, packageName);
        StatisticsManager.getInstance(mContext).trackEvent(SceneStringResolver.resolve(""), packageName);
    }
}
