/*
 * Process-wide holder of one SecureRandom and one CryptoProvider. Both are created on the first
 * SingletonHolder.getInstance call, through class initialization.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/** 持有共享的 SecureRandom 与 CryptoProvider，创建 CryptoProvider 失败时记录异常 */
public final class SecureRandomManager {

    public CryptoProvider provider;

    public SecureRandom secureRandom;

    public GeneralSecurityException initError;

    private SecureRandomManager() {
        initError = null;
        secureRandom = new SecureRandom();
        try {
            provider = CryptoProvider.create();
        } catch (GeneralSecurityException exception) {
            // A creation failure is kept rather than thrown and leaves provider null, so initError
            // must be checked before provider is used.
            initError = exception;
        }
    }

    public static final class SingletonHolder {
        private static final SecureRandomManager INSTANCE = new SecureRandomManager();

        public static SecureRandomManager getInstance() {
            return INSTANCE;
        }
    }

}
