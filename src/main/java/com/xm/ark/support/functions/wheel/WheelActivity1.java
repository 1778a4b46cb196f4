/*
 * Shows a WheelFragment inside fl_root, without a title bar and with a translucent status bar on
 * KitKat and later. The fragment gets a SceneAdPath taken from the intent extras, or a default
 * one, and is offered each back press first.
 */
package com.xm.ark.support.functions.wheel;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.common.IBackPressListener;
import com.obraren.step_obraren.SceneStringResolver;

public class WheelActivity1 extends BaseActivity {
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.decode("");
    private SceneAdPath adPath;
    private WheelFragment wheelFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features must be set
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            adPath = extras.getParcelable(SceneStringResolver.decode(""));
        }
        // Falls back to a default path when there are no extras or the entry is absent.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }

        wheelFragment = new WheelFragment();
        wheelFragment.setAdPath(adPath);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_root, wheelFragment, SceneStringResolver.decode(""))
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns true the press is consumed; otherwise the default back
        // handling runs.
        if (wheelFragment instanceof IBackPressListener && wheelFragment.onBackPress()) {
        } else {
            super.onBackPressed();
        }
    }
}
