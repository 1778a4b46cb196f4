/*
 * Sends one POST to a URL from NetworkInfo2 with three integer parameters, in the order product,
 * channel, version, and passes the reply to the given IResponse.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;

public class ParamRequester {
    public static void request(int productId, int channel, int version, IResponse iResponse) {
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
        .addParam(StringDecryptor.decode(""), productId)
        .addParam(StringDecryptor.decode(""), channel)
        .addParam(StringDecryptor.decode(""), version)
        .request(iResponse);
    }
}
