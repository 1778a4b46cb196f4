package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.response.IResponse;

public class ResponseRequester {
    public static void request(IResponse iResponse) {
        NetworkRequest.build(NetworkUrls.getUrl(StringDecryptor.decode("")))
        .request(iResponse);
    }
}
