package com.xm.ark.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.SceneStringResolver;

import java.lang.reflect.Method;
import java.util.Calendar;

public class ActivityUtils {
    /**
     * 按设备厂商通过反射调整 intent
     *
     * @param intent 待启动的 intent
     */
    public static void adapterOs(Intent intent) {
        String bfun = Build.MANUFACTURER;
        if (SceneStringResolver.resolve("").equalsIgnoreCase(bfun)) {
            try {
                Method intSetter = intent.getClass().getDeclaredMethod(SceneStringResolver.resolve(""), int.class);
                intSetter.invoke(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SceneStringResolver.resolve("").equalsIgnoreCase(bfun)) {
            try {
                Method booleanSetter = intent.getClass().getDeclaredMethod(SceneStringResolver.resolve(""), boolean.class);
                booleanSetter.invoke(intent, true);
                Method otherBooleanSetter = intent.getClass().getDeclaredMethod(SceneStringResolver.resolve(""), boolean.class);
                otherBooleanSetter.invoke(intent, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void startActivityByAlarm(final Context context, final Intent intent) {
        adapterOs(intent);
        PushAutoTrackHelper.hookIntentGetActivity(context, 10104, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 10104, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10104, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager am = ((AlarmManager) context.getSystemService(SceneStringResolver.resolve("")));
        final long reportTimeInMillis = Calendar.getInstance().getTimeInMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, reportTimeInMillis, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, reportTimeInMillis, pendingIntent);
        }
    }
}
