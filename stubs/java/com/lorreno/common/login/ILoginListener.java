/*
 * Stand-in for the listener type of the login SDK's LoginManager.setListener (native callbacks
 * from the P2P/NetSDK login layer). Only the callbacks the app handles are here.
 */
package com.lorreno.common.login;

public interface ILoginListener {

    void onLoginResult(int errorId, String errorMsg, int reqId);

    void onNetSDKDisconnect(String msg);

    void onP2PICELogInfo(String info);

    void onGetDevP2PInfo(String info);

    void onP2PLogInfo(String info);
}
