/*
 * Builds a titleless dialog on the given activity, puts the gift text in the layout's text view
 * and dismisses when the close view is tapped; the caller must still call show.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 新用户礼包弹窗: 展示礼包内容, 点关闭消失
 */
public class NewUserGiftDialog extends Dialog {

    public NewUserGiftDialog(Activity activity, String giftText) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_user_gift_dialog);
        TextView text = findViewById(R.id.gift_text);
        text.setText(giftText);
        findViewById(R.id.gift_close).setOnClickListener(v -> dismiss());
    }
}
