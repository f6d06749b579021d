/*
 * Finds a BLE device advertising "DAP" plus the last four characters of the device serial,
 * connects to it over GATT through BleTransfer and reports one success or failure to the caller.
 * connect first subscribes a one-shot listener to connectState, then starts a scan whose result
 * flows through scanResults into connectOne, racing a 20-second timer. The retry counter, current
 * gatt and jumpToCloud are shared between these coroutines and a lifecycle observer. On resume
 * after a success the observer opens the cloud screen, and on destroy it stops scanning and
 * disconnects.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import app.base.common.context.AppContextHolder

import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.mm.android.mobilecommon.utils.LogUtils

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

/**
 * All coroutines run in the activity's lifecycleScope, so they end when that activity is
 * destroyed.
 */
class BleAuto(val activity: BaseViewModelActivity) {

    val addInfoManager: IotAddInfoManager = activity.get()

    private val bluetoothManager by lazy {
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }
    var jumpToCloud = false
    /**
     * Carries the outcome of a connect call. It has no replay, so an emit reaches only collectors
     * already subscribed, which is why connect launches its collector before scanning.
     */
    private val connectState = MutableSharedFlow<Boolean>()
    val scanResults = MutableSharedFlow<BluetoothDevice>()

    /**
     * Filters on the exact advertised name with default settings. Results arrive through
     * scanCallback and are published on the shared scanResults flow, which is returned as is.
     */
    private fun startScan2(devName: String): MutableSharedFlow<BluetoothDevice> {
        val filters = ScanFilter.Builder().setDeviceName(devName).build()
        val settings = ScanSettings.Builder().build()
        bluetoothManager.adapter.bluetoothLeScanner.startScan(
            listOf(filters), settings, scanCallback
        )
        return scanResults
    }

    var connectAttempts = 0
    /**
     * Each attempt gets a fresh result flow and BleTransfer. Passing false for autoConnect makes
     * this a direct connection attempt. The handle is stored so the timeout and destroy paths can
     * disconnect it.
     */
    private fun openGatt(bluetoothDevice: BluetoothDevice): MutableSharedFlow<BleTransferResult> {
        val state = MutableSharedFlow<BleTransferResult>()
        val transfer = BleTransfer(
            activity.lifecycleScope,
            addInfoManager.deviceInfo,
            state
        )
        val gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothDevice.connectGatt(
                AppContextHolder.getContext(), false,
                BleTransferGattCallback(transfer), BluetoothDevice.TRANSPORT_LE
            )
        } else {
            bluetoothDevice.connectGatt(
                AppContextHolder.getContext(), false,
                BleTransferGattCallback(transfer)
            )
        }
        this.gatt = gatt
        transfer.setGatt(gatt)
        return state
    }

    /**
     * Waits for the first result of one attempt. With the counter starting at 0, retries happen at
     * counts 1, 2 and 3, so a failing device sees four connectGatt calls before false is emitted.
     */
    private suspend fun connectOne(device: BluetoothDevice) {
        openGatt(device).take(1).collect {
            if (it.isSuccess) {
                addInfoManager.addReport.hotspotRes = "success"
                addInfoManager.deviceInfo.token = it.token
                connectState.emit(true)
                jumpToCloud = true // 用于回到前台时跳转
            } else {
                // 失败时最多重试3次
                if (connectAttempts < 3) {
                    // The counter is reset by each connect call, so every connect series gets at
                    // most three retries.
                    connectAttempts++
                    delay(50)
                    // The retry runs inside the outer collect, so the first call returns only
                    // after the whole retry chain ends.
                    connectOne(device)
                } else {
                    connectState.emit(false)
                }
            }
        }
    }

    fun connect(block: (connectSuccess: Boolean) -> Unit) {
        connectAttempts = 0
        val sn = addInfoManager.deviceInfo.sn
        // Requires a serial of at least four characters, e.g. serial ABCD1234 gives DAP1234.
        val hotspotNamePre = "DAP${sn.substring(sn.length - 4)}"
        activity.lifecycleScope.launch {
            // Only the first outcome reaches block, whether it is a success, exhausted retries or
            // the timeout.
            connectState.take(1).collect(block)
        }
        activity.lifecycleScope.launch {
            // 20s搜索超时
            val timeoutJob = (flow {
                    // Fires false after 20 seconds unless the connect outcome arrives first, in
                    // which case it is cancelled; on timeout the scan and pending connection stop.
                    delay(20000)
                    emit(Unit)
            }).flowOnIo().onEach {
                connectState.emit(false)
                bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
                // Cancelling the enclosing coroutine also ends the scan wait and this timer. The
                // following disconnect still runs, since cancel does not suspend.
                this@launch.cancel()
                gatt?.disconnect()
            }.launchIn(this)
            // first() returns only after onEach has handled the first device. The timer is
            // therefore cancelled once connectOne has finished all its attempts, so the 20 seconds
            // cover the connection as well as the scan.
            startScan2(hotspotNamePre).onEach {
                addInfoManager.apply {
                    addReport.type = "Bluetooth"
                    addReport.hotspotRes = "fail"
                    addReport.addRes = "fail"
                    addReport.pid = deviceInfo.pid
                    addReport.did = deviceInfo.sn
                }

                LogUtils.log("316661", "搜索到：" + "BluetoothDevice-${it.name}")
                connectOne(it)
            }.first()
            timeoutJob.cancel()
        }
    }

    var gatt: BluetoothGatt? = null
        private set
    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // The callback cannot suspend, so emit runs in a coroutine. The scan is then stopped
            // after this first result.
            activity.lifecycleScope.launch {
                scanResults.emit(result.device)
            }
            bluetoothManager.adapter.bluetoothLeScanner?.stopScan(this)
        }

        override fun onScanFailed(errorCode: Int) {
            bluetoothManager.adapter.bluetoothLeScanner?.stopScan(this)
        }
    }

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onActivityResume() {
                // The flag is cleared once used, so IotConnectCloudActivity is started only once.
                if (jumpToCloud) {
                    jumpToCloud = false
                    activity.startActivity(
                        Intent(
                            activity,
                            IotConnectCloudActivity::class.java
                        )
                    )
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                LogUtils.log("316661", "onActivityDestroy")
                // Stops any scan still running and disconnects the most recently opened
                // connection.
                bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
                gatt?.disconnect()
            }
        })
    }
}
