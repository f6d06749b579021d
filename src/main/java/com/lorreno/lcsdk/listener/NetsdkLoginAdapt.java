package com.lorreno.lcsdk.listener;

import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.lcsdk.LCSDK_NetsdkLogin;

/**
 * Lets the login module call the app's NetSDK login through its own interface.
 */
public class NetsdkLoginAdapt implements INetsdkLogin {

    private final LCSDK_NetsdkLogin mNetsdkLogin;

    public NetsdkLoginAdapt(LCSDK_NetsdkLogin netsdkLogin) {
        mNetsdkLogin = netsdkLogin;
    }

    @Override
    public String netSDKLoginSyn(int lUserID, String value) {
        return mNetsdkLogin.netSDKLoginSyn(lUserID, value);
    }

    @Override
    public int netSDKLoginAsyn(int lUserID, String value) {
        return mNetsdkLogin.netSDKLoginAsyn(lUserID, value);
    }
}
