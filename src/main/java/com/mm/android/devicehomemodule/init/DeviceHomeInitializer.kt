/*
 * Sets up the device home synchronously, because isAsync is false, for the process ids that
 * getProcesses returns. doInit starts two loads before handing over to the base class: cloud info
 * through the cloud storage API and, for a logged-in user, the device list through the device
 * manager API. Each load first cancels and drops any handler left from an earlier call, so only
 * the newest handler gets replies. Both handlers only log when a message arrives.
 */
package com.mm.android.devicehomemodule.init

import android.app.Application
import android.os.Message
import app.init.core.BaseInitializer
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter

class DeviceHomeInitializer : BaseInitializer() {
    private var firstPageCallback: MessageHandler? = null
    private var deviceLitesCallback: MessageHandler? = null


    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun doInit(application: Application, initMode: Int): Boolean {
        LogUtils.log("DeviceHomeFragment", "DeviceHomeInit " + " doInit" + initMode)
        loadFirstPageFromDb()
        loadDeviceLites()
        return super.doInit(application, initMode)
    }

    private fun loadFirstPageFromDb() {
        LogUtils.log("DeviceHomeFragment", "getFirstPageDataFromDB start")
        if (firstPageCallback != null) {
            firstPageCallback?.cancel()
            firstPageCallback = null
        }
        firstPageCallback = FirstPageDbCallback()
        val cloud = ProviderRouter.getCloudStorageApi()
        // The !! holds because the field was assigned just above on this same thread.
        cloud.loadCloudInfo(firstPageCallback!!)
    }

    private fun loadDeviceLites() {
        // Without a login, no device load starts and any earlier handler is left as it is.
        if (!ProviderRouter.getUserProvider().isLogin()) return
        LogUtils.log("DeviceHomeFragment", "getDeviceLites  ")
        if (deviceLitesCallback != null) {
            deviceLitesCallback?.cancel()
            deviceLitesCallback = null
        }
        deviceLitesCallback = DeviceLitesCallback()
        ProviderRouter.getDeviceManagerApi().loadDevices(deviceLitesCallback)
    }

    class FirstPageDbCallback : MessageHandler() {
        override fun onMessage(msg: Message) {
            LogUtils.log("DeviceHomeFragment", "getFirstPageDataFromDB handleBusiness")

        }
    }

    // 设备数据结束初始化
    class DeviceLitesCallback : MessageHandler() {
        override fun onMessage(msg: Message) {
            LogUtils.log("DeviceHomeFragment", "getDeviceLites handleBusiness  ")
        }
    }


}
