/*
 * Chooses the server settings from flags stored in DataStore. The stored serverEnvironment ordinal
 * counts only when the stored isLaunchAppFromTool flag is true. When that flag is false or
 * missing, the entry server URL from ServerConfigManager and the caller's default resource id pass
 * through unchanged. In the entry-server path, a stored entryServer string can replace the URL for
 * TESTING or CUSTOM. In the config path, the environment maps to one of three raw config
 * resources.
 */
package com.mm.easy4ip.dhcommonlib.oem;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.easy4ip.dhcommonlib.R;

public class OEMMoudle {
    /**
     * DataStore holds these as ordinals, so reordering the constants changes how the stored
     * integers are read.
     */
    public enum ServerEnvironment{
        RELEASE,
        TESTING,
        DEBUG,
        CUSTOM
    }

    public static String getEntryServer() {
        String entryServerUrl = ServerConfigManager.getInstance().getEntryServerUrl();
        return resolveEntryServer(entryServerUrl);
    }

    private static String resolveEntryServer(String entryServerUrl) {
        boolean isLaunchAppFromTool = DataStore.getInstance(ApiManager.getInstance().getContext()).getBooleanWithDefault("isLaunchAppFromTool", false);
        if (isLaunchAppFromTool) {
            int serverEnv = DataStore.getInstance(ApiManager.getInstance().getContext()).getIntWithDefault("serverEnvironment", ServerEnvironment.RELEASE.ordinal());
            // RELEASE and DEBUG keep the configured URL, and so does a null or empty stored
            // entryServer.
            if (serverEnv == ServerEnvironment.TESTING.ordinal() || serverEnv == ServerEnvironment.CUSTOM.ordinal()) {
                String entryServer = DataStore.getInstance(ApiManager.getInstance().getContext()).getString("entryServer");
                if (!TextUtils.isEmpty(entryServer)) {
                    entryServerUrl = entryServer;
                }
            }
        }
        return entryServerUrl;
    }

    public static int getOemConfigResId(int defaultResId, Context applicationContext) {
        boolean isLaunchAppFromTool = DataStore.getInstance(applicationContext).getBooleanWithDefault("isLaunchAppFromTool", false);
        if (isLaunchAppFromTool) {
            //当前系统资源的控制
            int serverEnvironment = DataStore.getInstance(applicationContext).getIntWithDefault("serverEnvironment", ServerEnvironment.RELEASE.ordinal());
            if (serverEnvironment == ServerEnvironment.RELEASE.ordinal()) {
                return R.raw.oem_config_server;
            } else if (serverEnvironment == ServerEnvironment.DEBUG.ordinal()) {
                return R.raw.oem_config_server_dev;
            } else if (serverEnvironment == ServerEnvironment.TESTING.ordinal()) {
                return R.raw.oem_config_server_testing;
            } else {
                // CUSTOM, and any other ordinal such as 7, falls back to the release config.
                return R.raw.oem_config_server;
            }
        } else {
            return defaultResId;
        }
    }
}
