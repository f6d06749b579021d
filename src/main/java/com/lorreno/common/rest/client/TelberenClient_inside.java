/*
 * Sends signed REST requests to one configured host and turns the replies into
 * TelberenResponse_inside objects. request and requestOnce go through Java's HttpURLConnection.
 * requestEx, requestOnceEx and requestWithUri go through the native HttpUrlConnectProxy_inside.
 * The host, protocol, credentials and session id are set by the setters and shared by every
 * request, so they must be set before any request is sent. When the server answers 412, or 401 on
 * a /device path, the request is sent again once, signed with the date the server sent back. The
 * reflective request(Object) keeps its last error per thread.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;
import com.telberen.client.BaseLogger;
import com.telberen.utils.Utils;
import com.lorreno.common.rest.utils.ssl.TrustAllX509TrustManager_inside;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 对于具体需要拼接处理的URI，调用request(TelberenRequest_inside request,int timeout)接口执行请求。
 */
public class TelberenClient_inside {
    /**
     * Picks HTTPS, but a host ending in ":443" is sent over HTTPS even under PROTO_HTTP.
     */
    public static int PROTO_HTTP = 0;
    public static int PROTO_HTTPS = 1;

    /**
     * Fetched from the environment once, when the client is created.
     */
    private BaseLogger logger = TelberenClientEnvironment_inside.getLogger();
    private String host;
    private String ip = "";
    private int protoType;
    private String username = "";
    private String password = "";
    /**
     * Stays null until setSessionId; it is passed into signing as it stands.
     */
    private String sessionid = null;

    //for third user
    private String appkey = "";
    /**
     * These third-party fields are used only by signForThird, on the path where the environment
     * user is not lorreNo.
     */
    private String appsecret = "";
    private String accessToken = "";

    /**
     * Thread-local so that several threads calling request(Object) on one client each read their
     * own last error. Both values are cleared at the start of each call.
     */
    private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
    private ThreadLocal<String> errorDesc = new ThreadLocal<String>();

    /**
     * Returns null when build or signing fails. Connection or read failures surface as
     * IOException. A response that isn't 200 still comes back, with an empty body.
     */
    private TelberenResponse_inside requestOnce(TelberenRequest_inside request, int timeout, String date) throws IOException {
        if (!request.build()) {
            Logger.e("LCSDK", "request build fail.");
            return null;
        }

        Logger.d("HttpRequest", request.getBody().toString());
        Logger.i("LCSDK", "Request : " + request.getUri());

        HttpURLConnection http;
        // These are static settings, so they affect every connection in the JVM, not only this
        // one.
        HttpURLConnection.setFollowRedirects(true);
        HttpsURLConnection.setFollowRedirects(true);
        // Installed only for HTTPS. Its getSslEnd reading is later used for the SSL time.
        NoSSLv3SocketFactory sslv3Factory = new NoSSLv3SocketFactory();
        if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
            URL url = new URL("https://" + host + request.getUri());
            HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
            https.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            https.setSSLSocketFactory(sslv3Factory);
            http = https;
        } else {
            URL url = new URL("http://" + host + request.getUri());
            http = (HttpURLConnection) url.openConnection();
        }

        // Any method other than GET or POST is sent as GET. Content-Type is set only for POST.
        switch (request.getMethod()) {
            case GET:
                http.setRequestMethod("GET");
                break;
            case POST:
                http.setRequestMethod("POST");
                http.setRequestProperty("Content-Type", request.getContentType());
                break;
            default:
                http.setRequestMethod("GET");
                break;
        }

        // The signature is added as request properties, so it has to come before the connection
        // opens. HttpURLConnection rejects new properties once connected.
        if (TelberenClientEnvironment_inside.getClient_ua_user() == TelberenClientEnvironment_inside.User.lorreNo) {
            if (!request.sign(http, username, password, date, sessionid, request.getRequestId())) {
                Logger.e("LCSDK", "sign request sign fail");
                return null;
            }
        } else {
            if (!request.signForThird(http, username, password, appkey, appsecret, date, accessToken)) {
                Logger.e("LCSDK", "signForThird request sign fail.");
                return null;
            }
        }

        // A timeout of 0 or less leaves the connection's default timeouts in place.
        if (timeout > 0) {
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);
        }
        http.setRequestProperty("Accept-Encoding", "gzip");
        http.setRequestProperty("Connection", "close");

        InputStream inputStream;
        String result = "";
        StringBuffer sb = new StringBuffer();
        String readLine;
        long startTime;
        long endTime;
        long sslstartTime;
        long sslendTime;

        Logger.d("LCSDK", "rest request Method[" + http.getRequestMethod() + "]");
        // For POST, the body goes out as UTF-8, and opening the output stream connects implicitly.
        // Other methods connect explicitly.
        if (http.getRequestMethod() == "POST") {
            http.setDoOutput(true);

            startTime = System.currentTimeMillis();
            OutputStream out = http.getOutputStream();
            out.write(request.getBody().getBytes("UTF-8"));
        } else {
            startTime = System.currentTimeMillis();
            http.connect();
        }

        // Blocks until the status line arrives. With start 1000, SSL end 1120 and end 1300,
        // sslCost is 120 ms and totalCost is 300 ms.
        int code = http.getResponseCode();
        endTime = System.currentTimeMillis();
        sslendTime = sslv3Factory.getSslEnd();

        sslstartTime = startTime;
        long sslCost = sslendTime - sslstartTime;
        long totalCost = endTime - startTime;

        logger.d("httpRequest code:[" + code + "]");
        // Only a 200 body is read. readLine drops line breaks, so the lines are joined with no
        // separator.
        if (code == 200) {
            inputStream = http.getInputStream();
            try {
                if (http.getContentEncoding() != null) {
                    if (http.getContentEncoding().contains("gzip")) {
                        inputStream = new GZIPInputStream(http.getInputStream());
                    }
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while ((readLine = br.readLine()) != null) {
                    sb.append(readLine);
                }
                br.close();
            } catch (IOException e) {
                inputStream.close();
                http.disconnect();
                throw e;
            }

            result = sb.toString();
        } else {
            Logger.e("LCSDK", "httpRequest error code:" + code);
        }

        // The request picks the concrete response type, and that type also names the date header
        // read below.
        TelberenResponse_inside response = request.createResponse();
        response.setCode(http.getResponseCode());
        response.setDesc(http.getResponseMessage());
        response.setBody(result);

        response.setSessionId(http.getHeaderField("x-pcs-session-id"));

        String dateHeader = response.getDateHeader();
        String dateValue;
        dateValue = http.getHeaderField(dateHeader);
        // setDateStr is only called when the header is present, which is what the retry checks on
        // getDateStr depend on.
        if (dateValue != null) {
            response.setDateStr(dateValue);
        }

        response.setSslTime(sslCost);
        response.setTotalTime(totalCost);

        return response;
    }

    /**
     * Same flow as requestOnce, but over the native proxy. The signature is computed before any
     * connection opens, so a signing failure returns without ever connecting. Every later exit
     * closes the proxy.
     */
    private TelberenResponse_inside requestOnceEx(TelberenRequest_inside request, int timeout, String date) throws IOException {
        if (!request.build()) {
            logger.e("request build fail.");
            return null;
        }

        logger.i("Request : " + request.getUri());

        // A new native connection for each call. ip, when not "", makes it connect to that address
        // instead of resolving the host.
        HttpUrlConnectProxy_inside httpRequest = new HttpUrlConnectProxy_inside(host, ip, protoType);

        String url = "";
        if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
            url = "https://" + host + request.getUri();
        } else {
            url = "http://" + host + request.getUri();
        }

        String method = "GET";
        String content_type = null;

        switch (request.getMethod()) {
            case GET:
                method = "GET";
                break;
            case POST:
                method = "POST";
                content_type = request.getContentType();
                break;
            default:
                method = "GET";
                break;
        }

        //create signed header
        String signedHeader = request.sign(request.getUri(), method, username, password, date, sessionid, request.getRequestId());
        // A null or empty signature aborts here, before createConnection is called.
        if (null == signedHeader || 0 >= signedHeader.length()) {
            logger.e("request sign fail.");
            return null;
        }

        if (!httpRequest.createConnection()) {
            logger.e("request createConnection fail.");
            return null;
        }
        // Sends the stored password, which is an MD5 hex string or the raw value depending on
        // which auth setter was used.
        httpRequest.setAuth(username, password);

        HttpUrlConnectProxyResponse_inside resp = httpRequest.request(url, method, content_type, signedHeader, request.getBody(), request.isSupportGzip(), timeout, request.isKeepAlive());

        if (null == resp) {
            logger.e("request failed\n");
            httpRequest.close();
            return null;
        }

        int code = resp.getRespCode();

        logger.d("httpRequest code:[" + code + "]");
        if (code == 200) {
            logger.d("full response body: " + resp.getBody());
        } else {
            logger.e("httpRequest error code:" + code);
        }

        TelberenResponse_inside response = request.createResponse();

        response.setCode(resp.getRespCode());
        response.setDesc(resp.getRespMsg());
        response.setBody(resp.getBody());
        response.setSessionId(resp.getSessionId());

        String dateValue;
        // getDate returns "" rather than null when neither date header was found, so setDateStr is
        // reached on every call here.
        dateValue = resp.getDate();
        if (dateValue != null) {
            response.setDateStr(dateValue);
        }

        response.setSslTime(resp.getSslCost());
        response.setTotalTime(resp.getApiCost());
        // The alive use type is carried over only on this native path.
        response.setAliveUseType(resp.getAliveUseType());

        httpRequest.close();

        return response;
    }

    /**
     * Static, so it works without a configured client.
     */
    public static void resetAllAliveLogin() {
        HttpUrlConnectProxy_inside.resetAllAliveLogin();
    }

    public int getErrorCode() {
        Integer code = errorCode.get();
        // Returns 0 when this thread has no error recorded, and also after a call whose inner
        // request returned null.
        return code == null ? 0 : code;
    }

    public String getErrorDesc() {
        return errorDesc.get();
    }

    /**
     * The data object must be an instance of a nested class named RequestData. Its enclosing class
     * must extend TelberenRequest_inside, have a no-arg constructor and a public field "data". On
     * success, the value of the response's public "data" field is returned.
     */
    public <T> T request(Object data, int timeout) throws IOException {
        errorCode.remove();
        errorDesc.remove();
        String className = data.getClass().getName();

        if (!className.endsWith("$RequestData")) {
            errorCode.set(-1);
            errorDesc.set("wrong input object");
            return null;
        }

        // 12 is the length of "$RequestData", so "com.x.GetInfo$RequestData" becomes
        // "com.x.GetInfo".
        className = className.substring(0, className.length() - 12);

        try {
            TelberenRequest_inside request = (TelberenRequest_inside) Class.forName(className).newInstance();

            Field field = request.getClass().getField("data");
            field.set(request, data);

            TelberenResponse_inside response = request(request, timeout);

            if (response != null) {
                if (response.getCode() == 200) {
                    // Both 1000 and 0 count as success in the API's own return code.
                    if ((response.getApiRetCode() == 1000) || (response.getApiRetCode() == 0)) {
                        field = response.getClass().getField("data");
                        return (T) field.get(response);
                    } else {
                        errorCode.set(response.getApiRetCode());
                        errorDesc.set(response.getApiRetDesc());
                    }
                } else {
                    errorCode.set(response.getCode());
                    errorDesc.set(response.getDesc());
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            errorCode.set(-1);
            errorDesc.set(e.toString());
            return null;
        }
    }

    /**
     * Sends at most one retry. On 200, the body is parsed first so that an API code of 11013 can
     * be seen; a 412 reply or a 401 on a /device path also qualify. In each of these cases, if the
     * server sent a date, the request is signed again with that date. The final response is parsed
     * whenever its code is 200.
     */
    public <T extends TelberenResponse_inside> T requestEx(TelberenRequest_inside request, int timeout) throws IOException {
        TelberenResponse_inside response = requestOnceEx(request, timeout, null);
        if (response != null) {
            if (response.getCode() == 200) {
                response.parse();

                if ((response.getApiRetCode() == 11013) && (response.getDateStr() != null)) {
                    Logger.w("LCSDK", "requestEx Response 11013, request again with date[" + response.getDateStr() + "]");
                    response = requestOnceEx(request, timeout, response.getDateStr());
                }
            } else if (response.getCode() == 412) {
                if (response.getDateStr() != null) {
                    Logger.w("LCSDK", "requestEx Response 412, request again with date[" + response.getDateStr() + "]");
                    response = requestOnceEx(request, timeout, response.getDateStr());
                }
            } else if ((response.getCode() == 401) && request.getUri().startsWith("/device")) {
                if (response.getDateStr() != null) {
                    Logger.w("LCSDK", "requestEx Dms response 401, request again with date[" + response.getDateStr() + "]");
                    response = requestOnceEx(request, timeout, response.getDateStr());
                }
            }

            if (response != null) {
                Logger.i("LCSDK", "Response: " + response.getCode() + " " + response.getDesc());
                if (response.getCode() == 200) {
                    response.parse();
                }
            }
        }

        return (T) response;
    }

    /**
     * Signs over the raw uri, method and body with SaasApiRequest_inside and never retries. It
     * connects before signing, so a signing failure must close the connection. The result carries
     * only the code, message, body and timings.
     */
    public TelberenResponseEx_inside requestWithUri(String uri, String method, String body, String content_type, int timeout, String date, int gzip, int keep_alive) throws IOException {
        HttpUrlConnectProxy_inside httpRequest = new HttpUrlConnectProxy_inside(host, ip, protoType);

        if (!httpRequest.createConnection()) {
            logger.e("request createConnection fail.");
            return null;
        }

        httpRequest.setAuth(username, password);

        String url = "";
        if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
            url = "https://" + host + uri;
        } else {
            url = "http://" + host + uri;
        }

        //create signed header
        String signedHeader = SaasApiRequest_inside.signHeader(uri, method, body, content_type, username, password, null, sessionid, date);
        if (null == signedHeader || 0 >= signedHeader.length()) {
            logger.e("request sign fail.");
            httpRequest.close();
            return null;
        }

        HttpUrlConnectProxyResponse_inside resp = httpRequest.request(url, method, content_type, signedHeader, body, (gzip > 0), timeout, keep_alive);

        if (null == resp) {
            logger.e("request failed\n");
            httpRequest.close();
            return null;
        }

        int code = resp.getRespCode();

        logger.d("httpRequest code:[" + code + "]");
        if (code == 200) {
            logger.d("full response body: " + resp.getBody());
        } else {
            logger.e("httpRequest error code:" + code);
        }

        // This response type's parse does nothing, so the body stays as the raw text.
        TelberenResponseEx_inside response = new TelberenResponseEx_inside();

        response.setCode(resp.getRespCode());
        response.setDesc(resp.getRespMsg());
        response.setBody(resp.getBody());

        response.setSslTime(resp.getSslCost());
        response.setTotalTime(resp.getApiCost());

        httpRequest.close();

        return response;
    }


    /**
     * Stores the lowercase MD5 hex of the password, so the caller passes plain text.
     * setAuthWithMd5 stores the value as given.
     */
    public void setAuth(String username, String password) {
        this.username = username;
        this.password = Utils.md5hex(password).toLowerCase(Locale.US);
    }

    public void setAuthWithMd5(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Domain "d" and user "u" are stored as the username "d/u". The password is kept unhashed.
     */
    public void setDomainAuth(String domain, String username, String password) {
        this.username = domain + "/" + username;
        this.password = password;
    }

    /**
     * Also registers the host with the trust manager, which setHost_inside skips.
     */
    public void setHost(String host, int protoType) {
        this.host = host;
        this.protoType = protoType;

        TrustAllX509TrustManager_inside.setHost(host);
    }

    public void setHost_inside(String host, int protoType) {
        this.host = host;
        this.protoType = protoType;
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    public void setSessionId(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUserAuthInfo(String key, String secret, String token) {
        this.accessToken = token;
        this.appkey = key;
        this.appsecret = secret;
    }

    /**
     * The user goes into static environment state, so it decides sign versus signForThird for
     * every client, not just this one.
     */
    public void setHost(String host, int protoType, TelberenClientEnvironment_inside.User user) {
        this.host = host;
        this.protoType = protoType;
        TelberenClientEnvironment_inside.setClient_ua_user(user);

        TrustAllX509TrustManager_inside.setHost(host);
    }


    /**
     * The static block runs on the first access to this holder class. If it fails, the stack trace
     * is printed and nothing is thrown.
     */
    private static class SingletonHolder {
        private static SSLContext context;

        static {
            try {
                context = SSLContext.getInstance("TLS");
                TrustManager[] trustManagers = TrustAllX509TrustManager_inside.getInstance();
                context.init(null, trustManagers, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求一个REST服务。
     *
     * @param request 要请求的服务
     * @param timeout 超时时间（ms）
     * @return 服务请求的结果
     * @throws java.io.IOException
     */
    public <T extends TelberenResponse_inside> T request(TelberenRequest_inside request, int timeout) throws IOException {
        // The same retry rule as requestEx, except that there is no 11013 check, because parse
        // only runs after the retry decision.
        TelberenResponse_inside response = requestOnce(request, timeout, null);
        if (response != null) {
            /*
             * 如果返回的为412错误，则使用返回的date重新请求
             */
            if (response.getCode() == 412) {
                if (response.getDateStr() != null) {
                    Logger.w("LCSDK", "Response 412, request again with date[" + response.getDateStr() + "]");
                    response = requestOnce(request, timeout, response.getDateStr());
                }
            } else if ((response.getCode() == 401) && request.getUri().startsWith("/device")) {
                if (response.getDateStr() != null) {
                    Logger.w("LCSDK", "Dms response 401, request again with date[" + response.getDateStr() + "]");
                    response = requestOnce(request, timeout, response.getDateStr());
                }
            }

            if (response != null) {
                Logger.i("LCSDK", "Response: " + response.getCode() + " " + response.getDesc());
                if (response.getCode() == 200) {
                    response.parse();
                }
            }
        }
        // The cast is unchecked. A T that doesn't match the type built by createResponse fails at
        // the caller's assignment.
        return (T) response;
    }
}
