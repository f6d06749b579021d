/*
 * Builds POST requests for the SaaS JSON API and signs them with HttpHsSignature. A subclass calls
 * buildSaasApi from its build method. That call wraps the payload under a data key, sets the URI
 * from the environment prefix plus the API name, and records the svnRev value in mSvnRev. One of
 * the two sign overloads then runs. Both gather the same signature inputs from the environment,
 * the body and the caller's credentials; one returns a CRLF-separated header block and the other
 * adds the headers to an HttpURLConnection. Content-MD5 and x-pcs-apiver come from the body and
 * mSvnRev, so buildSaasApi must run before sign.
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

public abstract class SaasApiRequest extends TelberenRequest {
    /**
     * Sent as the x-pcs-apiver header by both sign overloads; it stays "0" until a buildSaasApi
     * call replaces it.
     */
    private String mSvnRev = "0";

    /**
     * Takes the payload as a JSONObject and delegates to the string overload; a null body is
     * treated as an empty object, so the request body becomes {"data":{}}.
     */
    public boolean buildSaasApi(String apiName, JSONObject body,
                                String svnRev) {
        if (body == null) {
            body = new JSONObject();
        }
        mSvnRev = svnRev;
        return buildSaasApi(apiName, body.toString(), mSvnRev);
    }

    /**
     * Returns false if body does not parse as a JSON object, and then leaves method, URI, body,
     * content type and mSvnRev as they were.
     */
    public boolean buildSaasApi(String apiName, String body, String svnRev) {
        JSONObject jBody = new JSONObject();
        try {
            // Example: body {"deviceId":"d1"} becomes the request body {"data":{"deviceId":"d1"}}.
            jBody.put("data", new JSONObject(body));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        setMethod(Method.POST);
        // The API name is appended straight to the prefix with no separator added here, e.g.
        // prefix + "additional.device.UnbindApplyGet".
        setUri(TelberenClientEnvironment.getSaasPrefixUri() + apiName);
        setBody(jBody.toString());
        setContentType("application/json");
        mSvnRev = svnRev;
        return true;
    }

    /**
     * Returns the signed headers as one text block instead of setting them on a connection; uri is
     * signed as the path and no query is signed. Any failure yields an empty string.
     */
    @Override
    public String sign(String uri, String method, String username,
                       String password, String date, String sessionId, String requestId) {
        HttpHsSignature hsSign = new HttpHsSignature();
        hsSign.setMethod(method);
        hsSign.setUriPath(uri);
        hsSign.setUriQuery(null);
        // The region is passed to the signer only when the environment gives a non-empty value.
        if (!TelberenClientEnvironment.getRegion().equals("")) {
            hsSign.setRegion(TelberenClientEnvironment.getRegion());
        }
        // The client UA JSON always gets eleven fixed keys; terminalBrand, ttid and terminalName
        // are added only when the environment returns non-null for them.
        JSONObject jUaInfo = new JSONObject();
        try {
            jUaInfo.put("clientType",
                    TelberenClientEnvironment.getClientUaClientType());
            jUaInfo.put("clientVersion",
                    TelberenClientEnvironment.getClientUaClientVersion());
            jUaInfo.put("clientOV",
                    TelberenClientEnvironment.getClientUaClientOV());
            jUaInfo.put("clientOS",
                    TelberenClientEnvironment.getClientUaClientOS());
            jUaInfo.put("terminalModel",
                    TelberenClientEnvironment.getClientUaTerminalModel());
            jUaInfo.put("terminalId",
                    TelberenClientEnvironment.getClientUaTerminalId());
            jUaInfo.put("appid", TelberenClientEnvironment.getClientUaAppid());
            jUaInfo.put("project", TelberenClientEnvironment.getClientUaProject());
            jUaInfo.put("language", TelberenClientEnvironment.getClientUaLanguage());
            jUaInfo.put("clientProtocolVersion",
                    TelberenClientEnvironment.getClientUaClientProtocolVersion());
            jUaInfo.put("timezoneOffset",
                    TelberenClientEnvironment.getClientUaTimezoneOffset());

            if (null != TelberenClientEnvironment.getClientUaTerminalBrand()) {
                jUaInfo.put("terminalBrand",
                        TelberenClientEnvironment.getClientUaTerminalBrand());
            }

            if (null != TelberenClientEnvironment.getClientUaTTid()) {
                jUaInfo.put("ttid", TelberenClientEnvironment.getClientUaTTid());
            }

            if (null != TelberenClientEnvironment.getClientUaTerminalName()) {
                jUaInfo.put("terminalName",
                        TelberenClientEnvironment.getClientUaTerminalName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        // The UA JSON bytes, taken in the platform default charset, go through Base64.encode and
        // are sent as x-pcs-client-ua.
        hsSign.setClientUaInfo(Base64.encode(jUaInfo.toString().getBytes()));
        hsSign.setVersion(TelberenClientEnvironment.getApiVersion());

        // The digest covers getBody(), so the body must be final before signing; a body changed
        // afterwards no longer matches the Content-MD5 that is sent.
        hsSign.setContentMd5(Utils.base64Md5(getBody()));
        hsSign.setUsername(username);
        // A fresh 32-character random nonce on each call makes repeated signatures of the same
        // request differ in x-pcs-nonce.
        hsSign.setNonceCode(Utils.randomString(32));
        // With no date given, the current time is used and its formatted string is what goes into
        // x-pcs-date; a caller-supplied date string is passed to the signer unchanged.
        if (date == null) {
            hsSign.setDate(new Date());
            date = hsSign.getDateString();
        } else {
            hsSign.setDateString(date);
        }

        // When sessionId is null it is not passed to the signer.
        if (sessionId != null) {
            hsSign.setSessionId(sessionId);
        }
        // Null and empty request ids are both skipped.
        if (requestId != null && !requestId.equals("")) {
            hsSign.setRequestId(requestId);
        }
        hsSign.setSvnRev(mSvnRev);

        // The content type is application/json once buildSaasApi has run.
        hsSign.setContentType(getContentType());

        // Any exception from signSaas or from assembling the block is printed and turned into an
        // empty string instead of propagating.
        try {
            String sigStr = hsSign.signSaas(password);
            String head = "";

            // Header order: Content-MD5, x-pcs-username, x-pcs-apiver, x-pcs-nonce, x-pcs-date,
            // optional x-pcs-session-id, x-pcs-signature, x-pcs-client-ua, then the optional
            // request id and region.
            head += "Content-MD5: ";
            head += hsSign.getContentMd5();
            head += "\r\n";
            head += "x-pcs-username: ";
            head += hsSign.getUsername();
            head += "\r\n";
            head += "x-pcs-apiver: ";
            head += hsSign.getSvnRev();
            head += "\r\n";
            head += "x-pcs-nonce: ";
            head += hsSign.getNonceCode();
            head += "\r\n";
            head += "x-pcs-date: ";
            head += hsSign.getDateString();
            head += "\r\n";
            if (hsSign.getSessionId() != null) {
                head += "x-pcs-session-id: ";
                head += hsSign.getSessionId();
                head += "\r\n";
            }
            head += "x-pcs-signature: ";
            head += sigStr;
            head += "\r\n";

            // The client UA line has no trailing CRLF; each optional header after it puts CRLF
            // first instead, so the block never ends with a line break. With a request id and no
            // region, the last line is "x-pcs-request-id: ...".
            head += "x-pcs-client-ua: ";
            head += hsSign.getClientUaInfo();
            if (!hsSign.getRequestId().equals("")) {
                head += "\r\n";
                head += "x-pcs-request-id: ";
                head += hsSign.getRequestId();
            }
            if (!hsSign.getRegion().equals("")) {
                head += "\r\n";
                head += "x_pcs_region: ";
                head += hsSign.getRegion();
            }
            return head;
        } catch (Exception e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * Runs the same signing steps as the string overload, but signs the path and query taken from
     * the connection URL and adds the headers to conn. Returns false on any failure.
     */
    @Override
    public boolean sign(HttpURLConnection conn, String username,
                        String password, String date, String sessionId, String requestId) {
        HttpHsSignature sig = new HttpHsSignature();
        // The connection's request method is what gets signed, so setRequestMethod must be called
        // on conn before this.
        sig.setMethod(conn.getRequestMethod());
        if (!TelberenClientEnvironment.getRegion().equals("")) {
            sig.setRegion(TelberenClientEnvironment.getRegion());
        }
        try {
            // The raw, still percent-encoded path and query are signed. A URL that is not a valid
            // URI returns false before any header is added.
            sig.setUriPath(conn.getURL().toURI().getRawPath());
            sig.setUriQuery(conn.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            return false;
        }
        JSONObject jUaInfo = new JSONObject();
        try {
            jUaInfo.put("clientType",
                    TelberenClientEnvironment.getClientUaClientType());
            jUaInfo.put("clientVersion",
                    TelberenClientEnvironment.getClientUaClientVersion());
            jUaInfo.put("clientOV",
                    TelberenClientEnvironment.getClientUaClientOV());
            jUaInfo.put("clientOS",
                    TelberenClientEnvironment.getClientUaClientOS());
            jUaInfo.put("terminalModel",
                    TelberenClientEnvironment.getClientUaTerminalModel());
            jUaInfo.put("terminalId",
                    TelberenClientEnvironment.getClientUaTerminalId());
            jUaInfo.put("appid", TelberenClientEnvironment.getClientUaAppid());
            jUaInfo.put("project", TelberenClientEnvironment.getClientUaProject());
            jUaInfo.put("language", TelberenClientEnvironment.getClientUaLanguage());
            jUaInfo.put("clientProtocolVersion",
                    TelberenClientEnvironment.getClientUaClientProtocolVersion());
            jUaInfo.put("timezoneOffset",
                    TelberenClientEnvironment.getClientUaTimezoneOffset());

            if (null != TelberenClientEnvironment.getClientUaTerminalBrand()) {
                jUaInfo.put("terminalBrand",
                        TelberenClientEnvironment.getClientUaTerminalBrand());
            }

            if (null != TelberenClientEnvironment.getClientUaTTid()) {
                jUaInfo.put("ttid", TelberenClientEnvironment.getClientUaTTid());
            }

            if (null != TelberenClientEnvironment.getClientUaTerminalName()) {
                jUaInfo.put("terminalName",
                        TelberenClientEnvironment.getClientUaTerminalName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // The UA building above mirrors the string overload; the two must be changed together or
        // the two signing paths send different client data.
        sig.setClientUaInfo(Base64.encode(jUaInfo.toString().getBytes()));
        sig.setVersion(TelberenClientEnvironment.getApiVersion());

        sig.setContentMd5(Utils.base64Md5(getBody()));
        sig.setUsername(username);
        sig.setNonceCode(Utils.randomString(32));
        if (date == null) {
            sig.setDate(new Date());
            date = sig.getDateString();
        } else {
            sig.setDateString(date);
        }

        if (sessionId != null) {
            sig.setSessionId(sessionId);
        }
        if (requestId != null && !requestId.equals("")) {
            sig.setRequestId(requestId);
        }
        sig.setSvnRev(mSvnRev);

        sig.setContentType(getContentType());

        try {
            String sigStr = sig.signSaas(password);
            // addRequestProperty appends instead of replacing, so signing one connection twice
            // sends each header twice. If conn is already connected, the resulting exception is
            // caught and the method returns false.
            conn.addRequestProperty("Content-MD5", sig.getContentMd5());
            conn.addRequestProperty("x-pcs-username", sig.getUsername());
            conn.addRequestProperty("x-pcs-apiver", sig.getSvnRev());
            conn.addRequestProperty("x-pcs-nonce", sig.getNonceCode());
            conn.addRequestProperty("x-pcs-date", sig.getDateString());
            if (sig.getSessionId() != null) {
                conn.addRequestProperty("x-pcs-session-id", sig.getSessionId());
            }
            conn.addRequestProperty("x-pcs-signature", sigStr);
            conn.addRequestProperty("x-pcs-client-ua", sig.getClientUaInfo());
            if (!sig.getRequestId().equals("")) {
                conn.addRequestProperty("x-pcs-request-id", sig.getRequestId());
            }
            if (!sig.getRegion().equals("")) {
                conn.addRequestProperty("x_pcs_region", sig.getRegion());
            }
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }
}
