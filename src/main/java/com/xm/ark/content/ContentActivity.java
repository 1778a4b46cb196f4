/*
 * Hosts one piece of aggregated content in a screen with an action bar, a loading view and an
 * error view. Launch extras supply a title, a content id and a session id; when a content id is
 * present, loadContent asks ContentNetworkController for a ContentConfig and renderContent picks a
 * fragment from its type and platform and puts it in the content container. The loading and error
 * views are switched here and also by the hosted fragment through the IPluginViewState callbacks.
 * On finish, an extra flag can bring another task of this app to the front or relaunch the app.
 */
package com.xm.ark.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.info.baidu.ContentBaiduInfoFragment;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

public class ContentActivity extends BaseActivity implements IPluginViewState {

    /**
     * Filled by readIntentExtras and overwritten by every non-null intent, including ones
     * delivered through onNewIntent.
     */
    private String title;
    private String contentId;
    private String sessionId;

    private CommonActionBar actionBar;
    private View loadingView;
    private CommonErrorView errorView;

    /**
     * Read only from the launch intent; finish() clears it after one use, so a later finish call
     * does no extra task switching.
     */
    private boolean returnToAppOnFinish = false;

    /**
     * Shared by onCreate and onNewIntent: an empty or null title leaves the action bar title as it
     * is, and an empty or null content id skips the network load.
     */
    private void applyTitleAndLoad() {
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(contentId)) {
            loadContent();
        }
    }

    /**
     * onNewIntent reads only the other extras, so this flag keeps the value from the launch
     * intent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        readIntentExtras(intent);
        if (intent != null) {
            returnToAppOnFinish = intent.getBooleanExtra(SceneStringResolver.resolve(""), false);
        }
    }

    /**
     * A null intent leaves all three fields untouched, while a missing extra sets its field to
     * null, which applyTitleAndLoad treats as empty.
     */
    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        title = intent.getStringExtra(SceneStringResolver.resolve(""));
        contentId = intent.getStringExtra(SceneStringResolver.resolve(""));
        sessionId = intent.getStringExtra(SceneStringResolver.resolve(""));
    }

    private void bindViews() {
        actionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        loadingView = findViewById(R.id.content_sdk_content_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
    }

    private void setupListeners() {
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ContentActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                reload(ContentActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Runs last because it uses actionBar and, through loadContent, the loading and error
        // views, which must already be bound.
        applyTitleAndLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fields are filled here; views can be looked up only after setContentView, and
        // setupListeners needs them non-null.
        readIntent();
        setContentView(R.layout.content_sdk_activity_content);
        bindViews();
        setupListeners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reloads with the new extras; if the new intent has no content id, the
        // content already shown stays in place.
        readIntentExtras(intent);
        applyTitleAndLoad();
    }

    /**
     * Callback for hosted fragments: position 0 shows the loading view and any other value hides
     * it, and the error view is hidden either way, so this call never leaves both visible.
     */
    @Override
    public void changeLoading(int position) {
        ViewUtils.hide(errorView);
        if (position == 0) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
    }

    /**
     * Mirror of changeLoading: position 0 shows the error view, any other value hides it, and the
     * loading view is always hidden.
     */
    @Override
    public void changeError(int position) {
        ViewUtils.hide(loadingView);
        if (position == 0) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
    }

    /**
     * Shows loading, then on success passes the config to renderContent; a null config or a Volley
     * error swaps loading for the error view, whose refresh button calls this method again through
     * reload.
     */
    private void loadContent() {
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingView);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(sessionId);
        controller.getContentConfig(contentId)
                .success(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig contentConfig) {
                        if (contentConfig == null) {
                            ViewUtils.hide(loadingView);
                            ViewUtils.show(errorView);
                            return;
                        }
                        // The session id travels inside the config, which both fragment paths in
                        // renderContent receive.
                        contentConfig.setSessionId(sessionId);
                        renderContent(contentConfig);
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ViewUtils.hide(loadingView);
						ViewUtils.show(errorView);
						ContentLog.e(volleyError);
                    }
                })
                .requestAfterLogin();
    }

    /**
     * Only two type and platform pairs build a fragment, INFO and HOT_SEARCH on
     * ContentConfigPlatform.BAIDU; any other type or platform is only logged and the loading view
     * is left as it is.
     */
    private void renderContent(ContentConfig config) {
        if (config == null) {
            ViewUtils.hide(loadingView);
            ViewUtils.show(errorView);
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The info fragment gets the whole config as a serializable argument and this
                // activity as its view-state callback, so it switches loading and error itself.
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(SceneStringResolver.resolve(""), config);
                fragment.setArguments(bundle);
                fragment.setLoading(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even when the network
                // response arrives after the activity state was saved, where commit would throw;
                // in that case the change may be lost on restore.
                transaction.commitAllowingStateLoss();
            } else {
                ContentLog.e(SceneStringResolver.resolve("") + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // Hot search content comes from the IBaiduModule looked up through Module, with
                // the config's contentPosId as the info parameter.
                InfoParams infoParams = InfoParams.newBuilder(contentPosId).build();
                IBaiduModule baiduModule = Module.get(IBaiduModule.class);
                Fragment fragment = baiduModule.createLoader(this, infoParams, config).loadFragment(String.valueOf(1090));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // A fragment that reports its own state gets this activity as callback; any other
                // fragment has the loading view hidden right after the commit.
                if (fragment instanceof IPluginWithViewState) {
                    IPluginWithViewState withViewState = (IPluginWithViewState) fragment;
                    withViewState.setLoading(this);
                } else {
                    ViewUtils.hide(loadingView);
                }
            } else {
                ContentLog.e(SceneStringResolver.resolve("") + type);
            }
        } else {
            ContentLog.e(SceneStringResolver.resolve("") + type);
        }
    }

    /**
     * Asks for up to 200 running tasks and brings forward the first one whose root activity
     * belongs to this app but is not the class named by cls, returning that root component.
     * Returns null when no task matches or the system refuses the move with a SecurityException.
     */
    public static ComponentName moveTaskToFront(Context context, String cls) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(SceneStringResolver.resolve(""));
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskList) {
            ComponentName baseActivity = runningTaskInfo.baseActivity;
            if (baseActivity.getPackageName().equals(context.getPackageName())
                    && !baseActivity.getClassName().equals(cls)) {
                try {
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                } catch (SecurityException e) {
                    return null;
                }
                return baseActivity;
            }
        }
        return null;
    }

    @Override
    public void finish() {
        // The task switch runs after super.finish(); if no other task of this app is found,
        // AppUtils launches the app by package name instead.
        super.finish();
        if (!returnToAppOnFinish) {
            return;
        }
        returnToAppOnFinish = false;
        ContentLog.developD(SceneStringResolver.resolve(""));
        ComponentName topActivity = moveTaskToFront(this, ContentActivity.class.getName());
        if (topActivity == null) {
            AppUtils.launchApp(this, getPackageName());
        }
    }

    /**
     * Static accessors give outside code access to private methods and fields; reload is also what
     * the error view's refresh button calls.
     */
    public static void renderConfig(ContentActivity activity, ContentConfig config) {
        activity.renderContent(config);
    }

    public static void reload(ContentActivity activity) {
        activity.loadContent();
    }

    public static String getSessionId(ContentActivity activity) {
        return activity.sessionId;
    }

    public static View getLoadingView(ContentActivity activity) {
        return activity.loadingView;
    }

    public static CommonErrorView getErrorView(ContentActivity activity) {
        return activity.errorView;
    }
}
