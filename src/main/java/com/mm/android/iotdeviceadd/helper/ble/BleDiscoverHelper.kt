/*
 * Runs a Bluetooth LE scan tied to the activity's lifecycle and reports devices whose
 * advertisement yields a non-empty product id. The scan callback decodes each new name's id on the
 * IO dispatcher and emits matches into a shared flow, which onScan collects and hands to the
 * caller. A null in the flow marks the end of a timed scan. The flow keeps no replay, so onScan
 * should be collecting before startScan, or earlier devices are lost.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mm.android.iotdeviceadd.bluetoothble.utils.ScanRecordDecodeUtil
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BleDiscoverHelper(val activity: FragmentActivity) {

    private fun BleDiscoverHelper.parseDevicePid(result: ScanResult): String? {
        val scanRecord = result.scanRecord
        return scanRecord?.bytes?.let { ScanRecordDecodeUtil.hasPid(it) }
    }

    /**
     * With no buffer, emit suspends until every collector has taken the value, so the 200 ms delay
     * in onScan also paces the emitters.
     */
    private val deviceFlow: MutableSharedFlow<BatchDevice?> = MutableSharedFlow()

    /**
     * Names seen in the current scan, so each name is processed once; startScan clears it.
     */
    private val foundNames = mutableSetOf<String>()

    private var scanJob: Job? = null

    private val bluetoothManager: BluetoothManager by lazy {
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (result.device.name.isNullOrEmpty()) return

            if (foundNames.contains(result.device.name)) return
            foundNames.add(result.device.name)
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val pid = parseDevicePid(result)
                // A null or empty id means the device is dropped and nothing is emitted.
                pid?.takeIf { it.isNotEmpty() }?.let {
                    val device = BatchDevice(
                        result.device,
                        result.device.name,
                        pid = it
                    )
                    LogUtils.log("316661", "获取到名称---${result.device.name}-----获取到PID---" + parseDevicePid(result))
                    deviceFlow.emit(device)
                }
            }
        }
    }

    /**
     * Each call starts another collector, so calling twice delivers every device twice.
     */
    fun onScan(block: (found: BatchDevice?, finish: Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            deviceFlow.collect { batchDevice ->
                // 回调前稍作延时
                delay(200)
                if (batchDevice != null) {
                    block(batchDevice, false)
                } else {
                    block(null, true)
                }
            }
        }
    }

    fun startScan() {
        foundNames.clear()
        // After 60 * 1000 ms, the null emission reaches onScan as finish = true before scanning
        // stops.
        scanJob = activity.lifecycleScope.launch {
            bluetoothManager.adapter.bluetoothLeScanner?.startScan(scanCallback)
            delay(60 * 1000)
            deviceFlow.emit(null)
            bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    fun stopScan() {
        LogUtils.log("316661", "自发现停止扫描")
        // Cancelling before the delay ends skips the null emission, so onScan gets no finish
        // callback.
        scanJob?.cancel()
        scanJob = null
        bluetoothManager.adapter.bluetoothLeScanner?.stopScan(scanCallback)
    }
}
