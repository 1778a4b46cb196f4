/*
 * Two static GET requests that each deliver a single Long through the callback. Both are
 * asynchronous and differ only in the decoded endpoint path they call.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.UrlHelper;
import com.obraren.tool.network.response.IResponse;

public class CoinQueryApi {

    public static void fetchCount(IResponse<Long> callback) {
        RequestFactory.get(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }

    public static void fetchTotal(IResponse<Long> callback) {
        RequestFactory.get(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }
}
