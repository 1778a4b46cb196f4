/*
 * Lazily creates one session ID per process under a class lock, then returns the same value on
 * every later call.
 */
package unnamed;

import android.app.Application;

/**
 * 本次启动的 sessionid
 */
public class SessionUtils2 {

    private static String sessionId;

    public static synchronized String getSessionId(Application application) {
        if (sessionId == null) {
            sessionId = SessionUtils.generateSessionId();
        }
        return sessionId;
    }
}
