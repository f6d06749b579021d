/*
 * Declares a provider of configuration and environment values, such as tokens, server addresses,
 * locale, device and app identity and web page addresses. It also declares string helpers that
 * sign, hash, encrypt, decrypt and assemble request pieces. Every method returns a String, so
 * callers get text and parse it themselves.
 */
package com.mm.android.unifiedapimodule.app;

import com.mm.android.mobilecommon.base.IProvider;

/**
 * 配置文件相关的API接口
 */
public interface ConfigProvider extends IProvider {

    String getAuthToken();

    String getDeviceUuid();

    String getServerAddress();

    String getLocaleTag();

    String getCountryCode();

    String getPushToken();

    String getChannelId();

    String getMediaFormat();

    String getMacAddress();

    /**
     * Takes a token, salt and nonce in that fixed order; swapping arguments still compiles because
     * all three are Strings.
     */
    String signRequest(String token, String salt, String nonce);

    /**
     * Shares its four-String shape with composeQueryString; callers rely on positional order only.
     */
    String formatCommandArgs(String first, String second, String third, String fourth);

    String getStoragePath();

    String getProxyHost();

    String getNetworkType();

    String getDeviceModel();

    String getPackageName();

    String getOsVersion();

    String getAppChannel();

    /**
     * Takes its arguments in the same order as decryptPayload (data, key, nonce); keep the two
     * signatures in step.
     */
    String encryptPayload(String data, String key, String nonce);

    String getSessionToken();

    String getRegionServer();

    String getUpdateUrl();

    /** Address of the web page where a forgotten password is reset. */
    String getResetPageUrl();

    /** Address of the web page for managing the account. */
    String getAccountPageUrl();

    String getFirmwareTag();

    String getClientId();

    String getAccessKey();

    String getSecretKey();

    String getLoginName();

    String composeQueryString(String first, String second, String third, String fourth);

    /**
     * The only method taking a number: it maps an int error code to message text.
     */
    String getErrorMessage(int code);

    String joinPath(String base, String path);

    String hashParams(String first, String second, String third);

    String decryptPayload(String data, String key, String nonce);

    String getBrandName();

    String buildSignedUrl(String endpoint, String key, String signature);
}
