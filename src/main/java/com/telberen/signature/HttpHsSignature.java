/*
 * Builds the canonical request text for the "x-hs-" and "x-pcs-" header schemes and signs it with
 * HMAC, SHA-1 in sign and SHA-256 in signSaas, returning Base64 text. Callers fill fields through
 * the setters, then call sign or signSaas; both read the same fields, so each one a scheme uses
 * should be set first. setUri, or setUriPath followed by setUriQuery, normalises the query into
 * sorted percent-encoded pairs, and setDate and setDateString keep the Date and its text form in
 * step.
 */
package com.telberen.signature;

import com.telberen.utils.Base64;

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

public class HttpHsSignature {

    private String mContentMd5;

    /**
     * This text form, not mDate, is what both signatures include.
     */
    private String mDateString;

    private String mMethod;


    private String mUri;

    private String mVersion;

    private Date   mDate;

    private String mUsername;
    private String mNonceCode;

    /**
     * Stays null unless set; signSaas adds the session-id line only when it is non-null, so an
     * empty string still adds a line.
     */
    private String mSessionId = null;

    /**
     * These default to empty rather than null because sign calls length() on the client UA, appid
     * and project values and signSaas concatenates the others; setting one of the first three to
     * null makes sign throw.
     */
    private String mClientUaInfo = "";
    private String mSvnRev = "";
    private String mContentType = "";
    
    private String mOldvAppid = "";
    private String mOldvProject = "";
    private String mRequestId = "";
    private String mRegion = "";

    /**
     * Rewrites mUri as path plus a query whose pairs are UTF-8 percent-encoded and sorted by
     * encoded key, so the same parameters in any order sign alike. Pairs split at the first '=',
     * so a value may contain '='. Example: "/p?z=1&b=a b" becomes "/p?b=a%20b&z=1". A URI without
     * '?' is left as is, one ending in a bare '?' loses it, and mUri must be non-null.
     */
    private void formatUri() {
        int queryIndex = mUri.indexOf("?");
        if (queryIndex < 0) {
            return;
        }

        String uri = mUri.substring(0, queryIndex);
        String query = mUri.substring(queryIndex + 1);

        List<String> keys = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();

        String[] parts = query.split("&");
        for (int i = 0; i < parts.length; ++i) {
            // An empty part is skipped; a part without a value is signed with an empty value.
            if (parts[i].length() == 0) {
                continue;
            }
            String[] kv = parts[i].split("=", 2);

            try {
                // URLEncoder writes spaces as '+', so they become %20; a literal '+' was already
                // encoded as %2B, so this replace does not touch it.
                String key = URLEncoder.encode(kv[0], "UTF-8").replace("+", "%20");
                String value = URLEncoder.encode(kv.length > 1 ? kv[1] : "", "UTF-8").replace("+", "%20");
                keys.add(key);
                params.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Keys sort in String order; a repeated key stays in the list once per occurrence while
        // the map keeps only its last value, so each copy is written with that value.
        Collections.sort(keys);

        // The query is rebuilt on the bare path: the first pair gets '?', later pairs '&'.
        mUri = uri;
        for (int i = 0; i < keys.size(); ++i) {
            if (i == 0) {
                mUri += "?";
            } else {
                mUri += "&";
            }

            String key = keys.get(i);
            String value = params.get(key);
            mUri += key + "=" + value;
        }
    }

    /**
     * Both strings become bytes in the platform default charset, so non-ASCII keys or data give
     * bytes that depend on the JVM setting; the raw HMAC is returned as Base64 text.
     */
    private static String hmacSHA1Base64(String data, String key) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] hmacBytes = mac.doFinal(data.getBytes());

        String sign = new String(Base64.encode(hmacBytes));

        return sign;
    }

    /**
     * Same steps as hmacSHA1Base64 with HmacSHA256; signSaas uses it.
     */
    private static String hmacSHA256Base64(String data, String key) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);
        byte[] hmacBytes = mac.doFinal(data.getBytes());

        String sign = new String(Base64.encode(hmacBytes));

        return sign;
    }

    /**
     * Runs test() on a fresh instance, which prints only its heading, then prints one HMAC-SHA1
     * sample.
     */
    public static void main(String[] args) {
        HttpHsSignature signature = new HttpHsSignature();
        signature.test();

        try {
            String sign = hmacSHA1Base64("hello world", "secret");
            System.out.println(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //
    // Getter methods.
    //

    public String getClientUaInfo() {
        return mClientUaInfo;
    }

    public String getContentMd5() {
        return mContentMd5;
    }

    public String getContentType() {
        return mContentType;
    }

    public Date getDate() {
        return mDate;
    }

    public String getDateString() {
        return mDateString;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getNonceCode() {
        return mNonceCode;
    }

    public String getOldvAppid() {
        return mOldvAppid;
    }

    public String getOldvProject() {
        return mOldvProject;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getSvnRev() {
        return mSvnRev;
    }

    public String getUri() {
        return mUri;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVersion() {
        return mVersion;
    }

    //
    // Setter methods.
    //

    public void setClientUaInfo(String clientUaInfo) {
        mClientUaInfo = clientUaInfo;
    }

    public void setContentMd5(String contentMd5) {
        mContentMd5 = contentMd5;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    /**
     * Formats in GMT to whole seconds, so mDate keeps milliseconds that the signed text drops.
     */
    public void setDate(Date date) {
        mDate = date;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mDateString = dateFormat.format(mDate);
    }

    /**
     * Parses with the same GMT pattern; on a mismatch mDate becomes null but mDateString keeps the
     * given text, which the signatures use.
     */
    public void setDateString(String dateString) {
        mDateString = dateString;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            mDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            mDate = null;
        }
    }

    public void setMethod(String method) {
        mMethod = method;

    }

    public void setNonceCode(String nonceCode) {
        mNonceCode = nonceCode;
    }

    public void setOldvAppid(String oldvAppid) {
        mOldvAppid = oldvAppid;
    }

    public void setOldvProject(String oldvProject) {
        mOldvProject = oldvProject;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setSvnRev(String svnRev) {
        mSvnRev = svnRev;
    }

    /**
     * Normalises at once via formatUri, so uri must be non-null.
     */
    public void setUri(String uri) {
        mUri = uri;
        formatUri();
    }

    /**
     * Stores the path verbatim without normalising; setUriQuery must follow it because it appends
     * to mUri.
     */
    public void setUriPath(String path) {
        mUri = path;
    }

    /**
     * A null or empty query leaves mUri unchanged; otherwise the query is appended after '?' and
     * the whole URI normalised. Called before any path is set, the result starts with "null".
     */
    public void setUriQuery(String query) {
        if (null != query && query.length() > 0) {
            mUri += "?" + query;
            formatUri();
        }
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Returns "" for an empty key without signing; a null key throws. The text is method, URI,
     * then x-hs- lines in name order, each ending in a newline; appid, client-ua and project lines
     * appear only when non-empty, and other unset values are written as "null". With none of those
     * three, the text has seven lines.
     */
    public String sign(String secretKey) throws Exception {
        if (secretKey.length() == 0) {
            return "";
        }

        String sign = "";
        sign += mMethod + "\n";
        sign += mUri + "\n";
        sign += "x-hs-apiver:" + mVersion + "\n";
        if (mOldvAppid.length() > 0) {
            sign += "x-hs-appid:" + mOldvAppid + "\n";
        }
        if (mClientUaInfo.length() > 0) {
            sign += "x-hs-client-ua:" + mClientUaInfo + "\n";
        }
        sign += "x-hs-contentmd5:" + mContentMd5 + "\n";
        sign += "x-hs-date:" + mDateString + "\n";
        sign += "x-hs-nonce:" + mNonceCode + "\n";
        if (mOldvProject.length() > 0) {
            sign += "x-hs-project:" + mOldvProject + "\n";
        }
        sign += "x-hs-username:" + mUsername + "\n";

        sign = hmacSHA1Base64(sign, secretKey);
        return sign;
    }

    /**
     * Differs from sign: bare content MD5 and content-type lines, x-pcs-apiver taken from mSvnRev
     * rather than mVersion, client-ua always present even when empty, session-id only when
     * non-null, and HMAC-SHA256; an empty key again returns "".
     */
    public String signSaas(String secretKey) throws Exception {
        if (secretKey.length() == 0) {
            return "";
        }

        String sign = "";
        sign += mMethod + "\n";
        sign += mUri + "\n";
        sign += mContentMd5 + "\n";
        sign += mContentType + "\n";
        sign += "x-pcs-apiver:" + mSvnRev + "\n";
        sign += "x-pcs-client-ua:" + mClientUaInfo + "\n";
        sign += "x-pcs-date:" + mDateString + "\n";
        sign += "x-pcs-nonce:" + mNonceCode + "\n";
        if (null != mSessionId) {
            sign += "x-pcs-session-id:" + mSessionId + "\n";
        }
        sign += "x-pcs-username:" + mUsername + "\n";

        sign = hmacSHA256Base64(sign, secretKey);
        return sign;
    }

    /**
     * Signs a sample request on a separate instance, leaving this object's fields untouched; the
     * signature is discarded, so the run only shows that setUri and sign complete without
     * throwing.
     */
    public void test() {
        System.out.println("HttpHsSignature Test:");

        HttpHsSignature signature = new HttpHsSignature();
        signature.setMethod("POST");
        signature.setUri("/test/xxx?z=123&ccc=ha ha&a=你好");
        signature.setVersion("1.0");
        signature.setDate(new Date());
        signature.setContentMd5("1234567890ABCDEF1234567890ABCDEF");
        signature.setUsername("shuaige");

        try {
            signature.sign("123456");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
