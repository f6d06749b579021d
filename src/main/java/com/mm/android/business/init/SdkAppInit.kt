/*
 * Initializer that runs NetSdkTuner.optimizeNetwork synchronously, declares process 3 as its only
 * target, and returns the base class's doInit result.
 */
package com.mm.android.business.init

import android.app.Application
import app.init.core.BaseInitializer
import app.sdk.NetSdkTuner

internal class SdkAppInit : BaseInitializer() {

    override fun doInit(application: Application, process: Int): Boolean {
        NetSdkTuner.optimizeNetwork()
        return super.doInit(application, process)
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }
}
