package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

/**
 * Base DialogFragment for frameless dialogs whose layout must contain a view with id
 * fl_dialog_root; a tap on that view dismisses the dialog only when it is cancelable and
 * outside-touch cancel is still enabled. The lifecycle and visibility overrides forward each event
 * to the Sensors fragment tracking helper after calling super.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Set to true in onCreate, so a subclass that disables it must call setCancelOnTouchOutside
     * after super.onCreate, or the value is overwritten.
     */
    private boolean cancelOnTouchOutsideEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);

        cancelOnTouchOutsideEnabled = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layouts without fl_dialog_root make this lookup return null, and setting the listener
        // then throws.
        ViewGroup layoutDialogRoot = view.findViewById(R.id.fl_dialog_root);
        layoutDialogRoot.setOnClickListener(this::onDialogRootClicked);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutsideEnabled) {
        this.cancelOnTouchOutsideEnabled = cancelOnTouchOutsideEnabled;
    }

    protected void setCornerBkgEnable() {
        // getDialog() returns null until the dialog has been created, so this must run after that
        // point. The transparent background lets the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @SensorsDataInstrumented
    private void onDialogRootClicked(View view) {
        // Both conditions are needed: setCancelable(false) and setCancelOnTouchOutside(false) each
        // block dismissal on their own.
        if (isCancelable() && cancelOnTouchOutsideEnabled) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
