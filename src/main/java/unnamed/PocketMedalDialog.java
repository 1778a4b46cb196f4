/*
 * Builds a congratulation dialog that shows one of three medal images and a matching title, picked
 * from a step total. The constructor inflates the layout and caches the title and medal views,
 * then sizes the window to its content, centers it and makes the window background transparent.
 * The static showCongratulation entry point creates the dialog, fills in the medal and then shows
 * it. Tapping the confirm button dismisses the dialog and reports the click to the analytics
 * helper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringDecryptor;

/**
 * Dialog that congratulates the user on a pocket step medal.
 */
public class PocketMedalDialog extends Dialog {

    private TextView titleText;
    private ImageView medalIcon;

    public PocketMedalDialog(@NonNull Context context) {
        super(context);
        initViews();
        configureWindow();
    }

    private void configureWindow() {
        Window w = getWindow();
        w.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = w.getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        w.setAttributes(wlp);
    }

    /**
     * Picks the tier from totalStep: below 21 (including zero or negative) keeps medal1, 21 to 89
     * gives medal2, and 90 or more gives medal3. For example, 50 selects medal2 and 90 selects
     * medal3. The null checks skip a view the layout did not provide.
     */
    private void showMedal(int totalStep) {
        int medalResId = R.mipmap.img_pocket_step_medal1;
        String title = StringDecryptor.decode("");
        if (totalStep >= 21 && totalStep < 90) {
            medalResId = R.mipmap.img_pocket_step_medal2;
            title = StringDecryptor.decode("");
        } else if (totalStep >= 90) {
            medalResId = R.mipmap.img_pocket_step_medal3;
            title = StringDecryptor.decode("");
        }
        if (medalIcon != null) {
            medalIcon.setImageResource(medalResId);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * The content view has to be set before findViewById, or the lookups find nothing. The casts
     * expect tv_title to be a TextView and iv_medal an ImageView.
     */
    private void initViews() {
        final int layoutId = R.layout.dialog_pocketstep_medal_congratulation;
        setContentView(layoutId);

        final View confirmView = findViewById(R.id.tv_confirm_btn);
        confirmView.setOnClickListener(this::onConfirmClicked);

        final View titleView = findViewById(R.id.tv_title);
        titleText = (TextView) titleView;

        final View medalView = findViewById(R.id.iv_medal);
        medalIcon = (ImageView) medalView;
    }

    /**
     * showMedal runs before show so the dialog first appears with the right image and title.
     */
    public static void showCongratulation(Context context, int totalStep) {
        final PocketMedalDialog dialog = new PocketMedalDialog(context);
        dialog.showMedal(totalStep);
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        // The dialog is dismissed before the click is tracked, so closing does not depend on the
        // analytics call.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
