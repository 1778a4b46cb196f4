/*
 * Shows a non-cancelable privacy consent dialog with agree and disagree buttons. Agreeing does not
 * accept at once: it opens a PrivacyAgreementAgainDialog with source 6, and only that dialog's
 * agree button dismisses this one and runs the stored agree callback. Disagreeing here dismisses
 * immediately and runs the refuse callback. The callbacks must be stored before the dialog is
 * shown, which showWithCallbacks does.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 隐私政策授权弹窗
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * Both callbacks are set by showWithCallbacks and may be null; a null callback is skipped on
     * click.
     */
    private Runnable refuseCallback;
    private Runnable agreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the dialog on the given activity and shows it with the two callbacks.
     */
    public static void showDialog(Activity activity,Runnable agreeCallback,Runnable refuseCallback) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.showWithCallbacks(agreeCallback,refuseCallback);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // Back key and outside touches cannot close the dialog, so the user has to press one of
        // the buttons.
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.track(5,1);
                // Acceptance is handed to a second confirmation dialog, and this dialog stays open
                // until that dialog's agree path runs.
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(),6);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                    }
                },new  Runnable() {
                    @Override
                    public void run() {

                        // A refusal in the follow-up dialog runs the same refuse callback but
                        // leaves this dialog showing.
                        if(refuseCallback != null){
                            refuseCallback.run();
                        }

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.track(5,2);
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismissNoAnimation();
                if (refuseCallback != null) {
                    refuseCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * The fields are set before show() so the click listeners, which read them only when clicked,
     * find the callbacks; the show event is tracked afterwards with source 5.
     */
    public void showWithCallbacks(Runnable agreeCallback,Runnable refuseCallback) {
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        this.show();
        AgreementTracker.trackShow(5);
    }
}
