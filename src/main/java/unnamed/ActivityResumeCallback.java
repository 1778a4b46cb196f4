/*
 * Reacts to activity creation by checking a chain of configuration flags. When every check passes,
 * it hands the new activity and the excluded-activity set to ActivityRouter.route; otherwise it
 * only logs. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.utils.LogUtils2;

/**
 * activity创建回调
 */
public class ActivityResumeCallback implements ActivityLifecycleDispatcher.ActivityListener {

    @Override
    public void onCreated(Activity activity) {
        // All six conditions must hold: a non-empty config id, not blocked, not disabled, allowed,
        // not yet shown, and the activity's class absent from the exclusion set. A null exclusion
        // set counts as excluding nothing.
        if (!TextUtils.isEmpty(AdConfigHelper.getConfigId())
                && !AdConfigHelper.isBlocked()
                && !ToolBootstrap.getConfig().isDisabled()
                && AdConfigHelper.isAllowed()
                && !AdConfigHelper.isShown() && (ToolBootstrap.getConfig().getExcludedActivities() == null || !ToolBootstrap.getConfig().getExcludedActivities().contains(activity.getClass()))) {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            com.obraren.tool.utils.ActivityRouter.route(activity, ToolBootstrap.getConfig().getExcludedActivities());
        } else {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

    }

    @Override
    public void onFirstStart(Activity activity) {
        // Ignore
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Ignore
    }

    @Override
    public void onStopped(Activity activity) {

    }
}
