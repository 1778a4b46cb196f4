/*
 * Asks an SDK-configured checker whether a launch-page callback is accepted, creating that checker
 * once by reflection and returning false when there is no callback or no checker.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;

public class LaunchPageGate {

    private static LaunchCheck<Runnable> launchChecker;

    public static boolean checkLaunchPage(Runnable callback) {
        if (callback != null) {
            // the checker class comes from the SDK params and is created once
            if (launchChecker == null) {
                if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
                    try {
                        // If construction throws, the field stays null and creation is tried again
                        // on the next call.
                        launchChecker = (LaunchCheck<Runnable>) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
                    } catch (Exception ignored) {}
                }
            }

            if (launchChecker != null) {
                return launchChecker.check(callback);
            }
        }

        return false;
    }
}
