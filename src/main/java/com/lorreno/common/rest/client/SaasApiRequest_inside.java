/*
 * Builds and signs SaaS API requests. buildSaasApi wraps a JSON payload as {"data": ...} and sets
 * a POST method, the endpoint URI, a JSON content type and the API revision kept in mSvnRev. The
 * sign overloads give a signer the method, the path, a Base64 JSON client-UA block from the client
 * environment, the body's MD5, a 32-character nonce, a date, and optional session and request ids.
 * They either add the resulting x-pcs-* headers to an HttpURLConnection or return them as a
 * CRLF-separated text block. signForThird follows a separate x-hs-* scheme with app and sign
 * credentials, and signHeader is a static variant that takes the body and content type as
 * arguments.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.signature.HttpHsSignature_inside;
import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one piece of state, mSvnRev, which buildSaasApi writes and the instance sign methods read,
 * so a request should be built before it is signed.
 */
public abstract class SaasApiRequest_inside extends TelberenRequest_inside {
    /**
     * Empty until buildSaasApi runs; it becomes the x-pcs-apiver header value and is passed to the
     * signer, so signing before building sends an empty revision.
     */
    private String mSvnRev = "";

    /**
     * @brief Sign request header of saas api
     */
    public static String signHeader(String uri, String method,
            String body, String contentType, String username, String password, String xpcsDate, String sessionId, String requestId) {
        // A fresh signer is created on each call, so no signing state is shared between calls
        // through this method.
        HttpHsSignature_inside hsSignatureInside = new HttpHsSignature_inside();
        hsSignatureInside.setMethod(method);
        hsSignatureInside.setUriPath(uri);
        // Only the given path is signed; no query string is included.
        hsSignatureInside.setUriQuery(null);
        JSONObject jsonObject = new JSONObject();
        try {
            // Client-UA fields come from the static client environment; the object is serialised,
            // Base64-encoded, fed into the signature and also sent as x-pcs-client-ua.
            jsonObject.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
            jsonObject.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
            jsonObject.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
            jsonObject.put("clientOS", TelberenClientEnvironment_inside.getClientUaClientOS());
            jsonObject.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
            jsonObject.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
            jsonObject.put("appid", TelberenClientEnvironment_inside.getClientUaAppid());
            jsonObject.put("project", TelberenClientEnvironment_inside.getClientUaProject());
            jsonObject.put("language", TelberenClientEnvironment_inside.getClientLanguage());
            jsonObject.put("clientProtocolVersion", TelberenClientEnvironment_inside.getClientProtocolVersion());
            // Brand and ttid are optional: when the environment has none, the key is left out
            // instead of being written as null.
            if (TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                jsonObject.put("terminalBrand",
                        TelberenClientEnvironment_inside.getClientUaTerminalBrand());
            }
            if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                jsonObject.put("ttid",
                        TelberenClientEnvironment_inside.getClientUaTTid());
            }
        } catch (JSONException e) {
            // A JSON failure returns an empty block, the same value the signing failure path below
            // returns.
            e.printStackTrace();
            return "";
        }
        hsSignatureInside.setClientUaInfo((Base64.encode(jsonObject.toString().getBytes())));
        hsSignatureInside.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        // Content-MD5 is the Base64 of the MD5 of the body argument, so the body passed in must be
        // exactly the one that will be sent.
        hsSignatureInside.setContentMd5(Utils.base64Md5(body));
        hsSignatureInside.setUsername(username);
        // A new 32-character random nonce on each call makes each signature distinct even for
        // identical requests.
        hsSignatureInside.setNonceCode(Utils.randomString(32));

        // A null date makes the signer stamp the current time and format it; otherwise the given
        // string is used verbatim, both in the signature and in the x-pcs-date line.
        if (xpcsDate == null) {
            hsSignatureInside.setDate(new Date());
            xpcsDate = hsSignatureInside.getDateString();
        } else {
            hsSignatureInside.setDateString(xpcsDate);
        }
        if (sessionId != null) {
            hsSignatureInside.setSessionId(sessionId);
        }
        // Null and empty request ids alike are not passed to the signer.
        if (requestId != null && !requestId.equals("")) {
            hsSignatureInside.setRequestId(requestId);
        }
        // This static path always signs and reports API revision "0", independent of any
        // instance's mSvnRev.
        hsSignatureInside.setSvnRev("0");
        hsSignatureInside.setContentType(contentType);

        String signature;
        try {
            // The signature is computed before any header text is built, so a signing exception
            // returns an empty string rather than a partial block.
            signature = hsSignatureInside.signSaas(password);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Header lines are joined with CRLF in a fixed order. For example, with no session id
            // and an empty request id the block has seven lines ending at x-pcs-client-ua with no
            // trailing CRLF, and with both ids present it has nine.
            sb.append("Content-MD5: ");
            sb.append(hsSignatureInside.getContentMd5()).append("\r\n");

            sb.append("x-pcs-username: ");
            sb.append(hsSignatureInside.getUsername()).append("\r\n");

            sb.append("x-pcs-apiver: ");
            sb.append(hsSignatureInside.getSvnRev()).append("\r\n");

            sb.append("x-pcs-nonce: ");
            sb.append(hsSignatureInside.getNonceCode()).append("\r\n");

            sb.append("x-pcs-date: ");
            sb.append(hsSignatureInside.getDateString()).append("\r\n");
            if (hsSignatureInside.getSessionId() != null) {
                sb.append("x-pcs-session-id: ");
                sb.append(hsSignatureInside.getSessionId()).append("\r\n");
            }

            sb.append("x-pcs-signature: ");
            sb.append(signature).append("\r\n");

            sb.append("x-pcs-client-ua: ");
            sb.append(hsSignatureInside.getClientUaInfo());
            Logger.d("lcsdk"," getClientUaInfo :" + hsSignatureInside.getClientUaInfo());
            // The CRLF is written before the request-id line because the client-UA line above ends
            // without one.
            if (!hsSignatureInside.getRequestId().equals("")) {
                sb.append("\r\n");
                sb.append("x-pcs-request-id: ");
                sb.append(hsSignatureInside.getRequestId());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean buildSaasApi(String method,
            JSONObject jsonEntity, String svnRev) {
        // A null entity becomes an empty object, so the body ends up as {"data":{}} instead of
        // failing.
        if (jsonEntity == null) {
            jsonEntity = new JSONObject();
        }
        mSvnRev = svnRev;

        // Delegates to the String overload, which reparses the text and does the actual setup; its
        // result is returned unchanged.
        return buildSaasApi(method, jsonEntity.toString(),
                mSvnRev);
    }

    @Override
    public boolean sign(HttpURLConnection request, String username,
            String password, String xpcsDate, String sessionId, String requestId) {
        HttpHsSignature_inside hsSignatureInside = new HttpHsSignature_inside();
        hsSignatureInside.setMethod(request.getRequestMethod());
        try {
            // Raw path and query keep the percent-encoding found in the URL, so the signature
            // covers the encoded form; a URL that is not a valid URI returns false before any
            // header is added.
            hsSignatureInside.setUriPath(request.getURL().toURI().getRawPath());
            hsSignatureInside.setUriQuery(request.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
            jsonObject.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
            jsonObject.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
            jsonObject.put("clientOS", TelberenClientEnvironment_inside.getClientUaClientOS());
            jsonObject.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
            jsonObject.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
            jsonObject.put("appid", TelberenClientEnvironment_inside.getClientUaAppid());
            jsonObject.put("project", TelberenClientEnvironment_inside.getClientUaProject());
            jsonObject.put("language", TelberenClientEnvironment_inside.getClientLanguage());
            jsonObject.put("clientProtocolVersion", TelberenClientEnvironment_inside.getClientProtocolVersion());
            if (TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                jsonObject.put("terminalBrand",
                        TelberenClientEnvironment_inside.getClientUaTerminalBrand());
            }
            if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                jsonObject.put("ttid",
                        TelberenClientEnvironment_inside.getClientUaTTid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        hsSignatureInside.setClientUaInfo((Base64.encode(jsonObject.toString().getBytes())));
        hsSignatureInside.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        // Unlike signHeader, the MD5, content type and revision come from this request's own
        // state, which buildSaasApi sets.
        hsSignatureInside.setContentMd5(Utils.base64Md5(getBody()));
        hsSignatureInside.setUsername(username);
        hsSignatureInside.setNonceCode(Utils.randomString(32));

        if (xpcsDate == null) {
            hsSignatureInside.setDate(new Date());
            xpcsDate = hsSignatureInside.getDateString();
        } else {
            hsSignatureInside.setDateString(xpcsDate);
        }
        if (sessionId != null) {
            hsSignatureInside.setSessionId(sessionId);
        }
        // Here an empty request id is still passed to the signer, unlike in the String-returning
        // overloads.
        if (requestId != null) {
            hsSignatureInside.setRequestId(requestId);
        }
        hsSignatureInside.setSvnRev(mSvnRev);
        hsSignatureInside.setContentType(getContentType());
        String signature;
        try {
            // Headers are added only after signSaas succeeds; addRequestProperty appends rather
            // than replaces, and it throws IllegalStateException once the connection is open,
            // which the catch turns into false.
            signature = hsSignatureInside.signSaas(password);

            request.addRequestProperty("Content-MD5",
                    hsSignatureInside.getContentMd5());
            request.addRequestProperty("x-pcs-username",
                    hsSignatureInside.getUsername());
            request.addRequestProperty("x-pcs-apiver",
                    hsSignatureInside.getSvnRev());
            request.addRequestProperty("x-pcs-nonce",
                    hsSignatureInside.getNonceCode());
            request.addRequestProperty("x-pcs-date",
                    hsSignatureInside.getDateString());
            if (hsSignatureInside.getSessionId() != null) {
                request.addRequestProperty("x-pcs-session-id",
                        hsSignatureInside.getSessionId());
            }
            request.addRequestProperty("x-pcs-signature", signature);
            request.addRequestProperty("x-pcs-client-ua",
                    hsSignatureInside.getClientUaInfo());
            // This overload always adds x-pcs-request-id, whatever the request id argument was.
            request.addRequestProperty("x-pcs-request-id",
                    hsSignatureInside.getRequestId());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected boolean signForThird(HttpURLConnection request, String appKey,
            String appSecret, String signKey, String signSecret,
            String xhsDate, String authData) {
        HttpHsSignature_inside hsSignatureInside = new HttpHsSignature_inside();
        hsSignatureInside.setMethod(request.getRequestMethod());
        try {
            hsSignatureInside.setUriPath(request.getURL().toURI().getRawPath());
            hsSignatureInside.setUriQuery(request.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // This scheme sends a smaller client-UA set, read from different environment getters
            // than the x-pcs methods use.
            jsonObject.put("clientVersion", TelberenClientEnvironment_inside.getClientVersion());
            jsonObject.put("clientType", TelberenClientEnvironment_inside.getClientType());
            jsonObject.put("clientMac", TelberenClientEnvironment_inside.getClientMac());
            jsonObject.put("clientPushId", TelberenClientEnvironment_inside.getClientPushId());
            jsonObject.put("project", TelberenClientEnvironment_inside.getProject());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        hsSignatureInside.setClientUaInfo((Base64.encode(jsonObject.toString().getBytes())));
        // The version is fixed at 1.0 here instead of being taken from the environment.
        hsSignatureInside.setVersion("1.0");
        // The content MD5 is hex-encoded in this scheme, whereas the x-pcs methods use Base64.
        hsSignatureInside.setContentMd5(Utils.md5hex(getBody()));

        // 日期
        if (xhsDate == null) {
            hsSignatureInside.setDate(new Date());
            // The generated date string is kept in xhsDate because the same value goes into auth
            // and into the x-hs-date header below.
            xhsDate = hsSignatureInside.getDateString();
        } else {
            hsSignatureInside.setDateString(xhsDate);
        }

        String auth;
        // 授权信息
        try {
            // Signing takes two steps: auth is derived from the app credentials, the date and
            // authData, then sign is computed from the sign credentials over auth, and both values
            // are sent.
            auth = hsSignatureInside.auth(appKey, appSecret, xhsDate, authData);

            String sign = hsSignatureInside.sign(signKey, signSecret, auth);

            request.addRequestProperty("x-hs-date", xhsDate);
            request.addRequestProperty("x-hs-apiver",
                    hsSignatureInside.getVersion());
            request.addRequestProperty("x-hs-contentmd5",
                    hsSignatureInside.getContentMd5());
            // The x-hs-appkey header carries the computed sign value, not appKey itself.
            request.addRequestProperty("x-hs-appkey",
                    sign);
            request.addRequestProperty("x-hs-auth",
                    auth);
            request.addRequestProperty("x-hs-client-ua",
                    hsSignatureInside.getClientUaInfo());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean buildSaasApi(String method,
            String entity, String svnRev) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The entity must be a JSON object; invalid text makes the method return false before
            // any request field is set, which leaves earlier state untouched.
            JSONObject jsonObjectData = new JSONObject(entity);
            // For example, the entity {"a":1} becomes the body {"data":{"a":1}}.
            jsonObject.put("data", jsonObjectData);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // Every SaaS call is a POST; the method argument only selects the endpoint path.
        setMethod(Method.POST);
        // lorreNo users go to the SaaS prefix and all others to the general prefix; method is
        // appended directly, so the prefix must supply any trailing slash.
        if (TelberenClientEnvironment_inside.getClient_ua_user() == TelberenClientEnvironment_inside.User.lorreNo)
        {
            setUri(TelberenClientEnvironment_inside.getSaasPrefixUri() + method);
        }
        else
        {
            setUri(TelberenClientEnvironment_inside.getPrefixUri() + method);
        }
        setBody(jsonObject.toString());
        // This content type is also what the instance sign methods feed into the signature.
        setContentType("application/json");
        // Stored last, so a failed parse above keeps the previous revision.
        mSvnRev = svnRev;
        return true;
    }

    @Override
    public String sign(String uri, String method, String username,
            String password, String xpcsDate, String sessionId, String requestId) {
        // Produces the same text block as signHeader, but the body, content type and revision come
        // from this request instead of from arguments, so buildSaasApi should run first.
        HttpHsSignature_inside hsSignatureInside = new HttpHsSignature_inside();
        hsSignatureInside.setMethod(method);

        hsSignatureInside.setUriPath(uri);
        hsSignatureInside.setUriQuery(null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
            jsonObject.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
            jsonObject.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
            jsonObject.put("clientOS", TelberenClientEnvironment_inside.getClientUaClientOS());
            jsonObject.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
            jsonObject.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
            jsonObject.put("appid", TelberenClientEnvironment_inside.getClientUaAppid());
            jsonObject.put("project", TelberenClientEnvironment_inside.getClientUaProject());
            jsonObject.put("language", TelberenClientEnvironment_inside.getClientLanguage());
            jsonObject.put("clientProtocolVersion", TelberenClientEnvironment_inside.getClientProtocolVersion());
            if (TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                jsonObject.put("terminalBrand",
                        TelberenClientEnvironment_inside.getClientUaTerminalBrand());
            }
            if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                jsonObject.put("ttid",
                        TelberenClientEnvironment_inside.getClientUaTTid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        hsSignatureInside.setClientUaInfo((Base64.encode(jsonObject.toString().getBytes())));
        hsSignatureInside.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        hsSignatureInside.setContentMd5(Utils.base64Md5(getBody()));
        hsSignatureInside.setUsername(username);
        hsSignatureInside.setNonceCode(Utils.randomString(32));

        if (xpcsDate == null) {
            hsSignatureInside.setDate(new Date());
            xpcsDate = hsSignatureInside.getDateString();
        } else {
            hsSignatureInside.setDateString(xpcsDate);
        }
        if (sessionId != null) {
            hsSignatureInside.setSessionId(sessionId);
        }
        if (requestId != null && !requestId.equals("")) {
            hsSignatureInside.setRequestId(requestId);
        }
        // mSvnRev takes the place of the fixed "0" that signHeader uses.
        hsSignatureInside.setSvnRev(mSvnRev);
        hsSignatureInside.setContentType(getContentType());
        String signature;
        try {
            signature = hsSignatureInside.signSaas(password);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("Content-MD5: ");
            sb.append(hsSignatureInside.getContentMd5()).append("\r\n");

            sb.append("x-pcs-username: ");
            sb.append(hsSignatureInside.getUsername()).append("\r\n");

            sb.append("x-pcs-apiver: ");
            sb.append(hsSignatureInside.getSvnRev()).append("\r\n");

            sb.append("x-pcs-nonce: ");
            sb.append(hsSignatureInside.getNonceCode()).append("\r\n");

            sb.append("x-pcs-date: ");
            sb.append(hsSignatureInside.getDateString()).append("\r\n");
            if (hsSignatureInside.getSessionId() != null) {
                sb.append("x-pcs-session-id: ");
                sb.append(hsSignatureInside.getSessionId()).append("\r\n");
            }

            sb.append("x-pcs-signature: ");
            sb.append(signature).append("\r\n");

            sb.append("x-pcs-client-ua: ");
            sb.append(hsSignatureInside.getClientUaInfo());
            Logger.d("lcsdk"," getClientUaInfo :" + hsSignatureInside.getClientUaInfo());
            if (!hsSignatureInside.getRequestId().equals("")) {
                sb.append("\r\n");
                sb.append("x-pcs-request-id: ");
                sb.append(hsSignatureInside.getRequestId());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
