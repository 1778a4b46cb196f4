/*
 * Posts push-related requests through RequestHelper to endpoints under the push service path, with
 * each response passed to the caller's IResponse. One shared instance is made by getInstance, and
 * destroyInstance discards it.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BuildUtils;

/**
 * 推送服务接口
 */
public class PushApi {

    private final String tag = getClass().getSimpleName();

    /**
     * The instance is volatile so the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile PushApi instance = null;

    private PushApi(Context pContext) {
    }

    /**
     * Only the first call creates the instance. Later callers get the same object, whatever
     * context they pass, because the constructor ignores it.
     */
    public static PushApi getInstance(Context pContext) {
        if (instance == null) {
            synchronized (PushApi.class) {
                if (instance == null) {
                    instance = new PushApi(pContext);
                }
            }
        }
        return instance;
    }

    /**
     * The method is static synchronized, so it locks PushApi.class, the same lock getInstance
     * takes while it creates the instance. release has an empty body, so this only clears the
     * shared reference.
     */
    public synchronized static void destroyInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public void release() {
    }

    private final boolean debug = BuildUtils.isDebug();

    /**
     * 上报推送 ID
     * @param pPlatformType
     * @param pUserId
     * @param pCallback
     */
    public void bindPushId(int pPlatformType,
                           String pUserId, IResponse<Object> pCallback) {

        // pUserId is sent as the "pushId" parameter, and the platform type as "type".
        RequestHelper.post(NetworkInfo2.getUrl("push-service-api/api/pushId/post"))
                .addParam("pushId", pUserId)
                .addParam("type", pPlatformType)
                .execute(pCallback);
    }

    /**
     * 查询推送状态
     * @param pPlatformType
     */
    public void checkPushStatus(int pPlatformType, IResponse<String> pCallback) {
        // Only the platform type is sent, and the reply is passed to pCallback as a String.
        RequestHelper.post(NetworkInfo2.getUrl("push-service-api/api/pushId/checkCS"))
                .addParam("type", pPlatformType)
                .execute(pCallback);
    }
}
