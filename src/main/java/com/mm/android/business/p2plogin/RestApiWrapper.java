/*
 * Static pass-throughs to LCSDK_RestApi: one resets every alive login, the other hands a server
 * array to loginRemoteServers.
 */
package com.mm.android.business.p2plogin;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.LCSDK_RestApi;

/**
 * Wrapper for LCSDK_RestApi calls
 */
public class RestApiWrapper {

    /**
     * 重置alive接口
     */
    public static void resetAliveLogin() {
        LCSDK_RestApi.getInstance().resetAllAliveLogin();
    }

    public static void loginRemoteServers2(ProxySeverParameter[] servers) {
        LCSDK_RestApi.getInstance().loginRemoteServers(servers);
    }


}
