/*
 * Single-method callback that receives RewardDownloadData once it has been prepared.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.RewardDownloadData;

public interface RewardDataListener {

    /**
     * 奖励数据准备好
     * @param dataList 奖励数据
     */
    void onRewardDataReady(RewardDownloadData dataList);
}
