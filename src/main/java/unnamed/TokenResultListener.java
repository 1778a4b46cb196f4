package unnamed;

import com.huawei.hms.support.api.push.TokenResult;

/**
 * 监听 获取token 结果
 */
public interface TokenResultListener {

    /**
     * 结果返回
     */
    void onTokenResult(int resultCode, TokenResult tokenResult);
}
