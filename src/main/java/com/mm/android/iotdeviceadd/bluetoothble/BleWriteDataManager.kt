/*
 * Builds request frames to write to the device over BLE. Each frame is a three-byte header
 * followed by parameter records. The header holds 0, a command code, and a third byte equal to the
 * number of records that follow. These are the same first two bytes that BleDataResolveHelper
 * turns into its cmdH_cmdL key. Each function uses its own in-memory stream, so calls don't depend
 * on each other. On IOException the stack trace is printed and the bytes written so far are
 * returned.
 */
package com.mm.android.iotdeviceadd.bluetoothble

import com.mm.android.iotdeviceadd.bluetoothble.utils.BleDataUtil
import com.mm.android.iotdeviceadd.bluetoothble.utils.HexUtil
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.interfaces.ECPublicKey

/**
 * @Description 向蓝牙写入的数据封包处理
 */
object BleWriteDataManager {

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(): ByteArray {
        val dataOutBytes = ByteArrayOutputStream()
        val dataOut = DataOutputStream(dataOutBytes)
        try {
            // Header 00 10 00 requests command 16 with no parameters. The device's reply resolves
            // to method key "0_16".
            dataOut.writeByte(0x00)
            dataOut.writeByte(0x10)
            dataOut.writeByte(0x00)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return dataOutBytes.toByteArray()
    }

    /**
     * 发送ECC公钥
     */
    fun sendECPublicKey(publicKey: ECPublicKey): ByteArray {
        val dataOutBytes = ByteArrayOutputStream()
        val dataOut = DataOutputStream(dataOutBytes)
        try {
            val affineX = publicKey.w.affineX
            val affineY = publicKey.w.affineY
            // Pads each coordinate to the field size in hex digits, because
            // BigInteger.toString(16) drops leading zeros and would shift Y. For a 256-bit field
            // this is (256 + 7) / 8 * 2 = 64 digits.
            val coordHexLen = (publicKey.params.curve.field.fieldSize + 7) / 8 * 2
            dataOut.writeByte(0x00)
            dataOut.writeByte(0x01)
            dataOut.writeByte(0x01)
            // Parameter 3 carries X followed by Y with no prefix byte, which is 64 bytes for a
            // 256-bit curve.
            BleDataUtil.writeCommonParmDataNotEncrypt(
                dataOut,
                0,
                0x03,
                HexUtil.hexStringToBytes(
                    affineX.toString(16).padStart(coordHexLen, '0') +
                            affineY.toString(16).padStart(coordHexLen, '0')
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return dataOutBytes.toByteArray()
    }

    /**
     * 设置设备wifi配置
     * @param ssid Wi-Fi名称
     * @param password Wi-Fi密码
     */
    fun setWifiConfig(ssid: String, password: String): ByteArray {
        val dataOutBytes = ByteArrayOutputStream()
        val dataOut = DataOutputStream(dataOutBytes)
        try {
            dataOut.writeByte(0x00)
            dataOut.writeByte(0x11)
            dataOut.writeByte(0x02)
            // SSID and password go as parameters 1 and 2. String.toByteArray() encodes them as
            // UTF-8 by Kotlin's default.
            BleDataUtil.writeCommonParmDataNotEncrypt(
                dataOut,
                0, 1, ssid.toByteArray()
            )
            BleDataUtil.writeCommonParmDataNotEncrypt(
                dataOut,
                0, 2, password.toByteArray()
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return dataOutBytes.toByteArray()
    }
}
