package com.mm.android.unifiedapimodule;

import android.content.Context;

import app.base.common.context.AppContextHolder;
import com.mm.android.unifiedapimodule.account.AccountService;
import com.mm.android.unifiedapimodule.device2.DeviceApi;

/**
 * Older entry point to the cross-module services: each getter hands out the provider that
 * ProviderRouter looks up by its path, and the instance gives the application context.
 */
public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    /** The account service ("/UserModule/provider/UserProvider"). */
    public static AccountService getAccountService() {
        return ProviderRouter.getAccountService();
    }

    /** The cloud device service ("/SaasModule/provider/SaasProvider"), which also answers the app version query. */
    public static DeviceApi getUserModule() {
        return ProviderRouter.getDeviceApi();
    }
}
