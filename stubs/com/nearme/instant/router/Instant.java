// Stand-in for OPPO's quick-app router SDK (com.nearme.instant, not served): the builder of a launch's "from" parameter.
package com.nearme.instant.router;

public class Instant {

    public abstract static class FromBuilder {

        public abstract String build();

        public abstract FromBuilder set(String key, String value);

        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);
    }
}
