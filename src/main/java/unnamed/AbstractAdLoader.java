/*
 * Base loader that turns a failure code and message into one log line and then, on the UI thread,
 * moves on to the next loader and records the failure; getErrorMessage falls back to the code when
 * the message is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 爱奇艺广告加载基类
 */
public abstract class AbstractAdLoader extends AdLoader {

    public AbstractAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    protected void notifyLoadFailed(int errorCode, String message) {
        String msg = errorCode + StringDecryptor.decode("") + getErrorMessage(errorCode, message);
        LogUtils.loge(AD_LOG_TAG, msg);
        // loadNext runs before loadFailStat, both on the UI thread, after the log line is written
        // on the caller's thread.
        ThreadUtils.runInUIThread(() -> {
            loadNext();
            loadFailStat(msg);
        });
    }

    protected String getErrorMessage(int errorCode, String message) {
        return TextUtils.isEmpty(message) ? StringDecryptor.decode("") + errorCode : message;
    }
}
