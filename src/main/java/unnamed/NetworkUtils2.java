/*
 * Answers whether the app may use the network right now. It combines the network type configured
 * in NetworkSettings with the device's connectivity state from ConnectivityManager.
 * isNetworkAllowed chooses which check applies. Both checks return false rather than throwing when
 * the context is null or the service is missing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监测工具类
 *
 */
public final class NetworkUtils2 {

    /**
     * 按当前网络设置判断网络是否可用。
     *
     * @return 可用返回true，不可用返回false
     */
    public static boolean isNetworkAllowed(Context context) {
        // A network type other than All or ONLY_WIFI reaches the final false, so such a setting
        // blocks network use.
        switch (NetworkSettings.getNetworkType()) {
            case All:
                if (isConnected(context)) {
                    return true;
                }
                break;
            case ONLY_WIFI:
                if (isWifiAvailable(context)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 判断是否有网络连接
     *
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at whichever network is active, of any type, so mobile data counts as connected
        // here.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * 判断wifi网络是否可用
     *
     */
    private static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                // Checks whether the Wi-Fi network is available rather than whether it is
                // connected, unlike isConnected above.
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
