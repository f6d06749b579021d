/*
 * Finds nearby BLE devices whose advertisement carries the current device's PID and then connects
 * to a chosen list of them one at a time. scan() runs a five-second LE scan, gathers matching
 * devices into a set and emits it on scanFlow. connect(list, block) queues the devices, and the
 * suspend connect() works through the queue recursively, retrying each failure before moving on.
 * When the queue is empty it hands the finished list to block. Every GATT connection opened is
 * remembered so the activity's destroy event can stop scanning and disconnect them.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import app.base.common.context.AppContextHolder

import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.mobilecommon.utils.LogUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

import java.util.Collections

class BleBatch constructor(val activity: BaseViewModelActivity) {

    private val bluetoothManager: BluetoothManager by lazy { activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy(){
                LogUtils.log("316661", "onActivityDestroy")
                // The scanner is null-checked because the adapter may not offer one, for example
                // when Bluetooth is off.
                bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
                // gattConnections is declared below this block but is only read when destroy
                // fires, after construction has finished.
                gattConnections.forEach { it.disconnect() }
            }
        })
    }
    //记录所有链接
    private var gattConnections = mutableListOf<BluetoothGatt>()
    /**
     * Read once at construction; its PID drives both the scan filter and each BleTransfer.
     */
    private var deviceInfo: IotDeviceAddInfo = activity.get<IotAddInfoManager>().deviceInfo

    //扫描结果
    private val scanResultFlow: MutableSharedFlow<Set<BatchDevice>> = MutableSharedFlow()

    /**
     * The backing flow has no replay, so a collector must already be subscribed when the scan ends
     * or the result is lost.
     */
    val scanFlow: Flow<Set<BatchDevice>>
        get() = scanResultFlow

    //扫描结果
    private val scannedDevices: MutableSet<BatchDevice> = mutableSetOf()

    val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {

            //过滤掉无名称的设备
            if (result.device.name.isNullOrEmpty()) {
                return
            }

            //检查扫描到的设备是否包含PID
            var hasPid = false
            result.scanRecord?.let { scanRecord ->
                val bytes = scanRecord.bytes?.toList() ?: return
                // For example, a PID of "AB" becomes bytes [65, 66], and the device matches only
                // if 65 is directly followed by 66 somewhere in the advertisement.
                val pidBytes = deviceInfo.pid.toByteArray().toList()
                // The PID bytes must appear contiguously and in order somewhere in the record.
                hasPid = Collections.indexOfSubList(bytes, pidBytes) >= 0
            }

            if (hasPid) {
                scannedDevices.add(
                    BatchDevice(result.device, result.device.name)
                )
            }
        }

    }

    fun scan() {
        activity.lifecycleScope.launch {
            val scanner = bluetoothManager.adapter.bluetoothLeScanner
            scanner?.startScan(scanCallback)
            // Results accumulate in scannedDevices through the callback during this fixed 5000 ms
            // window.
            delay(5000)
            val deviceNames = scannedDevices.map {
                it.device.name
            }
            LogUtils.log("316661", "扫描到的设备-->$deviceNames")
            // The live set itself is emitted; stopping the scan afterwards keeps it from growing
            // while collectors receive it.
            scanResultFlow.emit(scannedDevices);
            bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }


    //链接成功后
    private val successFlow: MutableSharedFlow<List<BatchDevice>> = MutableSharedFlow()

    //待链接数组
    private val pendingDevices: MutableList<BatchDevice> = mutableListOf()

    //链接成功数组
    private val successDevices: MutableList<BatchDevice> = mutableListOf()

    /**
     * Each attempt gets its own result flow, which BleTransfer writes to through the GATT callback
     * wrapper.
     */
    private fun connectDevice(device: BatchDevice): MutableSharedFlow<BleTransferResult> {

        val bleTransferResultFlow: MutableSharedFlow<BleTransferResult> = MutableSharedFlow()

        val bleTransferCallback = BleTransfer(activity.lifecycleScope, deviceInfo, bleTransferResultFlow)

        // API 23 and above accept a transport argument, used here to force an LE connection.
        if (Build.VERSION.SDK_INT >= 23) {
            val gatt =
                device.device.connectGatt(
                    AppContextHolder.getContext(),
                    false,
                    BleTransferGattCallback(bleTransferCallback),
                    BluetoothDevice.TRANSPORT_LE
                )
            gatt?.let {
                // BleTransfer needs the GATT handle to drive the transfer, and the list lets
                // destroy disconnect it.
                bleTransferCallback.setGatt(it)
                gattConnections.add(it)
            }
        } else {
            val gatt = device.device.connectGatt(
                AppContextHolder.getContext(), false,
                BleTransferGattCallback(bleTransferCallback)
            )
            gatt?.let {
                bleTransferCallback.setGatt(it)
                gattConnections.add(it)
            }

        }

        return bleTransferResultFlow
    }

    suspend fun connect() {
        val device = pendingDevices.firstOrNull()
        if (device != null) {
            // Only the first result of this attempt is used, after which the collector completes.
            connectDevice(device).take(1).collect {
                if (it.isSuccess) {
                    //成功 记录设备信息
                    device.sn = it.sn
                    device.token = it.token
                } else {
                    // Allows three retries, so four attempts in all: after the fourth failure the
                    // count is 3 and the device is marked status 2.
                    if (device.failedRetryCount < 3) {
                        device.failedRetryCount += 1
                        delay(50)
                        // Retries the same head device; returning skips the removal below so the
                        // queue does not advance.
                        connect()
                        return@collect
                    } else {
                        device.status = 2
                    }
                }
                //移除连接数组，加入到成功数组
                successDevices.add(device)
                pendingDevices.removeFirst()
                //处理下一个
                connect()
            }
        } else {
            // A copy is emitted so later clearing of successDevices does not alter what block
            // receives.
            successFlow.emit(successDevices.toList())
        }
    }

    /**
     * 连接所有的设备
     */
    fun connect(deviceList: List<BatchDevice>, block: (List<BatchDevice>) -> Unit) {
        // Started before the queue is processed so the one-shot result, which the flow does not
        // replay, has a collector.
        activity.lifecycleScope.launch {
            successFlow.take(1).collect {
                LogUtils.log("316661", "成功数量$it")
                block(it)
            }
        }
        activity.lifecycleScope.launch {
            // Earlier results are cleared, but pendingDevices is appended to rather than reset.
            successDevices.clear()
            pendingDevices.addAll(deviceList)
            connect()
        }
    }


}
