/*
 * Wraps the Easy4IpComponentApi singleton behind one shared manager object, and most methods pass
 * their arguments straight through to it. init gathers server hosts and ports from
 * ServerConfigManager, plus client and device details, into three JSON strings. It hands them to
 * the SDK in a fixed order, turns SSL on, and registers one status listener. The listener posts a
 * sticky code of -1 when the SDK reports status 40004 or 40005 while a user token is present. Each
 * call fetches Easy4IpComponentApi.instance() afresh rather than holding a reference.
 */
package com.mm.android.business.easy4ip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.base.common.context.AppContextHolder;

import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.mm.easy4IpApi.ISdkListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Easy4IpManager {
    /**
     * Created lazily in init; the null check there keeps repeated init calls on this instance from
     * creating or registering a second listener.
     */
    private SdkListener sdkListener;

    /**
     * The JVM creates the holder's instance once, when InstanceHolder is first initialised, so the
     * first getInstance call builds the manager.
     */
    public static Easy4IpManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private final static Easy4IpManager instance = new Easy4IpManager();
    }

    /**
     * The constructor is public, so other instances can exist beside the shared one, and each
     * keeps its own sdkListener.
     */
    public Easy4IpManager() {

    }

    /**
     * aes 解密
     *
     * @param data      待解密的数据
     * @param AesKey    aes解密的key
     */
    public String decrypt(String data, String AesKey) {
        return Easy4IpComponentApi.instance().AesDecrypt(data,AesKey);
    }

    /**
     * aes256 解密
     *
     * @param data      待解密的数据
     * @param AesKey    aes解密的key
     */
    public String decrypt256(String data, String AesKey) {
        return Easy4IpComponentApi.instance().AesDecrypt256(data,AesKey);
    }

    /**
     * aes加密
     *
     * @param data      待加密的数据
     * @param AesKey    aes的key
     */
    public String encrypt(String data, String AesKey) {
        return Easy4IpComponentApi.instance().AesEncrypt(data,AesKey);
    }

    /**
     * 初始化
     */
    @SuppressLint("HardwareIds")
    public void init() {
        // Every put runs before any SDK call, so a JSONException leaves the SDK untouched and init
        // simply logs the trace.
        try {
            JSONObject serverAddrAndPort = new JSONObject();
            // Ports go in as whatever types ServerConfigManager returns; the key names are the
            // ones passed to InitEasy4IpSDK.
            serverAddrAndPort.put("tokenSvrAddr", ServerConfigManager.getInstance().getEntryHost());
            serverAddrAndPort.put("tokenSvrPort", ServerConfigManager.getInstance().getEntryHttpsPort());
            serverAddrAndPort.put("deviceaddr", ServerConfigManager.getInstance().getP2pHost());
            serverAddrAndPort.put("deviceport", ServerConfigManager.getInstance().getP2pPort());
            serverAddrAndPort.put("WebServerAddr", ServerConfigManager.getInstance().getShareWebHost());
            serverAddrAndPort.put("WebServerPort", ServerConfigManager.getInstance().getSharePort());
            serverAddrAndPort.put("dhsAddr", ServerConfigManager.getInstance().getSecurityServerHost());
            serverAddrAndPort.put("dhsPort", ServerConfigManager.getInstance().getSecurityServerPort());

            JSONObject clientInfo = new JSONObject();
            clientInfo.put("fakeUsername",ServerConfigManager.getInstance().getFakeUsername());
            clientInfo.put("fakePasswd",ServerConfigManager.getInstance().getFakePassword());
            // The client id and version are fixed literals, not read from the app.
            clientInfo.put("clientId","1");
            clientInfo.put("version", "V3.15.000");
            JSONObject userAgent = new JSONObject();
            userAgent.put("clientType","phone");
            // The version comes from the installed package, and the remaining fields come from
            // android.os.Build.
            userAgent.put("clientVersion", getAppVersionName());
            userAgent.put("clientOV", Build.VERSION.RELEASE);
            userAgent.put("terminalModel", Build.MODEL);
            userAgent.put("terminalId", Build.SERIAL);

            // The server JSON initialises the SDK first; SSL, client info and user agent are then
            // applied in that order to the initialised SDK.
            Easy4IpComponentApi.instance().InitEasy4IpSDK(serverAddrAndPort.toString());
            Easy4IpComponentApi.instance().SetUseSSL(true);
            Easy4IpComponentApi.instance().SetClientInfo(clientInfo.toString());
            Easy4IpComponentApi.instance().SetUserAgent(userAgent.toString());

            if (sdkListener == null) {
                sdkListener = new SdkListener();
                Easy4IpComponentApi.instance().SetListener(sdkListener);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The installed app's version name, "" if the package cannot be read.
     */
    private static String getAppVersionName() {
        Context context = AppContextHolder.getContext();
        try {
            // Flags 0 asks for the basic PackageInfo of this app's own package name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void modifyDeviceInfo(String sn, String modelInfo) {
        Easy4IpComponentApi.instance().ModifyDeviceInfo(sn, modelInfo);
    }

    public String resetSecurityCode(String catalog) {
        // Only catalog varies; the two credential strings and the integers 1 and 2 are fixed
        // arguments.
        return Easy4IpComponentApi.instance().ResetSecurityCode(catalog,"YOUR_RESET_SECRET",1,"YOUR_RESET_APP_ID",2);
    }

    public void setCaInfo(boolean bCaEnabled, String caCrtPath) {
        Easy4IpComponentApi.instance().SetCaInfo(bCaEnabled, caCrtPath);
    }

    public void setServerInfo(String ip, int port) {
        // Every service endpoint setter below receives the same ip and port, so all of these
        // services are pointed at one server.
        Easy4IpComponentApi.instance().SetCfsSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetCfsSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetApsSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetCSSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetFaqSvrInfo(ip, port);
        Easy4IpComponentApi.instance().SetVqsSvrInfo(ip, port);
        Easy4IpComponentApi.instance().SetUadSvrInfo(ip, port);
        Easy4IpComponentApi.instance().SetWebSvrInfo(ip, port);
        Easy4IpComponentApi.instance().SetDusSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetMssSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetMtsSvrInfo(ip,port);
        Easy4IpComponentApi.instance().SetUsvSvrInfo(ip,port);
    }

    public void setToken(String userId, String username, String token) {
        Easy4IpComponentApi.instance().SetToken(userId,username,token);
    }

    /**
     * Static and stateless, it reads the context and user token through global accessors each time
     * a status arrives.
     */
    private static class SdkListener implements ISdkListener {
        @Override
        public void onStatus(int status) {
            // With no application context yet, status reports are dropped.
            if (AppContextHolder.getContext() == null) {
                return;
            }
            // A non-empty user token is required, so these statuses are ignored while no user is
            // logged in.
            if (ProviderRouter.getUserProvider().getUserToken().length() > 0) {
                if (status == 40004 ||
                        status == 40005) {
                    // Sticky posting keeps the -1 code available to subscribers that register
                    // after this status arrives.
                    EventPoster.postStickyCode(-1);
                }
            }
        }
    }
}
