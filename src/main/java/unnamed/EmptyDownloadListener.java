package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.RewardDownloadData;

public class EmptyDownloadListener implements RewardDataListener {

    @Override
    public void onRewardDataReady(RewardDownloadData rewardDataBean) {

    }
}
