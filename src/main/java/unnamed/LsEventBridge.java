/*
 * A timed task that listens on the default EventBus only between onAttach and onDetach, and calls
 * start() on the main thread when an LSEvent with what equal to 1 arrives. canRun then allows a
 * run only once the plugin state is both finished and loaded.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.model.event.LSEvent;
import com.obraren.step_obraren.StringDecryptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task that registers on the EventBus and starts when an LSEvent with what == 1 arrives.
 */
public final class LsEventBridge extends BaseTimedTask {

    LsEventBridge(@NonNull final AppDependencies appDependencies) {
        super(appDependencies);
    }

    @Override
    public void onAttach(Context context) {
        // EventBus throws if the same subscriber registers twice without an unregister in between,
        // so attach and detach must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean canRun(PluginState state) {
        // Checked before loading, so an unfinished state logs this first message even when it is
        // also not loaded.
        if (!state.isFinished()) {
            LogUtils.logd(LOG_TAG, StringDecryptor.decode(""));
            return false;
        }

        if (!state.isLoaded()) {
            LogUtils.logd(LOG_TAG, StringDecryptor.decode(""));
            return false;
        }

        return true;
    }

    @Override
    protected String getTaskName() {
        return StringDecryptor.decode("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LSEvent event) {

        if (event == null) {
            return;
        }

        // Events with any other what value are ignored.
        if (event.getWhat() == 1) {
            start();
        }
    }
}
