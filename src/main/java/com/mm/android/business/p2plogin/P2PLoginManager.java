/*
 * Static facade over the LCSDK_Login SDK for device P2P login. initSdk starts the SDK and attaches
 * the shared listener, and initP2PServer configures P2P and PSS servers from the user's server
 * list. The listener encrypts each device's reported P2P info into the "p2p_config" preferences
 * under keyPrefix$sn. addDevices2 decrypts that cache back into the device list before passing it
 * to the SDK, so cached info is reused on later additions. tryConnect builds one device's
 * parameters, adds it through addDevices2, and then attempts a direct connection with AK/SK
 * credentials. deleteAllDevices, disconnectAll and reconnectAll run on ThreadUtils and return
 * before the SDK call finishes.
 */
package com.mm.android.business.p2plogin;

import android.text.TextUtils;

import app.base.common.context.AppContextHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_LoginListener;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.p2pDevice.login.p2plogin.DevP2PInfoBean;
import com.mm.easy4ip.dhcommonlib.p2plogin.DeviceLoginParams;
import com.mm.easy4ip.dhcommonlib.p2plogin.ExtP2PInfo;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.CryptoUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.SharedPrefsHelper;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

public class P2PLoginManager {

    /**
     * One Gson instance serves every parse and serialisation in this class.
     */
    private final static Gson gson = new Gson();

    /**
     * Single listener instance that initSdk attaches to the SDK.
     */
    private final static LCSDK_LoginListener loginListener = new LCSDK_LoginListener() {
        @Override
        public void onLoginResult(int i, String s, int longHandle) {

        }

        @Override
        public void onNetSDKDisconnect(String devSn) {
            // Broadcasts the device serial on the default EventBus as an
            // IP_DEVICE_WIFI_DISCONNECTED payload.
            EventBus.getDefault().post(new PayloadEvent("IP_DEVICE_WIFI_DISCONNECTED", devSn));
        }

        @Override
        public void onP2PICELogInfo(String info) {
            LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onP2PICELogInfo ", info);

            if (TextUtils.isEmpty(info)) {
                return;
            }

            // The same timestamp is passed as both time arguments; the text is converted with the
            // platform default charset, then encoded by ByteEncoder.
            long currentTimeMin = System.currentTimeMillis();
            EventReporter2.trackEncodedV3("p2pice",
                    currentTimeMin,
                    currentTimeMin,
                    ByteEncoder.encode(info.getBytes()),
                    "V3");
        }

        @Override
        public void onP2PLogInfo(String s) {
            LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onP2PLogInfo ", s);
            if (TextUtils.isEmpty(s)) {
                return;
            }

            EventReporter2.reportLog("P2PLogInfo", s);
        }

        @Override
        public void onGetDevP2PInfo(final String devP2PInfo) {
            LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onGetDevP2PInfo ", devP2PInfo);
            // Parsing and the encrypted preference write run on a ThreadUtils worker, off the SDK
            // callback thread.
            ThreadUtils.execute(() -> {
                if (TextUtils.isEmpty(devP2PInfo)) {
                    return;
                }

                DevP2PInfoBean devP2PInfoBean = gson.fromJson(devP2PInfo, DevP2PInfoBean.class);
                if (devP2PInfoBean == null) {
                    return;
                }

                final String devSn = devP2PInfoBean.getDevSn();

                if (TextUtils.isEmpty(devSn)) {
                    return;
                }

                // This key format must match the one addDevices2 reads, or the cached info is
                // never found again.
                String key = CommonConstants.keyPrefix + "$" + devSn;
                // The whole raw JSON is stored encrypted, with the same key string that
                // addDevices2 uses to decrypt it.
                String encrypt = CryptoUtils.encrypt(devP2PInfo, "YOUR_P2P_CONFIG_KEY");
                SharedPrefsHelper.getInstance("p2p_config").putString(key, encrypt);
            });
        }
    };

    public static void addDevices2(String devJson) {
        // If the JSON parses to null, the raw string goes to the SDK unchanged, with no cache
        // lookup.
        List<DeviceLoginParams> devicesParams = gson.fromJson(devJson, new TypeToken<List<DeviceLoginParams>>() {}.getType());
        if (devicesParams == null) {
            LCSDK_Login.getInstance().addDevices(devJson);
            return;
        }

        for (DeviceLoginParams item : devicesParams) {
            String sn = item.getSn();
            String key = CommonConstants.keyPrefix + "$" + sn;
            String encrypt = SharedPrefsHelper.getInstance("p2p_config").getString(key, "");
            if (TextUtils.isEmpty(encrypt)) {
                // An explicit empty string overwrites any devP2PInfo already present in the
                // incoming JSON for devices with no cache entry.
                item.setDevP2PInfo("");
                continue;
            }
            String decrypt = CryptoUtils.decrypt(encrypt, "YOUR_P2P_CONFIG_KEY");
            item.setDevP2PInfo(decrypt);
        }

        String resultJson = gson.toJson(devicesParams);
        // The JSON carries device credentials, so only the count is logged
        LogUtils.debug("devP2PInfo", "result: " + devicesParams.size());
        LCSDK_Login.getInstance().addDevices(resultJson);
    }

    /**
     * Returns "" for empty input or for any failure in key setup, Base64 decoding or decryption,
     * because every exception is caught and databyte stays null.
     */
    private static String decryptAes(String selKey, String iv, String encryptedText) {
        String result = "";
        if (TextUtils.isEmpty(encryptedText)) {
            return result;
        }

        byte[] databyte = null;
        // The key bytes are the characters of the MD5 hex string of selKey in lower case, not the
        // raw digest; the IV bytes are the characters of iv.
        byte[] raw = Md5Utils.md5UpperHex(selKey).toLowerCase().getBytes();
        byte[] rawIv = iv.getBytes();

        SecretKeySpec skeySpec;
        try {
            skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivspec = new IvParameterSpec(rawIv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);

            // A newline is appended before Base64 decoding, and the decoded bytes are decrypted
            // with AES/CBC/PKCS5Padding.
            byte[] dataByte = Base64Utils.decode(encryptedText + "\n");
            databyte = cipher.doFinal(dataByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (databyte != null) {
            result = new String(databyte);
        }

        return result;
    }

    public static void deleteAllDevices() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                LCSDK_Login.getInstance().delAllDevices();
            }
        });
    }

    public static void deleteDevices(String devSn) {
        // Unlike the bulk delete, this runs on the caller's thread.
        LCSDK_Login.getInstance().delDevices(devSn);
    }

    public static void disconnectAll() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                LCSDK_Login.getInstance().disConnectAll();
            }
        });
    }

    /**
     * 创建登录句柄
     * @param devSn sn
     * @param userName username
     * @param password password
     * @param port port
     * @param ip ip
     * @param puid puid
     * @param commonConfigPort commonConfigPort
     * @param p2pTimeout p2pTimeout 获取超时
     */
    public static DeviceLoginResult createLoginHandle(
            String devSn, String userName,
            String password, int port, String ip,
            String puid, int commonConfigPort, boolean p2pTimeout) {
        // Protocol 0 is always used, and the parameters reach the SDK as Gson JSON.
        int protocal = 0;
        DeviceLoginParams param = new DeviceLoginParams(devSn, protocal, port, userName, password, ip, puid);
        long handle = LCSDK_Login.getInstance().getNetSDKHandler(gson.toJson(param), commonConfigPort, p2pTimeout);
        // The error number is read for the same serial after the handle request, and both values
        // are returned together whatever the handle is.
        int errNo = LCSDK_Login.getInstance().getErrNo(devSn);
        DeviceLoginResult deviceLoginResult = new DeviceLoginResult();
        deviceLoginResult.handle = handle;
        deviceLoginResult.errorNo = errNo;
        return deviceLoginResult;
    }

    /**
     * 初始化sdk
     */
    public static void initSdk() {
        // The listener is attached only after initSDK.
        LCSDK_Login.getInstance().initSDK();
        LCSDK_Login.getInstance().setListener(loginListener);
    }

    /**
     * 初始化p2p服务
     */
    public static void initP2PServer() {
        List<ServerInfo> serverInfos = ProviderRouter.getUserProvider().getServerList();
        String p2pHost = "", pssHost = "";
        int p2pPort = 0, pssPort = 0;
        if (serverInfos != null) {
            // Null entries are skipped; if several entries share a type, the last one in the list
            // wins, and a missing type leaves host "" and port 0.
            for (ServerInfo serverInfo : serverInfos) {
                if (serverInfo == null) {
                    continue;
                }

                if (serverInfo.getType().equals("p2p")) {
                    p2pHost = serverInfo.getIp();
                    p2pPort = serverInfo.getPort();
                }

                if (serverInfo.getType().equals("pss")) {
                    pssHost = serverInfo.getIp();
                    pssPort = serverInfo.getPort();
                }
            }
        }

        String xmId = ProviderRouter.getUserProvider().getAccountId();
        // The value named sn is the user token, and it is passed to the SDK in that position.
        String sn = ProviderRouter.getUserProvider().getUserToken();

        // Without an account id or token, the method returns before any SDK configuration,
        // including the device limit.
        if (TextUtils.isEmpty(xmId) || TextUtils.isEmpty(sn)) {
            return;
        }

        String devConfig = ServerConfigManager.getInstance().buildTokenPath("token/" + xmId);

        boolean p2pIsRelay = false;
        // The first server's relay flag is only the default; a stored "isP2pRelay" value in
        // DataStore overrides it.
        if (serverInfos != null && !serverInfos.isEmpty()) {
            p2pIsRelay = serverInfos.get(0).isRelay();
        }

        p2pIsRelay = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isP2pRelay", p2pIsRelay);
        // "\\" is a single backslash in Java, so the path ends with a backslash followed by the
        // client id.
        devConfig = devConfig + "\\" + ProviderRouter.getUserProvider().getClientId();
        LCSDK_Login.getInstance().initP2PSeverAfterSDK(p2pHost, p2pPort, pssHost, pssPort, devConfig, sn, p2pIsRelay);
        int deviceMaxNum = 30;
        LCSDK_Login.getInstance().setMaxDeviceNum(deviceMaxNum);
    }

    /**
     * 尝试连接
     */
    public static int tryConnect(String deviceSN, String userName, String password) {
        List<DeviceLoginParams> params = new ArrayList<>();
        int devType = 0;
        int level = 37777;
        // The serial, devType 0 and level 37777 go to this constructor, along with the
        // credentials.
        DeviceLoginParams loginParams = new DeviceLoginParams(deviceSN, devType, level, userName, password);
        int p2pPort = 554;
        ExtP2PInfo info = new ExtP2PInfo();
        info.setDstPort(p2pPort);
        List<ExtP2PInfo> infos = new ArrayList<>();
        infos.add(info);
        loginParams.setExtP2PInfo(infos);
        int timeout = 10000;
        try {
            // The port comes from addDevice with a 10000 ms timeout; any exception, including a
            // non-numeric port, is only logged, and the login continues without setPort.
            int port = Integer.parseInt(ProviderRouter.getDeviceApi().addDevice(deviceSN, "", "", "", "", "", timeout).getPort());
            loginParams.setPort(port);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(loginParams);

        // The device is added before AK and SK are set, so they are absent from that JSON and
        // appear only in the tryNetSDKConnect payload.
        addDevices2(new Gson().toJson(params));

        String ak = "";
        String sk = "";
        List<ServerInfo> serverInfos = ProviderRouter.getUserProvider().getServerList();
        if (serverInfos != null) {
            for (ServerInfo serverInfo : serverInfos) {
                // The last "p2p" entry supplies AK and SK; SK is decrypted with the configured IV
                // and ends up "" if decryption fails.
                if (serverInfo.getType().equals("p2p")) {
                    ak = serverInfo.getP2pAK();
                    String selKey = "YOUR_P2P_SK_KEY";
                    sk = decryptAes(selKey, ServerConfigManager.getInstance().getEncryptIv(), serverInfo.getP2pSK());
                }
            }
        }

        loginParams.setAK(ak);
        loginParams.setSK(sk);

        // Single-element array through which the SDK reports an error code.
        int[] errors = new int[1];
        long handler = LCSDK_Login.getInstance().tryNetSDKConnect(gson.toJson(loginParams), timeout, false, errors);
        // A zero handle means failure; if the SDK left the error at 0, it is replaced with
        // -2147483540 so a failure never returns 0, which is the success value.
        if (handler == 0) {
            if (errors[0] == 0) {
                errors[0] = -2147483540;
            }

            return errors[0];
        }
        return 0;
    }

    public static void reconnectAll() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                LCSDK_Login.getInstance().reConnectAll();
            }
        });
    }

}
