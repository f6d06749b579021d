/*
 * Moves the phone onto a device's soft-AP Wi-Fi hotspot during device adding, then binds the app
 * process to that network and reports success through two shared flows. The constructor hooks the
 * activity lifecycle. Create may start an automatic connection, resume re-emits connect events
 * after the user comes back from elsewhere, and destroy drops any pending network request. Control
 * runs from connectByVersion through the Wi-Fi panel or the location permission and service checks
 * into connectSoftAp. That method either polls after a legacy connect or uses ConnectivityApi, and
 * both paths end in bindNetwork. connectFailed and networkCallback are state shared by these
 * paths, and observers must subscribe before events fire because the flows keep no replay.
 */
package com.mm.android.iotdeviceadd.helper.wifi

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.mm.android.iotdeviceadd.ConfigMode
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.ConnectivityApi
import com.mm.android.iotdeviceadd.common.utils.IotAddWifiUtil
import com.mm.android.iotdeviceadd.common.utils.WifiHelper
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.location.LocationHelper
import com.mm.android.mobilecommon.utils.LogUtils
import com.lc.base.util.ToastUtil

import app.base.common.context.AppContextHolder

import org.koin.android.ext.android.get

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect

/**
 * cloudMode set to true disables both automatic connection on create and the redirect on resume;
 * autoReconnect only matters when cloudMode is false.
 */
class AutoSoftAp(
    val activity: BaseViewModelActivity,
    val cloudMode: Boolean,
    var autoReconnect: Boolean = false
) {
    private val wifiAddUtil: IotAddWifiUtil by lazy {
        IotAddWifiUtil(AppContextHolder.getApplication())
    }

    /**
     * Resolved through Koin on first access, which happens inside the lifecycle callbacks, so
     * IotAddInfoManager must be registered by then.
     */
    private val deviceInfo: IotDeviceAddInfo by lazy {
        activity.get<IotAddInfoManager>().deviceInfo
    }

    /**
     * Default MutableSharedFlow has no replay and no buffer, so an emit with no collector is lost
     * and an emit with collectors suspends until each has taken the value.
     */
    private val connectFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Emitted only after bindNetwork succeeds, whereas connectFlow is also emitted from resume.
     */
    private val vlogFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * The first resume follows create, so only values above 1 mean the user came back to this
     * screen.
     */
    private var resumeCount = 0

    /**
     * Set when a hotspot connect attempt fails; it turns shouldAutoConnect off, which switches the
     * resume path from waiting to emitting.
     */
    private var connectFailed = false

    /**
     * Holds at most one pending request; bindNetwork replaces it, and it is cleared once a network
     * is available or the activity is destroyed.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * LifecycleRegistry delivers earlier events to a newly added observer, so onActivityCreate
     * still runs if this object is built after the activity was created.
     */
    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onActivityCreate() {
                LogUtils.i("316661", "onActivityCreate")
                checkAutoConnect()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                // In IotVlog mode the hotspot connection is torn down and the phone's earlier
                // Wi-Fi requested again when the screen goes away.
                if (deviceInfo.curConfigMode == ConfigMode.IotVlog) {
                    WifiHelper.clearNetWork()
                    WifiHelper.connectPreviousWifi()
                    ConnectivityApi.instance(activity)?.disconnectWifiByNetworkRequest()
                }
                // Only a request that never became available is still stored here, so its loading
                // dialog is dismissed along with it.
                networkCallback?.let {
                    (AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .unregisterNetworkCallback(it)
                    activity.dismissLoading()
                }
                networkCallback = null
                LogUtils.i("316661", "onActivityDestroy")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onActivityResume() {
                // Returns before resumeCount is incremented, so the redirect does not count as a
                // return to this screen.
                if (autoReconnect && !cloudMode) {
                    activity.startActivity(
                        Intent(
                            activity,
                            IotConnectCloudActivity::class.java
                        )
                    )
                    return
                }
                resumeCount++

                LogUtils.i("316661", "resumeCount---$resumeCount")
                // Example: the first resume gives count 1 and does nothing; after returning from
                // settings the count is 2, and with connectFailed true and isConnectedHotFail(sn)
                // true, observers receive true.
                if (deviceInfo.snVisible) {
                    if (resumeCount > 1) {
                        if (wifiAddUtil.isConnectedHotFail(deviceInfo.sn) && !shouldAutoConnect()) {
                            activity.lifecycleScope.launch {
                                connectFlow.emit(true)
                            }
                        }
                    }
                } else {
                    // Without a visible SN, every resume after the first emits true, so observers
                    // re-check the connection.
                    if (resumeCount > 1) {
                        activity.lifecycleScope.launch {
                            connectFlow.emit(true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs the chain only when the SN is visible, no attempt has failed yet, and cloudMode is off.
     */
    private fun checkAutoConnect() {
        if (shouldAutoConnect()) {
            if (!cloudMode) {
                connectByVersion()
            }
        }
    }

    /**
     *  三:  检查定位服务是否开启
     */
    private fun connectLocationPermission() {
        // Location services must be on as well as the permission being granted; otherwise a dialog
        // offers to open the location source settings.
        if (LocationHelper.isGpsEnabled(activity)) {
            connectSoftAp()
        } else {
            // The dialog only opens the settings screen; it does not retry connectSoftAp when the
            // user returns.
            val singleDialog = SingleDialog(activity)
            singleDialog.setTitleText(R.string.iot_lc_mobile_common_permission_apply)
            singleDialog.setTipText(R.string.iot_lc_add_device_goto_open_location_service)
            singleDialog.setLeftButton(R.string.iot_lc_common_cancel) {
                singleDialog.dismiss()
            }
            singleDialog.setRightButton(R.string.iot_lc_common_confirm) {
                singleDialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                activity.startActivity(intent)
            }
            singleDialog.show()
        }
    }

    /**
     *  二: 根据不同的版本 做出不同的连接策略
     */
    private fun connectByVersion() {
        // Branch order matters. On API 29 with Wi-Fi off only the panel opens. On API 29 with
        // Wi-Fi on the permission check runs. On API 25 connectSoftAp runs directly without the
        // permission or location checks.
        when {
            // Android 10 以上
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !wifiAddUtil.isWifiEnabled -> openWifiPanel()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> requestLocationPermission()
            else -> connectSoftAp()
        }
    }

    /**
     *  请求定位权限
     */
    private fun requestLocationPermission() {
        val permissionHelper = PermissionHelper(activity)
        // A granted permission skips the request and goes straight to the location service check.
        if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            connectLocationPermission()
        } else {
            permissionHelper.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                object : BaseListener() {
                    override fun onGranted() {
                        connectLocationPermission()
                    }

                    // On denial the user is offered the app's details settings screen, where the
                    // permission can be granted by hand.
                    override fun onDenied(): Boolean {
                        val singleDialog = SingleDialog(activity)
                        singleDialog.setTitleText(R.string.iot_lc_mobile_common_permission_apply)
                        singleDialog.setTipText(R.string.iot_lc_add_device_goto_open_location_service)
                        singleDialog.setLeftButton(R.string.iot_lc_common_cancel) {
                            singleDialog.dismiss()
                        }
                        singleDialog.setRightButton(R.string.iot_lc_common_confirm) {
                            singleDialog.dismiss()
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(intent, 0x123)
                        }
                        singleDialog.show()
                        return true
                    }
                })
        }
    }

    /**
     * 四: 开始连接soft AP
     */
    private fun connectSoftAp() {
        // Wi-Fi is switched on first so that the hotspot check and the connect calls below act on
        // an enabled radio.
        wifiAddUtil.openWifi()
        val sn = deviceInfo.sn
        // If the phone is already on the device hotspot, connecting is skipped and only the
        // process binding is done.
        if (wifiAddUtil.isConnectedHot(sn)) {
            bindNetwork()
        } else {
            val ssid = wifiAddUtil.getSSID(sn)
            // The current network's SSID is saved to WifiHelper.phonePreviousSSID only when
            // isExsits returns an entry for it.
            wifiAddUtil.currentWifiInfo?.let {
                wifiAddUtil.isExsits(it.ssid)?.let {
                    WifiHelper.phonePreviousSSID = it.SSID
                }
            }
            // Both the running OS and the app's targetSdkVersion must be Q or higher to use
            // ConnectivityApi; otherwise the legacy connect-and-poll path runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
                connectViaConnectivityApi(ssid)
            } else {
                activity.showLoadingDialog()
                // Timeline: wait 3 s, connect at about t=3 s, then up to 15 checks 2 s apart, with
                // one extra connect at check 7 (about t=17 s). A delay follows even the last
                // check, so failure is reported at about t=33 s.
                activity.lifecycleScope.launch {
                    var connectResult = false
                    //3秒后开始连接热点
                    kotlinx.coroutines.delay(3000)
                    connectHotspot(ssid)
                    for (i in 0..14) {
                        LogUtils.i("316661", "开始连接轮询$i")
                        connectResult = wifiAddUtil.isConnectedHot(sn)
                        if (connectResult) {
                            break
                        } else if (i == 7) {
                            //仍未连接、再次重连一次
                            connectHotspot(ssid)
                        }
                        kotlinx.coroutines.delay(2000)
                    }
                    LogUtils.i("316661", "设备热点连接结果-$connectResult")
                    activity.dismissLoading()
                    if (connectResult) {
                        bindNetwork()
                    } else {
                        // Failure blocks further auto connection, so later resumes emit to
                        // observers instead, and the previous Wi-Fi is requested again.
                        connectFailed = true
                        WifiHelper.connectPreviousWifi()
                        ToastUtil.showToast(getLocalizedString(R.string.iot_lc_add_device_iot_hotspot_not_connect))
                    }
                }
            }
        }
    }

    private fun bindNetwork() {
        activity.showLoadingDialog()
        val manager = AppContextHolder.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Asks for any non-VPN Wi-Fi network, which matches the hotspot the phone has just
            // joined.
            val request = NetworkRequest.Builder().apply {
                addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }.build()
            // Drops the earlier request so that only one callback can bind the process and emit.
            networkCallback?.let { manager.unregisterNetworkCallback(it) }
            val callback = object : ConnectivityManager.NetworkCallback() {
                @TargetApi(Build.VERSION_CODES.M)
                override fun onAvailable(network: Network) {
                    // The process binding is cleared before the new network is bound; API M and
                    // above use bindProcessToNetwork, older versions use the static setter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        manager.bindProcessToNetwork(null)
                        manager.bindProcessToNetwork(network)
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null)
                        ConnectivityManager.setProcessDefaultNetwork(network)
                    }
                    // The callback is one-shot. The field is cleared only if it still refers to
                    // this callback, because a later bindNetwork call may have replaced it.
                    manager.unregisterNetworkCallback(this)
                    if (networkCallback === this) networkCallback = null
                    activity.dismissLoading()
                    // connectFlow is emitted first, so the vlogFlow emit waits until every
                    // connectFlow collector has taken its value.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        connectFlow.emit(true)
                        vlogFlow.emit(true)
                    }
                }
            }
            networkCallback = callback
            // If no matching network ever becomes available, the loading dialog stays until
            // onActivityDestroy dismisses it.
            manager.requestNetwork(request, callback)
        }
    }

    private fun connectHotspot(ssid: String) {
        LogUtils.i("316661", "开始连接设备热点")
        // An empty deviceInfo.sc uses connectWifi with an empty key; otherwise connectWifiEx is
        // called with sc and the WPA cipher type.
        if (deviceInfo.sc.isEmpty()) {
            wifiAddUtil.connectWifi(ssid, "")
        } else {
            wifiAddUtil.connectWifiEx(ssid, deviceInfo.sc, IotAddWifiUtil.WifiCipherType.WIFICIPHER_WPA)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun connectViaConnectivityApi(ssid: String) {
        activity.lifecycleScope.launch {
            // Each ConnectivityApi callback sends one value and closes the channel, so collect
            // ends after the first result. awaitClose then removes the callback. If instance
            // returns null, nothing is registered and the flow waits until the lifecycle scope is
            // cancelled.
            val flow = callbackFlow {
                val connectivityCallback = object : ConnectivityApi.ConnectivityCallback {
                    override fun onFailed(errorCode: Int) {
                        launch {
                            send(false)
                            channel.close()
                        }
                    }

                    override fun onSuccess(network: Network) {
                        launch {
                            send(true)
                            channel.close()
                        }
                    }
                }
                ConnectivityApi.instance(activity)?.run {
                    addConnectivityCallback(connectivityCallback)
                    connectToWifiByNetworkRequest(ssid, deviceInfo.sc)
                }
                awaitClose {
                    ConnectivityApi.instance(activity)?.removeConnectivityCallback(connectivityCallback)
                }
            }
            flow.collect {
                if (it) {
                    bindNetwork()
                } else {
                    // Unlike the polling path, failure here does not call
                    // WifiHelper.connectPreviousWifi.
                    connectFailed = true
                    ToastUtil.showToast(getLocalizedString(R.string.iot_lc_add_device_iot_hotspot_not_connect))
                }
                LogUtils.d("316661", "connectivityApi连接---$it")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun openWifiPanel() {
        // Opens the system Wi-Fi panel for the user to switch Wi-Fi on; no connection is attempted
        // from here.
        activity.startActivityForResult(Intent().apply {
            action = Settings.Panel.ACTION_WIFI
        }, 0x457)
    }

    /**
     * An SN that is not visible never auto-connects, whatever the value of connectFailed.
     */
    private fun shouldAutoConnect(): Boolean {
        return deviceInfo.snVisible && !connectFailed
    }

    /**
     * The collector lives in lifecycleScope until the activity is destroyed; each call adds
     * another collector, so block runs once per call for every emission.
     */
    fun observeVlog(block: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            vlogFlow.collect {
                LogUtils.i("316661", "connectFlow---$it")
                block(it)
            }
        }
    }

    /**
     * Must be called before a connection completes or before a resume, because values emitted with
     * no collector are dropped.
     */
    fun observeConnect(block: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            connectFlow.collect {
                LogUtils.i("316661", "connectFlow---$it")
                block(it)
            }
        }
    }

    /**
     * NO_HISTORY keeps the picker out of the back stack once the user leaves it.
     */
    fun openWifiPicker() {
        activity.startActivity(Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
            action = WifiManager.ACTION_PICK_WIFI_NETWORK
        })
    }

    /**
     * Passing false enables automatic connection again through checkAutoConnect and
     * autoConnectIfWifiEnabled.
     */
    fun setConnectFailed(connectFailed: Boolean) {
        this.connectFailed = connectFailed
    }

    /**
     * Does nothing while Wi-Fi is off; otherwise the same checks as on create apply.
     */
    fun autoConnectIfWifiEnabled() {
        if (wifiAddUtil.isWifiEnabled) {
            checkAutoConnect()
        }
    }

    /**
     * Runs the full version-dependent chain without checking shouldAutoConnect or cloudMode.
     */
    fun checkWifiConnection() {
        connectByVersion()
    }
}
