package com.lorreno.lcsdk;

import com.lorreno.common.log.Logger;
import com.lorreno.lcsdk.listener.LoginAdaptListener;
import com.lorreno.lcsdk.listener.NetsdkLoginAdapt;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.login.LoginListener;
import com.lorreno.lcsdk.utils.Utils;

/**
 * Process-wide facade over Login. Each method forwards to mLogin, and most log the call first
 * under the "LCSDK" tag.
 */
public class LCSDK_Login {

	private final String tag = "LCSDK";
	private Login mLogin;
	private String mTerminalId;
	private String mAhConfigPath;
	private String mAhSvrAddr;
	/**
	 * State of the last AH encrypt init: 0 means not started or still running, 1 means success, -1
	 * means failure. It is written by a background thread and read without synchronization, so a
	 * reader may briefly see a stale value.
	 */
	private int ahresult = 0;
	private boolean mIsRelay;
	
	private LCSDK_Login() {
		Logger.d(tag, "new LCSDK_Login");
		mLogin = Login.getInstance();
	}
	/**
	 * Double-checked locking, which relies on sInstance being volatile. The lock object is
	 * Login.class rather than this class, so it shares a monitor with anything else that locks on
	 * Login.class.
	 */
	public static LCSDK_Login getInstance() {
		if (sInstance == null) {
			synchronized (Login.class) {
				if (sInstance == null) {
					sInstance = new LCSDK_Login();
				}
			}
		}
		return sInstance;
	}
	/**
	 * Only drops the reference; mLogin is not uninitialized. The next getInstance builds a new
	 * facade around whatever Login.getInstance returns. This is not synchronized with getInstance.
	 */
	public static void clearInstance(){
		sInstance = null;
	}
	
	
	private static volatile LCSDK_Login sInstance;
	
    /**
     * Notify Login result
     * 
     * @param result login result
     */
    public void NotifyLoginResult(String result){
    	mLogin.NotifyLoginResult(result);
    }
    
    /**
     * Set NetSDK device Login interface
     * 
     * @param netsdkLogin
     *            Call NetSDK's Login interface
     */
    public void SetNetSDKLogin(LCSDK_NetsdkLogin netsdkLogin){
    	// Wraps the caller's implementation so the login module can call it through its own
    	// adapter type.
    	NetsdkLoginAdapt	ada = new NetsdkLoginAdapt(netsdkLogin);
    	mLogin.SetNetSDKLogin(ada);
    }
    
    /**
     * Add devices
     * 
     * @param devicesids
     *            Device list
     */
    public boolean addDevices(String devicesids){
    	// A null argument is rejected here with false, and the login module is never called.
    	if (Utils.checkNUll(devicesids)) {
    		Logger.d(tag, "LCSDK_Login addDevices error! param is null");
    		return false;
		}
    	Logger.d(tag, "LCSDK_Login addDevices" +devicesids);
    	return mLogin.addDevices(devicesids);
    }
    
    /**
     * Delete all devices
     */
    public void delAllDevices(){
    	Logger.d(tag, "LCSDK_Login delAllDevices");
    	mLogin.delAllDevices();
    }
    
    /**
     * Delete devices
     * 
     * @param devicesids
     *            Device id list.
     */
    public boolean delDevices(String devicesids){
    	if (Utils.checkNUll(devicesids)) {
    		Logger.d(tag, "LCSDK_Login delDevices error! param is null");
    		return false;
		}
    	Logger.d(tag, "LCSDK_Login delDevices" + devicesids);
    	return mLogin.delDevices(devicesids);
    }
    
    /**
     * Disconnect all devices
     */
    public boolean disConnectAll(){
    	Logger.d(tag, "LCSDK_Login disConnectAll");
    	return mLogin.disConnectAll();
    }
    
    /**
     * Lets other code in this package poll the AH init result described on ahresult.
     */
    protected int getAhresult() {
		return ahresult;
	}
    
    /**
     * Get Device log information
     * 
     * @param deviceid
     *            Device id.
     * @return log info
     */
    public String getDevLogInfo(String deviceid){
    	Logger.d(tag, "LCSDK_Login getDevLogInfo");
    	return mLogin.getDevLogInfo(deviceid);
    }
    
    /**
     * Get device state
     * 
     * @param deviceid
     *            Device id.
     * @return device state
     */
    public int getDevState(String deviceid){
    	Logger.d(tag, "LCSDK_Login getDevState");
    	return mLogin.getDevState(deviceid);
    }
    
    /**
     * Get Error No
     * 
     * @param deviceid
     *            Device id.
     * @return error number
     */
    public int getErrNo(String deviceid){
    	Logger.d(tag, "LCSDK_Login getErrNo");
    	return mLogin.getErrNo(deviceid);
    }
    
    /**
     * Forwards without logging, unlike most methods here.
     */
    public int getNetIPType(){
    	return mLogin.getNetIPType();
    }
    
    /**
     * Get NetSDK handler
     * 
     * @param deviceid
     *            Device id.
     * @param waitime
     *            Wait time, unit:ms.
     * @param useNetSdk
     *            Use Net SDK Login
     * @return Net SDK handler
     */
    public long getNetSDKHandler(String deviceid, int waitime, boolean useNetSdk){
    	Logger.d(tag, "LCSDK_Login getNetSDKHandler");
    	return mLogin.getNetSDKHandler(deviceid, waitime, useNetSdk);
    }
    
    /**
     * Get P2P link type
     * 
     * @param deviceid
     *            Device id.
     * @param host
     *            Host ip.
     * @return P2P link type
     */
    public int getP2PLinkType(String deviceid, String host){
    	Logger.d(tag, "LCSDK_Login getP2PLinkType");
    	return mLogin.getP2PLinkType(deviceid, host);
    }
    
    /**
     * Get P2P port
     * 
     * @param deviceid
     *            Device id.
     * @param wait_time
     *            Wait time, unit:ms.
     * @return P2P port
     */
    public int getP2PPort(String deviceid, int wait_time){
    	Logger.d(tag, "LCSDK_Login getP2PPort");
    	return mLogin.getP2PPort(deviceid, wait_time);
    }
    
    /**
     * get P2P port and state
     * 
     * @param deviceid devie id
     * @param p2pPort a container to store the remote port
     * @param waitingTimeInMs waiting time in ms
     * @param rlt container for the result state
     * @return result code
     */
    public int getP2PPort(String deviceid, int[] p2pPort, int waitingTimeInMs, int[] rlt) {
        Logger.d(tag, "LCSDK_Login getP2PPort and state");
        return mLogin.getP2PPort(deviceid, p2pPort, waitingTimeInMs, rlt);
    }

    /**
     * Get P2P port
     * 
     * @param deviceid
     *            Device id.
     * @param wait_time
     *            Wait time, unit:ms.
     * @param mode
     *            passed through to the login module
     * @return P2P port
     */
    public int getP2PPort(String deviceid, int wait_time, int mode){
    	Logger.d(tag, "LCSDK_Login getP2PPort");
    	return mLogin.getP2PPort(deviceid, wait_time, mode);
    }

    /* retries with the stored parameters only after a failed attempt */
    protected void initAHEncryptService() {
        // Does nothing until the public overload has stored all three parameters.
        if (Utils.checkEmpty(mTerminalId, mAhConfigPath, mAhSvrAddr)) {
            return;
        }
        // Retries only when the last attempt ended with -1. A success (1), or a state of 0 meaning
        // not started or still running, is left alone, which avoids starting a second thread while
        // one is in flight.
        if (ahresult == 1 || ahresult == 0) {
            return;
        } else{
            ahresult = 0;
            initAHEncryptService(mTerminalId, mAhConfigPath, mAhSvrAddr);
            return;
        }
    }
    
    public void initAHEncryptService(final String id, final String sdpath,
			final String ahSvrAddr) {
		// Empty input returns at once, before anything is stored, so earlier stored parameters
		// stay in place for retries.
		if (Utils.checkEmpty(id, sdpath, ahSvrAddr)) {
			return;
		}
		mAhConfigPath = sdpath;
		mTerminalId = id;
		mAhSvrAddr = ahSvrAddr;
		Logger.d(tag, "initAHEncryptService configPath = " + sdpath);
		// The init call runs on a new thread, so this method returns before the result is known.
		// Each call starts a thread; nothing here stops two from running at once.
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean result = mLogin.initAHEncryptService(id, ahSvrAddr,
						sdpath);
				// Maps the boolean result onto the 1 or -1 states that the retry check tests.
				ahresult = result ? 1 : -1;
				Logger.d(tag, "initAHEncryptService result = " + ahresult);
			}
		}).start();
	}
    
    /**
     * Init server
     * 
     * @param serverip
     *            Server ip.
     * @param serverport
     *            Server port.
     * @param appkey
     *            App key.
     * @param appport
     *            App port.
     * @param linkmsgsvr
     *            Link message server (clientId).
     * @param token
     *            Token (session ID).
     * @param isRelay
     *            Is relay.
     */
    public void init(String serverip, int serverport,
			String appkey, int appport, String linkmsgsvr, String token,
			boolean isRelay) {
		// Logs every argument, including appkey and token, before validation.
		Logger.d(tag, "LCSDK_Login init" + serverip + serverport + appkey
				+ appport + linkmsgsvr + token + isRelay);
		// mIsRelay is updated even when the null check below rejects the call, so isRelay() can
		// report a value that was never passed to Login.
		mIsRelay = isRelay;
		if (Utils.checkNUll(serverip, appkey, linkmsgsvr, token)) {
			Logger.d(tag, "init error! param is null");
			return;
		}
		mLogin.init(serverip, serverport, appkey, appport, linkmsgsvr, token, isRelay);
	}
    
    /**
     * Init P2P server after the SDK
     * @param serverip
     * @param serverport
     * @param appkey
     * @param appport
     * @param linkmsgsvr
     * @param token
     * @param isRelay
     */
    public void initP2PSeverAfterSDK(String serverip, int serverport,
                          String appkey, int appport, String linkmsgsvr, String token,
                          boolean isRelay) {
        Logger.d(tag, "SDKVer: " + LCSDK_Utils.getVersion());
        Logger.d(tag, "LCSDK_Login InitP2PSeverAfterSDK" + serverip + serverport + appkey
                + appport + linkmsgsvr + token + isRelay);
        // Same order as init: the relay flag is stored before validation.
        mIsRelay = isRelay;
        if (Utils.checkNUll(serverip, appkey, linkmsgsvr, token)) {
            Logger.d(tag, "init error! param is null");
            return;
        }
        mLogin.initP2PSeverAfterSDK(serverip, serverport, appkey, appport, linkmsgsvr, token, isRelay);
    }
    
    /**
     * Init SDK
     * 
     * @return result False fail, true success
     */
    public boolean initSDK(){
    	return mLogin.initSDK();
    }
    
    /**
     * Login without server
     * 
     * @param clientid
     *            Client ID
     * @param token
     *            Token (session ID).
     * @param isLocal
     *            isLocal
     */
    public void initWithoutSrv(String clientid, String token, boolean isLocal){
    	Logger.d(tag, "LCSDK_Login initWithoutServer" + clientid + token + isLocal);
    	// Rejected input returns silently to the caller, with only a debug log.
    	if (Utils.checkNUll(clientid, token)) {
    		Logger.d(tag, "initWithoutServer error! param is null");
    		return;
		}
    	mLogin.initWithoutSrv(clientid, token, isLocal);
    }
    
    public boolean isRelay() {
		return mIsRelay;
	}
    
    /**
     * Notify connection change
     */
    public void notifyConnectionChange(){
    	Logger.d(tag, "LCSDK_Login notifyConnectionChange");
    	mLogin.notifyConnectionChange();
    }
    
    /**
     * Relogin server
     */
    public boolean reConnectAll(){
    	Logger.d(tag, "LCSDK_Login reConnectAll");
    	return mLogin.reConnectAll();
    }
    
    /**
     * Set new client ID
     * 
     * @param clientid
     *            New client ID
     */
    public void setClientId(String clientid){
    	Logger.d(tag, "LCSDK_Login setClientId" + clientid);
    	mLogin.setClientId(clientid);
    }
    
    public void setListener(LCSDK_LoginListener listener) {
		// Each call registers another observer and none is ever removed, so calling this twice
		// with the same listener delivers every event twice.
		LoginAdaptListener lg = new LoginAdaptListener(listener);
		LoginListener.getInstance().addObserver(lg);
	}
    
    /**
     *
     * @param level log level
     * @param fwType log forward type
     */
    public void setLogReportConfig(int level, int fwType){
        mLogin.setLogReportConfig(level, fwType);
    }
    
    /**
     * Set maximum number of device
     * 
     * @param maxnum
     *            Maximum number of device
     */
    public void setMaxDeviceNum(int maxnum){
    	Logger.d(tag, "LCSDK_Login setMaxDeviceNum" +maxnum);
    	mLogin.setMaxDeviceNum(maxnum);
    }

	/**
	 * Set session info
	 * @param sessionType
	 * @param sessionId
	 * @param sessionSubType
	 * @param token
	 * @param extra
	 * @return result of the login module
	 */
	public boolean setSessionInfo(short sessionType, String sessionId, short sessionSubType,
								  String token, String extra){
		// Values pass through unchecked, so nulls are left to the login module.
		return mLogin.setSessionInfo(sessionType, sessionId, sessionSubType, token, extra);
	}
    /**
     * Try NetSDK connect
     * 
     * @param deviceid
     *            Device id.
     * @param waittime
     *            Wait time, unit:ms.
     * @param need_connect
     *            Need connect or not
     * @param err_occurred
     *            Connect err code
     * @return Net SDK handler
     */
    public long tryNetSDKConnect(String deviceid, int waittime, boolean need_connect, int[] err_occurred){
    	// err_occurred is passed through as the out container for the error code.
    	Logger.d(tag, "LCSDK_Login tryNetSDKConnect");
    	return mLogin.tryNetSDKConnect(deviceid, waittime, need_connect, err_occurred);
    }
    
    /**
     * Release SDK resource
     */
    public void uninit(){
    	mLogin.uninit();
    }

}
