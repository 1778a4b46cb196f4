/*
 * ARouter service for the lock screen: initialize it with an app key, register a listener that
 * takes a context, an intent and a string, toggle the feature, and ask whether it is initialized.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 锁屏服务
 */
public interface LockScreenProvider extends IProvider {

    void initLockScreen(Application application, String appKey);

    void setLockListener(Function3<? super Context, ? super Intent, ? super String, Unit> listener);

    void setLAEnabled(boolean enabled);

    boolean isInitialized();
}
