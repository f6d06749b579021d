/*
 * Initializer that hands the Application to BluetoothInit and then to BluetoothManager, runs
 * synchronously, declares process 3 as its only target, and returns whatever the base class's
 * doInit returns.
 */
package com.mm.android.blelockmodule.init

import android.app.Application
import app.init.core.BaseInitializer
import com.mm.android.blelockmodule.Bluetooth.BluetoothInit
import com.mm.android.blelockmodule.connection.BluetoothManager

internal class BleLockAppInit : BaseInitializer() {

    override fun doInit(application: Application, process: Int): Boolean {
        BluetoothInit.init(application)
        BluetoothManager.setContext(application)
        return super.doInit(application, process)
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }
}
