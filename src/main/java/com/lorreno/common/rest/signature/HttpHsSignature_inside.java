package com.lorreno.common.rest.signature;

import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for generating signature
 */
public class HttpHsSignature_inside {

    private String mUsername;
    private String mVersion;
    private Date mDate;
    private String mDateString;
    private String mNonceCode;
    private String mUri;
    private String mMethod;

    private String mContentMd5;
    private String mClientUaInfo = "";
    private String mSessionId = null;
    private String mSvnRev = "";
    private String mContentType = "";
    private String mRequestId = "";

    private String appkeyStr = "key=\"%s\", sign=\"%s\"";

    /**
     * Format the uri and sort the query values
     */
    private void formatUri() {
        int queryPos = mUri.indexOf("?");
        if (queryPos < 0) return;
        // Split uri(path) and query
        String path = mUri.substring(0, queryPos);
        String query = mUri.substring(queryPos + 1);
        // Split query into params
        List<String> queryKeys = new ArrayList<String>();
        Map<String, String> queryMap = new HashMap<String, String>();
        String[] params = query.split("&");
        for (int i = 0; i < params.length; i++) {
            String key;
            String value;
            if (params[i].length() == 0) continue;
            String[] keyValue = params[i].split("=", 2);
            try {
                key = URLEncoder.encode(keyValue[0], "UTF-8").replace("+", "%20");
                value = URLEncoder.encode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8").replace("+", "%20");
                queryKeys.add(key);
                queryMap.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(queryKeys);
        mUri = path;
        for (int i = 0; i < queryKeys.size(); i++) {
            if (i == 0) {
                mUri += "?";
            } else {
                mUri += "&";
            }
            String keyString = queryKeys.get(i);
            String valueString = queryMap.get(keyString);
            mUri += keyString + "=" + valueString;
        }
    }

    /**
     * Calculate hmac sha1 value of message with key
     *
     * @param msg message
     * @param key key
     * @return Base64 of the hmac
     * @throws Exception
     */
    private static String hmacSHA1Base64(String msg, String key) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] bytes = mac.doFinal(msg.getBytes());
        return new String(Base64.encode(bytes));
    }

    /**
     * Calculate hmac sha256 value of message with key
     *
     * @param msg message
     * @param key key
     * @return Base64 of the hmac
     * @throws Exception
     */
    private static String hmacSHA256Base64(String msg, String key) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKey);
        byte[] bytes = mac.doFinal(msg.getBytes());
        return new String(Base64.encode(bytes));
    }

    /**
     * Return x-hs-auth field
     *
     * @param httpUsername        http username
     * @param httpPassword        http password
     * @param startDeviceResponse start device response
     * @param accessToken         access token
     * @return x-hs-auth field
     * @throws Exception
     */
    public String auth(String httpUsername, String httpPassword, String startDeviceResponse, String accessToken) throws Exception {
        String ret = "";
        if (httpUsername.length() == 0 || httpPassword.length() == 0) return ret;

        String nonce = Utils.randomString(10);
        String digest = Utils.md5hex(nonce + startDeviceResponse + httpPassword);
        ret = String.format("user=\"%s\", nonce=\"%s\", digest=\"%s\",accessToken=\"%s\"", httpUsername, nonce, digest, accessToken);

        return ret;
    }

    /**
     * Get client user agent info
     *
     * @return user agent info
     */
    public String getClientUaInfo() {
        return mClientUaInfo;
    }

    /**
     * Get Content-Md5 field
     *
     * @return Content-Md5 field
     */
    public String getContentMd5() {
        return mContentMd5;
    }

    /**
     * Get Content-Type field
     *
     * @return Content-Type field
     */
    public String getContentType() {
        return mContentType;
    }

    /**
     * Get date
     *
     * @return Date object
     */
    public Date getDate() {
        return mDate;
    }

    /**
     * Get date string
     *
     * @return Date string
     */
    public String getDateString() {
        return mDateString;
    }

    /**
     * Get method
     *
     * @return String of method（GET/POST...）
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * Get nonce code
     *
     * @return nonce code string
     */
    public String getNonceCode() {
        return mNonceCode;
    }

    /**
     * Get request id
     *
     * @return request id string
     */
    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Get session id
     *
     * @return session id string
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Get SVN version
     *
     * @return SVN version string
     */
    public String getSvnRev() {
        return mSvnRev;
    }

    /**
     * Get uri
     *
     * @return uri string
     */
    public String getUri() {
        return mUri;
    }

    /**
     * Get username
     *
     * @return username string
     */
    public String getUsername() {
        return mUsername;
    }

    /**
     * Get version
     *
     * @return version string
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * Set client user agent info
     *
     * @param clinetUaInfo user agent info
     */
    public void setClientUaInfo(String clinetUaInfo) {
        this.mClientUaInfo = clinetUaInfo;
    }

    /**
     * Set Content-Md5 field
     *
     * @param contentMd5 contentMd5 field
     */
    public void setContentMd5(String contentMd5) {
        this.mContentMd5 = contentMd5;
    }

    /**
     * Set Content-Type field
     *
     * @param contentType Content-Type field
     */
    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    /**
     * Set date
     *
     * @param date Date object
     */
    public void setDate(Date date) {
        this.mDate = date;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        mDateString = sdf.format(this.mDate);
    }

    /**
     * Set date string
     *
     * @param dateString date string
     */
    public void setDateString(String dateString) {
        this.mDateString = dateString;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            this.mDate = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            this.mDate = null;
        }
    }

    /**
     * Set method
     *
     * @param method String of method（GET/POST...）
     */
    public void setMethod(String method) {
        this.mMethod = method;
    }

    /**
     * Set nonce code
     *
     * @param nonceCode nonce code string
     */
    public void setNonceCode(String nonceCode) {
        this.mNonceCode = nonceCode;
    }

    /**
     * Set request id
     *
     * @param requestId request id string
     */
    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    /**
     * Set session id
     *
     * @param sessionId session id string
     */
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    /**
     * Set SVN version
     *
     * @param svnRev SVN version string
     */
    public void setSvnRev(String svnRev) {
        this.mSvnRev = svnRev;
    }

    /**
     * Set uri, also format the uri
     *
     * @param uri uri string
     */
    public void setUri(String uri) {
        this.mUri = uri;
        formatUri();
    }

    /**
     * Set uri
     *
     * @param uriPath uri path string
     */
    public void setUriPath(String uriPath) {
        this.mUri = uriPath;
    }

    /**
     * Append query to uri. Also format the uri
     *
     * @param query query string
     */
    public void setUriQuery(String query) {
        if (query != null && query.length() > 0) {
            mUri += "?" + query;
            formatUri();
        }

    }

    /**
     * Set username
     *
     * @param username username
     */
    public void setUsername(String username) {
        this.mUsername = username;
    }

    /**
     * Set version
     *
     * @param version version string
     */
    public void setVersion(String version) {
        this.mVersion = version;
    }

    /**
     * Return x-hs-authorization field
     *
     * @param accessKey access key
     * @return x-hs-authorization field
     * @throws Exception
     */
    public String sign(String accessKey) throws Exception {
        String ret = "";
        if (accessKey.length() == 0) return ret;

        String tmpStr = "";

        tmpStr = this.mMethod + "\n" + this.mUri + "\n" +
                "x-hs-apiver" + ":" + mVersion + "\n";

        if (mClientUaInfo.length() > 0) {
            tmpStr += "x-hs-client-ua" + ":" + mClientUaInfo + "\n";
        }
        tmpStr += "x-hs-contentmd5" + ":" + mContentMd5 + "\n" +
                "x-hs-date" + ":" + mDateString + "\n" +
                "x-hs-nonce" + ":" + mNonceCode + "\n" +
                "x-hs-username" + ":" + mUsername + "\n";
        ret = hmacSHA1Base64(tmpStr, accessKey);

        return ret;
    }

    /**
     * @param signKey secret key
     * @return sign string
     * @throws Exception
     */
    public String signSaas(String signKey) throws Exception {
        String ret = "";
        if (signKey.length() == 0) return ret;

        String tmpStr = "";

        tmpStr = mMethod + "\n" + mUri + "\n" + mContentMd5 + "\n" + mContentType + "\n" +
                "x-pcs-apiver:" + mSvnRev + "\n" +
                "x-pcs-client-ua:" + mClientUaInfo + "\n" +
                "x-pcs-date:" + mDateString + "\n" +
                "x-pcs-nonce:" + mNonceCode + "\n";
        if (mSessionId != null) {
            tmpStr += "x-pcs-session-id:" + mSessionId + "\n";
        }
        tmpStr += "x-pcs-username:" + mUsername + "\n";

        ret = hmacSHA256Base64(tmpStr, signKey);

        return ret;
    }

    public String sign(String appKey, String jsonBodyString, String xHsAuth) throws Exception {
        String ret;
        if (jsonBodyString.length() == 0 || appKey.length() == 0) {
            ret = "";
        } else {
            String signKey;
            signKey = mMethod + "\n" + mUri + "\n" +
                    "x-hs-apiver" + ":" + mVersion + "\n" +
                    "x-hs-contentmd5" + ":" + mContentMd5 + "\n" +
                    "x-hs-date" + ":" + mDateString + "\n" +
                    "x-hs-auth" + ":" + xHsAuth + "\n" +
                    jsonBodyString + "\n";

            String md5Sign = Utils.md5hex(signKey);

            ret = String.format(appkeyStr, appKey, md5Sign);

        }
        return ret;
    }


}
