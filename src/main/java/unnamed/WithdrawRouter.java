/*
 * Navigates through ARouter to a hidden route. The amount, the direct-withdraw flag and the source
 * are passed as arguments under hidden keys.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 打开提现页：金额、是否直接提现、来源
 */
public class WithdrawRouter {

    public static void startWithdraw(Context context, String money, boolean direct, String from) {
        // `navigation(context)` uses the caller's context, so the target screen starts from
        // whichever screen calls this.
        ARouter.getInstance().build(StringDecryptor.decode(""))
                .withString(StringDecryptor.decode(""), money)
                .withBoolean(StringDecryptor.decode(""), direct)
                .withString(StringDecryptor.decode(""), from)
                .navigation(context);
    }
}
