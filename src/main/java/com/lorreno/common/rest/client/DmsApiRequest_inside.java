/*
 * Builds DMS API requests with an XML content type and signs them with WSSE UsernameToken headers.
 * A "VERB uri" string picks GET or POST through buildDmsApi, which stores method, URI and body on
 * this request. Signing hashes nonce, creation time and private key with SHA-1 and Base64-encodes
 * the digest. It then either sets Authorization and X-WSSE on a connection or returns them as
 * header text, with the same rules in both overloads.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;
import com.telberen.utils.Base64;
import com.telberen.client.BaseLogger;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

abstract public class DmsApiRequest_inside extends TelberenRequest_inside {

    /**
     * Taken from the environment when each request is created, so a later setLogger does not reach
     * requests already made.
     */
    private BaseLogger logger = TelberenClientEnvironment_inside.getLogger();
    
    /**
     * A SHA-1 digest is 20 bytes, which Base64 turns into 28 characters with padding. The input
     * bytes use the platform default charset.
     */
    private String base64sha1(String rawString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] inputBytes = messageDigest.digest(rawString.getBytes());
            byte[] outputByttes = Base64.encode(inputBytes).getBytes();

            return new String(outputByttes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * A null uri fails before any field is set. A null body is accepted, and it is what the GET
     * path passes.
     */
    private boolean buildDmsApi(Method method, String uri, String body) {

        if (uri == null) {
            Logger.e("LCSDK", "DmsApiRequest build uri null");
            return false;
        }
        
        this.setMethod(method);
        this.setUri(uri);
        this.setBody(body);
        this.setContentType("application/xml");

        return true;
    }

    public boolean buildDmsApiGet(String uri) {
        return buildDmsApi(Method.GET, uri, null);
    }
    
    public boolean buildDmsApiPost(String uri, String body) {
        return buildDmsApi(Method.POST, uri, body);
    }

    @Override
    public boolean sign(HttpURLConnection request, String username, String privateKey, String sDate, String sAccessToken, String sTokenType) {

        if (username.isEmpty()) {
            return false;
        }
        // Without a caller date, the current time is written in GMT as yyyy-MM-dd'T'HH:mm:ss'Z'.
        // The same string is used in both the digest and Created, so the two always match.
        if (sDate == null) {
        	TimeZone utcZone = TimeZone.getTimeZone("GMT"); //获取GMT时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(utcZone);
            sDate = dateFormat.format(new Date());
        }
        String nonce = Utils.randomString(32);
        // The digest input is nonce, then date, then key, with no separators. Nonce and Created
        // are sent in clear so the digest can be rebuilt from them.
        String digest = base64sha1(nonce + sDate + privateKey);
        
        // setRequestProperty replaces any earlier value, so signing the same connection twice
        // leaves a single Authorization and X-WSSE pair.
        request.setRequestProperty("Authorization", "WSSE profile=\"UsernameToken\"");
        request.setRequestProperty("X-WSSE",
            "UsernameToken Username"  + "=\"" + username + "\", " 
        +   "PasswordDigest"          + "=\"" + digest + "\", "
        +   "Nonce"                   + "=\"" + nonce + "\", "
        +   "Created"                 + "=\"" + sDate + "\"");

        return true;

    }
   
    /**
     * Each verb prefix includes its space: "GET /x" gives uri "/x" via substring(4), and "POST /x"
     * gives "/x" via substring(5). Any other prefix, lowercase verbs included, logs an error and
     * returns false. The body is dropped for GET.
     */
    public boolean buildDmsApi(String methodAndUri, String body) {
        if (methodAndUri.startsWith("GET ")) {
        	return buildDmsApiGet(methodAndUri.substring(4));
        } else if (methodAndUri.startsWith("POST ")) {
        	return buildDmsApiPost(methodAndUri.substring(5), body);
        } else {
        	Logger.e("LCSDK", "DmsApiRequest build methodAndUri malformat");
        	return false;
        }
    }

    @Override
    public String sign(String Uri, String Method, String username, String privateKey, String sDate, String sAccessToken, String sTokenType) {
        if (username.isEmpty()) {
            return "";
        }
        if (sDate == null) {
			TimeZone gmt = TimeZone.getTimeZone("GMT");//设置时区  
			// Locale.US keeps the digits ASCII on every device, as in the connection overload.
			SimpleDateFormat gmtTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		    gmtTime.setTimeZone(gmt);//设置时间格式为GMT时间
		    String GMTTimeStr = gmtTime.format(new Date());
            sDate = GMTTimeStr;
        } 
        String nonce = Utils.randomString(32);
        String digest = base64sha1(nonce + sDate + privateKey);
        StringBuilder request = new StringBuilder();

        request.append("Authorization");
        request.append(": ");
        request.append("WSSE profile=\"UsernameToken\"");
        request.append("\r\n");
        request.append("X-WSSE");
        request.append(": ");
        request.append(
            "UsernameToken Username"  + "=\"" + username + "\", "
        +   "PasswordDigest"          + "=\"" + digest + "\", "
        +   "Nonce"                   + "=\"" + nonce + "\", "
        +   "Created"                 + "=\"" + sDate + "\"");

        return request.toString();

    }
    
    /**
     * Returns false and leaves the connection untouched.
     */
    @Override
    protected boolean signForThird(HttpURLConnection request, String username, String password,
            String appKey, String appSecret, String sDate, String sAccessToken) {
        return false;
    }

}
