/*
 * Runs CallbackHost.Callback2 results on the given Looper's thread. A what of 0 calls onSuccess, 1
 * calls onFailure, and any other value calls neither. msg.obj must be a Callback2, or the cast
 * fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackMessageHandler extends Handler {

    final CallbackHost owner;

    CallbackMessageHandler(CallbackHost callbackHost, Looper looper) {
        super(looper);
        this.owner = callbackHost;
    }

    @Override
    public void handleMessage(Message msg) {
        CallbackHost.Callback2 callback = (CallbackHost.Callback2) msg.obj;
        if (msg.what == 0) {
            callback.onSuccess();
        } else if (msg.what == 1) {
            callback.onFailure();
        }
        super.handleMessage(msg);
    }
}
