package com.telberen.client;

import java.net.HttpURLConnection;

/**
 * Base of every cloud API request: holds method, URI, body and transport flags. Subclasses build
 * the URI/body (build) and add the signature headers (sign); TelberenClient sends them.
 */
public abstract class TelberenRequest {

    public enum Method {
        GET, POST, PUT
    }

    private Method method = Method.GET;
    private String uri = "";
    private String body = "";
    private String contentType;
    private boolean supportGzip = false;
    /**
     * 1 routes the request through the native keep-alive transport (requestEx); 0 uses a plain
     * HttpURLConnection.
     */
    private int keepAlive = 0;

    /**
     * Fills method, URI and body; false means the request cannot be sent.
     */
    public abstract boolean build();

    /**
     * Adds the signature headers to the connection; false means signing failed.
     */
    public abstract boolean sign(HttpURLConnection conn, String username, String password,
                                 String date, String sessionId, String requestId);

    /**
     * Returns the signature headers as CRLF-separated "name: value" lines, or "" on failure.
     */
    public abstract String sign(String uri, String method, String username, String password,
                                String date, String sessionId, String requestId);

    /**
     * The response object the reply is read into.
     */
    public abstract TelberenResponse createResponse();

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

    public void setSupportGzip(boolean supportGzip) {
        this.supportGzip = supportGzip;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }
}
