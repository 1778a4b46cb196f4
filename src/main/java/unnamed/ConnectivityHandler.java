/*
 * Delivers connection and disconnection events, posted as messages to the given looper, to each
 * listener in the monitor's callbacks collection, so the listeners run on that looper's thread.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class ConnectivityHandler extends Handler {
    final ConnectivityMonitor monitor;

    public ConnectivityHandler(ConnectivityMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                // The loop holds the callbacks lock, so the collection cannot change during
                // iteration as long as registration code locks the same object.
                synchronized (this.monitor.callbacks) {
                    for (ConnectivityListener listener : this.monitor.callbacks) {
                        listener.onConnected((NetworkInfo) message.obj);
                    }
                }
                break;
            case 201:
                synchronized (this.monitor.callbacks) {
                    for (ConnectivityListener listener : this.monitor.callbacks) {
                        listener.onDisconnected((NetworkInfo) message.obj);
                    }
                }
                break;
            default:
                // Any code other than 200 (connected) or 201 (disconnected) is only logged. For
                // both known codes, message.obj is cast to NetworkInfo.
                Log.e("ConnectivityMonitor", "unknown message type: " + message.what);
                break;
        }
    }
}
