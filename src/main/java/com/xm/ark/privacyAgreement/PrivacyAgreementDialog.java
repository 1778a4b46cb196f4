/*
 * Shows a non-cancellable privacy-agreement dialog and passes the user's choice to two
 * caller-supplied Runnables. DeviceActivateConfig's style picks both the layout and the matching
 * text binder. showWithCallbacks stores the callbacks and shows the dialog, and the click handlers
 * wired in init() read them only when a button is tapped. Agreeing dismisses the dialog and runs
 * the confirm callback. Disagreeing opens a PrivacyAgreementAgainDialog, whose two outcomes either
 * confirm through this dialog or run the cancel callback. The show, each button press and each
 * second-chance outcome are reported to AgreementTracker or StatsReporter.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.StorageHelper;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.obraren.step_obraren.StringDecoder;

import unnamed.StatsReporter;

/**
 * describe: 隐私协议弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {
    /**
     * Set only by showWithCallbacks and may stay null; every handler checks for null before
     * running it.
     */
    private Runnable confirmAction;
    /**
     * Run only when the user refuses a second time in PrivacyAgreementAgainDialog; the first
     * refusal never runs it.
     */
    private Runnable cancelAction;


    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Style 0 selects the default layout and any other value selects the green one. init() tests
     * the same style, so the binder it calls matches the chosen layout's views.
     */
    @Override
    protected int getLayoutResource() {
        if (DeviceActivateConfig.getInstance().getStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        }
        return R.layout.dialog_privacy_agreement_green_layout;
    }

    @Override
    @SuppressLint("")
    protected void init() {
        // The back key cannot cancel the dialog, so the agree and disagree buttons are the
        // intended exits.
        setCancelable(false);
        if (DeviceActivateConfig.getInstance().getStyle() == 0) {
            bindDialogText();
        } else {
            bindDetailText();
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 用户同意隐私协议的打点
                AgreementTracker.trackButtonClick(1, 1);
                StatsReporter.getInstance().report(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateConfig.getInstance().getDeviceId());

                // The dialog is dismissed before confirmAction runs, so the callback starts with
                // this dialog already gone.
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
                // 用户拒绝隐私协议的打点
                AgreementTracker.trackButtonClick(1, 2);
                StatsReporter.getInstance().report(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateConfig.getInstance().getDeviceId());
                // Disagree does not close this dialog. It opens the second-chance dialog with
                // argument 2 on top, and this dialog stays shown until that dialog's confirm path
                // dismisses it.
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        StatsReporter.getInstance().report(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateConfig.getInstance().getDeviceId());
                        // Agreeing in the second dialog follows the same order as the agree
                        // button: dismiss this dialog, then run confirmAction.
                        dismissNoAnimation();
                        if (confirmAction != null) {
                            confirmAction.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Refusing again leaves this dialog shown and hands control to
                        // cancelAction.
                        StatsReporter.getInstance().report(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateConfig.getInstance().getDeviceId());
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
     * Style-0 binder that fills the title, the clickable agreement text in tv_detail and the
     * tv_desc description from decoded strings.
     */
    private void bindDialogText() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView tvTitle = findViewById(R.id.tv_title);
        String title = StringDecoder.decode("");
        tvTitle.setText(title);

        TextView textView = findViewById(R.id.tv_detail);
        String linkColor = StringDecoder.decode("");
        // The colour string is passed on unparsed. Color.parseColor runs only inside
        // updateDrawState, so a malformed colour fails when the text is drawn, not here.
        textView.setText(buildAgreementText(textView, linkColor));
        String desc = StringDecoder.decode("");
        tvDesc.setText(desc);
    }

    /**
     * Builds the text in this order: a lead-in around the app name, an optional company line,
     * optional stored custom content plus a newline, two clickable links with fixed text around
     * them, then closing text. mColor must be a value Color.parseColor accepts.
     */
    private CharSequence buildAgreementText(final TextView textView, final String mColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Returns null when the key is absent. TextUtils.isEmpty below treats null and "" alike,
        // so either case skips the custom content.
        String customContent = StorageHelper.getStore(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);

        // This part has no click span, so it is started without a view. The link parts below pass
        // textView.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();

        if (!TextUtils.isEmpty(AdCoreConfig.getInstance().getCompanyName())) {
            // The format string receives appName first and the company name second. It is appended
            // only when a company name is configured.
            spannableStringBuilder.append(String.format(StringDecoder.decode(""), appName, AdCoreConfig.getInstance().getCompanyName()));
        }
        if (!TextUtils.isEmpty(customContent)) {
            spannableStringBuilder.append(customContent)
                    .append("\n");
        }
        spannableStringBuilder.append(StringDecoder.decode(""));
        // Each link is built with SpanUtils.with(textView) so that TextView can take taps on the
        // span. Both links are coloured with mColor.
        spannableStringBuilder.append(SpanUtils.with(textView)
                .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Tapping the first link records link 1 and opens the agreement page
                        // through ISupportService.
                        AgreementTracker.trackLinkClick(1, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(mColor));
                    }
                }).create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(textView)
                        .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The second link records link 2 and opens the policy page instead.
                        AgreementTracker.trackLinkClick(1, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(mColor));
                    }
                }).create())
                .append(StringDecoder.decode(""));
        spannableStringBuilder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        return spannableStringBuilder;
    }

    /**
     * Binder for any non-zero style. It does the same as bindDialogText but leaves tv_desc
     * untouched.
     */
    private void bindDetailText() {
        AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView tvTitle = findViewById(R.id.tv_title);
        String title = StringDecoder.decode("");
        tvTitle.setText(title);

        TextView textView = findViewById(R.id.tv_detail);
        String linkColor = StringDecoder.decode("");
        textView.setText(buildAgreementText(textView, linkColor));
    }

    /**
     * 显示弹窗并设置回调
     *
     * @param confirmAction 用户同意回调
     * @param cancelAction  用户拒绝回调
     */
    public void showWithCallbacks(Runnable confirmAction, Runnable cancelAction) {
        // The callbacks are stored before show() and read only at click time, so a later call
        // replaces them for later clicks.
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        this.show();
        // 隐私政策协议弹窗展示打点
        AgreementTracker.trackShow(1);
        // The show report passes null as its second argument, unlike the click reports.
        StatsReporter.getInstance().report(StringDecoder.decode(""), null, DeviceActivateConfig.getInstance().getDeviceId());
    }
}
