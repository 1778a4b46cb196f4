/*
 * Sends game requests to the backend through a lazily created process-wide singleton bound to the
 * SDK application. requestGame puts the game id and position id into a JSON body and posts it to a
 * path built by getUrl. On success, fastjson parses the response into BaoQuGameResponse for the
 * callback. On failure, the callback gets the error message, or null when there is no error
 * object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.IRequestCallback;
import com.xm.ark.base.net.NetRequest;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 豹趣游戏的请求
 */
public class BaoQuGameRepository extends BaseNetController {

    private static volatile BaoQuGameRepository sInstance;

    private BaoQuGameRepository() {
        super(SceneAdSdk.getApplication());
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock stops two instances being created.
     */
    public static BaoQuGameRepository getInstance() {
        if (sInstance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (sInstance == null) {
                    sInstance = new BaoQuGameRepository();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decode("");
    }

    public void requestGame(String gameId, String positionId, IRequestCallback<BaoQuGameResponse> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), gameId);
            json.put(StringDecryptor.decode(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(StringDecryptor.decode("")))
                .Json(json)
                .Success(response -> callback.onSuccess(JSON.parseObject(response.toString(), BaoQuGameResponse.class)))
                .Fail(error -> callback.onFail(error != null ? error.getMessage() : null))
                .build()
                .request();
    }
}
