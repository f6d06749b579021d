/*
 * Background task that writes one family's default-group showed list to DataStore. When the
 * default group is -1, it also writes the matching full device records. After that it sends
 * message what 1 with true, but only when a handler is given.
 */
package com.lc.lib.cache

import android.os.Handler
import com.lc.lib.helper.IdHelper
import com.mm.android.mobilecommon.task.BusinessTask

internal class DeviceSortRefreshTask(
    private val resultHandler: Handler?,
    private val familyId: String
) :
    BusinessTask(resultHandler) {
    override fun doBusiness() {
        val default_groupId = HomeDeviceCacheManager.getDefaultGroupId()
        val groupKey = IdHelper.composeFamilyKey(familyId, default_groupId)
        val showedHomeDeviceInfoList =
            HomeDeviceCacheManager.getGroupedDeviceCache().map?.get(groupKey)
        HomeDeviceCacheManager.saveShowedCache(
            default_groupId,
            showedHomeDeviceInfoList,
            familyId
        )
        if (default_groupId == -1L) {
            HomeDeviceCacheManager.saveHomeDeviceCache(showedHomeDeviceInfoList)
        }
        val msg = resultHandler?.obtainMessage(1, true)
        msg?.sendToTarget()
    }
}
