/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled reports true before KitKat, uses NotificationManagerCompat
 * from Android N, and between them calls an AppOpsManager check by reflection using the two
 * decoded name constants. openNotificationSettings picks action and extras by device model first,
 * then by API level.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    /**
     * Method and field names for the reflective AppOps check, decoded once when the class loads.
     */
    private final static String checkOpMethodName = StringDecryptor.decode("");
    private final static String opFieldName = StringDecryptor.decode("");

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before the API-level branches, so a matching model gets the
        // package-URI form at any API level.
        if (isModelMatch()) {
            intent.setAction(StringDecryptor.decode(""));
            intent.setData(Uri.fromParts(StringDecryptor.decode(""), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecryptor.decode(""));
            intent.putExtra(StringDecryptor.decode(""), context.getPackageName());
            intent.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecryptor.decode(""));
            intent.putExtra(StringDecryptor.decode(""), context.getPackageName());
            intent.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecryptor.decode(""));
            intent.setData(Uri.fromParts(StringDecryptor.decode(""), context.getPackageName(), null));
        }
        // Not wrapped in try/catch, so an ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }


    public static boolean isModelMatch() {
        return StringDecryptor.decode("").equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecryptor.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            // 反射检查应用的操作权限
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod(checkOpMethodName, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);
                // The field is read statically, so the argument to get is ignored. A check result
                // of 0, AppOpsManager.MODE_ALLOWED, means enabled; any reflection failure falls
                // through to false.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpMethod.invoke(appOps, new Object[]{value, uid, pkg}) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

}
