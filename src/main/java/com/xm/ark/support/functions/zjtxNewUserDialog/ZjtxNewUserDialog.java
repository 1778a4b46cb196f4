/*
 * Shows the new-user red-packet dialog as an Activity. onCreate inflates the layout and finds the
 * two clickable images, then loadBean reads the dialog data from the launching Intent, and
 * fillViews writes the title and exchange text or closes the screen when no data arrived. A tap on
 * the close or open image sends a statistics event tagged with that choice and the bean's reward
 * fields, then finishes. The back key is swallowed, so those two images are the dialog's way out.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener{

    private static final String logTag = SceneStringResolver.decrypt("");

    public static final String CONFIG = SceneStringResolver.decrypt("");
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.decrypt("");
    public static final String CONFIG_STRING = SceneStringResolver.decrypt("");

    private ZjtxNewUserDialogBean dialogBean;
    private ImageView closeImage;
    private TextView exchangeText;
    private ImageView openImage;

    /**
     * Closes the dialog instead of filling it when loadBean produced no bean, and returns early so
     * neither setText call touches a null bean.
     */
    private void fillViews(){
        if (dialogBean == null){
            finish();
            return;
        }
        ((TextView)findViewById(R.id.sceneadAdSdk_redpack_title)).setText(dialogBean.getRedpackTitle());

        ((TextView)findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).setText(dialogBean.getExchange());
    }

    /**
     * Sends one statistics event with four entries: the behaviour label passed in, the reward
     * converted to a String, the coin source and the source title. It reads dialogBean directly,
     * so it needs the bean that loadBean set.
     */
    private void reportClick(String positiveBehavior){
        HashMap params = new HashMap<>();
        params.put(SceneStringResolver.decrypt(""), positiveBehavior);
        params.put(SceneStringResolver.decrypt(""), String.valueOf(dialogBean.getReward()));
        params.put(SceneStringResolver.decrypt(""), dialogBean.getCoinFrom());
        params.put(SceneStringResolver.decrypt(""), dialogBean.getFromTitle());

        StatisticsManager.getIns(this).trackEvent(SceneStringResolver.decrypt(""), params);
    }

    /**
     * The string extra wins. It is parsed with fastjson, and the Serializable extra is read only
     * when the string is absent. With neither extra, a toast is shown and dialogBean stays null,
     * which fillViews then handles by finishing.
     */
    private void loadBean() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(
                    intent.getStringExtra(CONFIG_STRING),
                    ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, SceneStringResolver.decrypt(""), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations, right after the base finish, removes the exit transition,
        // so the dialog disappears without a slide or fade.
        overridePendingTransition(0,0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close image and the open image each report a different label. A click on any other
        // view skips the report but still finishes.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close){
            reportClick(SceneStringResolver.decrypt(""));
        }else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open){
            reportClick(SceneStringResolver.decrypt(""));
        }
        finish();
        // Hands the click to the Sensors auto-track helper after the screen has been told to
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeImage = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchangeText = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openImage = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        // Must run before fillViews, because fillViews decides from dialogBean whether to show or
        // close the dialog.
        loadBean();
        fillViews();

        closeImage.setOnClickListener(this);
        openImage.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 屏蔽返回键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back key as handled, so the base class never sees it and
            // the Activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
