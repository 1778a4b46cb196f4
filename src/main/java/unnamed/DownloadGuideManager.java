/*
 * Tracks the package names currently being guided, in a concurrent set owned by a lazy singleton.
 * enqueue adds a package and onInstalled removes it.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideData;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告应用下载引导：应用安装后不再引导
 */
public class DownloadGuideManager {

    private static volatile DownloadGuideManager instance;

    private final Set<String> guidingPackages = ConcurrentHashMap.newKeySet();

    public static DownloadGuideManager getInstance() {
        if (instance == null) {
            synchronized (DownloadGuideManager.class) {
                if (instance == null) {
                    instance = new DownloadGuideManager();
                }
            }
        }
        return instance;
    }

    public void enqueue(DownloadGuideData data) {
        // Data without a package name is ignored. Adding a package that is already being guided
        // changes nothing, since the set holds each name once.
        if (data != null && data.getPackageName() != null) {
            guidingPackages.add(data.getPackageName());
        }
    }

    public void onInstalled(String packageName) {
        if (packageName != null) {
            guidingPackages.remove(packageName);
        }
    }
}
