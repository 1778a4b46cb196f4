/*
 * Loader that requests a game by id and position from the shared repository and reports the
 * outcome to a load callback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.xm.ark.base.common.ad.ILoadCallback;
import com.xm.ark.base.common.ad.ILoader;
import com.xm.ark.base.net.IRequestCallback;

public class BaoQuGameLoader implements ILoader {
    private String gameId;
    private int adType;
    private String positionId;

    public BaoQuGameLoader(String gameId,String positionId, int adType) {
        this.gameId = gameId;
        this.positionId = positionId;
        this.adType = adType;
    }

    @Override
    public void load(final ILoadCallback callback) {
        // On success the response data is ignored and only the ad type given at construction is
        // passed on, while a failure message is forwarded unchanged; a null callback makes both
        // outcomes silent.
        BaoQuGameRepository.getInstance().requestGame(gameId, positionId, new IRequestCallback<BaoQuGameResponse>() {
            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess(BaoQuGameResponse data) {
                if (callback != null) {
                    callback.onSuccess(adType);
                }
            }
        });
    }
}
