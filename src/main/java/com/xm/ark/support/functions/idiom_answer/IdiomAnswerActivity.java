/*
 * Hosts a single IdiomAnswerFragment over a transparent window. It passes the fragment a
 * SceneAdPath read from the intent extras, or a new one if none is present, after setting that
 * path's activity source. Back presses go to the fragment first, which may consume them, for
 * example to show the exit tip dialog.
 */
package com.xm.ark.support.functions.idiom_answer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.SceneStringResolver;

public class IdiomAnswerActivity extends BaseActivity {

    private SceneAdPath adPath;
    private IdiomAnswerFragment fragment;

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            if (fragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(SceneStringResolver.decode(""));
            // Anything other than a SceneAdPath under the key is ignored, and the new SceneAdPath
            // created below is used instead.
            if (parcelable instanceof SceneAdPath) {
                this.adPath = (SceneAdPath) parcelable;
            }
        }

        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        adPath.setActivitySource(SceneStringResolver.decode(""));

        // 沉浸式状态栏
        StatusBarUtil.setTranslate(this);
        setContentView(R.layout.activity_scenesdk_idiom_answer);

        FragmentManager fm = getSupportFragmentManager();
        String tag = IdiomAnswerFragment.class.getSimpleName();
        // After a configuration change or restore, the fragment manager already holds the fragment
        // under this tag. It is reused instead of adding a second copy, and the ad path is set
        // again because the fragment does not save it in instance state.
        Fragment fragmentFromFm = fm.findFragmentByTag(tag);
        if (fragmentFromFm == null) {
            fragment = IdiomAnswerFragment.newInstance()
                    .showBackBtn(true);
            fragment.setAdPath(adPath);
            // commitAllowingStateLoss lets the add proceed even if the activity state has already
            // been saved.
            fm.beginTransaction().add(R.id.root_container, fragment, tag).commitAllowingStateLoss();
        } else {
            fragment = (IdiomAnswerFragment) fragmentFromFm;
            fragment.setAdPath(adPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
