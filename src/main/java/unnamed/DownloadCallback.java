/*
 * Callback handed the RewardDownloadData of a download once it completes.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.RewardDownloadData;

public interface DownloadCallback {
    void onDownloadComplete(RewardDownloadData data);
}
