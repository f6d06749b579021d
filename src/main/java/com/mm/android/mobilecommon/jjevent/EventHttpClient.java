/*
 * Shared TelberenClient that sends event log requests with a fixed 5000 ms timeout, logs request
 * and response details, and turns I/O failures into BusinessException. send is the public entry;
 * executeRequest makes the call and casts the response to whatever type the caller expects.
 */
package com.mm.android.mobilecommon.jjevent;

import android.text.TextUtils;

import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public class EventHttpClient extends TelberenClient {

    private static volatile EventHttpClient instance = null;
    private final int timeoutMillis = 5000;

    private EventHttpClient() {
    }

    public static EventHttpClient getInstance() {
        if (EventHttpClient.instance == null) {
            synchronized (EventHttpClient.class) {
                if (EventHttpClient.instance == null) {
                    EventHttpClient.instance = new EventHttpClient();
                }
            }
        }
        return EventHttpClient.instance;
    }

    /**
     * A null request makes no call and returns null. An IOException becomes a BusinessException
     * built from e.getCause(), and the original exception itself is not attached.
     */
    private <T extends TelberenResponse> T executeRequest(TelberenRequest request, int timeout) throws BusinessException {
        TelberenResponse response = null;
        if (request != null) {
            try {
                LogUtils.debug("JJEvent-->", "TelberenResponse REQUEST Start =" + request.getClass().getSimpleName());
                response = super.request(request, timeout);
                LogUtils.debug("JJEvent-->", "TelberenResponse REQUEST End ContentType=" + request.getContentType() + " body= " + request.getBody() + "-----Method=" + request.getMethod() + "-----Uri=" + request.getUri());
            } catch
            (IOException e) {
                LogUtils.debug("JJEvent-->", e.getMessage());
                BusinessException businessException = new BusinessException(e.getCause());
                // Timeouts, unknown host or service, SSL and socket errors get errorCode 11; any
                // other IOException keeps the default code.
                if ((e instanceof ConnectTimeoutException) || (e instanceof SocketTimeoutException) || (e instanceof UnknownHostException) || (e instanceof UnknownServiceException) || (e instanceof SSLException) || (e instanceof SocketException))
                    businessException.errorCode = 11;
                throw businessException;
            }
        }
        if (response != null)
            LogUtils.debug("JJEvent-->", "TelberenResponse RESPONSE NAME =" + response.getClass().getName() + "-----body=" + response.getBody() + "-----code=" + response.getCode() + "-----desc=" + response.getDesc());

        // Unchecked cast: if the caller expects another response type, the ClassCastException
        // appears at the caller's assignment, not here.
        return (T)response;
    }

    public <T extends TelberenResponse> T send(TelberenRequest request) throws BusinessException {
        // Every send uses 5000 ms, whatever the timeoutMillis field holds.
        return this.executeRequest(request, 5000);
    }

    public void setHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            // Same host rule as the backup client: ":443" in the host gives 1, otherwise 0; an
            // empty host is only logged.
            super.setHost(host, (host.contains(":443")) ? 1 : 0);
        } else {
            LogUtils.logParts("cacheLog", "_", EventHttpClient.class.getSimpleName(), Thread.currentThread().getId(), "setHost ", " need config logreport host for_project");
        }

    }

}
