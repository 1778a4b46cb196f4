/*
 * Collects memory figures for the current process into one report string, and separately clears an
 * InputMethodManager field that refers to an activity's window. The constructor caches the
 * ActivityManager, a one-element array holding this process's id, and a method taking int[] that
 * it resolves by reflection. readMemoryInfo invokes that method, and dumpMemoryInfo adds runtime
 * and native heap figures to its result. If setup fails, the method field stays null and the
 * report comes back null. clearInputMethodLeak is static and needs no instance.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.os.Process;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 获取手机内存
 */

public class MemoryUtils {

    /**
     * Stays null until the reflective lookup in the constructor succeeds, and readMemoryInfo
     * checks it before invoking.
     */
    private Method processMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] processIds = null;

    public MemoryUtils(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
            processIds = new int[1];
            processIds[0] = Process.myPid();
            // Any exception from the service or reflection lookup is swallowed, and the fields
            // assigned before the failure keep their values.
            processMemoryInfoMethod = Class.forName(StringDecryptor.decode(""))
                    .getDeclaredMethod(StringDecryptor.decode(""), int[].class);
        } catch (Exception ign) {
        }
    }

    /**
     * 通过反射调用InputMethodManager的方法并清空其持有的字段，最多尝试4次
     */
    public static void clearInputMethodLeak(Activity activity) {
        if (activity == null) return;
        // count is compared before it is incremented, so the body runs for counts 1 to 4, giving
        // four attempts. An attempt ends the loop only after the field has been cleared; an
        // exception or a null manager moves on to the next attempt.
        int count = 1;
        while (true) {
            if (count++ != 5) {
                try {
                    InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecryptor.decode(""));
                    if (imm != null) {
                        Method windowTokenMethod = InputMethodManager.class.getMethod(StringDecryptor.decode(""), IBinder.class);
                        if (windowTokenMethod != null) {
                            // The decor view's window token goes to the reflected method before
                            // the field is cleared.
                            windowTokenMethod.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                        }

                        Field f = InputMethodManager.class.getDeclaredField(StringDecryptor.decode(""));
                        if (f != null) {
                            f.setAccessible(true);
                            f.set(imm, null);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else break;
        }
    }

    private Debug.MemoryInfo readMemoryInfo() {
        if (processMemoryInfoMethod != null) {
            try {
                // The method receives the one-pid array, so index 0 of the result belongs to this
                // process. Any exception, including an empty result array, makes this return null.
                Debug.MemoryInfo[] memInfo = (Debug.MemoryInfo[]) processMemoryInfoMethod
                        .invoke(activityManager, new Object[] { processIds });
                return memInfo[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String dumpMemoryInfo() {
        Debug.MemoryInfo mem = this.readMemoryInfo();
        if (mem != null) {
            String info = StringDecryptor.decode("") + mem.dalvikPss +
                    StringDecryptor.decode("") + mem.dalvikSharedDirty +
                    StringDecryptor.decode("") + mem.dalvikPrivateDirty +
                    StringDecryptor.decode("") + mem.nativePss +
                    StringDecryptor.decode("") + mem.nativeSharedDirty +
                    StringDecryptor.decode("") + mem.nativePrivateDirty +
                    StringDecryptor.decode("") + mem.otherPss +
                    StringDecryptor.decode("") + mem.otherSharedDirty +
                    StringDecryptor.decode("") + mem.otherPrivateDirty +
                    StringDecryptor.decode("");

            // Dividing by 1024 twice turns the byte counts into megabytes as floats.
            long maxMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            long usedMemory = maxMemory - freeMemory;
            info += StringDecryptor.decode("") + maxMemory / 1024f / 1024f + StringDecryptor.decode("");
            info += StringDecryptor.decode("") + usedMemory / 1024f / 1024f + StringDecryptor.decode("");
            info += StringDecryptor.decode("") + freeMemory / 1024f + StringDecryptor.decode("");

            // Shifting right by 10 divides the native heap byte counts by 1024, giving kilobytes
            // rounded down.
            long totalMem = Debug.getNativeHeapSize() >> 10;
            long allocMem = Debug.getNativeHeapAllocatedSize() >> 10;
            long freeMem = Debug.getNativeHeapFreeSize() >> 10;
            info += StringDecryptor.decode("") + totalMem + StringDecryptor.decode("") + allocMem +
                    StringDecryptor.decode("") + freeMem +  StringDecryptor.decode("");
            return info;
        }
        return null;
    }

}
