// Shared helper of the ad-SDK stand-ins in stubs/ (no vendor code): the "no fill" answer that every stand-in ad request
// gets and the main-thread posting of callbacks.
package adstub;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MESSAGE = "no fill";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
