/*
 * Background task that fetches one device's info through HomeDeviceCacheManager.queryDeviceInfo,
 * which also refreshes the caches, and posts the result to the handler as message what 1.
 */
package com.lc.lib.cache

import android.os.Handler
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.mobilecommon.task.BusinessTask

internal class DeviceInfoLoadTask(
    private val resultHandler: Handler,
    private val groupId: Long,
    private val productId: String?,
    private val deviceId: String?
) : BusinessTask(resultHandler) {
    override fun doBusiness() {
        val homeDeviceInfo: HomeDeviceInfo =
            HomeDeviceCacheManager.queryDeviceInfo(groupId, productId, deviceId)
        resultHandler.obtainMessage(1, homeDeviceInfo).sendToTarget()
    }
}
