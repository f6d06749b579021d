/*
 * Wraps one native HTTP connection handle from the TelberenClient library. The constructor splits
 * host and port, createConnection obtains the handle, request and setAuth pass it to native calls,
 * and close releases it. The handle in mHandle is the shared state: zero means no connection, so
 * request and setAuth do nothing useful until createConnection succeeds. Static natives also carry
 * process-wide settings (CA, log level, connection reset) that TelberenClientEnvironment forwards
 * to.
 */
package com.telberen.client;

public class HttpUrlConnectProxy {


    /**
     * Native connection handle. Zero means none is open, and each instance method checks it before
     * touching native code.
     */
    private long mHandle = 0;

    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    private String m_strHost;
    private int m_iPort;
    private int m_iHttps;

    public HttpUrlConnectProxy(String host, int bhttps){
        m_iHttps = bhttps;
        // With a colon, the host is split at the first one, so "api:8443" gives host "api" and
        // port 8443. parseInt throws NumberFormatException if the text after the colon is not a
        // number.
        if (host.contains(":")){
            m_strHost = host.substring(0, host.indexOf(":"));
            m_iPort = Integer.parseInt(host.substring(host.indexOf(":")+1, host.length()));
        }else{
            m_strHost = host;
            // Without an explicit port, any positive bhttps picks 443, and zero or negative picks
            // 80.
            if (bhttps > 0){
                m_iPort = 443;
            }else{
                m_iPort = 80;
            }
        }
    }

    static {
        // A load failure is only printed, so the class still initialises. Any later native call
        // then throws UnsatisfiedLinkError, which TelberenClientEnvironment catches as Throwable.
        try {
            System.loadLibrary("TelberenClient");
            System.out.println("RestApi----TelberenClient 加载成功");
        }catch (Throwable e){
            System.err.println("RestApi----TelberenClient 库加载异常  " + e.toString());
        }
    }

    private static native long createConnection(String host, int port, int https);

    private static native void destroy(long handle);

    private static native boolean request(long handle, String url, String method, String head, String content, String ContentType, boolean KeepAlive,
                                  HttpUrlConnectProxyResponse resp, int ConnectTimeoutMs, int TimeOutMs);

    private static native boolean setAuth(String user, String password, long handle);

    protected static native int addCa(String ca_path);

    protected static native void cleanAll();

    protected static native void refreshLongLives();

    protected static native void resetLiveConnect();

    protected static native void setCaInfo(boolean enabled, String ca_path);

    protected static native void setLogLevel(int level);

    public void close(){
        logger.d("request call  closed function \n");
        if (0 == mHandle) {
            logger.e("request mHandle already closed\n");
            return;
        }
        destroy(mHandle);
        // Resetting to zero makes a second close a logged no-op rather than a second destroy of
        // the same handle.
        mHandle = 0;
    }


    public boolean createConnection(){
        logger.d("HttpUrlConnectProxy createConnection host["+m_strHost+"],port["+m_iPort+"],https["+m_iHttps+"]\n");
        // Calling this again while connected destroys the old handle before replacing it.
        if (0 != mHandle) {
            // The old handle is released first so it is not lost when mHandle is overwritten.
            destroy(mHandle);
            mHandle = 0;
        }
        mHandle = createConnection(m_strHost, m_iPort, m_iHttps);
        logger.d("HttpUrlConnectProxy createConnection handle["+mHandle+"]");
        return (mHandle != 0);
    }

    public HttpUrlConnectProxyResponse request(String url, String method, String head, String content, String ContentType, boolean KeepAlive, int ConnectTimeoutMs, int TimeOutMs) {
        if (0 == mHandle){
            logger.e("request mHandle is null\n");
            return null;
        }

        HttpUrlConnectProxyResponse resp = new HttpUrlConnectProxyResponse();
        // resp is handed to native code to fill. On a false result it is dropped and null is
        // returned, the same as when there is no handle.
        if (!request(mHandle, url, method, head, content, ContentType, KeepAlive, resp, ConnectTimeoutMs, TimeOutMs)){
            logger.e("request failed,url["+url+"]\n");
            return null;
        }

        return resp;
    }

    public void setAuth(String user, String password) {
        if (0 == mHandle){
            logger.e("setAuth mHandle is null\n");
            return;
        }

        // With no handle the credentials are dropped after logging, so call this after
        // createConnection.
        setAuth(user, password, mHandle);
    }

}
