/*
 * Builds JSON-envelope POST requests and signs them with HttpHsSignature. buildCivilApi wraps the
 * caller's method name and data together with client fields from TelberenClientEnvironment, then
 * sets method, URI, body and content type on the inherited request. Both sign overloads feed the
 * HTTP method, path, body MD5, user, a random nonce and a date into HttpHsSignature. One overload
 * writes the resulting x-hs-* headers straight onto an HttpURLConnection; the other returns the
 * same headers as CRLF-joined text. Both read getBody(), so the body must already be set by
 * buildCivilApi before signing for the content MD5 to cover it.
 */
package com.telberen.client;

import com.telberen.signature.HttpHsSignature;
import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply build and createResponse and usually call buildCivilApi from build; the
 * signing here is shared by all of them.
 */
public abstract class CivilApiRequest extends TelberenRequest {
    public CivilApiRequest() {}

    /**
     * Signs the live connection and attaches the x-hs-* headers. Returns false when the URL cannot
     * be turned into a URI, when the client UA JSON cannot be built, or when signing or adding a
     * header throws.
     */
    @Override
    public boolean sign(HttpURLConnection conn, String user, String password,
            String date, String nonceSeed, String resExpires) {
        HttpHsSignature hsSign = new HttpHsSignature();
        hsSign.setMethod(conn.getRequestMethod());
        try {
            // Raw path and query keep their percent-encoding as it appears in the URL, rather than
            // being decoded before signing.
            hsSign.setUriPath(conn.getURL().toURI().getRawPath());
            hsSign.setUriQuery(conn.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        // The block is skipped only when all five UA values are empty strings.
        if (!"".equals(TelberenClientEnvironment.getClientUaClientType())
                || !"".equals(TelberenClientEnvironment.getClientUaClientVersion())
                || !"".equals(TelberenClientEnvironment.getClientUaClientOV())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalModel())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalId())) {
            // The five base UA fields are put as they are, even when some are empty; brand, ttid
            // and name are added only when non-null.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("clientType", TelberenClientEnvironment.getClientUaClientType());
                jsonObject.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
                jsonObject.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
                jsonObject.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
                jsonObject.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
                if (null != TelberenClientEnvironment.getClientUaTerminalBrand()) {
                    jsonObject.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
                }
                if (null != TelberenClientEnvironment.getClientUaTTid()) {
                    jsonObject.put("ttid", TelberenClientEnvironment.getClientUaTTid());
                }
                if (null != TelberenClientEnvironment.getClientUaTerminalName()) {
                    jsonObject.put("terminalName", TelberenClientEnvironment.getClientUaTerminalName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            // Base64 turns the UA JSON into a single header-safe value; getBytes uses the platform
            // default charset.
            hsSign.setClientUaInfo(com.telberen.utils.Base64.encode((jsonObject.toString()).getBytes()));
        }
        if ("" != TelberenClientEnvironment.getOldvAppid()) {
            hsSign.setOldvAppid(TelberenClientEnvironment.getOldvAppid());
        }
        if ("" != TelberenClientEnvironment.getOldvProject()) {
            hsSign.setOldvProject(TelberenClientEnvironment.getOldvProject());
        }
        hsSign.setVersion(TelberenClientEnvironment.getApiVersion());
        // The MD5 of the current body is part of the signature, so changing the body after this
        // call makes the x-hs-contentmd5 header and the signature stale.
        hsSign.setContentMd5(com.telberen.utils.Utils.md5hex(getBody()));
        hsSign.setUsername(user);
        // A fresh 32-character random nonce on each call means two signatures of the same request
        // differ.
        hsSign.setNonceCode(com.telberen.utils.Utils.randomString(32));
        // With no date given, the current time is used and its string form is read back from
        // hsSign, so x-hs-date carries exactly the text that was signed. A caller-supplied date
        // string is signed and sent unchanged.
        if (date == null) {
            hsSign.setDate(new Date());
            date = hsSign.getDateString();
        } else {
            hsSign.setDateString(date);
        }
        String signature = null;
        try {
            // Signing runs before any header is added, so if it throws, no x-hs header is added to
            // the connection.
            signature = hsSign.sign(password);
            conn.addRequestProperty("x-hs-apiver", hsSign.getVersion());
            // The appid, project and client UA headers are sent only when their values are
            // non-empty; the other six headers are always sent.
            if (hsSign.getOldvAppid().length() > 0) {
                conn.addRequestProperty("x-hs-appid", hsSign.getOldvAppid());
            }
            if (hsSign.getOldvProject().length() > 0) {
                conn.addRequestProperty("x-hs-project", hsSign.getOldvProject());
            }
            if (hsSign.getClientUaInfo().length() > 0) {
                conn.addRequestProperty("x-hs-client-ua", hsSign.getClientUaInfo());
            }
            conn.addRequestProperty("x-hs-username", hsSign.getUsername());
            conn.addRequestProperty("x-hs-signature", signature);
            conn.addRequestProperty("x-hs-contentmd5", hsSign.getContentMd5());
            conn.addRequestProperty("x-hs-nonce", hsSign.getNonceCode());
            conn.addRequestProperty("x-hs-date", date);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A null data object becomes an empty JSON object, so the envelope always carries a data
     * field.
     */
    public boolean buildCivilApi(String mt, JSONObject d) {
        return buildCivilApi(mt, (d == null ? new JSONObject() : d).toString());
    }

    /**
     * d must be the text of a JSON object. If it does not parse, the JSONException is caught and
     * false is returned before any request field is set.
     */
    public boolean buildCivilApi(String mt, String d) {        
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clientType", TelberenClientEnvironment.getClientType());
            jsonObject.put("clientMac", TelberenClientEnvironment.getClientMac());
            jsonObject.put("clientPushId", TelberenClientEnvironment.getClientPushId());
            jsonObject.put("clientVersion", TelberenClientEnvironment.getClientVersion());
            if (null != TelberenClientEnvironment.getClientTimezone()) {
                jsonObject.put("clientTimezone", TelberenClientEnvironment.getClientTimezone());
            }
            if (null != TelberenClientEnvironment.getClientUaTTid()) {
                jsonObject.put("ttid", TelberenClientEnvironment.getClientUaTTid());
            }
            jsonObject.put("project", TelberenClientEnvironment.getProject());
            jsonObject.put("method", mt);
            jsonObject.put("data", new JSONObject(d));

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // The method is always POST, and the URI is the environment prefix followed directly by
        // the method name; for example, prefix "/api/" and mt "user.login" give "/api/user.login".
        setMethod(TelberenRequest.Method.POST);
        setUri(TelberenClientEnvironment.getPrefixUri() + mt);
        setBody(jsonObject.toString());
        setContentType("application/json");
        return true;
    }

    /**
     * Performs the same signing as the connection overload, but takes the path and method directly
     * and signs with no query. Instead of setting headers, it returns them as text, or "" on a UA
     * JSON failure or a signing error.
     */
    @Override
    public String sign(String uriPath, String uriMethod,
            String user, String password,
            String date, String nonceSeed, String resExpires) {
        HttpHsSignature hsSign = new HttpHsSignature();

        hsSign.setMethod(uriMethod);
        hsSign.setUriPath(uriPath);
        hsSign.setUriQuery(null);

        // strSignatures is also the failure result: it is still empty when the UA catch returns
        // it.
        String strSignatures = "";
        if (!"".equals(TelberenClientEnvironment.getClientUaClientType())
                || !"".equals(TelberenClientEnvironment.getClientUaClientVersion())
                || !"".equals(TelberenClientEnvironment.getClientUaClientOV())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalModel())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalId())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("clientType", TelberenClientEnvironment.getClientUaClientType());
                jsonObject.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
                jsonObject.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
                jsonObject.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
                jsonObject.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
                if (null != TelberenClientEnvironment.getClientUaTerminalBrand()) {
                    jsonObject.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
                }
                if (null != TelberenClientEnvironment.getClientUaTTid()) {
                    jsonObject.put("ttid", TelberenClientEnvironment.getClientUaTTid());
                }
                if (null != TelberenClientEnvironment.getClientUaTerminalName()) {
                    jsonObject.put("terminalName", TelberenClientEnvironment.getClientUaTerminalName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return strSignatures;
            }
            hsSign.setClientUaInfo(com.telberen.utils.Base64.encode((jsonObject.toString()).getBytes()));
        }
        if ("" != TelberenClientEnvironment.getOldvAppid()) {
            hsSign.setOldvAppid(TelberenClientEnvironment.getOldvAppid());
        }
        if ("" != TelberenClientEnvironment.getOldvProject()) {
            hsSign.setOldvProject(TelberenClientEnvironment.getOldvProject());
        }
        hsSign.setVersion(TelberenClientEnvironment.getApiVersion());
        hsSign.setContentMd5(com.telberen.utils.Utils.md5hex(getBody()));
        hsSign.setUsername(user);
        hsSign.setNonceCode(com.telberen.utils.Utils.randomString(32));
        if (date == null) {
            hsSign.setDate(new Date());
            date = hsSign.getDateString();
        } else {
            hsSign.setDateString(date);
        }
        String signature = null;
        try {
            signature = hsSign.sign(password);
            // Each header is appended as "name: value" plus CRLF, in the same order the connection
            // overload adds them. With no appid, project or UA, the lines are x-hs-apiver,
            // x-hs-username, x-hs-signature, x-hs-contentmd5, x-hs-nonce and x-hs-date.
            String strVersion = strSignatures + "x-hs-apiver: " + hsSign.getVersion();
            strSignatures  = strVersion + "\r\n";
            if (hsSign.getOldvAppid().length() > 0) {
                String strAppid = strSignatures + "x-hs-appid: ";
                strAppid = strAppid + hsSign.getOldvAppid();
                strSignatures  = strAppid + "\r\n";
            }
            if (hsSign.getOldvProject().length() > 0) {
                String strProject = strSignatures + "x-hs-project: ";
                strProject = strProject + hsSign.getOldvProject();
                strSignatures  = strProject + "\r\n";
            }
            if (hsSign.getClientUaInfo().length() > 0) {
                String strClient = strSignatures + "x-hs-client-ua: ";
                strClient = strClient + hsSign.getClientUaInfo();
                strSignatures  = strClient + "\r\n";
            }

            String strUserName = strSignatures + "x-hs-username: ";
            strUserName = strUserName + hsSign.getUsername();
            strSignatures  = strUserName + "\r\n";

            String strSignature = strSignatures + "x-hs-signature: ";
            strSignature = strSignature + signature;
            strSignatures  = strSignature + "\r\n";

            String strContentMd5 = strSignatures + "x-hs-contentmd5: ";
            strContentMd5 = strContentMd5 + hsSign.getContentMd5();
            strSignatures  = strContentMd5 + "\r\n";

            String strNonce = strSignatures + "x-hs-nonce: ";
            strNonce = strNonce + hsSign.getNonceCode();
            strSignatures  = strNonce + "\r\n";

            String strDate = strSignatures + "x-hs-date: ";
            strDate = strDate + date;
            // The date line is last and gets no trailing CRLF, unlike every line before it.
            strSignatures  = strDate;
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }

        return strSignatures;

    }
}
