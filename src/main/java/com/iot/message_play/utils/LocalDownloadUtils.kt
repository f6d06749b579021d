/*
 * Decides how recorded video is fetched from a device and enqueues the download tasks.
 * doDownloadAction checks connectivity, then doDiscoverDeviceAndDownLoad either downloads at once
 * or first scans the local network through DeviceDiscovery. If no device is found, it falls back
 * to a wide-area download or shows a notice. The scan is bracketed by autoHideTimer: its start
 * runs the stored startDiscovery lambda and its finish runs stopDiscovery, which reports "not
 * found" unless the listener set devFound first. Because the lambdas, listener and flag live in
 * this singleton, each new scan replaces the callbacks of the previous one.
 */
package com.iot.message_play.utils

import android.content.Context
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.iot.message_play.R
import com.iot.message_play.bean.Filter
import com.iot.message_play.bean.Filters
import com.lc.base.util.ToastUtil
import com.lc.lib.iot.sdk.DeviceDiscovery
import com.lc.lib.iot.sdk.IDevDiscoveryListener
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.IOTDevInfo
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.utils.RecordDownloadHelper
import app.base.common.context.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocalDownloadUtils {
    /**
     * startAction and stopAction frame the busy state, and onNotFoundAction runs only when the
     * timer finishes with no device seen.
     */
    private fun discoverDevice(
        filterProduct: List<String>?,
        filterDid: String?,
        filterProductId: String?,
        ip: String?,
        enableDahuaSearch: Boolean,
        onIotDevAction: (String?) -> Unit,
        onDahuaDevice: (String?) -> Unit,
        onNotFoundAction: () -> Unit,
        startAction: () -> Unit,
        stopAction: () -> Unit
    ) {
        val filters = Filters(
            Filter(
                filterProduct,
                filterDid,
                filterProductId,
            )
        )
        val filterJson: String = Gson().toJson(filters)
        DeviceDiscovery.setFilter(filterJson)

        // Stored rather than called, since the timer's onStart invokes it; devFound is reset so a
        // device from an earlier scan can't suppress this scan's not-found callback.
        startDiscovery = {
            devFound = false
            startAction()
            DeviceDiscovery.start(ip)
        }

        // Reports not found only when no onIoTDev call set devFound during this scan.
        stopDiscovery = {
            if(!devFound) {
                onNotFoundAction()
            }
            DeviceDiscovery.Stop()
            stopAction()
        }

        DeviceDiscovery.setListener(object : IDevDiscoveryListener {
            override fun onError(errCode: Int) {
                // An error cancels the timer and ends the busy state, but onNotFoundAction is not
                // called here, so no fallback download or notice follows.
                GlobalScope.launch(Dispatchers.Main) {
                    autoHideTimer.cancel()
                    stopAction()
                }
            }

            override fun onIoTDev(devInfo: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    autoHideTimer.cancel()
                    // Only the first device reported in a scan is passed on, because devFound
                    // stays true until startDiscovery resets it.
                    if (!devFound) {
                        devFound = true
                        DeviceDiscovery.Stop()
                        onIotDevAction(devInfo)
                        stopAction()
                    }

                }
            }

            override fun onDahuaDev(devInfo: String?) {
                // Unlike the other callbacks, this one is not posted to the main dispatcher, and
                // it neither sets devFound nor cancels the timer.
                onDahuaDevice(devInfo)
            }

            override fun enableDahuaSearch(): Boolean {
                return enableDahuaSearch
            }

        })
        // Cancelling first restarts a timer left running by an earlier call, so the new scan gets
        // the full period.
        autoHideTimer.cancel()
        autoHideTimer.start()
    }


    private fun wifiIpAddress(wifiManager: WifiManager): String {
        val wifiInfo = wifiManager.connectionInfo
        val ipInt = wifiInfo.ipAddress
        return ipToString(ipInt.toLong())
    }

    private var devFound: Boolean = false
    /**
     * These are placeholders that discoverDevice replaces; before the first call, the timer's
     * callbacks do nothing.
     */
    private var startDiscovery = {}
    private var stopDiscovery = {}
    /**
     * The timer is public, so code outside this object can also cancel or restart the scan.
     */
    val autoHideTimer = AutoHideTimer(10000, object : AutoHideTimer.AutoHideListener {
        override fun onStart() {
            startDiscovery()
        }

        override fun onFinish() {
            stopDiscovery()
        }
    })

    // The lowest byte of the address holds the first octet
    private fun ipToString(ip: Long): String {
        val sb = StringBuffer()
        sb.append((ip and 0xFF).toString())
        sb.append("." + (ip shr 8 and 0xFF))
        sb.append("." + (ip shr 16 and 0xFF))
        sb.append("." + (ip shr 24 and 0xFF))
        return sb.toString()
    }


    private fun showWifiNotice(activity: FragmentActivity, isSupportWlanMode: Boolean) {
        // A device with the right present but unsupported gets one message, and a device with no
        // right gets the other; the confirm button has no listener.
        val contentId =
            if (isSupportWlanMode) R.string.play_local_video_download_not_same_wifi else R.string.play_local_video_download_tips_2
        val dialog: BaseDialogFragment = LCAlertDialog.Builder(activity)
            .setTitle(R.string.common_notice)
            .setMessage(contentId)
            .setRightButton(R.string.common_confirm, null)
            .build()
        dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
    }

    /**
     *@describe 局域网查找设备
     *@param did ：设备did
     *@param productId ：设备所属产品id
     */
    fun defaultDiscoverDevice(
        did: String?,
        productId: String?,
        onIotDevAction: (iotDevInfo: IOTDevInfo?) -> Unit,
        onNotFoundAction: () -> Unit,
        loadAction: () -> Unit,
        dismissAction: () -> Unit
    ) {
        //找到局域网ip然后开始局域网查找设备
        val wifiManager = AppContextHolder.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wifiIpAddress(wifiManager)
        // With a null product list and the Dahua search disabled, matching relies on did and
        // product id, and Dahua results go to an empty handler.
        discoverDevice(null, did, productId, ip, false, { devInfo: String? ->
            var iotDevInfo: com.mm.android.mobilecommon.entity.IOTDevInfo? = null
            // A null report and unparseable JSON both reach onIotDevAction as null, so callers
            // still take the found path with no device info.
            if (devInfo != null) {
                val gson = Gson()
                try {
                    iotDevInfo =
                        gson.fromJson(devInfo, com.mm.android.mobilecommon.entity.IOTDevInfo::class.java)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
            }
            onIotDevAction(iotDevInfo)
        }, { _: String? ->
        }, onNotFoundAction, loadAction, dismissAction)
    }

    fun doDiscoverDeviceAndDownLoad(
        fragmentActivity: FragmentActivity,
        mediaChannel: LCMediaChannel,
        records: ArrayList<RecordInfo>,
        loadAction: () -> Unit,
        dismissAction: () -> Unit,
        realDownload: (List<RecordInfo>) -> Unit
    ) {
        // An empty list returns before any scan, so loadAction and dismissAction are never called.
        if (records.size == 0) {
            return
        }
        for (recordInfo in records) {
            val type = recordInfo.type
            // Every record ends up typed DeviceLocal, because this condition covers null and every
            // other type.
            if (type == null || type != RecordInfo.RecordType.DeviceLocal) {
                recordInfo.type = RecordInfo.RecordType.DeviceLocal
            }
        }

        // Without LAN download support, the scan is skipped and the records go to realDownload
        // with no iotDevInfo.
        if (mediaChannel.channelRefs.supportsLocalRecordLanDownload()) {
            //支持局域网下载,检查是否是APP同一局域网下的设备
            LogUtils.log(
                "record-download",
                "goToDownLoad(LocalDownloadUtils.kt:116)------->>" + "是否支持局域网方式下载：true   开始局域网扫描设备。。。。。"
            )
            defaultDiscoverDevice(mediaChannel.did, mediaChannel.pid, { iotDevInfo ->
                //局域网下载
                for (recordInfo in records) {
                    // Every record shares the same IOTDevInfo, which may be null.
                    recordInfo.iotDevInfo = iotDevInfo
                }
                realDownload(records)
            }, {
                // When no device answered in time, the localRecordDownload right must exist and be
                // supported for a wide-area download; otherwise only a notice is shown.
                if (mediaChannel.vasRights.hasRight("localRecordDownload")) {
                    val enable = mediaChannel.vasRights.isRightSupported("localRecordDownload")
                    if (enable) {
                        //支持广域网下载
                        LogUtils.log(
                            "record-download",
                            "goToDownLoad(LocalDownloadUtils.kt:135)------->>" + "是否支持局域网方式下载：true   是否在局域网中扫描到设备：false  开始广域网下载录像。。。。"
                        )
                        realDownload(records)
                    } else {
                        //不支持广域网下载
                        showWifiNotice(fragmentActivity, true)
                    }
                } else {
                    //不支持广域网下载
                    showWifiNotice(fragmentActivity, false)
                }
            }, loadAction, dismissAction)
        } else {
            //直接广域网下载
            LogUtils.log(
                "record-download",
                "goToDownLoad(LocalDownloadUtils.kt:152)------->>" + "是否支持局域网方式下载：false   开始广域网下载录像。。。。"
            )
            realDownload(records)
        }
    }

    /**
     * @description 开启下载任务接口调用
     * @params
     * records：下载信息实体
     */
    fun doDownloadAction(
        fragmentActivity: FragmentActivity,
        mediaChannel: LCMediaChannel,
        records: ArrayList<RecordInfo>,
        showCellularDataDialog: () -> Unit,
        loadAction: () -> Unit,
        dismissAction: () -> Unit
    ) {
        // With no network, the user sees a toast and no scan or download starts.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            ToastUtil.showToast(R.string.mobile_common_bec_common_network_unusual)
            return
        }
        if (NetworkUtils.isWifiConnected(AppContextHolder.getContext())) {
            // realDownload turns the records into tasks, hands them to the download manager, and
            // tells the user to check the download list.
            doDiscoverDeviceAndDownLoad(fragmentActivity, mediaChannel, records, loadAction, dismissAction) { list ->
                val tasks =
                    RecordDownloadHelper.buildDownloadTasks(list)
                ProcessDownloadManager.instance.addDownloadTasks(tasks)
                ToastUtil.showToast(R.string.common_download_start_check_in_download_list)
            }
            return
        }
        // Off Wi-Fi with this flag set, only showCellularDataDialog runs and no download starts
        // here.
        if (EventFlags.enabledByDefaultSecond) {
            showCellularDataDialog()
            return
        }
        // With the flag off, cellular data follows the same discovery and enqueue path as Wi-Fi.
        doDiscoverDeviceAndDownLoad(fragmentActivity, mediaChannel, records, loadAction, dismissAction) { list ->
            val tasks =
                RecordDownloadHelper.buildDownloadTasks(list)
            ProcessDownloadManager.instance.addDownloadTasks(tasks)
            ToastUtil.showToast(R.string.common_download_start_check_in_download_list)
        }
    }
}
