/*
 * Shows the permission statement layout as a full-width strip pinned to the top of the screen,
 * wrapped to its content height. The window flags keep the activity from taking touches itself,
 * let touches reach the windows behind it and ask for notice of touches outside it. An outside
 * touch finishes the activity, and new intents are forwarded to push tracking.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.obraren.step_obraren.SceneStringResolver;

public class PermissionStatementActivity extends Activity {

    private static final String CONTENT_KEY = SceneStringResolver.resolve("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is compared without masking, and the event is still passed to super after
        // finish().
        if (MotionEvent.ACTION_OUTSIDE == ev.getAction()) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE stops the window from taking touches, FLAG_NOT_TOUCH_MODAL passes
        // outside touches to windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH requests
        // ACTION_OUTSIDE events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setContentView(R.layout.sceneadsdk_permission_statement);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is reported to push tracking after the platform has handled it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
