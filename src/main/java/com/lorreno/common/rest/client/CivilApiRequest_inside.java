/*
 * Turns a method name and a JSON data payload into a signed POST request for the civil API.
 * buildCivilApi wraps the data in an envelope of client fields read from the static
 * TelberenClientEnvironment_inside, then stores method, URI, body and content type on this
 * request. Both sign overloads feed the verb, path, client UA, API version, body MD5, username,
 * nonce and date into HttpHsSignature_inside. One adds the results as x-hs-* headers on a
 * connection; the other returns them as header text. Because the MD5 is taken from getBody(), the
 * build step has to run before either sign call.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.rest.signature.HttpHsSignature_inside;
import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class CivilApiRequest_inside extends TelberenRequest_inside {


    /**
     * Signs a live connection: the signer gets the connection's own verb, raw path and raw query,
     * and the headers go onto that same connection. Returns false on a bad URI, a JSON error or
     * any exception while signing. sAccessToken and sTokenType are not read.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean sign(HttpURLConnection request, String username, String privateKey,String sDate, String sAccessToken,String sTokenType) {
        HttpHsSignature_inside sig = new HttpHsSignature_inside();

        sig.setMethod(request.getRequestMethod());
        try {

        	//send uriQuery to server
            sig.setUriPath(request.getURL().toURI().getRawPath());
            sig.setUriQuery(request.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }

        // the client UA header is only sent when at least one of these fields is non-empty
        if (!"".equals(TelberenClientEnvironment_inside.getClientUaClientType()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaClientVersion()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaClientOV()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalModel()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalId())) {
        	// The five fields tested in the guard are always written. terminalBrand and ttid are
        	// added only when non-null, because both start as null in the environment.
        	JSONObject clientUA = new JSONObject();
        	try {
        		clientUA.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
        		clientUA.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
        		clientUA.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
        		clientUA.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
        		clientUA.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
        		if (TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
        		    clientUA.put("terminalBrand", TelberenClientEnvironment_inside.getClientUaTerminalBrand());
        		}
        		if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
        			clientUA.put("ttid", TelberenClientEnvironment_inside.getClientUaTTid());
        		}
        	} catch (JSONException e) {
        		e.printStackTrace();
        		return false;
        	}

        	// The JSON text's bytes, taken in the platform default charset, are Base64-encoded.
        	// The same value is signed and sent as x-hs-client-ua.
        	sig.setClientUaInfo(Base64.encode(clientUA.toString().getBytes()));
        }
        sig.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        // The MD5 covers whatever getBody() holds at this moment. If the body is changed after
        // signing, the x-hs-contentmd5 header no longer matches it.
        sig.setContentMd5(Utils.md5hex(getBody()));
        sig.setUsername(username);
        // A fresh nonce is drawn on every call, so signing the same request twice gives different
        // signatures.
        sig.setNonceCode(Utils.randomString(32));
        // With no caller date, the signer formats the current time and that exact string is reused
        // for x-hs-date. A caller string is passed through unchanged, so the signed date and the
        // header always agree.
        if (sDate == null) {
            sig.setDate(new Date());
            sDate = sig.getDateString();
        } else {
            sig.setDateString(sDate);
        }

        String signature = "";
        try {
            // The signature is computed before any header is added, so a failure here leaves the
            // connection without x-hs-* headers.
            signature = sig.sign(privateKey);

            // build headers
            request.addRequestProperty("x-hs-apiver", sig.getVersion());
            // When the guard above was false, no UA info was set and this header is left out.
            if(sig.getClientUaInfo().length() > 0) {
                request.addRequestProperty("x-hs-client-ua", sig.getClientUaInfo());
            }
            request.addRequestProperty("x-hs-username", sig.getUsername());
            request.addRequestProperty("x-hs-signature", signature);
            request.addRequestProperty("x-hs-contentmd5",sig.getContentMd5());
            request.addRequestProperty("x-hs-nonce", sig.getNonceCode());
            request.addRequestProperty("x-hs-date", sDate);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * A null JSONObject becomes the empty object text "{}", so the envelope always has a data
     * member.
     */
    public boolean buildCivilApi(String method, JSONObject dataItem) {
        String sData = dataItem==null? new JSONObject().toString() : dataItem.toString();
        return buildCivilApi(method, sData);
    }


    /**
     * Builds {clientType, clientMac, clientPushId, clientVersion, clientTimezone if set, project,
     * method, data}. dataItem must be JSON object text; otherwise the JSONException path returns
     * false before any field of this request is changed.
     */
    public boolean buildCivilApi(String method, String dataItem) {
        // build json body
        JSONObject json = new JSONObject();
        try {
            json.put("clientType", TelberenClientEnvironment_inside.getClientType());
            json.put("clientMac", TelberenClientEnvironment_inside.getClientMac());
            json.put("clientPushId", TelberenClientEnvironment_inside.getClientPushId());
            json.put("clientVersion", TelberenClientEnvironment_inside.getClientVersion());

            if (TelberenClientEnvironment_inside.getClientTimezone() != null) {
    			json.put("clientTimezone", TelberenClientEnvironment_inside.getClientTimezone());
            }

            json.put("project", TelberenClientEnvironment_inside.getProject());
            json.put("method", method);
            json.put("data", new JSONObject(dataItem));

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        this.setMethod(Method.POST);
        // The method name is appended as is. With the default prefix "/civil/api/", the method
        // "getInfo" maps to "/civil/api/getInfo".
        this.setUri(TelberenClientEnvironment_inside.getPrefixUri() + method);      // map method to uri
        this.setBody(json.toString());
        this.setContentType("application/json");

        return true;
    }

    /**
     * Same signing steps as the connection overload, but Uri is signed as a path with a null
     * query. The headers come back as "name: value" lines joined by CRLF, with no CRLF after
     * x-hs-date. Returns "" if building the UA JSON or signing fails.
     */
    @Override
    @SuppressWarnings("deprecation")
    public String sign(String Uri,
            String Method,
            String username,
            String privateKey,
            String sDate,
            String sAccessToken,
            String sTokenType){
        HttpHsSignature_inside HsSig = new HttpHsSignature_inside();

        HsSig.setMethod(Method);
        HsSig.setUriPath(Uri);
        HsSig.setUriQuery(null);
        // the client UA header is only sent when at least one of these fields is non-empty
        if (!"".equals(TelberenClientEnvironment_inside.getClientUaClientType()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaClientVersion()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaClientOV()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalModel()) ||
                !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalId())) {
            JSONObject clientUA = new JSONObject();
            try {
                clientUA.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
                clientUA.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
                clientUA.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
                clientUA.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
                clientUA.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
                if (TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                	clientUA.put("terminalBrand", TelberenClientEnvironment_inside.getClientUaTerminalBrand());
                }
                if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                    clientUA.put("ttid", TelberenClientEnvironment_inside.getClientUaTTid());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }

            HsSig.setClientUaInfo(Base64.encode(clientUA.toString().getBytes()));
        }
        HsSig.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        HsSig.setContentMd5(Utils.md5hex(this.getBody()));
        HsSig.setUsername(username);
        HsSig.setNonceCode(Utils.randomString(32));
        if (sDate == null) {
            HsSig.setDate(new Date());
            sDate = HsSig.getDateString();
        } else {
            HsSig.setDateString(sDate);
        }
        String signature = "";
        try {
            signature = HsSig.sign(privateKey);
            // Header names and order follow the ones the connection overload adds.
            StringBuilder request = new StringBuilder();
            request.append("x-hs-apiver");
            request.append(": ");
            request.append(HsSig.getVersion());
            request.append("\r\n");
            if(HsSig.getClientUaInfo().length() > 0) {
                request.append("x-hs-client-ua");
                request.append(": ");
                request.append(HsSig.getClientUaInfo());
                request.append("\r\n");
            }
            request.append("x-hs-username");
            request.append(": ");
            request.append(HsSig.getUsername());
            request.append("\r\n");
            request.append("x-hs-signature");
            request.append(": ");
            request.append(signature);
            request.append("\r\n");
            request.append("x-hs-contentmd5");
            request.append(": ");
            request.append(HsSig.getContentMd5());
            request.append("\r\n");
            request.append("x-hs-nonce");
            request.append(": ");
            request.append(HsSig.getNonceCode());
            request.append("\r\n");
            request.append("x-hs-date");
            request.append(": ");
            request.append(sDate);

            return request.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns false without touching the connection, so this request type gives nothing on the
     * third-party signing path.
     */
    @Override
    protected boolean signForThird(HttpURLConnection request, String username, String password,
            String appKey, String appSecret, String sDate, String sAccessToken) {
        return false;
    }
}
