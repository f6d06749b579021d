/*
 * Stand-in for com.lorreno.common.HttpWsseClient.ClientInterface, the media SDK's native HTTP/WSSE
 * client for device upgrade calls on the LAN. Without its library no call is made: null is
 * returned. Only the members the app calls are here.
 */
package com.lorreno.common.HttpWsseClient;

public class ClientInterface {

    public static String queryUpgradeProcess(String reqId, int port, boolean https, String ip, String user, String pwd) {
        return null;
    }

    public static String upgradeDevice(String deviceId, int port, boolean https, String ip, String user, String pwd) {
        return null;
    }
}
