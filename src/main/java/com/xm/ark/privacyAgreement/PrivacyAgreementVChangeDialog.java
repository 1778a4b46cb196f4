/*
 * Shows a non-cancellable dialog about a changed privacy agreement, with a decoded title, an
 * optional HTML detail, a description ending in one clickable policy link, and agree and disagree
 * buttons. Agreeing dismisses the dialog and runs confirmAction. Disagreeing opens
 * PrivacyAgreementAgainDialog with argument 4, whose outcomes either confirm through this dialog
 * or run cancelAction. Every event is reported to AgreementTracker with 3 as its first argument,
 * and nothing is sent to StatsReporter.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * describe: 隐私协议变更弹窗
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {
    private Runnable confirmAction;
    private Runnable cancelAction;
    private String detailHtml;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {

        // The back key cannot cancel the dialog, so only the two buttons resolve it.
        setCancelable(false);

        TextView tvDesc = findViewById(R.id.tv_desc);
        AppUtils.getAppName(getContext(), getContext().getPackageName());

        TextView tvTitle = findViewById(R.id.tv_title);


        String title = StringDecoder.decode("");

        tvTitle.setText(title);

        // When detailHtml is null or empty, tv_detail keeps whatever the layout gives it.
        // Otherwise the HTML is rendered through Html.fromHtml.
        if (!TextUtils.isEmpty(detailHtml)) {
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(detailHtml));
        }
        // The description is a decoded lead-in followed by a single link span. The span is built
        // on tvDesc, so tvDesc is the view that takes the tap.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();


        spannableStringBuilder.append(SpanUtils.with(tvDesc)
                .append(StringDecoder.decode("")).setClickSpan((new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The only link here opens the policy page and records link 2.
                        AgreementTracker.trackLinkClick(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The colour is parsed from a decoded string on every draw of the span.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }))
                .create()
        );
        tvDesc.setText(spannableStringBuilder);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.trackButtonClick(3, 1);
                // The dialog is dismissed first, then confirmAction runs, the same order as in
                // PrivacyAgreementDialog.
                dismissNoAnimation();
                if (confirmAction != null) {
                    confirmAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.trackButtonClick(3, 2);
                // This dialog stays shown while the second-chance dialog is open. Its confirm path
                // dismisses this dialog, and its cancel path leaves that to cancelAction.
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 4);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoAnimation();
                        if (confirmAction != null) {
                            confirmAction.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (cancelAction != null) {
                            cancelAction.run();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Because the constructor is protected, only classes in this package or subclasses can create
     * the dialog.
     */
    protected PrivacyAgreementVChangeDialog(Context context) {
        super(context);
    }

    /**
     * 显示弹窗并设置回调
     *
     * @param confirmAction 用户同意回调
     * @param cancelAction  用户拒绝回调
     */
    public void showWithCallbacks(Runnable confirmAction, Runnable cancelAction) {
        // The callbacks are read only when a button is pressed, so they must be set here before
        // the user acts. A later call replaces them.
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        show();
    }

}
