/*
 * Hosts the sign-in welfare screen. onCreate styles the status bar and sets the layout, then
 * initAdPath builds the ad path from the launch intent, and only after that initView adds a
 * SceneSdkSignFragment into the container, so the fragment receives a ready ad path. A start-from
 * string from the intent is also passed to the fragment. The action bar's back button finishes the
 * activity.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 签到福利
 *
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    /**
     * Resolved once when the class loads and shown as the action bar title.
     */
    private static final String title = SceneStringResolver.resolve("");

    /**
     * Never null once initAdPath has run; it is handed to the fragment in initView.
     */
    private SceneAdPath adPath;

    private void initView() {

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        final CommonActionBar actionBar = findViewById(R.id.sign_fuli_actionbar);
        actionBar.setTitle(title);
        actionBar.setBackButtonOnClickListener(this::onBackClick);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        SceneSdkSignFragment signFragment = SceneSdkSignFragment.newInstance();
        signFragment.setIsHideStatusBar(false);
        // With no intent the fragment gets an empty start-from; otherwise it gets the extra, which
        // is null when that key is absent.
        signFragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(SceneStringResolver.resolve("")) : "");
        signFragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, signFragment);
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, but such
        // an add can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the content view is set.
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(SceneStringResolver.resolve("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        initAdPath();
        initView();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        // The click is still reported to tracking after finish is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initAdPath() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable ad = bundle.getParcelable(SceneStringResolver.resolve(""));
            // A missing key or a Parcelable of another type leaves adPath null, so the fallback
            // below is used.
            if (ad instanceof SceneAdPath) {
                adPath = (SceneAdPath) ad;
            }
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        // The activity source is set whether the path came from the intent or was just created.
        adPath.setActivitySource(SceneStringResolver.resolve(""));

    }
}
