/*
 * Link addresses for the terms, privacy, service and withdrawal-help pages, each decoded once when
 * the class loads.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

/**
 * 协议与帮助页面地址
 */
public class LinkUrls {
    public static final String termsUrl = StringDecryptor.decode("");
    public static final String privacyUrl = StringDecryptor.decode("");
    public static final String serviceUrl = StringDecryptor.decode("");
    public static final String WITHDRAW_PROBLEM = StringDecryptor.decode("");
}
