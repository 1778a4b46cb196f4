/*
 * Dispatches messages on the given looper by their what code: 101 calls complete() on the owning
 * service context, 102 releases the AppConfig singleton, and any other code only logs a warning.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class MessageHandler extends Handler {
    final AppServiceContext owner;

    public MessageHandler(AppServiceContext service, Looper looper) {
        super(looper);
        this.owner = service;
    }

    @Override
    public void handleMessage(Message msg) {
        int res = msg.what;
        switch (res) {
            case 101:
                owner.complete();
                break;
            case 102:
                AppConfig.getInstance().release();
                break;
            default:
                Log.w("MetokApplication", "unknown message type ");
                break;
        }
    }
}
