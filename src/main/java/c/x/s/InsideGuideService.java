/*
 * Ties the install-guide manager to this service's lifetime: onCreate starts the
 * InsideGuideManager instance for this context, and onDestroy releases it before the service
 * itself is destroyed.
 */
package c.x.s;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.InsideGuideManager;

/**
 * 应用内安装引导服务
 */
public class InsideGuideService extends Service {

    public static final String TAG = "InsideGuideService";

    @Override
    public void onCreate() {
        super.onCreate();
        InsideGuideManager.getInstance(this).start();
    }

    @Override
    public void onDestroy() {
        InsideGuideManager.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Returning null makes the service start-only; it cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
