/*
 * Shows "+" followed by the coin amount in a dimmed dialog, dismisses itself SHOW_MS after show,
 * then runs the caller's onFinish.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.xm.ark.support.views.ticker.TickerView;

/**
 * 加金币动画：显示 "+金币" 一秒后关闭，再更新金币数
 */
public class CoinAnimDialog extends Dialog {
    private static final long SHOW_MS = 1000L;

    private final Runnable onFinish;

    public CoinAnimDialog(Context context, String addCoin, TickerView target, Runnable onFinish) {
        super(context, R.style.common_dialog_with_dim);
        this.onFinish = onFinish;
        setContentView(R.layout.dialog_coin_anim);
        ((TextView) findViewById(R.id.tv_add_coin)).setText("+" + addCoin);
    }

    @Override
    public void show() {
        super.show();
        // Posted after super.show so the window and decor view exist. If the dialog was already
        // dismissed, this delayed call does nothing.
        getWindow().getDecorView().postDelayed(this::dismiss, SHOW_MS);
    }

    @Override
    public void dismiss() {
        // Stops onFinish from running twice when both the timer and the user dismiss the dialog.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
