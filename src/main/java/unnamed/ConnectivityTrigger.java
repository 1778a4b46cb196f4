/*
 * Once attached, calls the inherited start whenever a CONNECTIVITY_ACTION broadcast does not flag
 * lost connectivity. The task is allowed to run only when the PluginState reports ready.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

/**
 * 网络连上时开始引导
 */
final class ConnectivityTrigger extends BaseTimedTask {

    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_NO_CONNECTIVITY extra counts as connected, so any broadcast without
            // the flag triggers start.
            if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                start();
            }
        }
    };

    ConnectivityTrigger(@NonNull AppDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public void onAttach(Context context) {
        // Registers on the application context rather than on an activity. Each onAttach needs a
        // matching onDetach to unregister the receiver.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDetach() {
        // The null check makes a second onDetach, or one without a prior onAttach, a no-op.
        if (context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }

    @Override
    protected boolean canRun(PluginState state) {
        return state.isReady();
    }

    @Override
    protected String getTaskName() {
        return ConnectivityTrigger.class.getSimpleName();
    }
}
