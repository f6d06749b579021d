/*
 * Builds XML requests from a "GET uri" or "POST uri" string and authenticates them with a WSSE
 * UsernameToken: a random nonce, a date and the password are hashed with SHA-1 and Base64-encoded
 * into PasswordDigest. One sign overload sets these headers, plus the optional x-hs appid, project
 * and client UA headers, on an HttpURLConnection; the other returns the same headers as
 * CRLF-joined text. Unlike the civil signing, the body is not part of the digest, so signing does
 * not depend on the body being set first.
 */
package com.telberen.client;

import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DmsApiRequest extends TelberenRequest {
    private BaseLogger logger = TelberenClientEnvironment.getLogger();
    /**
     * Returns the Base64 of the SHA-1 digest of the default-charset bytes of s, or null if SHA-1
     * is not available.
     */
    private String base64sha1(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(s.getBytes());
            return com.telberen.utils.Base64.encode(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean sign(HttpURLConnection conn, String user, String password, String date,
            String nonceSeed, String resExpires) {
        // An empty user returns false before any header is set.
        if (user.isEmpty()) {
            return false;
        }
        // Without a caller date, the current time is formatted in GMT as yyyy-MM-dd'T'HH:mm:ss
        // with a literal Z; the US locale keeps the digits ASCII.
        if (date == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = sdf.format(new Date());
        }
        String nonce = com.telberen.utils.Utils.randomString(32);
        // The digest input is nonce, then date, then password, joined with no separator. The same
        // nonce and date are sent as Nonce and Created, so the digest can be recomputed from them.
        String digest = base64sha1(nonce + date + password);
        // setRequestProperty replaces any earlier Authorization or X-WSSE value, while the x-hs
        // headers below use addRequestProperty, which appends.
        conn.setRequestProperty("Authorization", "WSSE profile=\"UsernameToken\"");
        conn.setRequestProperty(
            "X-WSSE",
            "UsernameToken Username=\"" + user + "\", " +
            "PasswordDigest=\"" + digest + "\", " +
            "Nonce=\"" + nonce + "\", " +
            "Created=\"" + date + "\"");
        if (TelberenClientEnvironment.getOldvAppid().length() > 0) {
            conn.addRequestProperty("x-hs-appid", TelberenClientEnvironment.getOldvAppid());
        }
        if (TelberenClientEnvironment.getOldvProject().length() > 0) {
            conn.addRequestProperty("x-hs-project", TelberenClientEnvironment.getOldvProject());
        }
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
                jsonObject.put("terminalId",TelberenClientEnvironment.getClientUaTerminalId());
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
                // A UA JSON failure returns false after Authorization, X-WSSE and any appid or
                // project headers are already on the connection.
                return false;
            }
            conn.addRequestProperty("x-hs-client-ua", com.telberen.utils.Base64.encode((jsonObject.toString()).getBytes()));
        }
        return  true;
    }

    /**
     * A null URI is logged and fails; the body may be null, as it is for GET.
     */
    private boolean buildDmsApi(TelberenRequest.Method m, String u, String b) {
        if (u == null)
        {
            logger.e("DmsApiRequest build uri null");
            return false;
        }
        setMethod(m);
        setUri(u);
        setBody(b);
        setContentType("application/xml");
        return true;
    }

    public boolean buildDmsApiGet(String u) {
        return buildDmsApi(TelberenRequest.Method.GET, u, null);
    }

    public boolean buildDmsApiPost(String u, String b) {
        return buildDmsApi(TelberenRequest.Method.POST, u, b);
    }

    /**
     * Splits, for example, "GET /devices" into GET and "/devices". The prefix match is
     * case-sensitive and needs exactly one space, so "get /x" or "POST/x" is rejected; for GET the
     * body argument is ignored.
     */
    public boolean buildDmsApi(String methodAndUri, String body) {
        if (methodAndUri.startsWith("GET ")) {
            return buildDmsApiGet(methodAndUri.substring(4));
        } else if (methodAndUri.startsWith("POST ")) {
            return buildDmsApiPost(methodAndUri.substring(5), body);
        }
        logger.e("DmsApiRequest build methodAndUri malformat");
        return false;
    }

    /**
     * Text form of the connection overload: returns the same headers CRLF-joined, or "" when the
     * user is empty.
     */
    @Override
    public String sign(String uriPath, String uriMethod,
            String user, String password,
            String date, String nonceSeed, String resExpires)
    {
        String strSignatures = "";
        
        if (user.isEmpty()) {
            return strSignatures;
        }
        if (date == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = sdf.format(new Date());
        }
        String nonce = com.telberen.utils.Utils.randomString(32);
        String digest = base64sha1(nonce + date + password);
        // Every line built here, including the last, ends in CRLF, unlike the civil text form.
        String strAuthorization = strSignatures + "Authorization: "; 
        strAuthorization = strAuthorization + "WSSE profile=\"UsernameToken\"";
        strSignatures = strAuthorization + "\r\n";
        
        String strWSSE = strSignatures + "X-WSSE: ";
        strWSSE = strWSSE + "UsernameToken Username=\"" + user + "\", " +
            "PasswordDigest=\"" + digest + "\", " +
            "Nonce=\"" + nonce + "\", " +
            "Created=\"" + date + "\"";
        strSignatures = strWSSE + "\r\n";
        if (TelberenClientEnvironment.getOldvAppid().length() > 0) {
            String strEntId = strSignatures + "x-hs-appid: ";
            strEntId = strEntId + TelberenClientEnvironment.getOldvAppid();
            strSignatures = strEntId + "\r\n";
        }
        if (TelberenClientEnvironment.getOldvProject().length() > 0) {
            String strProject = strSignatures + "x-hs-project: ";
            strProject = strProject + TelberenClientEnvironment.getOldvProject();
            strSignatures = strProject + "\r\n";
        }
        if (!"".equals(TelberenClientEnvironment.getClientUaClientType())
                || !"".equals(TelberenClientEnvironment.getClientUaClientVersion())
                || !"".equals(TelberenClientEnvironment.getClientUaClientOV())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalModel())
                || !"".equals(TelberenClientEnvironment.getClientUaTerminalId())) {
            String strClientUa = "";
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
                strClientUa = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(null != strClientUa && strClientUa.length() > 0) {
                strClientUa = com.telberen.utils.Base64.encode((strClientUa).getBytes());
                if(null != strClientUa && strClientUa.length() > 0) {
                    String strClientUaSign =  strSignatures + "x-hs-client-ua: ";
                    strClientUaSign = strClientUaSign + strClientUa;
                    strSignatures = strClientUaSign + "\r\n";
                }
            }
        }
        return strSignatures;
    }
}
