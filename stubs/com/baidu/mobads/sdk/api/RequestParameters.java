// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server).
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
