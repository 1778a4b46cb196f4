/*
 * Carries the key configuration and debug flag for content setup. Instances come only from the
 * Builder, whose build copies the current values into a new object, leaving keyConfig null and
 * debug false when they were never set.
 */
package com.xm.ark.content.base;

public final class ContentParams {

    private ContentKeyConfig keyConfig;
    private boolean debug;

    private ContentParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ContentKeyConfig getContentKeyConfig() {
        return keyConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private ContentKeyConfig keyConfig;
        private boolean debug;

        private Builder() {

        }

        public ContentParams build() {
            final ContentParams params = new ContentParams();
            params.keyConfig = this.keyConfig;
            params.debug = this.debug;
            return params;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder keyConfig(ContentKeyConfig keyConfig) {
            this.keyConfig = keyConfig;
            return this;
        }
    }
}
