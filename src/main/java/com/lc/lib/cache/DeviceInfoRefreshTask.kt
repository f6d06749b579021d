/*
 * Background task that fetches one device through HomeDeviceCacheManager.loadDeviceInfo, which
 * also has the device manager fetch a device that has no product id, then posts the result as
 * message what 1.
 */
package com.lc.lib.cache

import android.os.Handler
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.mobilecommon.task.BusinessTask

internal class DeviceInfoRefreshTask(
    private val resultHandler: Handler,
    private val groupId: Long,
    private val productId: String?,
    private val deviceId: String?
) : BusinessTask(resultHandler) {
    override fun doBusiness() {
        val homeDeviceInfo: HomeDeviceInfo =
            HomeDeviceCacheManager.loadDeviceInfo(groupId, productId, deviceId)
        resultHandler.obtainMessage(1, homeDeviceInfo).sendToTarget()
    }
}
