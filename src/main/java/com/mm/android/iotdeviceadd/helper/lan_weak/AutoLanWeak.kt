/*
 * Finds the device being added on the local network and reads its token over a direct connection.
 * Discovery is filtered by the MAC, SN and PID stored in the shared add info. getToken runs a flow
 * on IO that installs a discovery listener, then calls start every 2 seconds until the listener
 * stops discovery, the activity is destroyed or 30 seconds pass. The first device reported is
 * turned into connection parameters, and its token is read. A token is saved and leads to the
 * cloud-connect screen; anything else leads to the failure screen. The loop and the listener
 * coordinate through the polling and deviceFound flags.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.base.common.context.AppContextHolder
import com.lc.lib.iot.sdk.DeviceDiscovery
import com.lc.lib.iot.sdk.IDevDiscoveryListener
import com.lorreno.common.iot.DevDirectConn
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.base.fromJson
import com.mm.android.iotdeviceadd.base.toJson2
import com.mm.android.iotdeviceadd.common.utils.IotAddWifiUtil
import com.mm.android.iotdeviceadd.helper.checkNotNullValue
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.mm.android.iotdeviceadd.module.device_lan_weak.IotLanWeakFailedActivity
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built around the host activity, whose lifecycle it observes and which it finishes before opening
 * the cloud-connect or failure screen.
 */
class AutoLanWeak(val activity: BaseViewModelActivity) {
    /**
     * Supplies the phone's IP, read once in getToken and passed to every start call.
     */
    private val wifiAddUtil: IotAddWifiUtil by lazy { IotAddWifiUtil(AppContextHolder.getApplication()) }
    /**
     * Resolved from Koin on first use. getToken reads mac, sn and pid from it, and the listener
     * writes the token back into this same object.
     */
    private val deviceInfo: IotDeviceAddInfo by lazy { activity.get<IotAddInfoManager>().deviceInfo }
    /**
     * Condition for the polling loop in getToken. It is cleared by stopDiscovery, which runs from
     * the listener or on destroy, and by the 30-second timeout.
     */
    private var polling = true//是否轮序
    /**
     * Lets only the first onIoTDev callback through. It is never reset, so a later getToken call
     * on the same instance would ignore every result.
     */
    private val deviceFound = AtomicBoolean(false)

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onActivityCreate() {

            }

            // Clearing polling here makes the loop exit at its next check instead of calling start
            // for a destroyed activity.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                stopDiscovery()
            }
        })
    }

    /**
     * 跳入失败页
     */
    private fun openFailedActivity() {
        // The failure screen replaces this one instead of stacking on top of it.
        activity.finish()
        activity.startActivity(Intent(activity, IotLanWeakFailedActivity::class.java))
    }

    /**
     * 停止DeviceDiscovery
     */
    private fun stopDiscovery() {
        DeviceDiscovery.Stop()
        polling = false
    }

    /**
     * Shows the loading dialog, then searches on IO. The flow emits only after the loop ends.
     */
    fun getToken() {
        activity.showLoadingDialog()
        val ip = wifiAddUtil.ip
        flow {
            //设置过滤条件
            val filter = IotSearchFilter(
                IotSearchFilter.Filter(
                    deviceInfo.mac?.split(","), deviceInfo.sn, deviceInfo.pid
                )
            )
            // The mac value is comma-separated, so "a,b" becomes the list ["a","b"]; a null mac
            // gives a null list.
            LogUtils.log("316661", "过滤条件--${filter.toJson2()}")
            DeviceDiscovery.setFilter(filter.toJson2())
            //设置搜索结果监听
            DeviceDiscovery.setListener(object : IDevDiscoveryListener {
                override fun onIoTDev(info: String?) {
                    // compareAndSet lets exactly one callback proceed, even if the SDK reports
                    // several devices or repeats one.
                    if (!deviceFound.compareAndSet(false, true)) return
                    // Connection work is launched in the activity's lifecycleScope, on IO, rather
                    // than on the callback's thread.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // Stopping first ends the polling loop; later callbacks are ignored, so
                        // only one connection attempt is made.
                        stopDiscovery()

                        LogUtils.log("316661", "搜索到的设备--$info")
                        val iotDevice = info?.fromJson<IotSearchDevice>()
                        // If the parsed device is null, no screen is opened, and the flow still
                        // emits once the loop sees polling cleared. tls in the params is true only
                        // when iotVer equals 2; null or any other value gives false.
                        if (null != iotDevice) {
                            //创建设备需要字段
                            val deviceParam = IotDeviceParam(
                                iotDevice.devRtsp,
                                iotDevice.iotPort,
                                devIP = iotDevice.ipv4,
                                pid = iotDevice.pid,
                                sn = iotDevice.sn,
                                tls = iotDevice.iotVer == 2
                            )
                            LogUtils.log("316661", "创建设备参数--${deviceParam.toJson2()}")
                            // Any exception from createDirectDev or getDeviceInfo sends the user
                            // to the failure screen.
                            try {
                                //创建设备句柄
                                val handle = DevDirectConn.createDirectDev(deviceParam.toJson2())
                                //获取设备信息
                                val deviceInfoJson = DevDirectConn.getDeviceInfo(handle)
                                val resultDevice = deviceInfoJson.fromJson<IotSearchDevice>()
                                LogUtils.log("316661", "获取到的设备--$deviceInfoJson")

                                // Fails if the info does not parse or if isNotEmptyText rejects
                                // its token.
                                if (null == resultDevice || !resultDevice.token.isNotEmptyText()) {
                                    openFailedActivity()
                                } else {
                                    //保存token信息
                                    deviceInfo.token = resultDevice.token.checkNotNullValue()

                                    //跳转入云
                                    activity.finish()
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            IotConnectCloudActivity::class.java
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                openFailedActivity()
                            }
                        }
                    }
                }

                override fun onDahuaDev(json: String?) {

                }

                override fun enableDahuaSearch(): Boolean {
                    return false
                }

                // Errors are only logged, so polling continues until a device is found or time
                // runs out.
                override fun onError(error: Int) {
                    LogUtils.log("316661", "DeviceDiscovery::onError-${Thread.currentThread()}-$error")
                }
            })

            //开启轮训
            val startTime = System.currentTimeMillis()
            // A start call is made at about 0, 2, … 28 seconds, about 15 calls in all. The check
            // made at or after 30000 ms ends the loop.
            while (polling) {
                if (System.currentTimeMillis() - startTime >= 30000) {
                    LogUtils.log("316661", "DeviceDiscovery超时")
                    polling = false
                    // The activity then finishes, and its destroy event runs stopDiscovery through
                    // the observer.
                    openFailedActivity()
                    break
                }

                LogUtils.log("316661", "轮询--DeviceDiscovery::start--$ip")
                DeviceDiscovery.start(ip)
                delay(2000)
            }

            // A single emission after the loop marks the end of the search.
            emit(Unit)
        }.flowOnIo().launchWithLoading(activity)
    }
}
