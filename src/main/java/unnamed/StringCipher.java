package unnamed;

public interface StringCipher {

    /**
     * 加密函数
     *
     * @param content 待加密的内容
     * @param key     秘钥
     */
    String encrypt(String content, String key);

    boolean isOversized(String content, String key);

    /**
     * 解密数据
     *
     * @param encryptedData 待解密数据
     * @param key           秘钥
     * @return 返回解密后的数据
     */
    String decrypt(String encryptedData, String key);
}
