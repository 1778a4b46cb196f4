// Stand-in for OPPO's quick-app router SDK (com.nearme.instant, not served): the callback that receives a quick app's answer
// to a launch, with the launch's parameters.
package com.nearme.instant.router.callback;

import java.util.Map;

public abstract class Callback {

    public abstract void onResponse(Map<String, Object> params, Response response);

    /** The answer: the values that the quick app left at the callback address. */
    public static class Response {

        private final Map<String, String> values;

        public Response(Map<String, String> values) {
            this.values = values;
        }

        public Map<String, String> getValues() {
            return values;
        }
    }
}
