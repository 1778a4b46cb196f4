/*
 * Shows a follow-up privacy confirmation whose layout and text depend on DeviceActivateConfig's
 * agreement style: style 0 fills tv_desc, and any other value fills tv_detail in a different
 * layout. Each text mixes plain segments with two coloured clickable links that open the agreement
 * page and the policy page through ISupportService. The source passed to the constructor tags
 * every tracking call. Agree dismisses the dialog and runs the agree callback, disagree runs the
 * refuse callback and then finishes all activities, and close only dismisses the dialog.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 隐私弹窗再次提示
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Set in showWithCallbacks; either callback may be null.
     */
    private Runnable refuseCallback;
    private Runnable agreeCallback;
    /**
     * Tag passed to every AgreementTracker call; BackPrivacyAgreementAuthorizeDialog passes 6.
     */
    private int source;

    public PrivacyAgreementAgainDialog(@NonNull Context context,int source) {
        super(context);
        this.source = source;
    }

    /**
     * Builds the text from five resolved strings in this order: plain, agreement link, plain,
     * policy link, plain. The first segment needs no view, so it uses SpanUtils.with(null). The
     * link segments are built with desc so their click spans are tied to that TextView.
     */
    private void setupDescription() {
        TextView desc = findViewById(R.id.tv_desc);
        SpannableStringBuilder spannableString = SpanUtils.with(null)
                .append(SceneStringResolver.resolve(""))
                .create();
        spannableString.append(SpanUtils.with(desc).append(SceneStringResolver.resolve(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Link index 1 stands for the agreement link; index 2 is used for the
                        // policy link below.
                        AgreementTracker.trackLink(source,1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Sets the link colour after the default draw state has been applied;
                        // Color.parseColor throws IllegalArgumentException if the resolved string
                        // is not a colour it can parse.
                        ds.setColor(Color.parseColor(SceneStringResolver.resolve(""))); // 设置文本颜色
                    }
                }).create()).append(SceneStringResolver.resolve(""))
                .append(SpanUtils.with(desc)
                        .append(SceneStringResolver.resolve(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                AgreementTracker.trackLink(source,2);
                                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(SceneStringResolver.resolve(""))); // 设置文本颜色
                            }
                        })
                        .create())
                .append(SceneStringResolver.resolve(""));
        desc.setText(spannableString);
    }

    /**
     * Same five-segment structure, link targets and tracking indexes as setupDescription, but the
     * result is written into tv_detail.
     */
    private void setupDetail() {
        TextView detail = findViewById(R.id.tv_detail);
        SpannableStringBuilder spannableString = SpanUtils.with(null)
                .append(SceneStringResolver.resolve(""))
                .create();
        spannableString.append(SpanUtils.with(detail).append(SceneStringResolver.resolve(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AgreementTracker.trackLink(source,1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(SceneStringResolver.resolve(""))); // 设置文本颜色
                    }
                }).create()).append(SceneStringResolver.resolve(""))
                .append(SpanUtils.with(detail)
                        .append(SceneStringResolver.resolve(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                AgreementTracker.trackLink(source,2);
                                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(SceneStringResolver.resolve(""))); // 设置文本颜色
                            }
                        })
                        .create())
                .append(SceneStringResolver.resolve(""));
        detail.setText(spannableString);
    }


    @Override
    protected int getLayoutResource() {
        // init repeats this style check to choose which TextView to fill, so both checks must stay
        // in step with the views each layout contains.
        if (DeviceActivateConfig.getInstance().getAgreementStyle() == 0) {
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        // Back key and outside touches are ignored; the dialog can only be left through agree,
        // disagree or the close icon.
        setCancelable(false);

        if (DeviceActivateConfig.getInstance().getAgreementStyle() == 0) {
            setupDescription();
        } else {
            setupDetail();
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.track(source,1);
                // The dialog is dismissed before the agree callback runs, so a caller that
                // dismisses its own dialog in the callback does so after this one is closed.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Refusing does not dismiss the dialog: the refuse callback runs first, and then
                // ActivityUtils.finishAllActivities finishes every open activity.
                AgreementTracker.track(source,2);
                if(refuseCallback != null){
                    refuseCallback.run();
                }
                ActivityUtils.finishAllActivities();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close dismisses the dialog with animation and runs neither callback, so a caller
                // such as BackPrivacyAgreementAuthorizeDialog stays showing.
                AgreementTracker.track(source,3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Callbacks are stored before show() so the button listeners can read them, and the show event
     * is tracked with the constructor's source.
     */
    public void showWithCallbacks(Runnable agreeCallback,Runnable refuseCallback) {
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        show();
        AgreementTracker.trackShow(source);
    }
}
