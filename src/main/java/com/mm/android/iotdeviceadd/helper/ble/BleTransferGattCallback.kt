/*
 * Routes Android GATT events for one connection into BleTransfer. Notifications go to
 * handleNotifyData, a connection starts service discovery, and a disconnect closes the transfer.
 * Successful discovery hands the gatt to setServices, while a failed discovery or any other
 * connection state ends in fail.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import com.mm.android.mobilecommon.utils.LogUtils

class BleTransferGattCallback(private val bleTransfer: BleTransfer) : BluetoothGattCallback() {
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        bleTransfer.handleNotifyData(gatt, characteristic)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Android passes the GATT status code of the operation as status, and the resulting
        // connection state as newState.
        LogUtils.log("316661", "onConnectionStateChange 当前连接状态：$newState - 之前状态：$status")
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                //连接操作
                bleTransfer.discoverServices(gatt)
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                //断开操作
                LogUtils.log("316661", "搜索到：BluetoothDevice 关闭")
                bleTransfer.close(gatt)
            }
            else -> {
                // Intermediate states such as connecting or disconnecting also land here.
                bleTransfer.fail(gatt)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtils.log("316661", "onServicesDiscovered 获取到的服务：${gatt.services.map { it.uuid }}")
            bleTransfer.setServices(gatt)
        } else {
            bleTransfer.fail(gatt)
        }
    }
}
