/*
 * Builds an INetSDK mobile push subscription for a logged-in device and registers it, with one
 * method for the iOS push server and one for the Android push server. Each method picks the server
 * host and port from the user's server list, or falls back to fixed defaults. It then fills the
 * NET_MOBILE_PUSH_NOTIFY byte fields with UTF-8 text and turns the subscription map into the SDK's
 * subscribe slots. The map's keys name alarm kinds, and each value lists the channel indexes for
 * that kind.
 */
package com.mm.android.olddevicemodule.push;

import android.annotation.SuppressLint;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_MOBILE_PUSH_NOTIFY;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("UseValueOf")
public class PushSubscribeHelper {
    private static PushSubscribeHelper instance ;

    public static PushSubscribeHelper getInstance(){
        if(instance == null){
            instance =  new PushSubscribeHelper() ;
        }
        return instance ;
    }

    /**
     * Returns the SDK's success flag; on false the caller reads INetSDK.GetLastError. userId
     * receives the device login handle from PushSubscribeTask.
     */
    public boolean subscribeIosPush(long userId, String registerID, long period,
                                    HashMap<String, LinkedList<Integer>> subscriptions,
                                    String deviceId,
                                    String devicename) {
        String ip = "push-server.example";
        int port = 15901;
        // The first entry of type "p2p-ios-alarm" is used. With no list, an empty list or no
        // match, the default host and port 15901 stay in place.
        List<ServerInfo> serverInfos = ProviderRouter.getUserProvider().getServerList();
        if (serverInfos != null && !serverInfos.isEmpty()) {//像参数服务器里面取
            for (ServerInfo serverInfo : serverInfos) {
                if (serverInfo.getType().equals("p2p-ios-alarm")) {
                    ip = serverInfo.getIp();
                    port = serverInfo.getPort();
                    break;
                }
            }
        }
        boolean ret = false;

        int subCount = subscriptions.size();
        // The array has one slot per map entry, skipped entries included, so unused slots remain
        // at the end. nSubScribeMax tells the SDK how many slots are filled.
        NET_MOBILE_PUSH_NOTIFY push_config = new NET_MOBILE_PUSH_NOTIFY(subCount);
        push_config.emServerType = 1;
        // The field holds 32 bits; larger values such as the 86400000000 passed in by
        // PushSubscribeTask are capped at the int maximum.
        push_config.nPeriodOfValidity = (int) Math.min(period, Integer.MAX_VALUE);
        TextAndDateUtils.copyToBytes((registerID), "utf-8", push_config.szRegisterID);
        // The iOS path points the redirect server, the main server and the push server at the same
        // host and port.
        TextAndDateUtils.copyToBytes(ip, "utf-8", push_config.stuPushRedirectServer.szAddress);
        push_config.stuPushRedirectServer.nPort = port;
        TextAndDateUtils.copyToBytes(ip, "utf-8", push_config.stuPushServerMain.szAddress);
        push_config.stuPushServerMain.nPort = port;

        TextAndDateUtils.copyToBytes(ip, "utf-8", push_config.szPushServerAddr);
        push_config.nPushServerPort = port;
        TextAndDateUtils.copyToBytes("ios", "utf-8", push_config.szUser);

        TextAndDateUtils.copyToBytes(devicename, "utf-8", push_config.szDevName);
        TextAndDateUtils.copyToBytes(deviceId, "utf-8", push_config.szDevID);
        // i counts filled slots and advances only for recognized keys that have at least one
        // channel. For example, {VideoMotion:[0,1], AlarmLocal:[], Other:[2]} allocates three
        // slots but fills only slot 0, with nChnNum 2 and nIndexs 0 and 1, so nSubScribeMax ends
        // at 1.
        int i = 0;
        // HashMap iteration order is unspecified, so the map, not a fixed order, decides which
        // alarm kind lands in which slot.
        for (Map.Entry<String, LinkedList<Integer>> entry : subscriptions.entrySet()) {
            if (entry.getKey().equals("VideoMotion")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                // Each recognized key maps to a fixed event code, and every filled slot gets
                // emSubCode -1.
                push_config.pstuSubscribes[i].nCode = 284;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                // Copies the channel indexes in list order. The list must not be longer than the
                // nIndexs array that the SDK structure provides.
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else if (entry.getKey().equals("AlarmLocal")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                push_config.pstuSubscribes[i].nCode = 285;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else if (entry.getKey().equals("AlarmIPC")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                push_config.pstuSubscribes[i].nCode = 370;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else {
                continue ;
            }
            i++;
        }
        push_config.nSubScribeMax = i;
        LogUtils.info("info", "num2=" + push_config.nSubScribeMax);

        // The two Integer arguments are fresh zero objects, and nothing here reads them back. The
        // call waits up to 5000 ms.
        ret = INetSDK.SetMobileSubscribe(userId, push_config, new Integer(0), new Integer(0), 5000);
        return ret;
    }

    /**
     * Uses the same slot layout as the iOS method, but with server type 2, auth server settings,
     * an extra user field, and https URLs in place of a bare host.
     */
    public boolean subscribeAndroidPush(long userId, String registerID, long period,
                                        HashMap<String, LinkedList<Integer>> subscriptions,
                                        String deviceId,
                                        String devicename) {
        String ip = "push-server.example";
        // The URLs are built from the default host first and rebuilt inside the loop when a listed
        // server is found. Without that rebuild they would still name the default host.
        String ip_authServer = "https://" + ip + "/accounts/ClientLogin";
        String ip_pushServer = "https://" + ip + "/gcm/send";
        String ip_mainServer = "https://" + ip + "/gcm/send";
        int port = 15900;
        List<ServerInfo> serverInfos = ProviderRouter.getUserProvider().getServerList();
        if (serverInfos != null && !serverInfos.isEmpty()) {//像从参数服务器里面取
            for (ServerInfo serverInfo : serverInfos) {
                // The first "p2p-android-alarm" entry is used; without one, the default host and
                // port 15900 apply.
                if (serverInfo.getType().equals("p2p-android-alarm")) {
                    ip = serverInfo.getIp();
                    port = serverInfo.getPort();
                    ip_authServer = "https://" + ip + "/accounts/ClientLogin";
                    ip_pushServer = "https://" + ip + "/gcm/send";
                    ip_mainServer = "https://" + ip + "/gcm/send";
                    break;
                }
            }
        }
        boolean ret = false;

        int subCount = subscriptions.size();
        NET_MOBILE_PUSH_NOTIFY push_config = new NET_MOBILE_PUSH_NOTIFY(subCount);
        TextAndDateUtils.copyToBytes(registerID, "utf-8", push_config.szRegisterID);
        push_config.emServerType = 2;
        // min runs before the cast, so a period above the int maximum is capped rather than
        // wrapped to a negative number.
        push_config.nPeriodOfValidity = (int) Math.min(period, Integer.MAX_VALUE);
        TextAndDateUtils.copyToBytes(ip_authServer, "utf-8", push_config.szAuthServerAddr);
        push_config.nAuthServerPort = port;
        TextAndDateUtils.copyToBytes(ip_pushServer, "utf-8", push_config.szPushServerAddr);
        push_config.nPushServerPort = port;
        TextAndDateUtils.copyToBytes(ip_mainServer, "utf-8", push_config.stuPushServerMain.szAddress);
        push_config.stuPushServerMain.nPort = port;
        TextAndDateUtils.copyToBytes(devicename, "utf-8", push_config.szDevName);
        TextAndDateUtils.copyToBytes(deviceId, "utf-8", push_config.szDevID);

        // bUserEx marks szUserEx as in use; it carries the push API key from ServerConfigManager.
        push_config.bUserEx = true;
        TextAndDateUtils.copyToBytes(ServerConfigManager.getInstance().getGooglePushApiKey(), "utf-8", push_config.szUserEx);
        TextAndDateUtils.copyToBytes("", "utf-8", push_config.szPassword);
        // Fills the slots exactly as the iOS method does, with the same skip rules and event
        // codes.
        int i = 0;
        for (Map.Entry<String, LinkedList<Integer>> entry : subscriptions.entrySet()) {
            if (entry.getKey().equals("VideoMotion")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                push_config.pstuSubscribes[i].nCode = 284;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else if (entry.getKey().equals("AlarmLocal")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                push_config.pstuSubscribes[i].nCode = 285;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else if (entry.getKey().equals("AlarmIPC")) {
                if(entry.getValue() == null || entry.getValue().size()<=0){
                    continue ;
                }
                push_config.pstuSubscribes[i].nCode = 370;
                push_config.pstuSubscribes[i].emSubCode = -1;
                push_config.pstuSubscribes[i].nChnNum = entry.getValue().size();
                for(int j=0; j<entry.getValue().size(); j++){
                    push_config.pstuSubscribes[i].nIndexs[j] = entry.getValue().get(j);
                }
            } else {
                continue ;
            }
            i++;
        }
        push_config.nSubScribeMax = i;
        LogUtils.info("info", "PushConfigServer" + " num1=" + push_config.nSubScribeMax);

        ret = INetSDK.SetMobileSubscribe(userId, push_config, new Integer(0), new Integer(0), 5000);

        if (ret == false)
            LogUtils.info("info", "SetMobilePushNotify failed");
        return ret;
    }
}
