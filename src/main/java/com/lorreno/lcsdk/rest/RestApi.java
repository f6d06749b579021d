/*
 * Wraps one shared HTTP client that asks a media service for stream addresses: live view, playback
 * by time range or by record file, talk, record downloads and server lists. One of the init
 * methods must run first to create and configure mClient and record the host. Each getter fills a
 * typed request, sends it through one of the request overloads, and passes the response to
 * filtration, which reduces the HTTP status and API return code to 0 or an error code. Results
 * come back as a URL string, as a URLData whose url field carries either a URL or a decimal error
 * code, or as a Handler message posted from a background thread.
 */
package com.lorreno.lcsdk.rest;

import android.os.Handler;

import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside;
import com.lorreno.common.rest.client.TelberenClient_inside;
import com.lorreno.common.rest.client.TelberenRequest_inside;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.common.rest.client.api.GetPlaybackTransferStreamUrlByFile_inside;
import com.lorreno.common.rest.client.api.GetPlaybackTransferStreamUrlByTime_inside;
import com.lorreno.common.rest.client.api.GetRealTransferStreamUrl_inside;
import com.lorreno.common.rest.client.api.GetServerConfig_inside;
import com.lorreno.common.rest.client.api.GetTalkTransferStreamUrl_inside;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.login.ServerInfo;
import com.lorreno.lcsdk.utils.TalkUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide singleton obtained through getInstance. Its mutable fields are written by the init
 * methods and read by request calls and worker threads without any locking.
 */
public class RestApi {
    public static final String tag = "LCSDK_RestApi";

    /**
     * One minute in milliseconds: 1 * 60 * 1000 = 60000.
     */
    public static final int DMS_TIMEOUT = 1 * 60 * 1000;
    /**
     * Ten seconds in milliseconds. Stream-address requests use it as their timeout, and filtration
     * also compares API return codes against this value, so a return code of 10000 counts as
     * success.
     */
    public static final int RTSP_TIMEOUT = 10 * 1000;
    /**
     * When a response succeeds but lacks the expected field, these negative codes are written as
     * decimal strings into URLData's url field: -102 means no data, -103 means no tls_resource,
     * -104 means no resource. They sit beside -1 (null response, from filtration) and -2 (mClient
     * not created).
     */
    public static final int DATA_NULL = -102;
    public static final int DATA_TLS_RESOURCR_NULL = -103;
    public static final int RESP_DATA_RESOURCR_NULL = -104;
    public static final int RESP_LONG_PASS_NULL = -105;
    public static final int RESP_LONG_SASS_NULL = -106;
    public static final int RESP_SHORT_LCSDK_NULL = -107;

    private String mHost;
    /**
     * Saved by init and the five-argument init, but not by init_Md5. The proxy branch of request
     * and loginRemoteServers use these values to authenticate the extra clients they create.
     */
    private String mUserName;
    private String mAuthPsw;
    /**
     * Shared client for every request that doesn't go through a proxy. It stays null until an init
     * method runs, and then each getter returns or posts "-2".
     */
    private TelberenClient_inside mClient;
    /**
     * Read by the init methods. While it is false, every init call replaces mClient with a new
     * client instead of reconfiguring the existing one.
     */
    private boolean mInit = false;

    /**
     * Same as the two-argument overload, with a fixed 60000 ms timeout.
     */
    public <T extends TelberenResponse_inside> T request(TelberenRequest_inside req) throws IOException {
        return request(req,60 * 1000);
    }

    /**
     * Returns null when mClient is missing, when the client returns null, or when the client
     * throws IOException, so callers see a null result rather than an exception. The unchecked
     * cast means a mismatch between the response type the caller expects and the one actually
     * returned only shows up as a ClassCastException at the caller's assignment.
     */
    public <T extends TelberenResponse_inside> T request(TelberenRequest_inside req, int timeout) throws IOException {

        TelberenResponse_inside resp = null;
        if (mClient == null) {
            Logger.e("LCSDK", "request : mClient is null.");
            resp = null;
            String.valueOf(-2);
            return (T) resp;
        }
        try {
            // A positive keep-alive value on the request selects the client's requestEx path. Zero
            // or a negative value uses the plain request call.
            if (req.isKeepAlive() > 0) {
                resp = mClient.requestEx(req, timeout);  //使用长连接
                if(resp == null){
                    int tmp = RESP_LONG_SASS_NULL;
                    String sResp = String.valueOf(tmp);
                }
            } else {
                resp = mClient.request(req, timeout);
                if(resp == null){
                    int tmp = RESP_SHORT_LCSDK_NULL;
                    String sResp = String.valueOf(tmp);
                }
            }
        } catch (IOException e) {
            // The exception is only printed. resp stays null, and filtration later turns that into
            // -1.
            e.printStackTrace();
        }
        return (T) resp;
    }

    /**
     * Same as the two-argument version unless a proxy is given. In that case a new client is built
     * for this one call, pointed at the proxy's host, protocol and IP, and the request always goes
     * out through requestEx.
     */
    public <T extends TelberenResponse_inside> T request(TelberenRequest_inside req, int timeout, ProxySeverParameter proxySeverParameter) throws IOException {
        TelberenResponse_inside resp = null;
        if (mClient == null) {
            String.valueOf(-2);
            Logger.e("LCSDK", "request : mClient is null.");
            resp = null;
            return (T) resp;
        }
        try {
            if (proxySeverParameter != null || req.isKeepAlive() > 0) {
                if(proxySeverParameter != null) {
                    // The proxy client is local to this call and is not stored. mClient's host and
                    // auth are left unchanged.
                    TelberenClient_inside newhsvClient = new TelberenClient_inside();

                    newhsvClient.setHost_inside(proxySeverParameter.getHost(), proxySeverParameter.getProtocol());
                    newhsvClient.setIP(proxySeverParameter.getIP());

                    // This overwrites the keep-alive value on the caller's request object, so
                    // reusing the same request afterwards keeps the proxy's setting.
                    req.setKeepAlive(proxySeverParameter.getKeepAlive());

                    // These credentials come from the last init or five-argument init call. After
                    // only init_Md5 they are whatever an earlier init left, or null.
                    newhsvClient.setAuth(this.mUserName,mAuthPsw);
                    resp = newhsvClient.requestEx(req, timeout);
                    if (resp == null) {
                        int tmp = RESP_LONG_PASS_NULL;
                        String sResp = String.valueOf(tmp);
                    }
                }else {
                    resp = mClient.requestEx(req, timeout);
                    if (resp == null) {
                        String sResp = String.valueOf(RESP_LONG_SASS_NULL);
                    }
                }
            } else {
                resp = mClient.request(req, timeout);
                if(resp == null){
                    String sResp = String.valueOf(RESP_SHORT_LCSDK_NULL);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (T) resp;
    }

    /**
     * Only forwards to mClient, so it must be called after an init method. Before that, the call
     * is logged and has no effect.
     */
    public void setUserAuthInfo(String userName, String password,String accountType) {
        if (mClient != null) {
            mClient.setUserAuthInfo(userName, password,accountType);
        } else {
            Logger.e("LCSDK", " mClient is null.please call setUserAuthInfo after init function");
        }
    }

    /**
     * HTTP status constants. filtration compares the response status with SC_OK to decide whether
     * to look at the API return code.
     */
    public final class HttpCode {
        public static final int SC_OK = 200;
        public static final int Unauthorized = 401;
        public static final int Bad_Request = 400;
        public static final int Forbidden = 403;
        public static final int Not_Found = 404;
        public static final int Service_Unavailable = 503;
        public static final int Internal_Server_Error = 500;

        public static final int Precondition_Failed = 412;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The volatile field
     * lets other threads see a fully constructed instance.
     */
    public static RestApi getInstance() {
        if (sInstance == null) {
            synchronized (RestApi.class) {
                if (sInstance == null) {
                    sInstance = new RestApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * volatile is required for the unsynchronized first check in getInstance to be correct.
     */
    private static volatile RestApi sInstance;

    private RestApi() {
    }

    /**
     * Holds the password passed to init_Md5 and is returned by getToken. It stays as initialized
     * here until init_Md5 runs; the other init methods never change it.
     */
    private String mPassword = "";
    public String getToken() {
        return  mPassword;
    }

    public String getHost() {
        return mHost;
    }

    public void init(String host, int protocol, String userName, String authPsw) {
        if (!mInit || mClient == null) {
            mClient = new TelberenClient_inside();
        }
        mClient.setHost(host, protocol);
        if (protocol == 0) {
            mHost = "http://" + host;
        } else {
            mHost = "https://" + host;
        }
        mClient.setAuth(userName, authPsw);
        mUserName = userName;
        mAuthPsw = authPsw;
    }


    /**
     * Host handling is the same as init, but authentication goes through setAuthWithMd5 and the
     * password is kept in mPassword. mUserName and mAuthPsw are not touched, so proxy requests
     * keep the earlier credentials.
     */
    public void init_Md5(String host, int protocol, String userName, String psw) {
        if (!mInit || mClient == null) {
            mClient = new TelberenClient_inside();
        }
        mClient.setHost(host, protocol);
        if (protocol == 0) {
            mHost = "http://" + host;
        } else {
            mHost = "https://" + host;
        }
        mPassword = psw;
        mClient.setAuthWithMd5(userName, psw);
    }

    /**
     * Same as the four-argument init, except the client environment user is also passed to the
     * client's setHost.
     */
    public void init(String host, int protocol, String userName, String authPsw, TelberenClientEnvironment_inside.User clientEnvironmentUser) {
        if (!mInit || mClient == null) {
            mClient = new TelberenClient_inside();
        }
        mClient.setHost(host, protocol, clientEnvironmentUser);
        if (protocol == 0) {
            mHost = "http://" + host;
        } else {
            mHost = "https://" + host;
        }
        mClient.setAuth(userName, authPsw);
        mUserName = userName;
        mAuthPsw = authPsw;
    }

    /**
     * GetServerConfig
     *
     * @param sceneType 0: all, 1: p2p, other: pss
     * @return
     */
    public List<ServerInfo> GetServerConfig(int sceneType) {
        // Any value other than 0 or 1 selects "pss", including negative values such as -1.
        String scene;
        if (sceneType == 0) {
            scene = "all";
        } else if (sceneType == 1) {
            scene = "p2p";
        } else {
            scene = "pss";
        }

        GetServerConfig_inside request = new GetServerConfig_inside();
        request.data.type = scene;

        GetServerConfig_inside.Response response = null;
        try {
            // Five-second timeout without a proxy. Whether a kept-alive connection is used depends
            // on the request's own keep-alive value.
            response = request(request, 5 * 1000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A request failure and a success with no data both return null, so callers can't tell
        // them apart from the return value.
        int errorCode = filtration(response);
        if (errorCode != 0) {
            Logger.d("LCSDK_RestApi", "AsynGetServerConfig faied" + errorCode);
            return null;
        }

        ArrayList<ServerInfo> retList = null;
        if (response.data == null || response.data.services == null) {
            Logger.d("LCSDK_RestApi", "AsynGetServerConfig success data is null");
            return null;
        }
        // The capacity of 5 is only an initial size; the list grows as needed. An empty services
        // list gives an empty list, not null.
        retList = new ArrayList<ServerInfo>(5);
        int index = 0;
        int length = response.data.services.size();
        // Copies host, type and port from each service element, in response order, into a new
        // ServerInfo.
        while (index < length) {
            ServerInfo info = new ServerInfo();
            GetServerConfig_inside.ResponseData.ServicesElement ele
                    = response.data.services.get(index++);
            info.host = ele.host;
            info.type = ele.type;
            info.port = ele.port;
            retList.add(info);
        }
        return retList;
    }

    /**
     * GetRealPlayAddressByMTS
     *
     * @param deviceCode
     * @param channelId
     * @param streamMode
     * @param encryptMode
     * @param isOPT
     */
    public String GetRealPlayAddressByMTS(String deviceCode, int channelId, int streamMode,
                                          int encryptMode, int isOPT, long context,String skipAuth,String pid) {
        // Returns the resource URL on success, "-2" when the client is not initialized, the
        // filtration code as a string on failure, or null when the response has no data or
        // resource.
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());
        Logger.d("LCSDK_RestApi", "deviceCode:" + deviceCode + ",channelId:" + channelId + ",streamMode:" + streamMode + ",encryptMode:" + encryptMode + ",isOPT:" + isOPT);
        // This check has to come before building the request, because mClient is read by request.
        if (mClient == null) {
            Logger.e("LCSDK_RestApi", "rest need reInit.");
            return String.valueOf(-2);
        }

        GetRealTransferStreamUrl_inside request = new GetRealTransferStreamUrl_inside();
        request.data.deviceId = deviceCode;
        request.data.channelId = String.valueOf(channelId);
        request.data.streamId = String.valueOf(streamMode);
        // In OPT mode, owner, ownerType and type are added and the encryption mode is remapped. 0,
        // 3 and 4 are sent unchanged, 1 is sent as "2", and any other value leaves encrypt as the
        // request object initialized it, with only a log line. Outside OPT mode the value is sent
        // as-is, so 1 becomes "1".
        if (isOPT == 1) {
            request.data.ownerType = "base";
            request.data.type = "RTSV1";
            switch (encryptMode) {
                case 0: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 1: {
                    request.data.encrypt = "2";
                    break;
                }
                case 3: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 4: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                default:
                    Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
            }
            request.data.owner = "";
        } else {
            request.data.encrypt = String.valueOf(encryptMode);
        }
        // The skipAuth string goes to the server unchanged.
        request.data.skipAuth = skipAuth;

        // pid becomes the request id on the outgoing request.
        request.setRequestId(pid);


        GetRealTransferStreamUrl_inside.Response response = null;
        try {
            // Ten-second timeout without a proxy.
            response = request(request, RTSP_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());

        // For example, HTTP 401 returns "401", a null response returns "-1", and HTTP 200 with API
        // code 2001 returns "2001".
        int errorCode = filtration(response);
        if (errorCode != 0) {
            Logger.d("LCSDK_RestApi", "GetRealPlayAddressByMTS faied : " + errorCode);
            return  String.valueOf(errorCode);
        }
        // Unlike the URLData getters, this path returns null rather than the DATA_NULL string.
        if (response.data == null || response.data.resource == null) {
            Logger.e("LCSDK_RestApi", "GetRealPlayAddressByMTS success data is null");
            String.valueOf(DATA_NULL);
            return null;
        }

        return response.data.resource;
    }

    /**
     * 设置录像访问地址
     *
     * @param channelId
     * @param deviceCode
     * @param streamMode
     * @param fileName
     * @param encryptMode
     * @param isOPT
     * @param context
     * @param isTSL
     */
    public URLData GetRecordPlayAddress(int channelId, final String deviceCode, final String streamMode,
                                        long fileName, long fileName1, int encryptMode, int isOPT, long context,
                                        boolean isTSL,String pid, final ProxySeverParameter proxySeverParameter,String product) {
        // fileName and fileName1 are epoch milliseconds marking the start and end of the range.
        // Each is formatted as underscore-separated year, month, day, 24-hour hour, minute and
        // second, in the device's default time zone.
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());
        URLData urlData = new URLData();

        // Locale.US keeps the digits ASCII whatever the device language is. The format is created
        // per call, so it is not shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
        String beginDate = dateFormat.format(new Date(fileName));
        String endDate = dateFormat.format(new Date(fileName1));

        // The dates are formatted before this check, but that has no side effects, so an
        // uninitialized client still just returns "-2".
        if (mClient == null) {
            Logger.e("LCSDK_RestApi", "rest need reInit.");
            urlData.setUrl(String.valueOf(-2));
            return urlData;
        }

        GetPlaybackTransferStreamUrlByTime_inside request = new GetPlaybackTransferStreamUrlByTime_inside();
        request.data.deviceId = deviceCode;
        request.data.channelId = String.valueOf(channelId);
        request.data.streamId = streamMode;
        request.data.startTime = beginDate;
        request.data.endTime = endDate;
        // product is sent as productId.
        request.data.productId = product;
        // Same OPT encryption remapping as the live getters. Here OPT mode adds only type "PBSV1".
        if (isOPT == 1) {
            switch (encryptMode) {
                case 0: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 1: {
                    request.data.encrypt = "2";
                    break;
                }
                case 3: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 4: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                default:
                    Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
            }
            request.data.type = "PBSV1";
        } else {
            request.data.encrypt = String.valueOf(encryptMode);
        }
        request.setRequestId(pid);

        GetPlaybackTransferStreamUrlByTime_inside.Response response = null;
        try {
            // Ten-second timeout. When a proxy is given it goes to the proxy client; otherwise
            // mClient is used.
            response = request(request, RTSP_TIMEOUT,proxySeverParameter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());
        // The timestamp is set after the request returns and before the result is checked, so
        // failure results carry it too.
        urlData.setCurrentTime(System.currentTimeMillis());

        // On failure the URLData carries the code string, and the timing fields stay unset.
        int errorCode = filtration(response);
        if (errorCode != 0) {
            Logger.d("LCSDK_RestApi", "GetRecordPlayAddress faied" + errorCode);
            urlData.setUrl(String.valueOf(errorCode));
            return urlData;
        }
        if (response.data == null) {
            Logger.e("LCSDK_RestApi", "GetRecordPlayAddress success data is null");
            urlData.setUrl(String.valueOf(-102));
            // This path returns urlData carrying the -102 set just above.
            return urlData;
        }
        // isTSL chooses between tls_resource and resource. A missing field gives -103 or -104, and
        // SSL and total time are copied only when a URL is present.
        if (isTSL) {
            if ((response.data.tls_resource == null)) {
                Logger.e("LCSDK_RestApi", "GetRecordPlayAddress success resp.data.tls_resource is null");
                urlData.setUrl(String.valueOf(-103));
                return urlData;
            }
            urlData.setUrl(response.data.tls_resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        } else {
            if(response.data.resource == null){
                urlData.setUrl(String.valueOf(-104));
                Logger.e("LCSDK_RestApi", "GetRecordPlayAddress success resp.data.resource is null");
                return urlData;
            }
            urlData.setUrl(response.data.resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        }
    }

    /**
     * GetRecordPlayAddressEx
     *
     * @param deviceCode
     * @param channelId
     * @param fileName
     * @param encryptMode
     * @param isOPT
     * @param context
     * @param isTSL
     */
    public URLData GetRecordPlayAddressEx(String deviceCode, int channelId, String fileName, int encryptMode, int isOPT,
                                          long context, boolean isTSL, String pid,
                                          final ProxySeverParameter proxySeverParameter, String product) {

        // File-based playback address. The record is named by its id string instead of a time
        // range, and the rest of the result handling matches GetRecordPlayAddress.
        URLData urlData = new URLData();
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());
        if (mClient == null) {
            Logger.e("LCSDK_RestApi", "rest need reInit.");
            urlData.setUrl(String.valueOf(-2));
            return urlData;
        }

        GetPlaybackTransferStreamUrlByFile_inside request = new GetPlaybackTransferStreamUrlByFile_inside();
        request.data.deviceId = deviceCode;
        request.data.channelId = String.valueOf(channelId);
        request.data.recordId = fileName;
        request.data.productId = product;

        // Playback always asks for the flow time limit. The asynchronous overload takes this flag
        // from its caller instead.
        request.data.flowTimeLimit = true;
        request.data.flowMode = 0;//0:播放，1:下载

        // These logs print the whole request, the flow limit and the product id before any
        // encryption fields are filled in.
        Logger.d("Play........",request.toString());
        Logger.d("Play........flowTimeLimit",request.data.flowTimeLimit+"");
        Logger.d("Play........pid",request.data.productId+"");
        // Same encryption remapping and type "PBSV1" as the time-range version.
        if (isOPT == 1) {
            switch (encryptMode) {
                case 0: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 1: {
                    request.data.encrypt = "2";
                    break;
                }
                case 3: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 4: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                default:
                    Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
            }

            request.data.type = "PBSV1";
        } else {
            request.data.encrypt = String.valueOf(encryptMode);
        }
        request.setRequestId(pid);

        GetPlaybackTransferStreamUrlByFile_inside.Response response = null;
        try {
            // Same timeout and proxy handling as GetRecordPlayAddress.
            response = request(request, RTSP_TIMEOUT,proxySeverParameter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());
        urlData.setCurrentTime(System.currentTimeMillis());
        // From here on the branches match GetRecordPlayAddress: an error code string on failure,
        // then -102, -103 or -104 for missing data or fields.
        int errorCode = filtration(response);
        if (errorCode != 0) {
            Logger.d("LCSDK_RestApi", "GetRecordPlayAddressEx faied" + errorCode);
            urlData.setUrl(String.valueOf(errorCode));
            return urlData;
        }
        if (response.data == null) {
            Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success data is null");
            urlData.setUrl(String.valueOf(-102));
            // Returns urlData here, carrying the -102 code written into it.
            return urlData;
        }
        if (isTSL) {
            if ((response.data.tls_resource == null)) {
                Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success resp.data.tls_resource is null");
                urlData.setUrl(String.valueOf(-103));
                return urlData;
            }
            urlData.setUrl(response.data.tls_resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        } else {
            if(response.data.resource == null){
                Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success resp.data.resource is null");
                urlData.setUrl(String.valueOf(-104));
                return urlData;
            }
            urlData.setUrl(response.data.resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        }
    }

    /**
     * 设置登陆视频服务器
     *
     * @param servers
     */
    public boolean loginRemoteServers(final ProxySeverParameter servers[]) {
        // Starts one thread per server and returns true at once, without waiting, so the result
        // never reflects whether any login succeeded. An empty array starts no threads.
        for (int i = 0; i < servers.length; ++i) {
            final int index = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ProxySeverParameter server = servers[index];
                    // Each thread builds its own client with the stored credentials, so servers
                    // don't share connection state.
                    TelberenClient_inside cl = new TelberenClient_inside();
                    cl.setHost_inside(server.getHost(), server.getProtocol());
                    cl.setIP(server.getIP());
                    cl.setAuth(mUserName, mAuthPsw);
                    try {
                        // POSTs a JSON body with an empty data object to the stream-login path,
                        // using the server's keep-alive setting.
                        TelberenResponse_inside resp = cl.requestWithUri("/pcs/v1/things.media.LoginStream", "POST", "{\"data\":{}}", "application/json", 10, "", 0, server.getKeepAlive());
                        // If a preset IP was used and the first attempt returned null or a status
                        // other than 200, the IP is cleared and the request is tried once more
                        // using only the host.
                        if ((server.getIP() != null && !server.getIP().isEmpty()) && ((resp == null) || (resp.getCode() != 200))) {
                            cl.setIP("");
                            resp = cl.requestWithUri("/pcs/v1/things.media.LoginStream", "POST", "{\"data\":{}}", "application/json", 10, "", 0, server.getKeepAlive());
                        }
                        if (resp != null) {
                            Logger.d("LCSDK_RestApi", "loginRemoteServers: " + server.getHost() + " respBody: " + resp.getBody());
                        } else {
                            Logger.e("LCSDK_RestApi", "loginRemoteServers: " + server.getHost() + "fail");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return true;
    }

    /**
     * 重置所有保活登录
     */
    public boolean resetAllAliveLogin() {
        // Runs the client's static reset on a new thread and returns true before that reset has
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TelberenClient_inside.resetAllAliveLogin();
            }
        }).start();
        return true;
    }

    /**
     * 设置对讲访问地址
     *
     * @param deviceCode
     * @param channelId
     * @param streamMode
     * @param encryptMode
     * @param deviceType
     * @param talkType
     * @param type         talk protocol type
     * @param isSecondDesign
     * @param isConfigEnable
     * @param isOPT
     * @param context
     */
    public URLData AsynGetTalkPlayAddress(String deviceCode, int channelId, int streamMode,
                                          int encryptMode, String deviceType, String talkType,
                                          String type, boolean isSecondDesign,
                                          boolean isConfigEnable, boolean isOPT, String context,
                                          ProxySeverParameter proxySeverParameter,
                                          boolean isWakeUp, String product, int streamCount) {
        // Despite its name, this runs synchronously on the calling thread and blocks for up to
        // RTSP_TIMEOUT.
        Logger.d("LOG_TALK_STEP", "MTS_GetUrlBegin_" + System.currentTimeMillis());
        URLData urlData = new URLData();
        if (mClient == null) {
            Logger.e("LCSDK_RestApi", "rest need reInit.");
            urlData.setUrl(String.valueOf(-2));
            return urlData;
        }

        GetTalkTransferStreamUrl_inside request = new GetTalkTransferStreamUrl_inside();
        request.data.deviceId = deviceCode;
        request.data.channelId = String.valueOf(channelId);
        // When type matches the RTSP talk protocol's request string, the encryption mode is sent
        // unchanged. Any other protocol gets the same remapping as OPT playback, where 1 becomes
        // "2" and unknown values leave encrypt unset.
        if (TalkUtils.TalkProType.RTSP.getRequest().equals(type)){
            // rtsp
            request.data.encrypt = String.valueOf(encryptMode);
        } else {
            // other protocols
            switch (encryptMode) {
                case 0: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 1: {
                    request.data.encrypt = "2";
                    break;
                }
                case 3: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 4: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                default: {
                    Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
                    break;
                }
            }
        }
        request.data.deviceType = deviceType;
        request.data.talkType = talkType;
        // type decides the encryption handling above and is also sent to the server as data.type.
        request.data.type = type;
        request.data.productId = product;
        // streamCount is sent as audioType.
        request.data.audioType = streamCount;

        if (isSecondDesign) {
            request.data.design = "second";
        } else {
            request.data.design = "first";
        }
        // Without isConfigEnable, streamId keeps whatever value the request object started with,
        // so streamMode is ignored.
        if (isConfigEnable) {
            request.data.streamId = String.valueOf(streamMode);
        }
        request.setRequestId(context);
        // String.valueOf on a boolean gives "true" or "false".
        request.data.assistStream = String.valueOf(isWakeUp);
        
        GetTalkTransferStreamUrl_inside.Response response = null;
        try {
            response = request(request, RTSP_TIMEOUT, proxySeverParameter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LOG_TALK_STEP", "MTS_GetUrlEnd_" + System.currentTimeMillis());
        urlData.setCurrentTime(System.currentTimeMillis());
        // An error code equal to RTSP_TIMEOUT (10000) doesn't return; it falls through to the data
        // checks below. Every other nonzero code returns with the code in url.
        int errorCode = filtration(response);
        if (errorCode != 0) {
            if(errorCode == RTSP_TIMEOUT){

            } else {
                Logger.d("LCSDK_RestApi", "AsynGetTalkPlayAddress faied : " + errorCode);
                urlData.setUrl(String.valueOf(errorCode));
                return urlData;
            }
        }
        // With no data this returns null, unlike the playback getters, which return -102.
        if (response.data == null) {
            Logger.d("LCSDK_RestApi", "AsynGetTalkPlayAddress success data is null");
            return null;
        }
        // isOPT chooses tls_resource or resource here. When the chosen field is missing, the
        // URLData comes back with only its current time set and no url code.
        if (isOPT) {
            if (response.data.tls_resource == null) {
                Logger.e("LCSDK_RestApi", "AsynGetTalkPlayAddress success resp.data.tls_resource is null");
                return urlData;
            }
            urlData.setUrl(response.data.tls_resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        } else {
            if(response.data.resource == null){
                Logger.e("LCSDK_RestApi", "AsynGetTalkPlayAddress success resp.data.resource is null");
                return urlData;
            }
            urlData.setUrl(response.data.resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            return urlData;
        }
    }

    /**
     * null gives -1. HTTP 200 with an API code of 0, 1000 or 10000 gives 0, and any other API code
     * is returned as is. A status other than 200 is returned as the HTTP status. For example,
     * 200/1000 gives 0, 200/3005 gives 3005 and 503 gives 503. API codes and HTTP statuses share
     * one number space.
     */
    public int filtration(TelberenResponse_inside resp) {
        if (resp == null) {
            return -1;
        }
        int code = resp.getCode();
        if (code == RestApi.HttpCode.SC_OK) {
            code = resp.getApiRetCode();
            if(code == 0 || code ==1000 || code == RTSP_TIMEOUT)
            {
                return 0;
            }
            else{
                return resp.getApiRetCode();
            }

        }
        return code;
    }

    /**
     * Live-view address with proxy support. The URL handling matches the playback getters, and the
     * keep-alive use type from the response is also copied on success.
     */
    public URLData GetRealPlayAddress(final String deviceCode, final int channelId, final int streamMode,
                                   final int encryptMode, final int isOPT, final long context, final boolean deviceType,
                                   final String streamFlag, final boolean isTSL, final String pid,
                                   final ProxySeverParameter proxySeverParameter, final int whetherEnableDecodePic,
                                   final int multiStreamOption, final String product, final int isAvOnly) {
        final URLData urlData = new URLData();
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());
        Logger.d("LCSDK_RestApi", "deviceCode:" + deviceCode + ",channelId:" + channelId + ",streamMode:" + streamMode + ",encryptMode:" + encryptMode + ",isOPT:" + isOPT);
        if (mClient == null) {
            Logger.e("LCSDK_RestApi", "rest need reInit.");
            urlData.setUrl(String.valueOf(-2));
            // This path also stamps the current time, unlike the other getters'
            // uninitialized-client paths.
            urlData.setCurrentTime(System.currentTimeMillis());
            return urlData;
        }

        GetRealTransferStreamUrl_inside request = new GetRealTransferStreamUrl_inside();
        request.data.deviceId = deviceCode;
        request.data.channelId = String.valueOf(channelId);
        request.data.streamId = String.valueOf(streamMode);

        if (isOPT == 1) {
            request.data.ownerType = "base";
            request.data.type = "RTSV1";
            switch (encryptMode) {
                case 0: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 1: {
                    request.data.encrypt = "2";
                    break;
                }
                case 3: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                case 4: {
                    request.data.encrypt = String.valueOf(encryptMode);
                    break;
                }
                default:
                    Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
            }
            request.data.owner = "";
        } else {
            request.data.encrypt = String.valueOf(encryptMode);
        }
        // The boolean deviceType chooses the design field: true sends "second" and false sends
        // "first".
        if (deviceType) {
            request.data.design = "second";
        } else {
            request.data.design = "first";
        }
        // streamFlag is sent as skipAuth.
        request.data.skipAuth = streamFlag;

        // Any nonzero whetherEnableDecodePic sends the string "true" as assistStream.
        if (whetherEnableDecodePic != 0) {
            request.data.assistStream = "true";
        } else {
            request.data.assistStream = "false";
        }

        // The multi-stream option, product and AV-only flag are sent as imageSize, productId and
        // audioType.
        request.data.imageSize = multiStreamOption;
        request.data.productId = product;
                request.data.audioType = isAvOnly;
        request.setRequestId(pid);
        GetRealTransferStreamUrl_inside.Response response = null;
        try {
            response = request(request, RTSP_TIMEOUT, proxySeverParameter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());
        int errorCode = filtration(response);
        urlData.setCurrentTime(System.currentTimeMillis());
        // As in the talk getter, a code equal to RTSP_TIMEOUT falls through to the data checks
        // instead of returning.
        if (errorCode != 0) {
            if(errorCode == RTSP_TIMEOUT){

            } else {
                Logger.d("LCSDK_RestApi", "GetRealPlayAddress faied : " + errorCode);
                urlData.setUrl(String.valueOf(errorCode));
                return urlData;
            }
        }
        if (response.data == null) {
            Logger.e("LCSDK_RestApi", "AsynGetRealPlayAddress success data is null");
            urlData.setUrl(String.valueOf(-102));
            return urlData;
        }
        if (isTSL) {
            if (response.data.tls_resource == null) {
                Logger.e("LCSDK_RestApi", "AsynGetRealPlayAddress success resp.data.tls_resource is null");
                urlData.setUrl(String.valueOf(-103));
                return urlData;
            }
            urlData.setUrl(response.data.tls_resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            Logger.d("LCSDK_RestApi", "GetRealPlayAddress resp.getAliveUseType ret : " + response.getAliveUseType());
            // aliveUseType is copied only on the two success paths. Failure results leave it
            // unset.
            urlData.setAliveUseType(response.getAliveUseType());
            return urlData;
        } else {
            if (response.data.resource == null) {
                Logger.e("LCSDK_RestApi", "AsynGetRealPlayAddress success resp.data.resource is null");
                urlData.setUrl(String.valueOf(-104));
                return urlData;
            }
            urlData.setUrl(response.data.resource);
            urlData.setSslTime(response.getSslTime());
            urlData.setTotalTime(response.getTotalTime());
            Logger.d("LCSDK_RestApi", "GetRealPlayAddress resp.getAliveUseType ret : " + response.getAliveUseType());
            urlData.setAliveUseType(response.getAliveUseType());
            return urlData;
        }
    }

    /**
     * Works on a new thread and always replies through mHandler with what 8, arg1 0, arg2 restID,
     * and a ResponseData as obj. Its url field holds the URL, a decimal error code, or "" when the
     * request succeeded without a URL. mHandler must not be null.
     */
    public void queryGetCloudDiskRecordUrlById(final String deviceCode, final int channelId, final long recordId, final String recordType, final String recordRegion, final String recordPath, final int restID, final long context, final Handler mHandler) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());

                if (mClient == null) {
                    Logger.e("LCSDK_RestApi", "rest need reInit.");
                    GetCloudDiskUrlById_inside.Response response_null = new GetCloudDiskUrlById_inside.Response();
                    response_null.data = new GetCloudDiskUrlById_inside.ResponseData();
                    response_null.data.url = String.valueOf(-2);
                    // Posts "-2" when the client is not initialized, so the receiver still gets
                    // exactly one reply.
                    mHandler.obtainMessage(8, 0, restID, response_null.data).sendToTarget();
                    return;
                }

                GetCloudDiskUrlById_inside request = new GetCloudDiskUrlById_inside();
                request.data.deviceId = deviceCode;
                request.data.channelId = String.valueOf(channelId);
                request.data.recordId = recordId;
                request.data.type = recordType;
                request.data.region = recordRegion;
                request.data.recordPath = recordPath;
                System.out.println("recordId:" + recordId);
                GetCloudDiskUrlById_inside.Response response = null;
                try {
                    // Five-second timeout through mClient, with no proxy.
                    response = request(request, 5 * 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());
                Logger.d("LOG_PLAY_STEP", context + "restID" + restID);

                int errorCode = filtration(response);
                if (errorCode != 0) {
                    Logger.d("LCSDK_RestApi", "queryGenerateRecordUrlById faied" + errorCode);
                    if (response == null) {
                        response = new GetCloudDiskUrlById_inside.Response();
                    }
                    // Any data from the failed response is replaced, so the receiver sees only the
                    // error code in url.
                    response.data = new GetCloudDiskUrlById_inside.ResponseData();
                    response.data.url = String.valueOf(errorCode);
                    mHandler.obtainMessage(8, 0, restID, response.data).sendToTarget();
                    return;
                }

                // An empty string marks a success without a URL, which the receiver can tell apart
                // from numeric error strings.
                if (response.data == null || response.data.url == null) {
                    Logger.d("LCSDK_RestApi", "queryGenerateRecordUrlById success, but response data is null");
                    if (response.data == null) {
                        response.data = new GetCloudDiskUrlById_inside.ResponseData();
                    }
                    response.data.url = "";
                    mHandler.obtainMessage(8, 0, restID, response.data).sendToTarget();
                    return;
                }
                mHandler.obtainMessage(8, 0, restID, response.data).sendToTarget();
            }
        }).start();
        return;
    }


    /**
     * Same flow as queryGetCloudDiskRecordUrlById, but it uses the record-URL request, also sends
     * the product id, and replies with what 2.
     */
    public void queryGenerateRecordUrlById(final String deviceCode, final int channelId, final long recordId, final String recordType, final String recordRegion, final String recordPath, final int restID, final long context, final Handler handler, String product) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());

                if (mClient == null) {
                    Logger.e("LCSDK_RestApi", "rest need reInit.");
                    GenerateRecordUrlById_inside.Response response_null = new GenerateRecordUrlById_inside.Response();
                    response_null.data = new GenerateRecordUrlById_inside.ResponseData();
                    response_null.data.url = String.valueOf(-2);
                    // This reply uses what 2, arg2 restID and url "-2", matching the shape of the
                    // replies below.
                    handler.obtainMessage(2, 0, restID, response_null.data).sendToTarget();
                    return;
                }

                GenerateRecordUrlById_inside request = new GenerateRecordUrlById_inside();
                request.data.deviceId = deviceCode;
                request.data.channelId = String.valueOf(channelId);
                request.data.recordId = recordId;
                request.data.type = recordType;
                request.data.region = recordRegion;
                request.data.recordPath = recordPath;
                request.data.productId = product;
                System.out.println("recordId:" + recordId);
                GenerateRecordUrlById_inside.Response response = null;
                try {
                    response = request(request, 5 * 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());

                int errorCode = filtration(response);
                if (errorCode != 0) {
                    Logger.d("LCSDK_RestApi", "queryGenerateRecordUrlById faied" + errorCode);
                    if (response == null) {
                        response = new GenerateRecordUrlById_inside.Response();
                    }
                    // The failed response's data is replaced so that url carries only the error
                    // code.
                    response.data = new GenerateRecordUrlById_inside.ResponseData();
                    response.data.url = String.valueOf(errorCode);
                    handler.obtainMessage(2, 0, restID, response.data).sendToTarget();
                    return;
                }

                // A successful response without data or url still gets a reply, with url set to
                // "".
                if (response.data == null || response.data.url == null) {
                    Logger.d("LCSDK_RestApi", "queryGenerateRecordUrlById success, but response data is null");
                    if (response.data == null) {
                        response.data = new GenerateRecordUrlById_inside.ResponseData();
                    }

                    response.data.url = "";
                    handler.obtainMessage(2, 0, restID, response.data).sendToTarget();
                    return;
                }

                handler.obtainMessage(2, 0, restID, response.data).sendToTarget();
            }
        }).start();
        return;
    }

    /**
     * Asynchronous download variant. It sets flowMode 1 and takes flowTimeLimit from the caller,
     * and it never uses a proxy. The result is posted with what 6 when isOPT is 1 and 1 otherwise,
     * with arg1 index, arg2 targert and the URLData as obj.
     */
    public void GetRecordPlayAddressEx(final String deviceCode, final int channelId, final String fileName,
                                       final int encryptMode, final int isOPT, final String context, final boolean isTLS,
                                       final int targert, final Handler handler, final int index, final boolean flowTimeLimit, String product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URLData urlData = new URLData();
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis());
                if (mClient == null) {
                    Logger.e("LCSDK_RestApi", "rest need reInit.");
                    urlData.setUrl(String.valueOf(-2));
                    // The not-initialized reply uses the same what, arg1 and arg2 as the final
                    // reply, so receivers handle both the same way.
                    handler.obtainMessage(isOPT == 1 ? 6 : 1, index, targert, urlData).sendToTarget();
                    return;
                }
                GetPlaybackTransferStreamUrlByFile_inside request = new GetPlaybackTransferStreamUrlByFile_inside();
                request.data.deviceId = deviceCode;
                request.data.channelId = String.valueOf(channelId);
                request.data.recordId = fileName;
                request.data.flowTimeLimit = flowTimeLimit;
                request.data.productId = product;
                request.data.flowMode = 1;

                Logger.d("DownLoad........",request.toString());
                Logger.d("DownLoad........flowTimeLimit",request.data.flowTimeLimit+"");
                Logger.d("DownLoad........pid",request.data.productId+"");

                // Same encryption remapping and type "PBSV1" as the synchronous file version.
                if (isOPT == 1) {
                    switch (encryptMode) {
                        case 0: {
                            request.data.encrypt = String.valueOf(encryptMode);
                            break;
                        }
                        case 1: {
                            request.data.encrypt = "2";
                            break;
                        }
                        case 3: {
                            request.data.encrypt = String.valueOf(encryptMode);
                            break;
                        }
                        case 4: {
                            request.data.encrypt = String.valueOf(encryptMode);
                            break;
                        }
                        default:
                            Logger.e("LCSDK_RestApi", "encryptMode is  invalid parmeter");
                    }

                    request.data.type = "PBSV1";
                } else {
                    request.data.encrypt = String.valueOf(encryptMode);
                }
                // A null request id is passed here, unlike the other getters, which forward a
                // caller's id.
                request.setRequestId(null);
                GetPlaybackTransferStreamUrlByFile_inside.Response response = null;
                try {
                    // Ten-second timeout through mClient, with no proxy.
                    response = request(request, 10 * 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis());
                urlData.setCurrentTime(System.currentTimeMillis());
                // Rather than returning early, the branches below only fill urlData with a URL, an
                // error code string, or -102, -103 or -104.
                int errorCode = filtration(response);
                if (errorCode != 0) {
                    Logger.d("LCSDK_RestApi", "GetRecordPlayAddressEx faied" + errorCode);
                    urlData.setUrl(String.valueOf(errorCode));
                } else {
                    if (response.data == null) {
                        urlData.setUrl(String.valueOf(-102));
                        Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success data is null");
                    } else if (isTLS) {
                        if ((response.data.tls_resource == null)) {
                            Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success resp.data.tls_resource is null");
                            urlData.setUrl(String.valueOf(-103));
                        } else {
                            urlData.setUrl(response.data.tls_resource);
                            urlData.setSslTime(response.getSslTime());
                            urlData.setTotalTime(response.getTotalTime());
                        }
                    } else {
                        if(response.data.resource == null){
                            Logger.e("LCSDK_RestApi", "GetRecordPlayAddressEx success resp.data.resource is null");
                            urlData.setUrl(String.valueOf(-104));
                        } else {
                            urlData.setUrl(response.data.resource);
                            urlData.setSslTime(response.getSslTime());
                            urlData.setTotalTime(response.getTotalTime());
                        }
                    }
                }
                // Every branch above ends here, so each run that reaches this point posts exactly
                // one message, stamped with the time set after the request.
                handler.obtainMessage(isOPT == 1 ? 6 : 1, index, targert, urlData).sendToTarget();
            }
        }).start();
    }
}
