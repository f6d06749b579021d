/*
 * Wraps a connection handle from the native TelberenClient library and gives Java callers one
 * request and response step at a time. The constructor only splits host and port. createConnection
 * opens the native handle, setAuth and the request methods need that handle, and close releases
 * it, so calls must come in that order. mHandle is the only per-instance state, and 0 means no
 * open connection. Each request builds a fresh HttpUrlConnectProxyResponse_inside, hands it to the
 * native call and returns it only if that call reports success.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;

public class HttpUrlConnectProxy_inside {
    private final static String TAG = "lcsdk_HttpUrlConnectProxy_inside";
    /**
     * 0 means no native connection. Each method that needs one checks this first and returns early
     * when it is 0.
     */
    private long mHandle = 0;

    private String m_strHost;
    private int m_iPort;
    /**
     * Greater than 0 means HTTPS, and it also picks the default port when none is given.
     */
    private int m_iHttps;
    /**
     * "" makes createConnection resolve the host itself. Any other value makes it use
     * createConnectionWithIP.
     */
    private String m_ip = "";

    /**
     * "example.com:8443" gives host "example.com" and port 8443. A plain "example.com" gives port
     * 443 when https > 0, or 80 otherwise. A port that isn't a number throws NumberFormatException
     * here.
     */
    public HttpUrlConnectProxy_inside(String hostAndPort, String ip_port, int https) {
        m_iHttps = https;
        if (hostAndPort.contains(":")) {
            m_strHost = hostAndPort.substring(0, hostAndPort.indexOf(":"));
            m_iPort = Integer.parseInt(hostAndPort.substring(hostAndPort.indexOf(":")+1, hostAndPort.length()));
        } else {
            m_strHost = hostAndPort;
            m_iPort = (https > 0) ? (443) : (80);
        }

        m_ip = ip_port;
    }

    static {
        try {
            System.loadLibrary("TelberenClient");
            Logger.d(TAG," TelberenClient 加载成功");
        } catch (Throwable e) {
            Logger.e(TAG," TelberenClient 库加载异常 "+e.toString());
        }
    }

    public static void resetAllAliveLogin() {
        resetLiveConnect();
    }

    /**
     * An open handle is destroyed before a new one replaces it, so calling this twice doesn't
     * leave the first native connection open. Returns false when the native side gives back 0.
     */
    public boolean createConnection() {
        Logger.d(TAG, "HttpUrlConnectProxy_inside createConnection host[" + m_strHost + "],port[" + m_iPort + "],https[" + m_iHttps + "]\n");

        if (0 != mHandle) {
            destroy(mHandle);
            mHandle = 0;
        }
        if (m_ip.isEmpty()) {
            mHandle = createConnection(m_strHost, m_iPort, m_iHttps);
        } else {
            mHandle = createConnectionWithIP(m_strHost, m_ip, m_iPort, m_iHttps);
        }

        Logger.d(TAG, "HttpUrlConnectProxy_inside createConnection handle[" + mHandle + "]");
        return (0 != mHandle);
    }

    /**
     * Safe to call more than once: a second call finds mHandle at 0, logs and returns.
     */
    public void close() {
        Logger.d(TAG, "request call  closed function \n");

        if (0 == mHandle) {
            Logger.e(TAG, "request mHandle already closed\n");
            return;
        }

        destroy(mHandle);

        mHandle = 0;
    }

    /**
     * Returns null in two cases: when no connection was created, or when the native call returns
     * false. Callers must check for null before reading the response.
     */
    public HttpUrlConnectProxyResponse_inside request(
            String urlPath,
            String method,
            String content_type,
            String signedHeader,
            String body,
            boolean gzip,
            int timeout_ms,
            int aliveType
    ) {
        if (0 == mHandle) {
            Logger.e(TAG, "request mHandle is null\n");
            return null;
        }

        // Starts empty. The native request gets it as an argument, and its fields are read back
        // only after a true result.
        HttpUrlConnectProxyResponse_inside res = new HttpUrlConnectProxyResponse_inside();

        if (!request(mHandle, urlPath, method, content_type, signedHeader, body, gzip, res, timeout_ms, aliveType)) {
            Logger.e(TAG, "request failed,url[" + urlPath + "]\n");
            return null;
        }

        Logger.d(TAG, "request resp : [" + res.toString() + "]\n");

        return res;
    }

    public HttpUrlConnectProxyResponse_inside requestWithUri(
            String uri,
            String body,
            int gzip,
            String date,
            int timeout_ms,
            int aliveType
    ) {
        if (0 == mHandle) {
            Logger.e(TAG, "request mHandle is null\n");
            return null;
        }

        HttpUrlConnectProxyResponse_inside res = new HttpUrlConnectProxyResponse_inside();

        if (!requestWithUri(mHandle, uri, body, gzip, date, timeout_ms, aliveType, res)) {
            Logger.e(TAG, "request failed,url[" + uri + "]\n");
            return null;
        }

        Logger.d(TAG, "request resp : [" + res.toString() + "]\n");

        return res;
    }

    /**
     * Does nothing unless createConnection has succeeded, so credentials must be set after
     * connecting.
     */
    public void setAuth(String username, String token) {
        if (0 == mHandle) {
            Logger.e(TAG, "setAuth mHandle is null\n");
            return;
        }

        setAuth(username, token, mHandle);
    }

    /**
     * Class-wide native settings; they take no handle.
     */
    public static native void setCaInfo(boolean force, String path);

    /**
     * Reached through resetAllAliveLogin, which is static and so needs no open connection.
     */
    public static native void resetLiveConnect();

    private static native long createConnection(String ipOrHost, int port, int https);

    private static native long createConnectionWithIP(String host, String ip, int port, int https);

    private static native void destroy(long lHandle);

    private static native boolean request(long lHandle, String urlPath, String method, String content_type, String signedHeader,
                                          String body, boolean gzip, HttpUrlConnectProxyResponse_inside res, int timeout_ms, int aliveType);

    private static native boolean requestWithUri(long lHandle, String uri, String body, int gzip, String date,
                                                 int timeout_ms, int aliveType, HttpUrlConnectProxyResponse_inside res);

    private static native boolean setAuth(String username, String token, long lHandle);
}
