/*
 * Static helpers that set up the native SDK layer. They load the native libraries, send one log
 * level to three loggers, switch stream saving, set client identification, and initialize the REST
 * API client. The debug flag is only stored and returned here.
 */
package com.lc.media.components.utils

import android.os.Build
import com.lc.media.components.log.LCMediaLogger
import com.lorreno.common.log.Logger
import com.lorreno.lcsdk.LCSDK_RestApi
import com.lorreno.lcsdk.LCSDK_Utils

class SdkHelper {
    companion object {
        /**
         * Only the two accessors below read or write this flag; nothing else in this class uses
         * it.
         */
        private var debugEnabled = false
        
        fun isDebugEnabled(): Boolean {
            return debugEnabled
        }
        
        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }
        
        @JvmStatic
        fun setLogLevel(level: Int) {
            applyLogLevels(level)
        }
        
        @JvmStatic
        fun setStreamSaving(enabled: Boolean) {
            LCSDK_Utils.setSaveStreamFlag(enabled)
        }
        
        /**
         * The media logger and the SDK utilities get the same level. extendLevel is set on its own
         * and defaults to 0, so every setLogLevel call also sets the extended level to 0.
         */
        fun applyLogLevels(level: Int, extendLevel: Int = 0) {
            LCMediaLogger.setLevel(level)
            LCSDK_Utils.setLogLevel(level)
            Logger.setExtendLogLevel(extendLevel)
        }
        
        /**
         * Only netsdk is allowed to fail. System.loadLibrary reports failure with
         * UnsatisfiedLinkError, which is an Error, so it is caught alongside Exception.
         * GMCrypto and CommonSDK failures always propagate.
         */
        fun loadNativeLibraries() {
            // GMCrypto is loaded outside the try, so if it fails the method stops before netsdk or
            // CommonSDK is tried.
            System.loadLibrary("GMCrypto")
            try {
                System.loadLibrary("netsdk")
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
            System.loadLibrary("CommonSDK")
            Logger.d("Logger", "start load CommonSDK\n")
        }
        
        fun setClientInfo(
            versionName: String,
            appId: String,
            projectId: String,
            language: String,
            terminalId: String,
            clientProtocolVersion: String,
            clientType: String,
            clientOS: String
        ) {
            // The version and project are sent on their own and again inside the UA info, together
            // with the OS release and device brand from Build.
            LCSDK_RestApi.getInstance().setClientVersion(versionName)
            LCSDK_RestApi.getInstance().setClientProject(projectId)
            LCSDK_RestApi.getInstance().setClientUaInfo(
                clientType,
                versionName,
                Build.VERSION.RELEASE,
                clientOS,
                Build.BRAND,
                terminalId,
                appId,
                projectId,
                language,
                clientProtocolVersion
            )
        }
        
        /**
         * Example for the userName rewrite: "token/abc" becomes "uuid\abc" and "default/bob"
         * becomes "default\bob". replace removes every occurrence of the prefix, so
         * "token/a/token/b" becomes "uuid\a/b". Any other name is passed on unchanged.
         */
        @JvmStatic
        fun initRestApi(host: String, userName: String, apiVersion: String?) {
            // 1 when the host names port 443
            val isSSL = if (host.contains(":443")) 1 else 0
            // Slash prefixes are rewritten to the backslash form the SDK expects
            val tokenType = if (userName.startsWith("token/")) {
                "uuid\\" + userName.replace("token/", "")
            } else if (userName.startsWith("default/")) {
                "default\\" + userName.replace("default/", "")
            } else {
                userName
            }
            LCSDK_RestApi.getInstance().init(host, isSSL, tokenType, apiVersion)
            // Keep-alive is switched on with 1 on the same singleton right after init.
            LCSDK_RestApi.getInstance().setUseKeepAlive(1)
        }
    }
}
