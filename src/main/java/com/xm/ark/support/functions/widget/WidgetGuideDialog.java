/*
 * Shows a dialog that guides the user toward adding the home-screen widget, with its image and
 * texts supplied through a Builder. The static show method turns the Builder into a DialogBean,
 * stores it and the caller's callback on a new instance, and then shows the dialog. onViewCreated
 * later reads that bean to fill the layout, so both fields must be set before the view is built.
 * The action button records an analytics event, asks AppWidgetUtils to add the widget shortcut and
 * dismisses; the close icon only dismisses. Each dismissal saves a no-remind flag if the checkbox
 * is ticked, then notifies the caller's listener when one was given.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * desc   :小部件引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {
    /**
     * Assigned in onViewCreated and read again in onDismiss to decide whether the no-remind flag
     * is saved.
     */
    private CheckBox checkBox;
    /**
     * Defaults to an empty bean, so an instance built without show has null texts and image 0;
     * show replaces it before the dialog is displayed.
     */
    private DialogBean dialogBean = new DialogBean();
    /**
     * Holds the callback passed to show; it is assigned a WidgetApi.CheckCallback, so that type
     * works as an OnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
        // The checkbox is read at dismissal, whichever way the dialog was closed, and a ticked box
        // is stored through the shared WidgetSpUtil instance.
        if (checkBox.isChecked()) {
            Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.decode(""));
            WidgetSpUtil.getInstance(getContext()).markNoRemind();
        }
        // The callback is optional; it receives the same DialogInterface after any flag has been
        // written.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable content view consumes taps that land on it itself.
        view.findViewById(R.id.content_view).setClickable(true);
        // An imgRes of 0 (the default) or below keeps the image from the layout; for example, a
        // Builder without setImgRes keeps the XML drawable.
        int imgRes = dialogBean.getImgRes();
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        setTextIfNotEmpty(dialogBean.getTitle(), tvTitle);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        setTextIfNotEmpty(dialogBean.getDesc(), tvDesc);
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        // Both the action button and the close icon end in dismiss, so onDismiss runs on either
        // path.
        tvBtn.setOnClickListener(v -> onDialogRootClicked(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset value keeps the text defined in the
     * layout instead of clearing it.
     */
    private void setTextIfNotEmpty(String value, TextView textView) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }


    /**
     * Collects optional dialog content; each field left unset stays 0 or null, which the dialog
     * treats as "keep the layout default".
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        /**
         * Copies the current field values into a new bean, so later setter calls on this Builder
         * do not change a bean that was already built.
         */
        public DialogBean build() {
            return new DialogBean(this);
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Read-only content holder; only its private constructors fill it, either from a Builder or as
     * the all-default value.
     */
    public static class DialogBean {

        private String btnText;
        private String checkBoxText;
        private String desc;
        private int imgRes = 0;
        private String title = null;

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        private DialogBean() {
            desc = null;
            btnText = null;
            checkBoxText = null;

        }

        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

    }

    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();
        // A null builder yields the all-default bean, so the dialog shows its layout unchanged.
        widgetGuideDialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        widgetGuideDialog.dismissListener = callback;
        // The simple class name serves as the fragment tag.
        widgetGuideDialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The event is tracked and the shortcut requested with the view's context before dismiss;
     * dismiss then runs onDismiss, so a ticked checkbox is saved on this path too.
     */
    @SensorsDataInstrumented
    private void onDialogRootClicked(View view) {
        StatisticsManager.getInstance(getContext()).track(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
