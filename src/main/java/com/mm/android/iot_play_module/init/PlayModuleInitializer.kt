/*
 * Sets up the media SDK for the play module and points its REST client at the user's entry server.
 * The logging, stream-saving and client-info setup runs only on the first doInit call of an
 * instance, guarded by initialized. The entry address, user config value, token and remote-server
 * restore run on every call. The class reports itself as synchronous.
 */
package com.mm.android.iot_play_module.init

import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils

import app.init.core.BaseInitializer
import app.base.common.context.AppContextHolder

import com.lc.lib.http.device.DeviceInfo2
import com.lc.media.components.utils.SdkHelper
import com.mm.android.business.remoteserver.RemoteServerManager
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LocationUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter

class PlayModuleInitializer : BaseInitializer() {
    private var initialized = false

    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun shouldInit(): Boolean {
        return false
    }

    override fun doInit(application: Application, process: Int): Boolean {
        if (!initialized) {
            // Debug logging is on if the app was launched from the tool flag or the channel name
            // is exactly "log".
            val isFromTool = DataStore.getInstance(application)
                .getBooleanWithDefault("isLaunchAppFromTool", false)
            val isLogChannel = "log" == LocationUtils.getChannelName(application)
            var debugLog = false
            if (isFromTool || isLogChannel) {
                debugLog = true
            }

            val ipConfigHttpEnable = DataStore.getInstance(application)
                .getIntWithDefault("ipConfigHttpEnable", 0)

            SdkHelper.setDebugEnabled(true)
            SdkHelper.setLogLevel(if (debugLog) 6 else 0)
            // Stream saving is enabled only when the stored value is 1; the default 0 and any
            // other value disable it.
            SdkHelper.setStreamSaving(ipConfigHttpEnable == 1)

            val versionName = buildVersionName()

            SdkHelper.setClientInfo(
                versionName, ServerConfigManager.getInstance()
                    .appId, ServerConfigManager.getInstance().projectId,
                "", ProviderRouter.getUserProvider().deviceId, ServerConfigManager.getInstance()
                    .serviceProtocolVersion, "phone", DeviceInfo2.getOsName()
            )
            initialized = true
        }

        //初始化SDK
        var entryAddress =
            ProviderRouter.getUserProvider().userInfo.entryUrlV2

        if (!TextUtils.isEmpty(entryAddress)) {
            // The fallback below also runs if normalizing the URL leaves it empty.
            entryAddress = StringUtils.normalizeUrl(entryAddress)
        }

        if (TextUtils.isEmpty(entryAddress)) {
            // When no user entry URL exists, the address is built from the configured host and
            // HTTPS port; for example, host "h.example" and port 443 give "h.example:443".
            entryAddress = ServerConfigManager.getInstance().entryHost + ":" +
                    ServerConfigManager.getInstance().entryHttpsPort.toString()
        }

        SdkHelper.initRestApi(
            entryAddress,
            ProviderRouter.getUserProvider().getConfigValue(4),
            ProviderRouter.getUserProvider().userToken
        )

        RemoteServerManager.restoreRemoteServers()

        return super.doInit(application, process)
    }

    /**
     * Returns the installed version name with a "V" prefix, for example "V" plus "5.1.0". If the
     * package is not found, it returns "V3.00.000".
     */
    private fun buildVersionName(): String {
        var versionName = "3.00.000"
        try {
            val context = AppContextHolder.getContext()
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        versionName = "V$versionName"
        return versionName
    }
}
