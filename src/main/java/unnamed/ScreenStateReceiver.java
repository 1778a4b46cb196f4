/*
 * Timed guide task that starts itself when the user unlocks the screen. onAttach registers a
 * receiver for ACTION_USER_PRESENT on the application context, and onDetach unregisters it. canRun
 * admits only a plugin state that reports ready.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

/**
 * 解锁屏幕时开始引导
 */
final class ScreenStateReceiver extends BaseTimedTask {

    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            start();
        }
    };

    ScreenStateReceiver(@NonNull AppDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onDetach() {
        // Clearing context after unregistering means a second onDetach skips the call.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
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
        return ScreenStateReceiver.class.getSimpleName();
    }
}
