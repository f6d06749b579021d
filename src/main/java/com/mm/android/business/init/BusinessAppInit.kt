/*
 * Initializer that configures the Easy4IpManager singleton and branches on the process number
 * passed to doInit. For process 0 it initializes the manager and, when an SSL file name is
 * configured, passes that file's path under the app files directory. For process 3 it copies the
 * user's name and auth code into the manager as a token, then derives the server host and port
 * from the user's entry URL.
 */
package com.mm.android.business.init

import android.app.Application
import android.text.TextUtils
import app.init.core.BaseInitializer
import com.mm.android.business.easy4ip.Easy4IpManager
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo
import java.io.File

internal class BusinessAppInit : BaseInitializer() {

    override fun isAsync(): Boolean {
        return false
    }

    override fun shouldInit(): Boolean {
        return false
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(0, 3)
    }

    override fun doInit(application: Application, process: Int): Boolean {

        when (process) {
            0 -> {
                Easy4IpManager.getInstance().init()
                val sslFileName = ServerConfigManager.getInstance().getSslFileName()
                if (!TextUtils.isEmpty(sslFileName)) {
                    // The path is passed even when the file is absent; setCaInfo receives the
                    // existence flag alongside it, so a missing file arrives with false.
                    val sslFilePath = application.filesDir.path + "/" + sslFileName
                    val sslFile = File(sslFilePath)
                    Easy4IpManager.getInstance().setCaInfo(sslFile.exists(), sslFilePath)
                }
            }

            3 -> {
                val userName = ProviderRouter.getUserProvider().getConfigValue(3)
                val authCode = ProviderRouter.getUserProvider().getAuthCode()
                // The middle argument is always an empty string here.
                Easy4IpManager.getInstance().setToken(userName, "", authCode)
                val domain: UniUserInfo? = ProviderRouter.getUserProvider().getUserInfo()
                if (domain != null) {
                    val serviceAddress = StringUtils.normalizeUrl(domain.entryUrlV2)
                    if (!TextUtils.isEmpty(serviceAddress)) {
                        // Server info is set only when the normalized address contains a colon,
                        // and it is split at the first one: for example "host:8080" gives address
                        // "host" and port 8080. Everything after that colon must parse as an Int.
                        if (serviceAddress.contains(":")) {
                            val address: String = serviceAddress.substring(0, serviceAddress.indexOf(":"))
                            val strPort: String = serviceAddress.substring(serviceAddress.indexOf(":") + 1)
                            val port: Int = Integer.parseInt(strPort)
                            Easy4IpManager.getInstance().setServerInfo(address, port)
                        }
                    }
                }
            }
        }

        return super.doInit(application, process)
    }
}
