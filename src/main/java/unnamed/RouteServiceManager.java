package unnamed;

import com.obraren.tool.bucket.ToolBootstrap;

/**
 * Route services of the host app; the main service names the app's main activity from the tool config.
 */
public class RouteServiceManager {
    private static volatile RouteServiceManager sInstance;

    private final MainService mainService = () -> ToolBootstrap.config().getActivityClass();

    public static RouteServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (RouteServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new RouteServiceManager();
                }
            }
        }
        return sInstance;
    }

    public MainService getMainService() {
        return mainService;
    }

    public interface MainService {
        Class<?> getMainActivity();
    }
}
