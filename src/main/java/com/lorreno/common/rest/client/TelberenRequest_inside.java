package com.lorreno.common.rest.client;

import java.net.HttpURLConnection;

/**
 * Base of the media SDK's REST requests: method, URI, body and transport flags; subclasses build
 * the URI/body and sign them, TelberenClient_inside sends them.
 */
public abstract class TelberenRequest_inside {

    public enum Method {
        GET, POST
    }

    private Method method = Method.GET;
    private String uri = "";
    private String body = "";
    private String contentType;
    private boolean supportGzip = false;
    /** Above 0: send over the native long connection (TelberenClient_inside.requestEx). */
    private int keepAlive = 0;
    /** Sent as x-pcs-request-id when not empty. */
    private String requestId = "";

    public abstract boolean build();

    /** Adds the signature headers to the connection. */
    public abstract boolean sign(HttpURLConnection conn, String username, String password,
                                 String date, String sessionId, String requestId);

    /** Returns the signature headers as CRLF-separated lines, or "" on failure. */
    public abstract String sign(String uri, String method, String username, String password,
                                String date, String sessionId, String requestId);

    /** Signature for third-party (app key/secret) users. */
    protected abstract boolean signForThird(HttpURLConnection conn, String username, String password,
                                            String appKey, String appSecret, String date, String accessToken);

    public abstract TelberenResponse_inside createResponse();

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isSupportGzip() {
        return supportGzip;
    }

    public int isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "{method=" + method + ", uri=" + uri + ", body=" + body + ", keepAlive=" + keepAlive
                + ", requestId=" + requestId + "}";
    }
}
