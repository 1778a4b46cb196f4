package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.UrlHelper;
import com.obraren.tool.network.response.IResponse;

/**
 * 步数同步接口
 */
public class ApiClient {

    public static void fetchRetryCount(IResponse<Integer> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }

    public static void fetchWebConfig(IResponse<String> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }

    public static void postMessage(String message, IResponse<JSONObject> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), message)
                .enqueue(callback);
    }
}
