/*
 * Searches an in-memory list of devices by free text and looks up device, channel and AP details
 * for a view. filterDevicesByInput runs on the calling thread and returns matching DeviceLite
 * entries. The three suspend lookups show a loading indicator, read HomeDeviceCacheManager on
 * Dispatchers.IO, try a fallback source when the first read returns null, then hide the indicator.
 * Errors from the fallback step are logged and the lookup yields null. Every view call goes
 * through viewRef, so it is skipped once the view is gone.
 */
package com.mm.android.devicehomemodule.presenter

import android.content.Intent
import android.text.TextUtils
import com.lc.device.cache.DeviceLitesMemoryCache
import com.lc.device.model.DeviceLite
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.devicehomemodule.contract.DeviceMvpMarkerView
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.base.mvp.MvpPresenter
import com.mm.android.mobilecommon.device.DeviceChecks
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSearchPresenter<T : DeviceMvpMarkerView>(view: T) : BasePresenter2<T>(view), MvpPresenter {
    private var isHomePage = false
    /**
     * Matching is a case-insensitive substring test on the device name, the device ID, channel
     * names and IDs for multi-channel devices, and AP names and IDs. With empty input every
     * non-empty field contains "", so every device with a non-empty name matches. A device with an
     * empty name still matches on a non-empty ID unless its group flag is "1". The result keeps
     * the order of the cached list.
     */
    fun filterDevicesByInput(inputText: String): MutableList<DeviceLite> {
        val deviceLites = mutableListOf<DeviceLite>()
        viewRef.get()?.hideLoading()
        val listLite = DeviceLitesMemoryCache.getDeviceLites(-1)
        if (listLite != null) {
            LogUtils.log("DeviceSearchPresenter", "filterDevicesByInput:" + listLite.size)
            // 遍历所有设备
            for (device in listLite) {
                // Null entries in the cached list are skipped rather than failing the whole
                // search.
                if (device == null) continue
                // 先按设备名称匹配（先判空再过滤），否则按设备ID匹配
                if ((!TextUtils.isEmpty(device.deviceName)
                            && device.deviceName?.lowercase()?.contains(
                        inputText.lowercase()
                    ) == true)
                ) {
                    deviceLites.add(device)
                } else if (!TextUtils.isEmpty(device.deviceId)
                    && device.deviceId?.lowercase()?.contains(
                        inputText.lowercase()
                    ) == true
                ) {
                    // Only matches on the ID are filtered by this flag; a device whose name
                    // matched is added whatever its flag. A null flag does not equal "1", so such
                    // devices are kept.
                    if (!"1".equals(device.groupControlFlg)) {
                        deviceLites.add(device)
                    }
                }
                // 多通道设备：按通道名称或通道ID匹配
                if (DeviceChecks.isMultiChannelLite(device)) {
                    device.channelLites?.let {
                        for (channel in it) {
                            if (channel != null && ((!TextUtils.isEmpty(channel.channelName)
                                        && channel.channelName?.lowercase()?.contains(
                                    inputText.lowercase()
                                ) == true)
                                        || (!TextUtils.isEmpty(channel.channelId)
                                        && channel.channelId?.lowercase()?.contains(
                                    inputText.lowercase()
                                ) == true))
                            ) {
                                if (!deviceLites.contains(device)) {
                                    deviceLites.add(device)
                                }
                            }
                        }
                    }
                }
                // 遍历设备的AP列表：按AP名称或AP ID匹配
                device.apLites?.let {
                    // The AP check runs for every device, not only multi-channel ones, and uses
                    // the same contains guard against duplicates.
                    for (ap in it) {
                        if (ap != null && ((!TextUtils.isEmpty(ap.apName) && ap.apName?.lowercase()
                                ?.contains(
                                    inputText.lowercase()
                                ) == true) ||
                                    (!TextUtils.isEmpty(ap.apId)
                                            && ap.apId?.lowercase()
                                        ?.contains(inputText.lowercase()) == true))
                        ) {
                            if (!deviceLites.contains(device)) {
                                deviceLites.add(device)
                            }
                        }
                    }
                }
            }
        }
        return deviceLites
    }

    /**
     * The loader is shown before the IO switch and hidden after it, so the indicator spans both
     * cache reads.
     */
    suspend fun getApByDeviceId(productId: String, deviceId: String, apId: String): HomeApInfo? {
        viewRef.get()?.showLoading4()
        val homeDeviceInfo = withContext(Dispatchers.IO) {
            // The direct AP read comes first; the full device copy is scanned only when it returns
            // null.
            var homeApInfo = HomeDeviceCacheManager.getApInfo(productId, deviceId, apId)
            if (homeApInfo == null) {
                try {
                    val deviceDetailsInfo: HomeDeviceInfo? =
                        HomeDeviceCacheManager.getHomeDeviceInfoCopy(productId, deviceId)
                    if (!(deviceDetailsInfo == null
                                || deviceDetailsInfo.apList.isEmpty())
                    ) {
                        // This is a linear scan where the first AP with an equal apId wins. A null
                        // apList entry compares as null and never matches a non-null apId.
                        for (apInfo:HomeApInfo? in deviceDetailsInfo.apList) {
                            if (apInfo?.apId == apId) {
                                homeApInfo = apInfo
                                break
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Only the fallback read sits inside the try. A failure there is logged, and
                    // homeApInfo stays null.
                    LogUtils.log("DeviceSearchPresenter", "getApByDeviceId error:" + e.message)
                }
            }
            homeApInfo
        }
        viewRef.get()?.hideLoading()
        return homeDeviceInfo
    }

    suspend fun getChannelByDeviceId(productId: String, deviceId: String, channelId: String): HomeChannelInfo? {
        viewRef.get()?.showLoading4()
        val homeDeviceInfo = withContext(Dispatchers.IO) {
            // This follows the same two-step pattern as getApByDeviceId, but reads channelList and
            // matches on channelId.
            var channel = HomeDeviceCacheManager.getChannelInfo(productId, deviceId, channelId)
            if (channel == null) {
                try {
                    val deviceDetailsInfo: HomeDeviceInfo? =
                        HomeDeviceCacheManager.getHomeDeviceInfoCopy(productId, deviceId)
                    if (!(deviceDetailsInfo == null
                                || deviceDetailsInfo.channelList.isEmpty())
                    ) {
                        for (channelInfo:HomeChannelInfo? in deviceDetailsInfo.channelList) {
                            if (channelInfo?.channelId == channelId) {
                                channel = channelInfo
                                break
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    LogUtils.log("DeviceSearchPresenter", "getChannelByDeviceId error:" + e.message)
                }
            }
            channel
        }
        viewRef.get()?.hideLoading()
        return homeDeviceInfo
    }

    /**
     * Returns the cached copy when one exists and only calls fetchDeviceInfo on a cache miss. If
     * that call throws, the error is logged and the result is null.
     */
    suspend fun getDeviceById(productId: String, deviceId: String): HomeDeviceInfo? {
        viewRef.get()?.showLoading4()
        val homeDeviceInfo = withContext(Dispatchers.IO) {
            // Only a cache miss triggers fetchDeviceInfo, which asks the cloud and caches the
            // answer.
            var deviceDetailsInfo: HomeDeviceInfo? =
                HomeDeviceCacheManager.getHomeDeviceInfoCopy(productId, deviceId)
            if (deviceDetailsInfo == null) {
                try {
                    deviceDetailsInfo = HomeDeviceCacheManager.fetchDeviceInfo(
                        productId = productId,
                        deviceId = deviceId
                    )
                } catch (e: java.lang.Exception) {
                    LogUtils.log("DeviceSearchPresenter", "deviceDetailsInfoGetByDeviceId error:" + e.message)
                }
            }
            deviceDetailsInfo
        }
        viewRef.get()?.hideLoading()
        return homeDeviceInfo
    }

    companion object {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // A missing extra gives false. A null intent leaves the earlier value in place.
            isHomePage = it.getBooleanExtra("isHomePage", false)
        }
    }

}
