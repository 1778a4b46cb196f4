// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): the form parameters of the material requests.
package com.bx.xmsdk;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public static Map<String, String> buildMaterialParams(String tenantId, String deviceParam) {
        return build(tenantId, deviceParam);
    }

    public static Map<String, String> buildMaterialsParams(String tenantId, String deviceParam) {
        return build(tenantId, deviceParam);
    }

    private static Map<String, String> build(String tenantId, String deviceParam) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("deviceParam", deviceParam);
        return params;
    }
}
