package unnamed;

import com.obraren.tool.network.core.Request;
import com.obraren.tool.network.response.IResponse;

public interface RequestBuilder3 {
    /**
     * 使用给定请求执行调用。
     *
     * @param request
     * @param response
     * @param <T>
     * @return
     */
    <T> RequestTask execute(Request request, IResponse<T> response);

    /**
     * 执行调用。
     *
     * @param response
     * @param <T>
     * @return
     */
    <T> RequestTask enqueue(IResponse<T> response);

    /**
     * 添加参数。
     *
     * @param key
     * @param value
     */
    RequestBuilder3 addParam(String key, Object value);

    /**
     * 添加请求头。
     *
     * @param key
     * @param value
     */
    RequestBuilder3 addHeader(String key, String value);
}
