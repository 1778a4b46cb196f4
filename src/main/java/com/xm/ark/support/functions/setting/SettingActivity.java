/*
 * Shows a settings screen whose entries are switched on or off by a SettingBean passed in the
 * launching Intent. onCreate opens a preferences store and reads the saved push-message toggle,
 * then loads the bean, binds the views and applies visibility, in that order. Taps are routed
 * through a single onClick that either opens another page, finishes the activity, logs out, or
 * flips and saves the push toggle. The pushSwitchOn field links the saved preference, the switch
 * icon and the click handler.
 */
package com.xm.ark.support.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.SceneStringResolver;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller supplies the SettingBean; loadSettingBean reads it
     * with getSerializableExtra.
     */
    public static final String SETTING_CONFIG = SceneStringResolver.resolve("");

    private ImageView backButton;
    private RelativeLayout notificationPanel;
    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout sdkListPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;
    private TextView logoutAccountButton;
    private RelativeLayout userDataPanel;
    private ImageView notificationSwitch;

    /**
     * In-memory push toggle: loaded from preferences in onCreate with a default of false, and
     * flipped and written back in onClick.
     */
    private boolean pushSwitchOn;
    private SharePrefenceUtils preferences;

    /**
     * Index 0 is the "on" icon and index 1 the "off" icon; updatePushSwitchImage picks one from
     * pushSwitchOn.
     */
    private static int[] switchIcons = new int[]{R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off};
    private SettingBean settingBean;

    /**
     * Binds every view and makes this activity their click listener; it must run before
     * applyPanelVisibility, which dereferences all of these fields.
     */
    private void initView() {
        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountButton = findViewById(R.id.setting_logout_account);

        // 如果登出按钮显示信息清除，则按钮文本要改一下
        if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountButton.setText(SceneStringResolver.resolve(""));
        }

        notificationSwitch = findViewById(R.id.setting_open_notification);
        userDataPanel = findViewById(R.id.user_data_panel);

        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountButton.setOnClickListener(this);
        // Only the switch image is clickable for push messages; notificationPanel itself gets no
        // listener.
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);
    }

    private void updatePushSwitchImage() {
        notificationSwitch.setImageResource(pushSwitchOn ? switchIcons[0] : switchIcons[1]);
    }


    /**
     * Each entry is VISIBLE when its flag is true and GONE otherwise. The switch icon is redrawn
     * here only when the push panel is shown; when it is hidden, the icon keeps whatever the
     * layout sets.
     */
    private void applyPanelVisibility() {
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountButton.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        if (settingBean.isShowPushMessage()) {
            updatePushSwitchImage();
        }
    }

    private void loadSettingBean() {
        // If the caller passed no bean, a default one is used; all its flags are true, so every
        // entry is shown.
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            settingBean = new SettingBean();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Branches compare view ids; an id not listed here does nothing but is still tracked
        // below.
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(this);
        } else if (id == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(this);
        } else if (id == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (id == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(this);
        } else if (id == R.id.rollback_panel) {
            AdCoreConfig.openRollbackPage(this);
        } else if (id == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (id == R.id.setting_logout_account) {
            AdCoreConfig.logoutAccount(this);
        } else if (id == R.id.setting_open_notification) {
            // The state flips in memory, the icon is redrawn, and the new value is saved so the
            // next onCreate restores it.
            pushSwitchOn = !pushSwitchOn;
            updatePushSwitchImage();
            preferences.putBoolean(SceneStringResolver.resolve(""), pushSwitchOn);
        } else if (id == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(this);
        }
        // Runs after every branch, including the back button, because finish() does not return
        // early from this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this, false);

        setContentView(R.layout.sceneadsdk_support_activity_setting);
        // The store must exist before the read below and before any switch tap writes to it.
        preferences = new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""));
        this.pushSwitchOn = preferences.getBoolean(SceneStringResolver.resolve(""), false);
        // The bean and the views must both be ready before applyPanelVisibility reads them.
        loadSettingBean();
        initView();
        applyPanelVisibility();
    }
}
