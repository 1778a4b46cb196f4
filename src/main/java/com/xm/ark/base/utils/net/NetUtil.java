/*
 * Offers two connectivity checks. The first looks up a system service from the context and reports
 * whether the active network is available. The second scans the device's network interfaces for
 * either of two resolved interface names.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.step_obraren.SceneStringResolver;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {
    /**
     * 网络是否连接。
     *
     * @param context ApplicationContext.
     * @return <code>true</code> 网络已连接。<br><code>false</code> 网络未连接。
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        // The service name comes from the resolver. A null context or a null lookup result makes
        // the method report not connected instead of failing.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(SceneStringResolver.resolve(""));
        if (cm == null) {
            return false;
        }

        final NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }

        // This reports isAvailable on the active network, not whether it is fully connected.
        return info.isAvailable();
    }


    /**
     * VPN是否开启
     */
    public static boolean isVPN() {
        try {
            // Any exception during enumeration is caught and printed, and the method falls through
            // to false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.getName().equals(SceneStringResolver.resolve("")) || ni.getName().equals(SceneStringResolver.resolve(""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
