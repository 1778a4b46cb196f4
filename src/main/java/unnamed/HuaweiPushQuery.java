/*
 * Asks the push service for its agreement state. requestAgreement calls the inherited ㄇ. The ዘ
 * override then issues queryAgreement on a new thread, or logs a message instead when client is
 * null or a check on it fails.
 */
package unnamed;

import com.huawei.android.hms.agent.common.u3107;
import com.huawei.android.hms.agent.common.u424;
import com.huawei.android.hms.agent.common.uc26;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

public class HuaweiPushQuery extends u424 {

    /**
     * 连接后查询推送协议
     */
    public void requestAgreement(){
        ㄇ();
    }

    @Override
    public void ዘ(int requestCode, final HuaweiApiClient client) {
        // A fresh thread on each call keeps the query off the caller's thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if ((null != client) && u3107.ዘ.ϲ(client)) {
                    HuaweiPush.HuaweiPushApi.queryAgreement(client);
                } else {
                    uc26.Ф("client not connted");
                }
            }
        };
        thread.start();
    }
}
