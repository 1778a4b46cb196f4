/*
 * Shows a sign-in reward screen as an Activity and pays for its extras with ads. onCreate binds
 * the views, reads the reward bean and ad path from the Intent, and fills the views in one of
 * three layouts: three-day sign, new user, or regular streak. It then loads a double-reward ad, a
 * banner ad and a close ad, starts a countdown that locks the "more" button, and sends a
 * statistics event. When the double ad's reward finishes, a progress dialog is shown and
 * SignInDialogController.postDouble is called. The result returns as a SignInDataEvent that
 * handleEvent applies on the main thread. The back key is consumed, so the screen closes only from
 * its own buttons or the close ad.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到弹窗
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Keys for Intent extras; readIntentData reads the serialized QzxSignInDialogBean under
     * CONFIG_JSON_OBJECT.
     */
    private static final String unusedStringKey = SceneStringResolver.decrypt("");
    public static final String CONFIG = SceneStringResolver.decrypt("");
    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.decrypt("");
    public static final String CONFIG_STRING = SceneStringResolver.decrypt("");
    /**
     * Ad scene ids passed to SceneAdRequest for the double-reward ad and the banner ad.
     */
    private static final String doubleAdScene = SceneStringResolver.decrypt("");
    private static final String bannerAdScene = SceneStringResolver.decrypt("");
    /**
     * Set only by readIntentData; while it is null, populateViews finishes the Activity and
     * loadDoubleAd does nothing.
     */
    private QzxSignInDialogBean dialogBean;

    private TickerView rewardTicker;

    private LinearLayout adLayout;

    /**
     * Created in startCountdown and cancelled either when the countdown reaches zero or in
     * onDestroy.
     */
    private Timer countdownTimer;

    private Handler handler;

    /**
     * These flags are set by the ad listeners' onAdLoaded, and the click handlers call showDefault
     * only when the matching flag is true.
     */
    private boolean doubleAdLoaded;
    private boolean closeAdLoaded;

    private TextView doubleBtn;

    /**
     * Each worker is created at most once by its load method and released in onDestroy.
     */
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    /**
     * Taken from the Intent, or a new empty SceneAdPath when absent, so applyAdPath never receives
     * null.
     */
    private SceneAdPath adPath;
    private Button moreBtn;
    /**
     * Seconds left before the "more" button responds; startCountdown lowers it, and onClick acts
     * on that button only once it is 0 or less.
     */
    private int countdown = 4;

    /**
     * 设置广告显示与否。
     * @param status 0代表不显示；1代表显示
     */
    private void setAdLayoutVisible(int status) {
        // Wrapped in runOnUiThread so callers on any thread can use it; on the main thread the
        // Runnable runs at once. Any status other than 0 makes the layout visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 双倍按钮显示与否。
     * @param status 0代表不显示；1代表显示
     */
    private void updateDoubleButton(final int status) {
        // Any status other than 0 shows the button. The three-day sign button below is toggled
        // with the same status, so both appear when the double ad loads and both hide once its
        // reward finishes.
        doubleBtn.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(SceneStringResolver.decrypt(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Assigned to this in onCreate; the BaseActivity casts and controller calls below depend on
     * that.
     */
    private Context context;

    /**
     * 上报签到事件
     * @param action 事件名
     * @param extraValue 附加值，为空时使用默认值
     */
    private void reportSignInStatistics(String action ,String extraValue){
        // A null or empty extra value is replaced by a fixed default before it can go into the
        // params.
        if(extraValue == null || extraValue.isEmpty()){
            extraValue = SceneStringResolver.decrypt("");
        }
        try{
            // 3天签到动画
            if(dialogBean.getHasSign3DayWithDay() != 0 || dialogBean.getIsNewUser() == 1){
                // Statistics are sent only for a three-day sign (day not 0) or a new user; regular
                // streak users send nothing from here.
                JSONObject params = new JSONObject();
                // A three-day sign takes precedence, so a new user on a three-day sign gets only
                // the three-day entry.
                if(dialogBean.getHasSign3DayWithDay() != 0){
                    params.put(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
                }else{
                    // 新人红包弹窗
                    if(dialogBean.getIsNewUser() == 1){
                        params.put(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
                     }
                }
                // The extra value is attached only for one specific action name; other actions
                // send just the type entry.
                if(action.equals(SceneStringResolver.decrypt(""))){
                    params.put(SceneStringResolver.decrypt(""), extraValue);
                }

                // Any exception, from JSONObject.put or from a null dialogBean, lands in the catch
                // below and the event is dropped.
                QzxSignInDialogController.getIns(context).requestQzxStatistics(action,params);
            }
        }catch ( Exception e){
            // do nothing
        }
    }


    
    /**
     * 加载双倍广告
     */
    private void loadDoubleAd() {
        // Returns without loading if there is no bean, doubling is turned off, or a worker already
        // exists, so a second call never creates a second worker.
        if (dialogBean == null || !dialogBean.isShowDouble() || doubleAdWorker != null) return;

        SceneAdRequest adRequest = new SceneAdRequest(doubleAdScene);
        applyAdPath(adRequest);
        // A null params object means no container is given, unlike the banner ad.
        AdWorkerParams params = null;
        doubleAdWorker = new AdWorker(this,
                adRequest,
                params,
                new AdEventListener() {
                    @Override
                    public void onAdClicked() {

                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + s);


                    }

                    @Override
                    public void onAdLoaded() {
                        // Sets the flag that onClick checks, then shows the double and three-day
                        // buttons so they can be tapped.
                        doubleAdLoaded = true;
                        updateDoubleButton(1);

                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));


                    }

                    @Override
                    public void onAdShowFailed() {
                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

                    }

                    @Override
                    public void onAdShowed() {
                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));



                    }

                    @Override
                    public void onRewardFinish() {
                        // The reward is not applied here: this hides the buttons, shows the base
                        // dialog and asks the controller to double; handleEvent finishes the job
                        // when the SignInDataEvent arrives.
                        Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

                        // Dialog 显示内容进行更新
                        updateDoubleButton(0);
                        ((BaseActivity) context).showDialog();
                        SignInDialogController.getIns(context).postDouble();
                    }

                    @Override
                    public void onVideoFinish() {



                    }
                }
        );
        // Loading starts now, and showing waits for a tap on the double or three-day button.
        doubleAdWorker.loadDefault();

    }

    /**
     * Must run before populateViews and loadDoubleAd, because both read dialogBean.
     */
    private void readIntentData() {
        // When the extra is missing, a toast is shown and dialogBean stays null, so populateViews
        // then closes the screen.
        if (getIntent().getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (QzxSignInDialogBean) getIntent().getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(
                    this,
                    SceneStringResolver.decrypt(""),
                    Toast.LENGTH_LONG).show();
            
        }


        
        // The ad path arrives as a Parcelable and is cast to SceneAdPath; every ad request made
        // here carries it.
        Parcelable parcelable = getIntent().getParcelableExtra(SceneStringResolver.decrypt(""));
        if (parcelable != null) {
            this.adPath = (SceneAdPath) parcelable;
        } else {
            this.adPath = new SceneAdPath();
        }
        

    }

    /**
     * Shared by all three ad loaders so each request reports the same path.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /*
     * 加载横幅广告
     * */
    private void loadBannerAd() {
        // Only one banner worker is ever created; later calls return early.
        if (bannerAdWorker != null) return;
        AdWorkerParams params = new AdWorkerParams();

        // The banner is drawn into this container, not into adLayout; adLayout is only hidden when
        // the banner closes or fails.
        params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        SceneAdRequest adRequest = new SceneAdRequest(bannerAdScene);
        applyAdPath(adRequest);
        bannerAdWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Guarded because the listener can fire while the worker field is still being
                // read; the banner is shown as soon as it loads, with no user action.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showDefault(QzxSignInDialog.this);
                    

                    Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

                }
                
            }

            @Override
            public void onAdClosed() {
                
                Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

                // Hides the whole ad layout when the user closes the banner.
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdClicked() {
                
                // A click on the banner is also reported as a reward event, using the bean's
                // reward and source fields.
                reportRewardEvent(SceneStringResolver.decrypt(""));

                Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));

            }

            @Override
            public void onAdFailed(String s) {
                
                Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt("") + s);

                // A failed load and a failed show both hide the ad layout, so no empty frame
                // remains.
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdShowed() {
                
                Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
            }

            @Override
            public void onStimulateSuccess() {
                
            }

            @Override
            public void onAdShowFailed() {
                
                Log.i(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
                setAdLayoutVisible(0);
            }

            @Override
            public void onVideoFinish() {
                
            }
        });
        bannerAdWorker.loadDefault();
    }


    /**
     * Uses a java.util.Timer thread to tick, and posts each UI update through a Handler made here
     * on the main thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs with no delay, so with the starting value of 4 the text
                // reads 3, 2, 1 at 0 s, 1 s and 2 s, and reaches 0 at 3 s.
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final text and the timer stops itself;
                        // onClick accepts the button from then on.
                        if (countdown <= 0) {
                            moreBtn.setText(SceneStringResolver.decrypt(""));
                            countdownTimer.cancel();
                        } else {
                            moreBtn.setText(countdown + SceneStringResolver.decrypt(""));
                        }
                    }
                });
            }
        };
        // Delay 0 and period 1000 ms: one decrement per second, starting now.
        countdownTimer.schedule(task, 0, 1000);
    }



    /**
     * Chooses the layout from the bean. A three-day sign day other than 0 gives the three-day
     * view. Otherwise the 30-day view is used, either as the new-user variant or as the regular
     * one.
     */
    private void populateViews() {
        if (null == dialogBean) {
            
            
            finish();
            return;
        }

        final ImageView headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        // Images load asynchronously with Universal Image Loader; each callback checks the
        // ImageView before setting the bitmap.
        ImageLoader.getInstance().loadImage(dialogBean.getHeadImage(), new ImageLoadCallback() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                
                if(headImage != null){
                    headImage.setImageBitmap(bitmap);
                }


            }
        });
        // The digit count of the reward sizes the placeholder. For example, a reward of 150 gives
        // length 3, which goes into the format string along with the value 0.
        String coinText = String.valueOf(dialogBean.getReward());
        // 设置金币数
        rewardTicker.setText(
                String.format(SceneStringResolver.decrypt("") + coinText.length() + SceneStringResolver.decrypt(""), 0), false);
        // The placeholder is first set with animate false, then the real reward replaces it
        // through the ticker's default setText.
        rewardTicker.setText(coinText);
        // Only the three-day layout wires the three-day button and shows the close button here.
        if(dialogBean.getHasSign3DayWithDay() != 0 ){
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            // 3天签到的动画
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView signText = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView signTitle = (TextView) findViewById(R.id.sceneadsdk_3daySign_title);
            ForegroundColorSpan daySpan = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.decrypt("")));
            // The day number is formatted into the label, and the span colors only the character
            // at index 3, the fourth one.
            SpannableString signString = new SpannableString(String.format(SceneStringResolver.decrypt(""), dialogBean.getHasSign3DayWithDay()));
            // 高亮第4个字符
            signString.setSpan(daySpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            signText.setText(signString);
            signTitle.setText(dialogBean.getSign3DayTitle());
            final ImageView signImage = (ImageView) findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The image URL comes from the bean's format string filled with the same day number.
            String  url = String.format(dialogBean.getSign3DayFormat(),dialogBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    
                    if(signImage != null){
                        signImage.setImageBitmap(bitmap);
                    }


                }
            });
        }else{
            // 连续签到动画
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // New users get the reward image layout and the jump button, and the ticker row gets a
            // 3 px top margin.
            if(dialogBean.getIsNewUser() == 1){
                // 新用户动画
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout layout = (LinearLayout) findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                layoutParams.setMargins(0, 3, 0, 0);
                layout.setLayoutParams(layoutParams);
                ((TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(dialogBean.getRewardTitle());
                final ImageView rewardImage = (ImageView) findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(dialogBean.getRewardImageUrl(), new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                        if(rewardImage != null){
                            rewardImage.setImageBitmap(bitmap);
                        }


                    }
                });

            }else{
                // 正常连续签到动画
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(dialogBean.getSignInTitle());
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(dialogBean.getTipText()));
                // The regular streak text uses highlightNumber to color its first matched run.
                TextView redPageNumber = (TextView) findViewById(R.id.sceneadsdk_redPageNumber);

                // A red packet count of 0 hides the label; any other value is shown after a fixed
                // prefix.
                if(dialogBean.getRedPackNumber() != 0 ){
                    redPageNumber.setText(SceneStringResolver.decrypt("") + dialogBean.getRedPackNumber());
                    redPageNumber.setVisibility(View.VISIBLE);
                }else{
                    redPageNumber.setVisibility(View.GONE);
                }
                
            }
        }

    }

    /**
     * Sends one tracked event whose map holds the event name, the reward, the coin source and the
     * source title from the bean.
     */
    private void reportRewardEvent(String eventName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(SceneStringResolver.decrypt(""), eventName);
        params.put(SceneStringResolver.decrypt(""), String.valueOf(dialogBean.getReward()));
        params.put(SceneStringResolver.decrypt(""), dialogBean.getCoinFrom());
        params.put(SceneStringResolver.decrypt(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).trackEvent(SceneStringResolver.decrypt(""), params);
    }

    /**
     * Unlike the other loaders, this calls loadDefault even when the worker already exists, so
     * calling it again reloads the same worker.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest coinAdRequest = new SceneAdRequest(SceneStringResolver.decrypt(""));
            applyAdPath(coinAdRequest);

            closeAdWorker = new AdWorker(this, coinAdRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {

                    closeAdLoaded = true;
                }

                @Override
                public void onAdClosed() {

                    finish();
                }

                @Override
                public void onAdShowFailed() {

                    finish();
                }
            });
        }
        // Loaded early so that a tap on close can show the ad at once; closing the ad or failing
        // to show it finishes the Activity.
        closeAdWorker.loadDefault();
    }

    /**
     * Applies to every path that closes the screen, including the close ad callbacks.
     */
    @Override
    public void finish() {
        super.finish();
        // Transitions of 0 and 0 turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Subscribed on EventBus's MAIN mode, so the view updates here run on the UI thread;
     * registration is in onCreate and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if(event == null){
            return;
        }
        // Code 1 applies the doubled reward and code 2 only clears the dialog; any other value is
        // ignored.
        int what = event.getWhat();
        // Both codes hide the dialog shown in onRewardFinish.
        if(what == 1){
            ((BaseActivity) context).hideDialog();
            // In the three-day layout the doubled amount appears as a toast with the reward unit.
            // For example, a reward of 50 shows 100.
            if(dialogBean.getHasSign3DayWithDay() != 0){
                ToastUtils.makeText(context,
                        String.format(SceneStringResolver.decrypt(""),
                                dialogBean.getReward() * 2, CommonStrings.getRewardUnit()),
                        Toast.LENGTH_LONG).show();
                // The three-day button is hidden so the reward cannot be doubled twice.
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
            }else{
                // 面额更新
                rewardTicker.setText(String.valueOf(dialogBean.getReward() * 2));
                // The ticker was set to the doubled reward on the line above, and the "more"
                // button gets new text.
                moreBtn.setText(SceneStringResolver.decrypt(""));
            }

        }else if(what == 2 ){
             ((BaseActivity) context).hideDialog();
            // For code 2, only the three-day layout shows a toast and hides its button; the other
            // layouts just lose the dialog.
            if(dialogBean.getHasSign3DayWithDay() != 0){
                ToastUtils.makeText(context, SceneStringResolver.decrypt(""), Toast.LENGTH_LONG).show();
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns an empty SpannableString for null or empty text, and the text unstyled when there is
     * no match.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }
        Pattern pattern = Pattern.compile(SceneStringResolver.decrypt(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        // Only the first match is colored.
        if (matcher.find()) {
            String number = matcher.group();
            // The span start comes from indexOf on the matched text, which equals the match start
            // unless the same text also occurs earlier in the string.
            int start = text.indexOf(number);
            int end = start + number.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(SceneStringResolver.decrypt("")));
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Every click goes through this one listener, dispatched by view id; the Sensors Data
     * annotation and the helper call at the end track each click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Taps on "more" before the countdown ends are ignored.
            if (countdown <= 0) {
                reportSignInStatistics(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
                finish();
                reportRewardEvent(SceneStringResolver.decrypt(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {

            // The reward event and click tracking are sent for every tap, whether or not an ad is
            // ready.
            reportRewardEvent(SceneStringResolver.decrypt(""));
            StatisticsManager.getInstance(this).trackClick(dialogBean.getFromTitle(),SceneStringResolver.decrypt(""),"");

            // The ad is shown only when the worker exists and has loaded; otherwise a "no ad"
            // toast appears.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));

            }

        } else if(view.getId() == R.id.sceneAdSd_activity_btn){
            // 跳转逻辑
            try{

                // Builds a launch JSON that carries the bean's jump URL and hands it to
                // AdLauncher; any exception is swallowed.
                String targetUrl = dialogBean.getJumpUrl();
                JSONObject extraParams = new JSONObject();
                extraParams.put(SceneStringResolver.decrypt(""),SceneStringResolver.decrypt("") + targetUrl);
                JSONObject sceneJSon = new JSONObject();
                sceneJSon.put(SceneStringResolver.decrypt(""),SceneStringResolver.decrypt(""));
                sceneJSon.put(SceneStringResolver.decrypt(""),extraParams);
                AdLauncher.launch(context,sceneJSon.toString());
            }
            catch ( Exception e){
                
            }

            // Statistics and finish run whether or not the launch succeeded.
            reportSignInStatistics(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
            finish();
        }else if(view.getId() == R.id.sceneAdSd_activity_3daySignBtn){
            // Same ready check as the double button; the statistics call below runs either way.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));

            }
            reportSignInStatistics(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
        }else if (view.getId() == R.id.sceneAdSdk_close){

            // Statistics are reported first. If the close ad is ready, its callbacks close the
            // screen; otherwise the screen finishes at once.
            reportSignInStatistics(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.showDefault(this);
            } else {
                finish();
            }
        }

        // Runs for every clicked view, including taps that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById.
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdLoaded = false;
        // Set before readIntentData and populateViews, since the statistics and event handlers use
        // it.
        context = this;
        
        // The ticker is bound before populateViews writes the reward into it.
        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), SceneStringResolver.decrypt(""));
        rewardTicker.setTypeface(typeface);
        
        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        CommonStrings.applyDefaultUnit((TextView) findViewById(R.id.general_winning_unit1));
        // Registered before ads load and the double flow can start, so the controller's
        // SignInDataEvent is not missed.
        EventBus.getDefault().register(this);

        
        // The data must be in place before the views are filled and the ads loaded.
        readIntentData();
        populateViews();
        // loadDoubleAd returns early without a bean, but the banner and close ads still load.
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");

        // Started after the views are filled, because the ticks write to moreBtn.
        startCountdown();

        // The screen's opening is reported once per onCreate.
        reportSignInStatistics(SceneStringResolver.decrypt(""), SceneStringResolver.decrypt(""));
        

    }

    
    /**
     * Releases all three ad workers and the timer, and stops event delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) doubleAdWorker.destroy();
        if (bannerAdWorker != null) bannerAdWorker.destroy();
        if (closeAdWorker != null) closeAdWorker.destroy();
        // Stops ticks if the screen closes before the countdown ends.
        if (null != countdownTimer) countdownTimer.cancel();

        // Removed here to match the register call in onCreate.
        EventBus.getDefault().unregister(this);

        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // consume the back key so the dialog cannot be dismissed with it
             return  true;
        }else{
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode,event);
        }
    }
}
