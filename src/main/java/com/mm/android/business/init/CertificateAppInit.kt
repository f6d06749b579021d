/*
 * Initializer that prepares the LCSDK REST client and P2P login for process 3. The first doInit
 * call initializes the P2P SDK, gives LCSDK the Application, copies any configured SSL asset into
 * the files directory and registers that copy as the CA file, then sets the client token. The
 * initialized flag stops that setup from repeating, but every call still starts the P2P server
 * through ThreadUtils.execute.
 */
package com.mm.android.business.init

import android.app.Application
import android.text.TextUtils
import app.init.core.BaseInitializer
import com.lorreno.lcsdk.LCSDK_RestApi
import com.lorreno.lcsdk.LCSDK_Utils
import com.mm.android.business.p2plogin.P2PLoginManager
import app.base.ThreadUtils
import com.mm.android.mobilecommon.files.media.FileMediaUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter

internal class CertificateAppInit : BaseInitializer() {

    /**
     * Set only at the end of the one-time block, so if a step before it throws, the next call runs
     * the whole setup again.
     */
    private var initialized = false

    override fun shouldInit(): Boolean {
        return false
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }

    override fun doInit(application: Application, process: Int): Boolean {

        if (!initialized) {

            P2PLoginManager.initSdk()

            LCSDK_Utils.setContext(application)
            val sslFileName = ServerConfigManager.getInstance().getSslFileName()
            if (!TextUtils.isEmpty(sslFileName)) {
                // The CA path is registered only when copyAsset reports success. It is built from
                // the same files directory and file name that the asset was copied to.
                if (FileMediaUtils.copyAsset(application, sslFileName, application.filesDir.path)) {
                    LogUtils.info(
                        "29217",
                        "initCertificatePem(Easy4ipApplication.java:214)------->>" + application.filesDir.path + "/" + sslFileName
                    )
                    // 设置证书路径
                    LCSDK_RestApi.getInstance().setCaInfo(1, application.filesDir.path + "/" + sslFileName)
                }
            }

            LCSDK_RestApi.getInstance().setClientUaTTid(ProviderRouter.getUserProvider().getToken2())

            initialized = true
        }

        ThreadUtils.execute {
            P2PLoginManager.initP2PServer()
        }

        return super.doInit(application, process)
    }
}
