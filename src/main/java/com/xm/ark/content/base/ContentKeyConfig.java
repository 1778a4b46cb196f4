/*
 * Holds platform credentials that can only be set through the nested Builder, since the
 * constructor is private. No getter returns its field directly: each asks the
 * ContentPlatformKeyManager singleton, passing two resolved strings and the stored value, and
 * returns whatever the manager produces. The manager method depends on the kind of credential
 * (getAppId, getAppPartner, getAppSecureKey or getAppKey), so a token and an app key go through
 * the same lookup. build copies the builder's values into a new instance, so one builder can yield
 * several independent configs.
 */
package com.xm.ark.content.base;

import com.obraren.step_obraren.SceneStringResolver;

public final class ContentKeyConfig {

    /**
     * Filled only by Builder.build and read only as the last argument of the manager lookups
     * below; any field left unset is null.
     */
    private String csjAppId;
    private String csjPartner;
    private String csjSecureKey;
    private String jxwToken;
    private String xiaomanAppKey;
    private String xiaomanContentSecretKey;
    private String xiaomanSceneAppKey;
    private String xiaomanSceneSecretKey;

    private ContentKeyConfig() {
    }


    public String getCsjAppId() {
        return ContentPlatformKeyManager.getInstance().getAppId(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), csjAppId);
    }

    public String getCsjPartner() {
        return ContentPlatformKeyManager.getInstance().getAppPartner(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), csjPartner);
    }

    /**
     * Secure keys are fetched with getAppSecureKey, the same lookup the two xiaoman secret getters
     * use.
     */
    public String getCsjSecureKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), csjSecureKey);
    }

    public String getJuxiangwanToken() {
        // The token is looked up with getAppKey, the same call used for the app keys.
        return ContentPlatformKeyManager.getInstance().getAppKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), jxwToken);
    }

    public String getXiaomanContentAppKey() {
        return ContentPlatformKeyManager.getInstance().getAppKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), xiaomanAppKey);
    }

    public String getXiaomanContentSecretKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), xiaomanContentSecretKey);
    }

    public String getXiaomanSceneAppKey() {
        return ContentPlatformKeyManager.getInstance().getAppKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), xiaomanSceneAppKey);
    }

    public String getXiaomanSceneSecretKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), xiaomanSceneSecretKey);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter overwrites its field and returns the builder for chaining, so the last value set
     * before build wins.
     */
    public static class Builder {

        private String csjAppId;
        private String csjPartner;
        private String csjSecureKey;
        private String jxwToken;
        private String xiaomanAppKey;
        /**
         * Copied into xiaomanContentSecretKey by build; the field names differ between the builder
         * and the config.
         */
        private String xiaomanSecretKey;
        private String xiaomanSceneAppKey;
        private String xiaomanSceneSecretKey;

        private Builder() {

        }

        public ContentKeyConfig build() {
            // Builds a snapshot: setters called after build do not change configs that were
            // already built.
            ContentKeyConfig config = new ContentKeyConfig();
            config.xiaomanAppKey = this.xiaomanAppKey;
            config.xiaomanContentSecretKey = this.xiaomanSecretKey;
            config.xiaomanSceneAppKey = this.xiaomanSceneAppKey;
            config.xiaomanSceneSecretKey = this.xiaomanSceneSecretKey;
            config.csjPartner = this.csjPartner;
            config.csjAppId = this.csjAppId;
            config.csjSecureKey = this.csjSecureKey;
            config.jxwToken = this.jxwToken;
            return config;
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder csjPartner(String csjPartner) {
            this.csjPartner = csjPartner;
            return this;
        }

        public Builder csjSecureKey(String csjSecureKey) {
            this.csjSecureKey = csjSecureKey;
            return this;
        }

        public Builder jxwToken(String token) {
            this.jxwToken = token;
            return this;
        }

        public Builder xiaomanAppKey(String appKey) {
            this.xiaomanAppKey = appKey;
            return this;
        }

        public Builder xiaomanSceneAppKey(String sceneAppKey) {
            this.xiaomanSceneAppKey = sceneAppKey;
            return this;
        }

        public Builder xiaomanSceneSecretKey(String sceneSecretKey) {
            this.xiaomanSceneSecretKey = sceneSecretKey;
            return this;
        }

        public Builder xiaomanSecretKey(String secretKey) {
            this.xiaomanSecretKey = secretKey;
            return this;
        }

    }
}
