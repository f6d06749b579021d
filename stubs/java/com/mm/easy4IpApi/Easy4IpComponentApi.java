// Stand-in for the vendor cloud SDK's Easy4IpComponentApi (a JNI singleton; the native library is
// not available here). Settings are kept in place of the native SDK; calls that need the native
// code or a server report failure the way the SDK does (empty result). Only the calls the app makes.
// A device password reset code goes to the cloud's reset service (ResetSecurityCode).
// The upgrade server and the devices' upgrades answer from the offers the host sets (setUpgradeOffers).
package com.mm.easy4IpApi;

import java.util.HashMap;
import java.util.Map;

public class Easy4IpComponentApi {
    private static final Easy4IpComponentApi INSTANCE = new Easy4IpComponentApi();

    private final Map<String, String> serverInfos = new HashMap<>();
    private String serverConfig;
    private String clientInfo;
    private String userAgent;
    private boolean useSsl;
    private boolean caEnabled;
    private String caPath;
    private ISdkListener listener;
    private String userId;
    private String userName;
    private String token;

    public static Easy4IpComponentApi instance() {
        return INSTANCE;
    }

    /** Native AES; without the native library there is no result. */
    public String AesDecrypt(String data, String key) {
        return "";
    }

    public String AesDecrypt256(String data, String key) {
        return "";
    }

    public String AesEncrypt(String data, String key) {
        return "";
    }

    public synchronized void InitEasy4IpSDK(String serverAddrAndPort) {
        serverConfig = serverAddrAndPort;
    }

    public synchronized void SetUseSSL(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public synchronized void SetClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public synchronized void SetUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public synchronized void SetListener(ISdkListener listener) {
        this.listener = listener;
    }

    /** Needs the device-side native code; nothing to modify here. */
    public void ModifyDeviceInfo(String sn, String modelInfo) {
    }

    /**
     * Hands a device's password reset code (the "PRST" code the device shows) to the reset
     * service, at the cloud address the signed-in app set ("cs"): POST /device-password-reset
     * {"code", "type", "version"}. The service's reply is the result: {"Success", "Data" (where the
     * new security code went), "ErrorCode"}. Before an address is set, or with no reply: "".
     */
    public String ResetSecurityCode(String catalog, String secret, int type, String appId, int version) {
        String server;
        synchronized (this) {
            server = serverInfos.get("cs");
        }
        if (server == null) {
            return "";
        }
        try {
            // plain HTTP unless the address is the HTTPS port, as the app's own cloud client decides
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                    (server.endsWith(":443") ? "https://" : "http://") + server + "/device-password-reset").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] body = new org.json.JSONObject().put("code", catalog).put("type", type).put("version", version)
                    .toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != 200) {
                return "";
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            return "";
        }
    }

    public synchronized void SetCaInfo(boolean caEnabled, String caPath) {
        this.caEnabled = caEnabled;
        this.caPath = caPath;
    }

    public synchronized void SetToken(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public void SetCfsSvrInfo(String ip, int port) { setSvr("cfs", ip, port); }
    public void SetApsSvrInfo(String ip, int port) { setSvr("aps", ip, port); }
    public void SetCSSvrInfo(String ip, int port) { setSvr("cs", ip, port); }
    public void SetFaqSvrInfo(String ip, int port) { setSvr("faq", ip, port); }
    public void SetVqsSvrInfo(String ip, int port) { setSvr("vqs", ip, port); }
    public void SetUadSvrInfo(String ip, int port) { setSvr("uad", ip, port); }
    public void SetWebSvrInfo(String ip, int port) { setSvr("web", ip, port); }
    public void SetDusSvrInfo(String ip, int port) { setSvr("dus", ip, port); }
    public void SetMssSvrInfo(String ip, int port) { setSvr("mss", ip, port); }
    public void SetMtsSvrInfo(String ip, int port) { setSvr("mts", ip, port); }
    public void SetUsvSvrInfo(String ip, int port) { setSvr("usv", ip, port); }

    private synchronized void setSvr(String name, String ip, int port) {
        serverInfos.put(name, ip + ":" + port);
    }

    /** Error code of the last failed call: the native SDK (and so its server) is not reachable. */
    public static final int ERROR_NO_SDK = -1;

    public int GetErrorCode() {
        return ERROR_NO_SDK;
    }

    /** Named configs uploaded with UploadConfig (e.g. "push-<serial>": a device's alarm push subscriptions). */
    private final Map<String, String> configs = new HashMap<>();

    /**
     * Stores a named config ({"Name": ..., "Content": ...}) in place of the config server;
     * replies {"Result": 20000, "Msg": "Success"}, or "" when the request has no name.
     */
    public synchronized String UploadConfig(String request) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(request);
            String name = json.optString("Name");
            if (name.isEmpty()) {
                return "";
            }
            configs.put(name, json.has("Content") ? json.get("Content").toString() : "[]");
            return new org.json.JSONObject().put("Result", 20000).put("Msg", "Success").toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * The config named in the request ({"Name": ...}) as {"Result": 20000, "Msg": "Success",
     * "Content": ...}; one never uploaded has an empty Content list. "" when the request has no name.
     */
    public synchronized String GetConfigContent(String request) {
        try {
            String name = new org.json.JSONObject(request).optString("Name");
            if (name.isEmpty()) {
                return "";
            }
            String content = configs.containsKey(name) ? configs.get(name) : "[]";
            return new org.json.JSONObject().put("Result", 20000).put("Msg", "Success")
                    .put("Content", new org.json.JSONArray(content)).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * The upgrade server's entries, one per device serial ("SN", "SWVersion", "SoftBuild",
     * "UpgradeVersion", "UpgradeBuild", "UpgradeDescription", "UpgradeUrl"), and each device's
     * upgrade progress ({"Status", "Progress"}). Without offers set by the host there is no
     * upgrade server.
     */
    private final Map<String, org.json.JSONObject> upgradeOffers = new HashMap<>();
    private final Map<String, org.json.JSONObject> upgradeProgress = new HashMap<>();

    /** Sets the upgrade server's entries (a JSON array as above); null: no upgrade server. */
    public synchronized void setUpgradeOffers(String devicesJson) {
        upgradeOffers.clear();
        upgradeProgress.clear();
        if (devicesJson == null) {
            return;
        }
        try {
            org.json.JSONArray devices = new org.json.JSONArray(devicesJson);
            for (int i = 0; i < devices.length(); i++) {
                org.json.JSONObject device = devices.getJSONObject(i);
                upgradeOffers.put(device.optString("SN"), device);
            }
        } catch (org.json.JSONException e) {
            upgradeOffers.clear();
        }
    }

    /**
     * Queries the upgrade server for the devices in the request ({"DeviceSN": [...]}):
     * {"Msg": "Success", "Devices": [...]} with the entries it has; no server: empty reply.
     */
    public synchronized String getDeviceVersion(String request) {
        if (upgradeOffers.isEmpty()) {
            return "";
        }
        try {
            org.json.JSONArray sns = new org.json.JSONObject(request).optJSONArray("DeviceSN");
            org.json.JSONArray devices = new org.json.JSONArray();
            for (int i = 0; sns != null && i < sns.length(); i++) {
                org.json.JSONObject device = upgradeOffers.get(sns.optString(i));
                if (device != null) {
                    devices.put(device);
                }
            }
            return new org.json.JSONObject().put("Msg", "Success").put("Devices", devices).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** A device's upgrade progress: {"Result": 20000, "Upgrade": {...}}; none started: empty reply. */
    public synchronized String QueryDeviceUpgradeProgress(String userName, String password, String sn) {
        org.json.JSONObject progress = upgradeProgress.get(sn);
        if (progress == null) {
            return "";
        }
        try {
            return new org.json.JSONObject().put("Result", 20000).put("Upgrade", progress).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * Starts a device upgrade from the offered package: the stand-in device takes it at once
     * (progress "Success", 100, and its current build becomes the offered one). A package that is
     * not the device's offer ends "Failed". The listener is not called.
     */
    public synchronized void startUpgrade(String userName, String password, String sn, String fileName, IAppListener listener) {
        org.json.JSONObject offer = upgradeOffers.get(sn);
        try {
            org.json.JSONObject progress = new org.json.JSONObject();
            if (offer != null && fileName != null && fileName.equals(offer.optString("UpgradeUrl"))) {
                offer.put("SWVersion", offer.optString("UpgradeVersion"));
                offer.put("SoftBuild", offer.optString("UpgradeBuild"));
                progress.put("Status", "Success").put("Progress", 100);
            } else {
                progress.put("Status", "Failed").put("Progress", 0);
            }
            upgradeProgress.put(sn, progress);
        } catch (org.json.JSONException e) {
            upgradeProgress.remove(sn);
        }
    }
}
