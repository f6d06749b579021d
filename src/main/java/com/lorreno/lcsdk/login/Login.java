/*
 * Wraps the shared LoginManager and ReportManager singletons behind one process-wide facade. Setup
 * goes through init, initSDK, initP2PSeverAfterSDK or the background initWithoutSrv, which set the
 * isInitLoginMgr and isInitP2P flags. Many device, connection and P2P methods check those flags
 * first and return 0, false or nothing until setup has run. Several calls build a small JSON
 * request string from their arguments before passing it to LoginManager, wrapped in timing logs
 * keyed by a caller-supplied start time. uninit clears the flags, shuts the manager down and drops
 * the LoginListener instance.
 */
package com.lorreno.lcsdk.login;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.login.ReportManager;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.lcsdk.rest.CustomExecutor;
import com.lorreno.lcsdk.rest.RestApi;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login {
    private static final String tag = "LCSDK";
    /**
     * Set by initLoginMgr and initSDK, cleared by uninitLoginMgr; gates the device list,
     * connection and NetSDK handle calls.
     */
    private boolean isInitLoginMgr = false;
    /**
     * Set by initLoginMgr and initP2PSeverAfterSDK, cleared by uninitLoginMgr; every getP2PPort
     * overload returns 0 while it is false.
     */
    private boolean isInitP2P = false;
    /**
     * Volatile flag read by reportPullStream and reportStopPullStream, which return false while it
     * is false.
     */
    private volatile boolean isInitReportMgr = false;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a reference to a partly
     * constructed object.
     */
    private static volatile Login sInstance = null;
    /**
     * Both managers are fetched once, when the singleton is constructed, and every call goes
     * through these two references.
     */
    private LoginManager mLoginMgr = LoginManager.getInstance();
    private ReportManager mReporterMgr = ReportManager.getInstance();

    /**
     * Inner (non-static) class, so call() uses the enclosing instance's mLoginMgr; it lets the
     * blocking address lookup run on the executor so the caller can bound it with a timeout.
     */
    public class Address2IpTask implements Callable<String>{

        String p2pSerIp;
        public Address2IpTask(String p2pIp) {
            p2pSerIp = p2pIp;
        }
        @Override
        public String call() throws Exception {
            return mLoginMgr.address2Ip(p2pSerIp);
        }
    }



    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static Login getInstance() {
        if (sInstance == null) {
            synchronized (Login.class) {
                if (sInstance == null) {
                    sInstance = new Login();
                }
            }
        }
        return sInstance;
    }

    private Login() {
    }

    /**
     * Runs setup on the calling thread: initLoginMgr sets both flags and registers the listener,
     * then initGson runs.
     */
    public void init(String p2pIp, int p2pPort, String pssIp, int pssPort,
                     String userName, String accessToken, boolean bUseP2tp) {
        initLoginMgr(p2pIp, p2pPort, userName, accessToken, bUseP2tp);
        initGson();
    }
    
    public void initP2PSeverAfterSDK(String p2pIp, int p2pPort, String pssIp, int pssPort,
    		String userName, String password, boolean bUseP2tp) {
    	Logger.d(tag, "InitP2PSeverAfterSDK loginMgr");
    	// The flag is set before the lookup, so P2P calls pass their guard even when resolution
    	// fails and the fallback address is used.
    	isInitP2P = true;
    	
    	Logger.d(tag, "begin Address2IpTask loginMgr");
    	String ip = "";
    	try{
    		Callable<String> ip2 = new Address2IpTask(p2pIp);
    		Future<String> future2 = CustomExecutor.getInstance().sumbit(ip2);
    		// Waits at most six seconds; a timeout, an interruption or an exception thrown by the
    		// lookup all land in the catch block below.
    		ip = future2.get(6, TimeUnit.SECONDS);

    	}catch (Exception e) {
    		Logger.d(tag, "initP2PSeverAfterSDK, address2Ip : Exception = " + e.getMessage());
    		// A fixed fallback lets manager setup continue instead of aborting when the lookup
    		// fails.
    		ip = "192.168.1.100";
    	}
    	Logger.d(tag, "end Address2IpTask loginMgr");
    	mLoginMgr.initP2PSeverAfterSDK(ip, p2pPort, userName, password, bUseP2tp);
        mLoginMgr.setListener(LoginListener.getInstance());

    }

    public void initWithoutSrv(final String userName,
                               final String appToken, final boolean bUseP2p) {
        // The server lookup runs on a new thread and this method returns at once, so the init
        // flags may still be false right after it returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ServerInfo> res = RestApi.getInstance()
                        .GetServerConfig(0);
                // With no server list the manager is still initialized, using an empty host and
                // port 0.
                if (null == res || res.isEmpty()) {
                    Logger.d(tag, "LCSDK_Login getServer failed");
                    init("", 0, "", 0, userName, appToken, bUseP2p);
                } else {
                    // Defaults used when no entry has a matching type: host stays null and port 0.
                    ServerInfo p2pServer = new ServerInfo();
                    ServerInfo msgServer = new ServerInfo();
                    // A later entry of the same type replaces an earlier one; for [p2p A:1, pss
                    // B:2, p2p C:3] the P2P server becomes C:3 and the PSS server B:2.
                    for (int i = 0; i < res.size(); ++i) {
                        ServerInfo info = res.get(i);
                        if ("p2p".equals(info.type)) {
                            p2pServer = info;
                        } else if ("pss".equals(info.type)) {
                            msgServer = info;
                        }
                    }
                    init(p2pServer.host, p2pServer.port, msgServer.host,
                            msgServer.port, userName, appToken, bUseP2p);
                }
            }
        }).start();
    }

    public void uninit() {
        Logger.d(tag, "Login uninit");
        // Flags are cleared and the manager shut down before the listener instance is released.
        uninitLoginMgr();
        LoginListener.clearInstance();
    }

    public void setClientId(String clientId) {
        ReportService.setClientId(clientId);
    }

    public void delAllDevices() {
        if (!isInitLoginMgr) {
            return;
        }

        mLoginMgr.delAllDevices();
    }

    /**
     * Sets only isInitLoginMgr, so getP2PPort keeps returning 0 until initP2PSeverAfterSDK or init
     * has run.
     */
    public boolean initSDK() {
        Logger.d(tag, "initSDK loginMgr");
        isInitLoginMgr = true;
        initGson();
        return mLoginMgr.initSDK();
    }

    public boolean disConnectAll() {
        if (!isInitLoginMgr) {
            return false;
        }

        return mLoginMgr.disConnectAll();
    }

    public boolean reConnectAll() {
        if (!isInitLoginMgr) {
            return false;
        }

        return mLoginMgr.reConnectAll();
    }

    /**
     * Returns 0 without calling the manager when setup has not run.
     */
    public long tryNetSDKConnect(String info, int state, boolean bContract, int[] out) {
        if (!isInitLoginMgr) {
            return 0;
        }
        Logger.d(tag, "Login tryNetSDKConnect" + info);
        long result = mLoginMgr.tryNetSDKConnect(info, state, bContract, out);
        Logger.d(tag, "tryNetSDKConnect  result:" + result);
        return result;
    }

    /**
     * This overload and the next pass sn to the manager unchanged; the overloads taking startTime
     * wrap sn in a JSON request first.
     */
    public int getP2PPort(String sn, int devState) {
        if (!isInitP2P) {
            Logger.e(tag, "has not init p2p");
            return 0;
        }
        Logger.d(tag, "Login getP2pPort" + sn);
        return mLoginMgr.getP2PPort(sn, devState);
    }

    public int getP2PPort(String sn, int[] out, int state,
                          int[]devState) {
        if (!isInitP2P) {
            Logger.e(tag, "has not init p2p");
            return 0;
        }
        Logger.d(tag, "Login getP2pPort and state" + sn);
        return mLoginMgr.getP2PPort(sn, out, state, devState);
    }

    public int getP2PPort(String sn, int devState, long startTime) {
        if (!isInitP2P) {
            Logger.e(tag, "has not init p2p");
            return 0;
        }
        // The Begin and End log lines share the startTime prefix, so the lookup time can be
        // matched to one play attempt.
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlBegin_"+System.currentTimeMillis());
        // For sn "ABC" the request is {"Sn":"ABC","Type":1,"Port":0,"User":"","Pwd":""}; sn is
        // inserted without escaping, so it must not contain quotes or backslashes.
        StringBuilder builder = new StringBuilder(100);
        builder.append("{\"Sn\":\"" + sn + "\",");
        builder.append("\"Type\":1,");
        builder.append("\"Port\":0,");
        builder.append("\"User\":\"\",");
        builder.append("\"Pwd\":\"\"}");
        Logger.d(tag, "getP2pPort" + builder.toString());
        int result =  mLoginMgr.getP2PPort(builder.toString(), devState);
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlEnd_"+System.currentTimeMillis());
        return result;
    }
    /**
     * Builds the same request as the overload above but uses the out/state/devState2 manager call
     * and logs with the Begin2/End2 tags.
     */
    public int getP2PPort(String sn, int[] out, int state,
                          int[]devState2, long startTime) {
        if (!isInitP2P) {
            Logger.e(tag, "has not init p2p");
            return 0;
        }
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlBegin2_"+System.currentTimeMillis());
        StringBuilder builder = new StringBuilder(100);
        builder.append("{\"Sn\":\"" + sn + "\",");
        builder.append("\"Type\":1,");
        builder.append("\"Port\":0,");
        builder.append("\"User\":\"\",");
        builder.append("\"Pwd\":\"\"}");
        Logger.d(tag, "getP2pPort" + builder.toString());
        int result =  mLoginMgr.getP2PPort(builder.toString(), out, state, devState2);
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlEnd2_"+System.currentTimeMillis());
        return result;

    }

    /**
     * Same as above with a "Pid" field holding ticket appended after "Pwd".
     */
    public int getP2PPort(String sn, String ticket, int[] out, int state,
                          int[]devState2, long startTime) {
        if (!isInitP2P) {
            Logger.e(tag, "has not init p2p");
            return 0;
        }
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlBegin2_"+System.currentTimeMillis());
        StringBuilder builder = new StringBuilder(100);
        builder.append("{\"Sn\":\"" + sn + "\",");
        builder.append("\"Type\":1,");
        builder.append("\"Port\":0,");
        builder.append("\"User\":\"\",");
        builder.append("\"Pwd\":\"\",");
        builder.append("\"Pid\":\"" + ticket + "\"}");
        Logger.d(tag, "getP2pPort" + builder.toString());
        int result =  mLoginMgr.getP2PPort(builder.toString(), out, state, devState2);
        Logger.d("LOG_PLAY_STEP", startTime+"_P2P_GetUrlEnd2_"+System.currentTimeMillis());
        return result;

    }

    public String address2Ip(String address) {
        Logger.d(tag, "address2Ip loginMgr");
        return mLoginMgr.address2Ip(address);
    }

    public void setMaxDeviceNum(int maxDevice) {
        if (!isInitLoginMgr) {
            return;
        }
        mLoginMgr.setMaxDeviceNum(maxDevice);
    }

    public long getNetSDKHandler(String info, int state, boolean bContract) {
        if (!isInitLoginMgr) {
            return 0;
        }
        Logger.d(tag, "Login getNetSDKHandler" + info);
        long result = mLoginMgr.getNetSDKHandler(info, state, bContract);
        Logger.d(tag, "getNetSDKHandler  result:" + result);
        return result;
    }

    /**
     * Not guarded by the init flags; this and the getters and setters below forward to the manager
     * at any time.
     */
    public void SetNetSDKLogin(INetsdkLogin netsdk) {
        mLoginMgr.SetNetSDKLogin(netsdk);
    }

    public boolean addDevices(String devices) {
        if (!isInitLoginMgr) {
            return false;
        }
        return mLoginMgr.addDevices(devices);
    }

    public boolean delDevices(String devices) {
        if (!isInitLoginMgr) {
            return false;
        }
        return mLoginMgr.delDevices(devices);
    }


    public int getDevState(String sn) {
        return mLoginMgr.getDevState(sn);
    }

    public int getErrNo(String sn) {
        return mLoginMgr.getErrNo(sn);
    }

    public int getNetIPType() {
        return mLoginMgr.getNetIPType();
    }

    public String getDevLogInfo(String sn) {
        return mLoginMgr.getDevLogInfo(sn);
    }

    public void notifyConnectionChange() {
        mLoginMgr.notifyConnectionChange();
    }

    public boolean setSessionInfo(short deviceType, String deviceToken,
                                  short version, String appId, String url) {
        return mLoginMgr.setSessionInfo(deviceType, deviceToken, version, appId,
                url);

    }

    public void setLogReportConfig(int flag, int interval) {
  		mLoginMgr.setLogReportConfig(flag,interval);
  	}

    public boolean initAHEncryptService(String devSn, String devUser,
                                        String devPwd) {
        return mLoginMgr.initAHEncryptService(devSn, devUser, devPwd);
    }

    public void NotifyLoginResult(String loginResult) {
        mLoginMgr.NotifyLoginResult(loginResult);
    }

    public boolean reportPullStream(String key, String state,
                                    int pullDirection, int pullMode, Integer errCode) {
        // Returns false without reporting while the report flag is false.
        if (!isInitReportMgr) {
            return false;
        }
        Logger.d(tag, "Login reportPullStream" + key + state + pullDirection
                + pullMode + errCode);
        return mReporterMgr.reportPullStream(key, state, pullDirection,
                pullMode, errCode);
    }

    public boolean reportStopPullStream(String key, String state,
                                        int pullDirection, int pullMode) {
        if (!isInitReportMgr) {
            return false;
        }
        Logger.d(tag, "Login reportStopPullStream");
        return mReporterMgr.reportStopPullStream(key, state, pullDirection,
                pullMode);
    }

    public LoginManager getLoginMgr(){
        return mLoginMgr;
    }


    /**
     * Flags are set before mLoginMgr.init, and the listener is attached only after it.
     */
    private void initLoginMgr(String p2pIp, int p2pPort, String userName,
                              String accessToken, boolean bUseP2tp) {
        Logger.d(tag, "init loginMgr");
        isInitLoginMgr = true;
        isInitP2P = true;
        mLoginMgr.init(p2pIp, p2pPort, userName, accessToken, bUseP2tp);

        mLoginMgr.setListener(LoginListener.getInstance());
    }

    private void uninitLoginMgr() {
        // Flags are cleared first so guarded calls return early while the manager shuts down.
        isInitLoginMgr = false;
        isInitP2P = false;
        mLoginMgr.unInit();
        Logger.d(tag, "Login uninitLoginMgr finish");
    }


    /**
     * Serializes a throwaway PlayerParam and discards the string; only the side effects of that
     * call matter.
     */
    private void initGson() {
        PlayerParam param = new PlayerParam("");
        param.toJsonString();
    }
    
    private void uninitReporterMgr() {
        mReporterMgr.unInit();
        Logger.d(tag, "Login uninitReporterMgr finish");
    }

    // 根据设备列表 , 生成摘要格式的设备信息
    private String createReporterDeviceJson(String mDevices) {
        if (mDevices == null) {
            Logger.d(tag, "create ReporterDeviceJson error ");
            return null;
        }

        // For [{"Sn":"A"},{"Sn":"B"}] the builder holds ["A","B", before the trailing comma is
        // removed; an empty array gives []. If parsing throws, the entries appended so far are
        // kept.
        StringBuilder builder = new StringBuilder(100);
        builder.append("[");
        JSONArray jsonDevices = null;
        try {

            jsonDevices = new JSONArray(mDevices);

            for (int i = 0; i < jsonDevices.length(); ++i) {
                JSONObject infoObj = jsonDevices.optJSONObject(i);
                String sn = infoObj.optString("Sn");
                builder.append("\"" + sn + "\",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The last comma is always the trailing one appended after the final serial number, so
        // removing it closes the list correctly.
        int ddd = builder.lastIndexOf(",");
        if (ddd != -1) {
            builder.deleteCharAt(ddd);
        }

        builder.append("]");

        Logger.d(tag, "create ReporterDeviceJson " + builder.toString());
        return builder.toString();
    }
    
    /**
     * Builds a NetSDK request (Type 0) from the credentials; productId goes in the manager's state
     * argument and bContract is always false.
     */
    public long getNetSDKHandler(String key, String userName, String userPwd,
    		String bChannel, int productId, long l) {
    	if (!isInitLoginMgr) {
    		return 0;
    	}
    	
    	Logger.d("LOG_PLAY_STEP", l+"_NETSDK_GetUrlBegin_"+System.currentTimeMillis());
    	StringBuilder builder = new StringBuilder(100);
    	builder.append("{\"Sn\":\"" + key + "\",");
    	builder.append("\"Type\":0,");
    	builder.append("\"Port\":0,");
    	String loginTpy = bChannel;
    	// LoginType is inserted without quotes, so bChannel must already be a JSON literal; "1"
    	// yields "LoginType":1.
    	builder.append("\"LoginType\":" + loginTpy + ",");
    	builder.append("\"User\":\"" + userName + "\",");
    	builder.append("\"Pwd\":\"" + userPwd + "\"}");
    	Logger.d(tag, "getNetSDKHandler" + builder.toString());
    	long result = mLoginMgr.getNetSDKHandler(builder.toString(), productId, false);
    	Logger.d("LOG_PLAY_STEP", l+"_NETSDK_GetUrlEnd_"+System.currentTimeMillis());
    	Logger.d(tag, "getNetSDKHandler  result : " + result);
    	return result;
    }

    /**
     * Unguarded forward to the manager.
     */
    public int getP2PLinkType(String sn,String chn) {
        return mLoginMgr.getP2PLinkType(sn,chn);
    }
}
