/*
 * Shows a non-cancelable dialog with an amount, an agreement line holding three clickable links, a
 * banner slot and a bottom button that plays a reward ad. The constructor inflates the layout,
 * fills in the amount, wires the button and the links, and stores the banner container in
 * adParams; onCreate then starts loading both ads. The banner is shown as soon as it loads. The
 * reward ad is shown only when the button is pressed after adLoaded became true. Closing that ad
 * posts a RewardEvent carrying the amount on the default EventBus after 500 ms and dismisses the
 * dialog, and onStop destroys the banner worker.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LinkUrls;
import unnamed.StatsTracker;

public class NewUserRewardDialog extends Dialog {

    private final View contentView;
    private Activity activity;
    private TextView agreementText;
    private String rmbNum;

    public NewUserRewardDialog(Activity context, String rmbNumber) {
        super(context, R.style.common_dialog_with_dim);
        // requestWindowFeature has to run before setContentView, which is why it comes first in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        activity = context;
        rmbNum = rmbNumber;
        contentView = LayoutInflater.from(context).inflate(R.layout.new_user_dialog_layout2, null, false);
        TextView rmbNumText = contentView.findViewById(R.id.rmb_num);
        rmbNumText.setText(rmbNumber);
        agreementText = contentView.findViewById(R.id.user_agreement);
        contentView.findViewById(R.id.bottom_btn).setOnClickListener(this::onBottomButtonClick);
        setupAgreementText();
        FrameLayout adLayout = contentView.findViewById(R.id.ad_content_layout);
        // adParams must be set before onCreate calls loadBannerAd, which hands it to the banner
        // AdWorker so the banner renders into ad_content_layout.
        adParams = new AdWorkerParams();
        adParams.setBannerContainer(adLayout);
        setContentView(contentView);
    }

    private AdWorker bannerAdWorker;
    private AdWorker rewardAdWorker;
    private AdWorkerParams adParams;
    /**
     * Set only by the reward ad's onAdLoaded callback and never reset; the button reads it to
     * decide between a toast and showing the ad.
     */
    private boolean adLoaded;

    private void loadRewardAd(){
        // Unlike the banner, the reward worker gets null params, so it has no container in this
        // dialog.
        rewardAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecryptor.decode("")), null, new SimpleAdListener(){
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String adSource) {
                // A reward ad that fails to load closes the dialog without posting any reward.
                dismiss();
            }

            @Override
            public void onAdClosed() {
                if(contentView != null) {
                    // The reward is posted and the dialog dismissed 500 ms after the ad closes,
                    // run on the content view's message queue.
                    contentView.postDelayed(() -> {
                        postRewardEvent();
                        dismiss();
                    }, 500);
                }
            }

            @Override
            public void onAdShowFailed() {

            }


        });

        rewardAdWorker.load();
    }


    @SensorsDataInstrumented
    private void onBottomButtonClick(View view) {
        StatsTracker.track(StringDecryptor.decode(""), StringDecryptor.decode(""));

        // Before the reward ad has loaded, a click only shows a toast; the click is tracked in
        // both branches.
        if(!adLoaded){
            Toast.makeText(getContext(), StringDecryptor.decode(""), Toast.LENGTH_SHORT).show();
        }
        else{
            if(rewardAdWorker != null){
                rewardAdWorker.show(activity);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadBannerAd(){
        // The listener calls show on the bannerAdWorker field, which is assigned before load() is
        // called, so the banner appears as soon as it loads.
        bannerAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecryptor.decode("")), adParams, new SimpleAdListener(){
            @Override
            public void onAdLoaded() {
                bannerAdWorker.show(activity);
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String adSource) {

            }


            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClosed() {

            }

        });

        bannerAdWorker.load();
    }

    /**
     * Finds each link phrase inside the whole text with indexOf and spans it; each phrase must
     * occur in the text, since a missing one gives -1 and setSpan rejects a negative start. For
     * example, a phrase of length 4 found at index 5 is spanned over 5 to 9, end exclusive.
     */
    private void setupAgreementText(){
        String agreementWhole = StringDecryptor.decode("");
        String privacyAgreementPart = StringDecryptor.decode("");
        String terms = StringDecryptor.decode("");
        String service = StringDecryptor.decode("");
        int index1 = agreementWhole.indexOf(privacyAgreementPart);
        int index2 = agreementWhole.indexOf(terms);
        int index3 = agreementWhole.indexOf(service);
        int length1 = privacyAgreementPart.length();
        int length2 = terms.length();
        int length3 = service.length();
        SpannableStringBuilder sp = new SpannableStringBuilder(agreementWhole);
        sp.setSpan(new FirstLinkSpan(), index1, index1 + length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SecondLinkSpan(), index2, index2 + length2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ThirdLinkSpan(), index3, index3 + length3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(sp);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick;
        // the transparent highlight hides the press highlight on the links.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBannerAd();
        loadRewardAd();
    }

    /**
     * Only the banner worker is destroyed and cleared here; the reward worker is left as it is.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(bannerAdWorker != null){
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }
    }

    /**
     * Each link span routes through ARouter with two string extras, the second being the link URL,
     * and draws its text without an underline in a parsed color. The three spans differ in which
     * LinkUrls field they open.
     */
    private class FirstLinkSpan extends ClickableSpan{
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String linkUrl = LinkUrls.termsUrl;
            ARouter.getInstance().build(StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), linkUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            int color = Color.parseColor(StringDecryptor.decode(""));
            ds.setColor(color);
        }
    }

    private class SecondLinkSpan extends ClickableSpan{
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String linkUrl = LinkUrls.privacyUrl;
            ARouter.getInstance().build(StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), linkUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            int color = Color.parseColor(StringDecryptor.decode(""));
            ds.setColor(color);
        }
    }

    private class ThirdLinkSpan extends ClickableSpan{
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String linkUrl = LinkUrls.serviceUrl;
            // Only the service link passes its URL through NetworkInfo2.resolveUrl before routing.
            linkUrl = NetworkInfo2.resolveUrl(linkUrl);
            ARouter.getInstance().build(StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .withString(StringDecryptor.decode(""), linkUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            int color = Color.parseColor(StringDecryptor.decode(""));
            ds.setColor(color);
        }
    }

    /**
     * Sends the reward amount as a JSON parameter of a RewardEvent on the default EventBus. A
     * JSONException from put is only printed, and no event is posted in that case.
     */
    private void postRewardEvent(){
        try{
            RewardEvent rwEvent = new RewardEvent();
            rwEvent.setAction(StringDecryptor.decode(""));
            JSONObject rwParams = new JSONObject();
            rwParams.put(StringDecryptor.decode(""), rmbNum);
            rwEvent.setParams(rwParams);
            EventBus.getDefault().post(rwEvent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


}
