/*
 * Handles two kinds of debug broadcasts. An address config broadcast stores a new entry server and
 * request mode and turns on verbose SDK and app logging. It then picks a server config resource
 * and environment by comparing the encrypted address against known values, and reinitialises the
 * server config and SDK. Test function broadcasts are passed, with their extras, to
 * TestFuncManager by number.
 */
package com.mm.android.easy4ip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_Utils;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.debug.TestFuncManager;
import com.mm.android.easy4ip.share.helper.ShareUtils;
import com.mm.android.mobilecommon.utils.CryptoUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.easy4ip.dhcommonlib.oem.OEMMoudle;

import java.util.List;

public class Easy4ipToolsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Actions not listed fall out of the switch with no effect.
        switch (intent.getAction()) {
            case "EASY4IP_TOOLS_ACTION_ADDRESS_CONFIG":
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                String serverAddress = bundle.getString("utp_address");
                // Bundle.getInt yields 0 when the key is missing.
                int serverRequestMode = bundle.getInt("server_request_mode");
                // A missing or empty address leaves all settings untouched, even if a request mode
                // was sent.
                if (!TextUtils.isEmpty(serverAddress)) {
                    DataStore.getInstance(context).putBoolean("isLaunchAppFromTool", true);
                    LCSDK_Utils.setLogLevel(5);
                    LogUtils.setLogEnabled(true);
                    ProviderRouter.getUserProvider().setServerList(null);
                    DataStore.getInstance(context).putString("entryServer", serverAddress);
                    DataStore.getInstance(context).putInt("serverRequestMode", serverRequestMode);
                    // Encrypting with the fixed key gives a string that is compared, ignoring
                    // case, with the stored values below, so the plain addresses never appear
                    // here. If the result is empty, the address and mode stay saved but nothing is
                    // reinitialised.
                    String hashServer = CryptoUtils.encrypt(serverAddress, "LORRENO");
                    if (!TextUtils.isEmpty(hashServer)) {
                        // This is the default for the final else branch: a custom address still
                        // loads the release resource, and only the stored environment differs.
                        int resource = R.raw.oem_config_server;
                        if (hashServer.equalsIgnoreCase("5y5HQ3l4KZmEzsJKOIwMhp+2Ah6cK2/cE8ZEwKUZDxM=")) {
                            resource = R.raw.oem_config_server;
                            DataStore.getInstance(context).putInt("serverEnvironment", OEMMoudle.ServerEnvironment.RELEASE.ordinal());
                        } else if (hashServer.equalsIgnoreCase("d854kTOrDyDwdjCpG0IJk84VmZxl/KMJ8QdFc6OJYuY=") ||
                                hashServer.equalsIgnoreCase("mJnr1BnG+zGXG+XWIBZHFZh0bUbaWEsn8IPRyW+H3bc=") ||
                                hashServer.equalsIgnoreCase("FUz3k+nj/H4jFj06z7ZaLqoB4KUya9WcykDu0WCJGYs=")) {
                            resource = R.raw.oem_config_server_testing;
                            DataStore.getInstance(context).putInt("serverEnvironment", OEMMoudle.ServerEnvironment.TESTING.ordinal());
                        } else if (hashServer.equalsIgnoreCase("u27HiSagxIL4Mu0QrbZZsBFCpoYgdAYx14xdRTf875Y=")) {
                            resource = R.raw.oem_config_server_dev;
                            DataStore.getInstance(context).putInt("serverEnvironment", OEMMoudle.ServerEnvironment.DEBUG.ordinal());
                        } else {
                            DataStore.getInstance(context).putInt("serverEnvironment", OEMMoudle.ServerEnvironment.CUSTOM.ordinal());
                        }
                        // Loads the chosen resource, then clears the share caches, initialises the
                        // SDK again, uninitialises the SDK login and sets the stored login flag to
                        // false.
                        ServerConfigManager.initialize(context.getApplicationContext(), resource);
                        ShareUtils.clearCache();
                        ProviderRouter.getAppProvider().initSdk(context);
                        LCSDK_Login.getInstance().uninit();
                        ShareUtils.setLogin(context, false);
                    }
                }
                break;

            case "com.android.lc.TEST_FUNC":
            case "com.android.lc.CONFIGURATION_DEBUG_LOG": {
                // Both actions fall through to the same handling. func_number defaults to -1 when
                // absent, and all extras are passed on.
                int funNum = intent.getIntExtra("func_number", -1);
                TestFuncManager.getInstance().execute(funNum, intent.getExtras());
            }
            break;
        }
    }
}
