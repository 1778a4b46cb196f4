/*
 * Shows one XiaomanFragment below a CommonActionBar and acts as its XiaomanExtra, so the fragment
 * can close the screen or set the bar title. The launching intent decides the fragment: one extra
 * carries a place string for XiaomanFragmentBuilder, and another carries a serializable passed as
 * an argument to a new SceneXiaomanFragment. Back presses, from the system or from the bar button,
 * go to the fragment first.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.content.XiaomanFragmentBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.content.R;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements XiaomanExtra {

    private XiaomanFragment fragment;
    private CommonActionBar actionBar;

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the press; otherwise the default handling
        // runs.
        if (fragment != null && fragment.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        actionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Intent intent = getIntent();

        if (intent == null) {
            return;
        }
        // The place extra is checked first, so it wins when both extras are present; with neither,
        // no fragment is added and only the action bar shows.
        if (intent.hasExtra(SceneStringResolver.resolve(""))) {
            String place = intent.getStringExtra(SceneStringResolver.resolve(""));
            XiaomanFragmentBuilder builder = new XiaomanFragmentBuilder(place);
            fragment = builder.getFragment();
        } else if (intent.hasExtra(SceneStringResolver.resolve(""))) {
            Serializable serializable = intent.getSerializableExtra(SceneStringResolver.resolve(""));
            SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable(SceneStringResolver.resolve(""), serializable);
            sceneXiaomanFragment.setArguments(bundle);
            fragment = sceneXiaomanFragment;
        }

        if (fragment != null) {
            // The activity is registered before the commit, so the fragment has its callbacks from
            // the start.
            fragment.setExtraFunction(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content,
                            fragment.getNativeFragment())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void onDestroy() {
        if(fragment!= null){
            fragment.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFinishActivity() {
        finish();
    }


    @Override
    public void onReceivedTitle(String title) {
        // Empty or null titles are ignored, keeping the current one.
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
    }
}
