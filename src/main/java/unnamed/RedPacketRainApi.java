/*
 * Static POST calls for the red packet rain feature. Each builds its URL with NetworkInfo2 from a
 * path decoded by StringDecryptor, and hands the reply to the given IResponse. fetchAwardInfo also
 * sends the coin count as one parameter.
 */
package unnamed;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;

public class RedPacketRainApi {

    public static void fetchInfo(IResponse response) {
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }

    public static void fetchAwardInfo(int coin, IResponse<RespAwardInfo> response) {
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), coin)
                .request(response);
    }

    public static void fetchDoubleInfo(IResponse<RespDouble> response) {
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }
}
