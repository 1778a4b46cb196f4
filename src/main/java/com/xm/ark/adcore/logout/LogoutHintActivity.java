/*
 * Shows a full-screen logout notice made of three stacked panels, and initView makes one of them
 * visible: the in-progress panel when the stored logging-out flag is set, otherwise the finished
 * panel. From the in-progress panel the user can exit the app or open a confirmation panel.
 * Confirming calls the account controller to cancel the logout, and on success the screen closes
 * and DeviceActivateManager flags are updated. start is the entry point: it sets the global
 * logging-out flag, runs a configured hook and then launches the screen.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AccountController;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

import unnamed.TimeFormatter;

public class LogoutHintActivity extends BaseActivity {

    /**
     * Panel shown while the logout is pending; the cancel button and the confirmation panel's
     * cancel button swap it with cancelConfirmView.
     */
    private View loggingOutView;
    private View cancelConfirmView;
    private View loggedOutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
    }

    /**
     * Left empty so the back key does nothing; the user can leave only through the panel buttons.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView tvLogoutingTitle = (TextView) findViewById(R.id.tv_logouting_title);
        TextView tvLogoutedTitle = (TextView) findViewById(R.id.tv_logouted_title);
        // The InfoClear style replaces the layout's default titles and cancel description with
        // resolved strings; other styles keep the layout text.
        if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogoutingTitle.setText(SceneStringResolver.resolve(""));
            tvLogoutedTitle.setText(SceneStringResolver.resolve(""));
            TextView tvDesc = (TextView) findViewById(R.id.tv_cancel_desc);
            tvDesc.setText(SceneStringResolver.resolve(""));
            TextViewUtils.setTextMedium(tvDesc);
        }
        TextViewUtils.setTextMedium(tvLogoutingTitle);
        TextViewUtils.setTextMedium(tvLogoutedTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));
        findViewById(R.id.btn_logouting_exit).setOnClickListener(this::onLoggingOutExitClick);
        TextView btnLogoutingCancel = (TextView) findViewById(R.id.btn_logouting_cancel);
        if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            btnLogoutingCancel.setText(SceneStringResolver.resolve(""));
        }
        btnLogoutingCancel.setOnClickListener(this::onLoggingOutCancelClick);
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(this::onCancelConfirmCancelClick);
        findViewById(R.id.btn_cancel_ok).setOnClickListener(this::onCancelConfirmOkClick);
        findViewById(R.id.btn_logouted_exit).setOnClickListener(this::onLoggedOutExitClick);
        // The stored flag picks which panel is shown, and the stored time goes into that panel's
        // description; only one of the two panels is made visible here.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""));
        boolean isLoggingOut = sp.getBoolean(SceneStringResolver.resolve(""), false);
        long time = sp.getLong(SceneStringResolver.resolve(""));
        if (isLoggingOut) {
            loggingOutView.setVisibility(View.VISIBLE);
            // Description is a resolved prefix, then the stored time formatted with a resolved
            // pattern, then two style-dependent lines separated by a newline.
            StringBuffer description = new StringBuffer();
            description.append(SceneStringResolver.resolve(""));
            description.append(TimeFormatter.format(time, SceneStringResolver.resolve("")));
            if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                description.append(SceneStringResolver.resolve(""));
                description.append("\n");
                description.append(SceneStringResolver.resolve(""));
            } else {
                description.append(SceneStringResolver.resolve(""));
                description.append("\n");
                description.append(SceneStringResolver.resolve(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(description);
        } else {
            // Without the flag the finished panel is shown, with a single style-dependent suffix
            // after the formatted time.
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer description = new StringBuffer();
            description.append(SceneStringResolver.resolve(""));
            description.append(TimeFormatter.format(time, SceneStringResolver.resolve("")));
            if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                description.append(SceneStringResolver.resolve(""));
            } else {
                description.append(SceneStringResolver.resolve(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(description);
        }
    }

    @SensorsDataInstrumented
    private void onLoggingOutExitClick(View v) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both DeviceActivateManager flags are cleared before every activity is finished, so neither
     * stays set once the app closes.
     */
    private void exitApp() {
        DeviceActivateManager.getInstance().setLogoutHintShowing(false);
        DeviceActivateManager.getInstance().setLogoutCanceled(false);
        ActivityUtils.finishAllActivities();
    }

    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View v) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoggingOutCancelClick(View v) {
        // INVISIBLE keeps the panel's layout space while the confirmation panel takes over;
        // onCancelConfirmCancelClick reverses the swap.
        loggingOutView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelConfirmCancelClick(View v) {
        loggingOutView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelConfirmOkClick(View v) {
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The activate state is cleared first, before the network call. On success the logout state is
     * reset with zeros, this screen finishes and the canceled flag is set. On failure only a long
     * toast appears, and the confirmation panel stays visible so the user can press OK again.
     */
    private void requestLogout() {
        DeviceActivateConfig.getInstance().setActivateState(false, false);
        AccountController.getInstance(this).cancelLogout(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DeviceActivateManager.getInstance().updateLogoutState(false, false, 0);
                LogoutHintActivity.this.finish();
                DeviceActivateManager.getInstance().setLogoutHintShowing(false);
                DeviceActivateManager.getInstance().setLogoutCanceled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LogoutHintActivity.this, SceneStringResolver.resolve(""), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Marks the logout state, runs the configured pre-hint hook and opens this screen on the UI thread.
     */
    public static void start(final Context context) {
        // Everything runs on the UI thread in order, so the flag is set and the hook has run
        // before the activity starts.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                markLoggingOut(context);
                try {
                    // The hook class comes from config and is created through its no-argument
                    // constructor. A null class, a failed cast or an exception thrown by run lands
                    // in the catch and is logged, and the screen still opens.
                    IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) AdCoreConfig.getParams().getBeforeLogoutHint().newInstance();
                    beforeLogoutHint.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logw(null, e.getMessage());
                }
                Intent intent = new Intent(context, LogoutHintActivity.class);
                // NEW_TASK lets a context that is not an Activity, such as the application
                // context, start this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only sets the global logging-out flag in AdCoreConfig; the context argument is not used.
     */
    public static void markLoggingOut(Context context) {
        AdCoreConfig.setLoggingOut(true);
    }
}
