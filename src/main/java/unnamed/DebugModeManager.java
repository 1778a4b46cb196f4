/*
 * Listens for four broadcast actions and uses the debug on and off actions to set a static flag
 * held in u12d8; the staging actions are received but change nothing. One instance is created
 * lazily per process, and register adds the receiver once, guarded by the registered field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class DebugModeManager {
    private static final String ACTION_DEBUG_ON = "com.xiaomi.analytics.intent.DEBUG_ON";
    private static final String ACTION_DEBUG_OFF = "com.xiaomi.analytics.intent.DEBUG_OFF";
    private static final String ACTION_STAGING_ON = "com.xiaomi.analytics.intent.STAGING_ON";
    private static final String ACTION_STAGING_OFF = "com.xiaomi.analytics.intent.STAGING_OFF";
    private static final String TAG = "Debugger";
    public static boolean debugEnabled;
    private static volatile DebugModeManager instance = null;
    private Context context;
    /**
     * Set before registering, so later register calls do not add the receiver again; unregister
     * clears it.
     */
    private volatile boolean registered = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast goes to the analytics helper before its action is examined.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                Log.d(com.xiaomi.analytics.a.a.u12d8.ዘ(DebugModeManager.TAG), "action = " + action);
                boolean flag;
                // Only DEBUG_ON and DEBUG_OFF reach the assignment below; every other action, both
                // staging ones included, returns without touching the flag.
                if (ACTION_DEBUG_ON.equals(action)) {
                    flag = true;
                } else if (ACTION_DEBUG_OFF.equals(action)) {
                    flag = false;
                } else if (ACTION_STAGING_ON.equals(action)) {
                    return;
                } else if (ACTION_STAGING_OFF.equals(action)) {
                    return;
                } else {
                    return;
                }
                com.xiaomi.analytics.a.a.u12d8.ዘ = flag;
            }
        }
    };

    private DebugModeManager(Context context) {
        // Keeps the context from ContextUtils.getAppContext instead of the caller's; both
        // registering and unregistering use it.
        this.context = ContextUtils.getAppContext(context);
    }

    private void unregister() {
        this.context.unregisterReceiver(this.receiver);
        this.registered = false;
    }

    /**
     * The context matters only on the first call; later calls get the same instance whatever
     * context they pass.
     */
    public static synchronized DebugModeManager getInstance(Context context) {
        DebugModeManager result;
        synchronized (DebugModeManager.class) {
            if (instance == null) {
                instance = new DebugModeManager(context);
            }
            result = instance;
        }

        return result;
    }

    public final void register() {
        if (!this.registered) {
            this.registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DEBUG_ON);
            filter.addAction(ACTION_DEBUG_OFF);
            filter.addAction(ACTION_STAGING_ON);
            filter.addAction(ACTION_STAGING_OFF);
            this.context.registerReceiver(this.receiver, filter);
        }

    }
}
