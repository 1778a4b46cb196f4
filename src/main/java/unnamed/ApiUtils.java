package unnamed;

import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.content.base.model.IContentConstants;

/**
 * 内容接口的地址与错误
 */
public final class ApiUtils {

    private ApiUtils() {
    }

    public static String host() {
        return AdCoreConfig.isTestEnvironment() ? IContentConstants.Host.CONTENT_TEST : IContentConstants.Host.CONTENT;
    }

    public static VolleyError convertError(VolleyError error) {
        return error == null ? new VolleyError() : error;
    }
}
