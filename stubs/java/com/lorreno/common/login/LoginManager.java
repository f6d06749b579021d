/*
 * Stand-in for com.lorreno.common.login.LoginManager, the media SDK's device login manager (P2P
 * tunnels and NetSDK logins in its native library). Without that library no tunnel can be made:
 * port and handle queries answer 0 ("not available"), so callers take their cloud (MTS) path.
 * The device list, listener and settings are kept. Only the members the app calls are here.
 */
package com.lorreno.common.login;

import java.net.InetAddress;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final Set<String> devices = new LinkedHashSet<>();
    private ILoginListener listener;
    private INetsdkLogin netsdkLogin;
    private int maxDeviceNum;
    private int logLevel;
    private boolean inited;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void init(String p2pIp, int p2pPort, String userName, String accessToken, boolean bUseP2tp) {
        inited = true;
    }

    public void initP2PSeverAfterSDK(String ip, int p2pPort, String userName, String password, boolean bUseP2tp) {
        inited = true;
    }

    public boolean initSDK() {
        inited = true;
        return true;
    }

    public void unInit() {
        inited = false;
        synchronized (devices) {
            devices.clear();
        }
    }

    public void setListener(ILoginListener listener) {
        this.listener = listener;
    }

    public void SetNetSDKLogin(INetsdkLogin netsdk) {
        this.netsdkLogin = netsdk;
    }

    /** Resolves a host name to its IP text; "" when it cannot be resolved. */
    public String address2Ip(String address) {
        try {
            return InetAddress.getByName(address).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /** Adds devices given as a JSON array of objects with "Sn". */
    public boolean addDevices(String devicesJson) {
        try {
            JSONArray array = new JSONArray(devicesJson);
            synchronized (devices) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null && o.has("Sn")) {
                        devices.add(o.optString("Sn"));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delDevices(String devicesJson) {
        try {
            JSONArray array = new JSONArray(devicesJson);
            synchronized (devices) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) {
                        devices.remove(o.optString("Sn"));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void delAllDevices() {
        synchronized (devices) {
            devices.clear();
        }
    }

    public boolean disConnectAll() {
        return inited;
    }

    public boolean reConnectAll() {
        return inited;
    }

    public void notifyConnectionChange() {
    }

    public void setMaxDeviceNum(int maxDevice) {
        this.maxDeviceNum = maxDevice;
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    public void setLogReportConfig(int flag, int interval) {
    }

    public void NotifyLoginResult(String loginResult) {
    }

    /** No P2P tunnel: 0. */
    public int getP2PPort(String info, int devState) {
        return 0;
    }

    /** No P2P tunnel: 0. */
    public int getP2PPort(String info, int[] out, int state, int[] devState) {
        return 0;
    }

    /** No NetSDK login: handle 0. */
    public long tryNetSDKConnect(String info, int state, boolean bContract, int[] out) {
        return 0;
    }

    /**
     * NetSDK login to the device named by the login params' "Sn": only a stand-in device of the
     * NetSDK stand-in answers (its handle); otherwise handle 0.
     */
    public long getNetSDKHandler(String info, int state, boolean bContract) {
        try {
            return com.company.NetSDK.INetSDK.loginStandInDevice(new JSONObject(info).optString("Sn", null));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Upgrade port on the device: with no tunnel the device is reached directly on the given port. */
    public int getUpgradePort(String ip, int port, int timeoutMs) {
        return port;
    }

    /** Link type of a P2P channel; -1 (none) without a tunnel. */
    public int getP2PLinkType(String sn, String chn) {
        return -1;
    }

    public int getDevState(String sn) {
        return 0;
    }

    public int getErrNo(String sn) {
        return 0;
    }

    public int getNetIPType() {
        return 0;
    }

    public String getDevLogInfo(String sn) {
        return "";
    }

    public boolean setSessionInfo(short deviceType, String deviceToken, short version, String appId, String url) {
        return false;
    }

    public boolean initAHEncryptService(String devSn, String devUser, String devPwd) {
        return false;
    }
}
