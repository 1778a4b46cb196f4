/*
 * Base listener for FunctionWakeup that records that a wakeup happened and reports it to the
 * statistics manager, tagged with the subclass's getType value. onWakeup sets the flag read by
 * isWakeup and sends a statistic. In debug mode with an application present, it also shows a toast
 * naming the type and the app. Subclasses supply getType and setEnable.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.services.function.FunctionWakeup;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

abstract class WakeupListener implements FunctionWakeup.Listener {

    /**
     * Set only by onWakeup and never cleared in this class.
     */
    private boolean mWokeUp;

    public abstract void setEnable(boolean enable);

    public boolean isWakeup() {
        return mWokeUp;
    }

    @Override
    public void onWakeup() {
        mWokeUp = true;
        sendStatistic(StringDecryptor.decode(""), getType());
        Context context = SceneAdSdk.getApplication();
        if (SceneAdSdk.isDebug() && context != null) {
            ToastUtils.showSingleToast(context, getType() + StringDecryptor.decode("") + AppUtils.getAppName(context, context.getPackageName()));
        }
    }

    @Override
    public void wakeupOther() {

    }


    protected final void sendStatistic(String topic, String mode) {
        Application application = SceneAdSdk.getApplication();
        // Without an application, no statistic is sent and nothing is thrown.
        if (application == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), mode);
            StatisticsManager.getIns(application).doStatistics(topic, json);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

    protected abstract String getType();
}
