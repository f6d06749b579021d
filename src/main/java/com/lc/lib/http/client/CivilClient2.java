/*
 * Singleton HTTP client in which each request passes a network check, goes through the base
 * client, and is then logged, cost-reported and filtered. requestOnce2 is the main path: it sends
 * keep-alive requests through requestEx and all others through request_cost. Two timings are
 * collected in one-element arrays and feed TransactionLogger and reportCost before the code filter
 * sees the response; requestUriOnce does the same through request_with_uri. Host, credentials,
 * userId and codeFilter are per-instance fields that logs, buildHostUrl and filtering read, while
 * the reporter is static and shared. Requests log and report with whatever host and credentials
 * init, setHost and setAuth set earlier.
 */
package com.lc.lib.http.client;

import android.os.Build;

import app.base.common.context.AppContextHolder;
import app.base.DebugConfig;

import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.date.NetworkUtil;
import com.lc.lib.http.device.DeviceInfo2;
import com.lc.lib.http.event.RequestEvent;
import com.lc.lib.http.http.AbstractCodeFilter;
import com.lc.lib.http.http.ICivilClient;
import com.lc.lib.http.log.NetworkLogs;
import com.lc.lib.http.log.TransactionLogger;
import com.lc.lib.http.report.ReportListener;
import com.lc.lib.http.report.SSLCostEvent;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ErrorFilter;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.RequestConfig;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * HTTP client built on the Telberen client. It adds a network check before each request, error-code
 * mapping, transaction logging and cost reporting.
 */
public class CivilClient2 extends TelberenClient implements ICivilClient {

    private final int timeoutMs = 5000;
    private AbstractCodeFilter codeFilter;
    private String userId = null;
    private String username = null;
    private String passwordMd5 = null;

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile CivilClient2 instance;
    /**
     * Static, so one reporter serves the singleton and every client from newWithAuth; when it is
     * null, reporting is skipped and getRequestId returns an empty string.
     */
    private static volatile ReportListener reporter;
    /**
     * Last host passed to setHost; log lines, transaction logging and buildHostUrl read it.
     */
    private String host = "";

    private CivilClient2() {
    }

    /**
     * The check runs only when an app context exists; with no context the request goes ahead. An
     * unavailable network fails with errorCode 12, distinct from the 11 set for connection-level
     * IOExceptions.
     */
    private void checkNetwork() throws BusinessException {
        if (AppContextHolder.getContext() != null && !NetworkUtil.isNetworkAvailable()) {
            Exception exception = new Exception();
            BusinessException businessException = new BusinessException(exception);
            businessException.errorCode = 12;
            throw businessException;
        }
    }

    /**
     * Builds a separate, uncached client carrying the singleton's credentials. The singleton must
     * already hold a username, or startsWith throws NullPointerException. The new client's other
     * fields, such as host and codeFilter, keep their defaults, so the filtered request paths on
     * it run with no filter.
     */
    private static CivilClient2 newWithAuth() {
        CivilClient2 civilClient = new CivilClient2();
        String username = getInstance().username;
        String passwordMd5 = getInstance().passwordMd5;
        // Example: "token/abc" becomes uuid\abc with a single backslash. setAuth then normalizes
        // its stored copy again, which leaves this value unchanged.
        if (username.startsWith("token/")) {
            username = "uuid\\" + username.replace("token/", "");
        }
        civilClient.setAuth(username, passwordMd5);
        return civilClient;
    }

    /**
     * Maps "token/x" to "uuid\x" and "default/x" to "default\x", each with a single backslash; any
     * other name, such as "plain", is returned as it is. A null name throws NullPointerException.
     */
    private String normalizeAuth(String username) {
        if (username.startsWith("token/")) {
            username = "uuid\\" + username.replace("token/", "");
        } else if (username.startsWith("default/")) {
            username = "default\\" + username.replace("default/", "");
        }
        return username;
    }

    private String buildHostUrl() {
        String schema = "https://";
        return host != null ? host.contains("443") ? schema + host : "http://" + host : null;
    }

    public static CivilClient2 getInstance() {
        if (instance == null) {
            synchronized (CivilClient2.class) {
                if (instance == null) {
                    instance = new CivilClient2();
                }
            }
        }
        return instance;
    }

    /**
     * Passing true returns a fresh authenticated client on every call; passing false returns the
     * shared singleton.
     */
    public static CivilClient2 getInstance(boolean isNewWithAuth) {
        if (isNewWithAuth) {
            return newWithAuth();
        } else {
            return getInstance();
        }
    }

    /**
     * Builds a cost event and a host event from the same request. Both are built even when no
     * reporter is set, and in that case they are simply dropped.
     */
    private void reportCost(TelberenRequest request, int sslcost, int apiCost) {
        //上报请求状态
        String uri = request.getUri();
        SSLCostEvent sslCostEvent = new SSLCostEvent();
        sslCostEvent.id = "lpm-sslcost";
        sslCostEvent.object = uri;
        sslCostEvent.sslcost = sslcost;
        sslCostEvent.apicost = apiCost;
        sslCostEvent.time = System.currentTimeMillis();
        //上报访问的host
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.id = "lpm-ipHost";
        requestEvent.object = uri;
        requestEvent.host = DeviceInfo2.getHost2(buildHostUrl());
        requestEvent.time = System.currentTimeMillis();
        // keepAlive is true only for the value 1, the same test requestOnce2 uses to choose
        // requestEx.
        requestEvent.keepAlive = request.getKeepAlive() == 1;
        if (reporter != null) {
            reporter.onSslCost(sslCostEvent);
            reporter.onRequestEvent(requestEvent);
        }
    }

    private <T extends TelberenResponse> T requestOnce2(TelberenRequest request, AbstractCodeFilter filter, String requestId, int timeoutMs) throws BusinessException {
        checkNetwork();
        // These one-element arrays are passed to the base call as out parameters. Their first
        // elements are then reported as SSL cost and API cost, and lArray[0] also goes to the
        // transaction log.
        long[] lArray = new long[1];
        long[] lArray2 = new long[1];
        long requestStartTimeInMills = System.currentTimeMillis();
        TelberenResponse response = null;
        // With a null request nothing is sent, so the response stays null and logging and
        // reporting are skipped. The network check still runs, and a set filter still receives
        // null.
        if (request != null) {
            try {
                NetworkLogs.logger.info("requestOnce RequestStart %s requestId = %s", request.getClass().getCanonicalName(), requestId);
                // Keep-alive requests go through requestEx; all others go through request_cost.
                if (request.getKeepAlive() == 1) {
                    response = super.requestEx(request, timeoutMs, lArray, lArray2, requestId);
                } else {
                    response = super.request_cost(request, timeoutMs, lArray, lArray2, requestId);
                }
                NetworkLogs.logger.info("requestOnce  Request  Uri= %s\n \t\t\tClass = %s\n \t\t\tHead = {ContentType = %s , Method = %s , KeepAlive = %s}\n \t\t\tUser = {username = %s , passwordMd5 = %s , userId = %s, requestId = %s }\n \t\t\tParams = %s\n \t\t\tResponse = %s",
                        host + request.getUri(), request.getClass().getSimpleName(), request.getContentType(), request.getMethod(), request.getKeepAlive(),
                        username, "******", userId, requestId, request.getBody(), response != null ? response.getBody() : ""
                );
            } catch (IOException e) {
                NetworkLogs.logger.error("requestOnce-> Exception = %s", e.getMessage());
                BusinessException businessException = new BusinessException(e);
                // Connection-level failures such as timeouts, unknown hosts, SSL and socket errors
                // get errorCode 11; any other IOException is rethrown wrapped, with no code set
                // here.
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException || e instanceof UnknownHostException
                        || e instanceof UnknownServiceException || e instanceof SSLException || e instanceof SocketException) {
                    businessException.errorCode = 11;
                    NetworkLogs.logger.error("requestOnce-> timeout --> api=%s  param=%s", request.getUri(), request.getBody());
                }
                throw businessException;
            }
        }

        if (response != null) {
            TransactionLogger.logTransaction(request, response, host, username, passwordMd5, requestStartTimeInMills, System.currentTimeMillis(), lArray[0]);
        }

        //上报请求时间
        if (request != null) {
            // Costs are reported before the filter runs, so they are recorded whatever the filter
            // then does with the response.
            reportCost(request, (int) lArray[0], (int) lArray2[0]);
        }

        if (filter != null) {
            filter.doCivilClientFilter(response);
        }
        return (T) response;
    }

    private <T extends TelberenResponse> T requestOnceWithFilter(TelberenRequest request, String requestId, int timeoutMs) throws BusinessException {
        return requestOnce2(request, codeFilter, requestId, timeoutMs);
    }

    /**
     * Sends the request's URI and body through request_with_uri. Unlike requestOnce2, it writes
     * the transaction log only in debug builds and skips the filter when the response is null.
     */
    private SaasApiRequestEx.Response requestUriOnce(TelberenRequest request, AbstractCodeFilter filter, String requestId, int timeoutMs) throws BusinessException {
        checkNetwork();
        long[] lArray = new long[1];
        long[] lArray2 = new long[1];
        long requestStartTimeInMills = System.currentTimeMillis();
        SaasApiRequestEx.Response response = null;
        if (request != null) {
            try {
                NetworkLogs.logger.info("requestUri RequestStart %s  requestId = %s", request.getClass().getCanonicalName(), requestId);
                response = super.request_with_uri(request.getUri(), request.getBody(), timeoutMs, lArray, lArray2, null, false);
                NetworkLogs.logger.info("requestUri  Request  Uri= %s\n \t\t\tClass = %s\n \t\t\tHead = {ContentType = %s , Method = %s }\n \t\t\tUser = {username = %s , passwordMd5 = %s , userId = %s, requestId = %s }\n \t\t\tParams = %s\n \t\t\tResponse = %s",
                        buildHostUrl() + request.getUri(), request.getClass().getSimpleName(), request.getContentType(), request.getMethod(),
                        username, "******", userId, requestId, request.getBody(), response != null ? response.getBody() : ""
                );
            } catch (IOException e) {
                NetworkLogs.logger.error("requestUri Exception = %s", e.getMessage());
                BusinessException businessException = new BusinessException(e);
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException || e instanceof UnknownHostException
                        || e instanceof UnknownServiceException || e instanceof SSLException || e instanceof SocketException) {
                    businessException.errorCode = 11;
                }
                throw businessException;
            }
        }

        if (response != null && DebugConfig.isDebug()) {
            TransactionLogger.logTransaction(request, response, host, username, passwordMd5, requestStartTimeInMills, System.currentTimeMillis(), lArray[0]);
        }

        //上报请求时间
        if (request != null) {
            reportCost(request, (int) lArray[0], (int) lArray2[0]);
        }

        if (filter != null && response != null) {
            filter.doCivilClientFilter(response);
        }
        return response;
    }

    private SaasApiRequestEx.Response requestUriWithFilter(TelberenRequest request, String requestId, int timeout) throws BusinessException {
        return requestUriOnce(request, codeFilter, requestId, timeout);
    }

    public static void setReporter(ReportListener reporter) {
        CivilClient2.reporter = reporter;
    }

    /**
     * Sets the host first, then fills the shared TelberenClientEnvironment with client, project,
     * version and user-agent details read from the device. The system version is "Android "
     * followed by the release string.
     */
    public void init(String host, String client, String clientKey, String clientPushId, String project, String app_version, int port, String channel, String appId, String terminalId) {
        String appSystemVersion = "Android " + Build.VERSION.RELEASE;
        this.setHost(host, port);

        TelberenClientEnvironment.setClient(client, clientKey);
        TelberenClientEnvironment.setClientPushId(clientPushId);
        TelberenClientEnvironment.setProject(project);
        TelberenClientEnvironment.setApiVersion("1.5");
        TelberenClientEnvironment.setClientVersion(app_version);
        TelberenClientEnvironment.setClientUaExtInfo(Build.BRAND + ' ' + Build.MODEL);
        TelberenClientEnvironment.setClientUaTTid(DeviceInfo2.getTtid());

        TelberenClientEnvironment.setClientUaInfo(client, app_version, appSystemVersion, DeviceInfo2.getOsName(), Build.MODEL,
                terminalId, appId, project, DeviceInfo2.getLocaleString(), channel,
                DeviceInfo2.getTimezoneOffset(), Build.BRAND);
        NetworkLogs.logger.info("CivilClient.init(CivilClient.java:65) \n  \t\t\t\t terminalId = %s", terminalId);
    }

    @Override
    public String getRequestId() {
        return reporter != null ? reporter.getRequestId() : "";
    }

    /**
     * No request id is passed down, so the base call and the logs get null.
     */
    public <T extends TelberenResponse> T request2(TelberenRequest request, int timeoutMs) throws BusinessException {
        return requestOnceWithFilter(request, null, timeoutMs);
    }

    public <T extends TelberenResponse> T requestWithRequestId(TelberenRequest request, String requestId, int timeoutMs) throws BusinessException {
        return requestOnceWithFilter(request, requestId, timeoutMs);
    }

    public SaasApiRequestEx.Response requestUri(TelberenRequest request, int timeoutMs) throws BusinessException {
        return requestUriWithFilter(request, null, timeoutMs);
    }

    /**
     * Filter used by request2, requestWithRequestId and requestUri; the requestWithTimeOut
     * overloads ignore it and use the filter passed to them.
     */
    public void setCodeFilter(AbstractCodeFilter codeFilter) {
        this.codeFilter = codeFilter;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // -----------------------------------------
    // override

    @Override
    public <T> T request(Object requestObject, int timeoutMs) throws IOException {
        return super.request(requestObject, timeoutMs);
    }

    @Override
    public <T extends TelberenResponse> T requestEx(TelberenRequest requestObject, int timeoutMs, long[] lArray, long[] lArray2, String requestId) throws IOException {
        return super.requestEx(requestObject, timeoutMs, lArray, lArray2, requestId);
    }

    /**
     * The casts require the config to be an TelberenRequest and the filter an AbstractCodeFilter;
     * anything else throws ClassCastException.
     */
    @Override
    public HttpResponse requestWithTimeOut(final RequestConfig requestConfig, final ErrorFilter errorFilter,
                                           String requestId, int timeOut) throws BusinessException {
        return requestOnce2(
                (TelberenRequest) requestConfig,
                (AbstractCodeFilter) errorFilter,
                requestId,
                timeOut);
    }

    @Override
    public void setAuth(String username, String passwordMd5) {
        // The normalized name is kept locally; the base client receives the name as given
        this.username = normalizeAuth(username);
        this.passwordMd5 = passwordMd5;
        super.setAuth(username, passwordMd5);
    }

    @Override
    public void setAuthWithMd5(String username, String passwordMd5) {
        NetworkLogs.logger.info("setAuthWithMd5(username = %s , passwordMd5 = %s", username, "******");
        // Unlike setAuth, the name is stored exactly as given, with no token/ or default/
        // normalization.
        this.username = username;
        this.passwordMd5 = passwordMd5;
        super.setAuthWithMd5(username, passwordMd5);
    }

    @Override
    public void setHost(String host, int port) {
        // The same host goes to the base client, to the environment's proxy host and to the local
        // field that logging and buildHostUrl read.
        super.setHost(host, port);
        NetworkLogs.logger.info("setHost(%s,%s)", host, port);
        TelberenClientEnvironment.setproxyHost(host);
        this.host = host;
    }

    @Override
    public HttpResponse requestWithTimeOut(final RequestConfig requestConfig,
                                           final ErrorFilter errorFilter, int timeOutMs) throws BusinessException {
        // Same as the four-argument overload, with a null request id.
        return requestOnce2(
                (TelberenRequest) requestConfig,
                (AbstractCodeFilter) errorFilter,
                null,
                timeOutMs
        );
    }

    @Override
    public void setHost(String host) {
        // Passes 1 as the port when host ends with ":443" and 0 otherwise, so "api:443" gives
        // setHost("api:443", 1); a null host throws NullPointerException.
        setHost(host, host.endsWith(":443") ? 1 : 0);
    }
}
