/*
 * Tracks how long the device stays on one Wi-Fi network and reports the network key, start time
 * and total duration to a listener. init creates a DownloadTimer store, a connectivity manager and
 * a background handler thread, and registers a connectivity receiver when the context's state code
 * is 0; release undoes those steps. checkNetwork restarts the store when the Wi-Fi key changes,
 * then posts message 2 to the handler either now or after retryIntervalMs; when Wi-Fi is gone it
 * finishes the store instead. tryReport reports when forced, or when the network has been held
 * long enough, the last report is stale and the accumulated duration passes a threshold. A static
 * lock guards the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Message;

public class WifiCampTracker {

    private BroadcastReceiver networkReceiver = new WifiReceiver(this);
    private ConnectivityManager connectivityManager;
    private Context context;
    private WifiListener listener;
    private static final Object lock = new Object();
    /**
     * Set to 30 seconds in debug mode and 30 minutes otherwise; it also serves as the fallback
     * minimum connected time.
     */
    private static final long retryIntervalMs;

	static {
		// The returned instance is not used here; the call only comes before isDebugMode is read.
		TrackerConfig.getInstance();
		// debug mode uses a much shorter interval
		retryIntervalMs = TrackerConfig.isDebugMode() ?
			(30L * 1000) : (30L * 60 * 1000);
	}

	private HandlerThread thread;

    private DownloadTimer store;
    WifiHandler handler;

    /**
     * A session is stale when more than the configured interval has passed since the store's last
     * report time; a configured Long.MAX_VALUE is replaced by 172800000 ms, which is two days.
     */
    private boolean isStale() {
        long lastTime = store.getLastTime();
        long timeoutMs = TrackerConfig.getInstance().getReportIntervalMs();
        if (timeoutMs == Long.MAX_VALUE) {
            timeoutMs = 172800000L;
        }
        return System.currentTimeMillis() - lastTime > timeoutMs;
    }

    final void checkNetwork(boolean immediate) {
        NetworkInfo wifiInfo = null;
        // Network state is read only when the permission is granted; any exception leaves wifiInfo
        // null, which is treated as no Wi-Fi.
        try {
            if (context != null &&
                context.getPackageManager().checkPermission(
					"android.permission.ACCESS_NETWORK_STATE",
					context.getPackageName()
                ) == PackageManager.PERMISSION_GRANTED &&
				connectivityManager != null) {
                wifiInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception ignored) {
        }
        // Before init the store is null, so the call does nothing, which also keeps it from
        // touching the handler before the handler exists.
        if (store == null) return;
        if (wifiInfo != null
			&& wifiInfo.getType() == ConnectivityManager.TYPE_WIFI &&
			wifiInfo.isConnected()) {
            String currentWifiKey =
				PreferenceStore3.getNetworkKey(context, ConnectivityManager.TYPE_WIFI);
            // A new or different Wi-Fi key starts a fresh timing session; the same key keeps the
            // running one.
            if (store.getKey() == null || !store.getKey().equals(currentWifiKey)) {
                store.restart(currentWifiKey);
            }
            // Any pending message 2 is dropped first, so at most one is queued; the immediate flag
            // travels in msg.obj.
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
            Message msg = handler.obtainMessage(2);
            long delay = retryIntervalMs;
            msg.obj = immediate;
            if (immediate) {
                handler.sendMessage(msg);
            } else {
                handler.sendMessageDelayed(msg, delay);
            }
        } else {
            // Leaving Wi-Fi, or having no readable network info, ends the current session.
            store.finish();
        }
    }

    private void reportStatus() {
        // The lock keeps the listener from being cleared or replaced in the middle of a report.
        synchronized (lock) {
            if (listener != null) {
                listener.onReport(store.getKey(),
                        store.getStartTime(),
                        store.getTotalDuration());
            }
        }
	}

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(
			ConnectivityManager.CONNECTIVITY_ACTION
		);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        // Both kinds of message the handler may hold are removed along with the receiver.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        context.unregisterReceiver(networkReceiver);
    }

    public void init() {
        store = new DownloadTimer(context);
        connectivityManager = (ConnectivityManager) context.getSystemService(
			Context.CONNECTIVITY_SERVICE
        );
        thread = new HandlerThread("WifiCampStatics");
        thread.start();
        handler = new WifiHandler(this, thread.getLooper());
        // The receiver is registered only when the state code is 0; a context that is not an
        // AppServiceContext also yields 0.
        if (getConnectionState() == 0) {
            registerNetworkReceiver();
        }
    }

    private boolean shouldReportByCount() {
        if (!TrackerConfig.getInstance().isDurationCheckEnabled()) return true;
        long countThreshold = TrackerConfig.getInstance().getMinDurationMs();
        // Uses the same two-day fallback as isStale; the store's duration is accumulated before
        // the comparison, and the total must exceed the threshold strictly.
        if (countThreshold == Long.MAX_VALUE) {
            countThreshold = 172800000L;
        }
        store.accumulateDuration();
        return !(store.getTotalDuration() <= countThreshold);
    }

    private boolean isWifiAndFresh() {
        long now = System.currentTimeMillis();
        long start = store.getStartTime();
        long interval = TrackerConfig.getInstance().getMinConnectedMs();
        if (interval == Long.MAX_VALUE) {
            interval = retryIntervalMs;
        }
        String currentKey = store.getKey();
        boolean keyMatch = currentKey != null &&
			currentKey.equals(PreferenceStore3.getNetworkKey(
				context, ConnectivityManager.TYPE_WIFI
			));
        // Requires that the store's key still matches the current Wi-Fi key and that at least the
        // minimum connected time has passed since the session start, for example 30 minutes
        // outside debug mode when the config holds Long.MAX_VALUE.
        return keyMatch && (now - start >= interval);
    }

    private int getConnectionState() {
        try {
            // Any failure, including a context that is not an AppServiceContext, gives 0.
            return ((AppServiceContext) context).getStateCode();
        } catch (Exception e) {
            return 0;
        }
    }

	final void tryReport(boolean force) {
        if (!TrackerConfig.getInstance().isReportEnabled()) {
            return;
        }
        // The checks short-circuit in order, so the duration is accumulated only after the
        // freshness and staleness checks pass; a forced report skips all three but still needs
        // reporting to be enabled.
        if (force || (isWifiAndFresh() && isStale() &&
			shouldReportByCount())) {
            reportStatus();
            // Recording the report time restarts the isStale interval, and only then is the store
            // saved.
            store.touchLastTime();
            store.saveToPrefs();
        }
    }

    public void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    public void setListener(WifiListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    public void release() {
        // Mirrors init, which registered the receiver only under state 0.
        int state = getConnectionState();
        if (state == 0) {
            unregisterNetworkReceiver();
        }
        connectivityManager = null;
        store.clear();
		if(thread != null) {
			// quitSafely lets messages that are already due be handled before the looper stops.
			thread.quitSafely();
			this.thread = null;
		}
    }

    public WifiCampTracker(Context context) {
        this.context = context;
    }

    public void checkNow() {
        checkNetwork(true);
    }
}
