package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;

public class ResponseRequester {
    public static void request(IResponse iResponse) {
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
        .request(iResponse);
    }
}
