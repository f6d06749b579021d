/*
 * Stand-in for com.lorreno.common.login.INetsdkLogin, the login SDK's callback through which it
 * asks the app to log a device in with the NetSDK. Only the members the app uses are here.
 */
package com.lorreno.common.login;

public interface INetsdkLogin {

    /** Synchronous NetSDK login; returns the login result as the SDK's JSON string. */
    String netSDKLoginSyn(int lUserID, String value);

    /** Asynchronous NetSDK login; returns an error code. */
    int netSDKLoginAsyn(int lUserID, String value);
}
