/*
 * Runs an integration check on the current app. App and SDK facts go into results and problems go
 * into statusResults, and a dialog opens if any problem is critical. Each init clears both lists
 * first, so the getters reflect only the latest check. All public methods are synchronized, and
 * the getters return copies that callers can iterate while a new check runs.
 */
package com.xm.ark.debug.check;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.standard.CheckStandardDialog;
import com.xm.ark.standard.StandardInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接入检查: 应用与 SDK 的基本信息, 以及接入问题 (严重: SDK 未初始化、缺少必需权限; 一般: 未配置的参数);
 * 有严重问题时弹出检查结果
 */
public class CheckManager {

    /**
     * Severity code for blocking problems. Info rows use 0, and hasCritical matches this exact
     * value.
     */
    private static final int CRITICAL = Integer.MIN_VALUE;
    private static final int WARNING = 1;
    /**
     * Only these two permissions are checked, and against the manifest declaration rather than
     * runtime grants.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

    private static final CheckManager sInstance = new CheckManager();

    private final List<CheckResult> results = new ArrayList<>();
    private final List<CheckResult> statusResults = new ArrayList<>();

    public static CheckManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Activity activity) {
        results.clear();
        statusResults.clear();
        String packageName = activity.getPackageName();
        results.add(new CheckResult(SceneStringResolver.resolve(""), packageName, 0));
        results.add(new CheckResult(SceneStringResolver.resolve(""), AppUtils.getAppVersionName(activity, packageName), 0));
        results.add(new CheckResult(SceneStringResolver.resolve(""), AdCoreConfig.toVersionName(AdCoreConfig.getSdkVersion()), 0));
        SceneAdParams params = AdCoreConfig.getParams();
        // Without params the SDK counts as not initialized: one critical entry, and no channel,
        // product or app id checks.
        if (params == null) {
            statusResults.add(new CheckResult(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), CRITICAL));
        } else {
            results.add(new CheckResult(SceneStringResolver.resolve(""), params.getChannel(), 0));
            results.add(new CheckResult(SceneStringResolver.resolve(""), params.getPrdId(), 0));
            // Each empty value adds one warning. Example: a missing product id and a missing
            // Kuaishou id give two warnings and no dialog.
            checkSet(params.getPrdId());
            checkSet(params.getChannel());
            checkSet(params.getCsjAppId());
            checkSet(params.getGdtAppId());
            checkSet(params.getKuaiShouAppId());
        }
        List<String> declared = declaredPermissions(activity);
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!declared.contains(permission)) {
                statusResults.add(new CheckResult(SceneStringResolver.resolve(""), permission, CRITICAL));
            }
        }
        // Only critical status entries open the dialog; warnings alone never do.
        if (hasCritical()) {
            new CheckStandardDialog(activity).show(StandardInfo.getInfo());
        }
    }

    private void checkSet(String value) {
        if (TextUtils.isEmpty(value)) {
            statusResults.add(new CheckResult(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), WARNING));
        }
    }

    private boolean hasCritical() {
        for (CheckResult result : statusResults) {
            if (result.code == CRITICAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * If package info cannot be read, the empty list makes both required permissions count as
     * missing.
     */
    private static List<String> declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Copies under the lock so callers never iterate a list that init is clearing.
     */
    public synchronized Iterable<CheckResult> getResults() {
        return new ArrayList<>(results);
    }

    public synchronized Iterable<CheckResult> getStatusResults() {
        return new ArrayList<>(statusResults);
    }
}
