/*
 * Helpers that build BLE payloads and send them to a device: padTo16Bytes and encodePublicKey
 * prepare byte content, and writeData sends a payload to one fixed GATT characteristic. writeData
 * cuts payloads longer than 17 bytes into 17-byte segments. BleDataUtil.writeCommonDataNotEncrypt
 * wraps each segment, or the whole short payload, with a packet type code before it is written. A
 * failed write falls back to writeCharacteristicRetry, which makes up to three more attempts 50 ms
 * apart. Every write reuses the same characteristic object, so its value must be set right before
 * each write.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.mm.android.iotdeviceadd.bluetoothble.utils.BleDataUtil
import com.mm.android.iotdeviceadd.bluetoothble.utils.HexUtil
import com.mm.android.mobilecommon.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.interfaces.ECPublicKey
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * 将字符串编码为16个byte，不足的补零
 */
fun String.padTo16Bytes(): ByteArray {
    // Length is counted in characters; an ASCII "abc" gives 3 bytes plus 13 zero bytes.
    val extraBytesCount = 16 - this.length
    return if (extraBytesCount > 0) {
        this.toByteArray() + ByteArray(extraBytesCount)
    } else {
        // Strings of 16 or more characters are returned whole, not truncated.
        this.toByteArray()
    }
}

//将公钥编码为Ble发送需要的格式
fun ECPublicKey.encodePublicKey(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val outputStream = DataOutputStream(byteArrayOutputStream)
    try {
        val x = this.w.affineX
        val y = this.w.affineY
        //固定头部字节
        outputStream.writeByte(0)
        outputStream.writeByte(1)
        outputStream.writeByte(1)
        outputStream.writeByte(0)
        outputStream.writeByte(3)
        //公钥长度
        val keyByteArray = HexUtil.hexStringToBytes(x.toString(16) + y.toString(16))
        // writeByte keeps only the low 8 bits of the size.
        outputStream.writeByte(keyByteArray.size)
        //公钥
        outputStream.write(keyByteArray)
    } catch (e: IOException) {
        // The exception is only printed, so the bytes written up to that point are still returned.
        e.printStackTrace()
    }
    return byteArrayOutputStream.toByteArray()
}

suspend fun BluetoothGatt.writeCharacteristicRetry(charaWrite: BluetoothGattCharacteristic): Boolean {
    var retry = 0
    // Each attempt waits 50 ms first and returns true on the first success. With writeData's own
    // first try, a packet gets at most four write calls.
    while (retry < 3) {
        delay(50)
        val writeCharacteristic = writeCharacteristic(charaWrite)
        LogUtils.log(
            "316661",
            "writeCharacteristicRetry- count: ${retry} --- writeCharacteristic: $writeCharacteristic" +
                    "--charaWrite: ${HexUtil.formatHexString(charaWrite.value)}"
        )
        if (writeCharacteristic) {
            return true
        }
        retry++
    }
    return false
}

suspend fun BluetoothGatt.writeData(value: ByteArray) {
    LogUtils.log("316661", " BluetoothGatt.writeData:--${HexUtil.formatHexString(value)}--size: ${value.size}")
    val serviceWrite = this.getService(UUID.fromString("0000fdd0-0000-1000-8000-00805f9b34fb"))
    val charaWrite = serviceWrite.getCharacteristic(UUID.fromString("0000fd01-0000-1000-8000-00805f9b34fb"))

    // A payload of up to 17 bytes goes out as one type-5 packet.
    if (value.size <= 17) {
        delay(50)
        // 不分包，类型5
        val byteArrayOutputStream = ByteArrayOutputStream()
        val outputStream = DataOutputStream(byteArrayOutputStream)
        BleDataUtil.writeCommonDataNotEncrypt(byteArrayOutputStream, outputStream, 5, value)
        charaWrite.value = byteArrayOutputStream.toByteArray()
        var writeCharacteristic = this.writeCharacteristic(charaWrite)
        LogUtils.log("316661", " writeCharacteristic - first: $writeCharacteristic--${HexUtil.formatHexString(charaWrite.value)}")
        if (!writeCharacteristic) {
            writeCharacteristic = writeCharacteristicRetry(charaWrite)
        }
        // In this single-packet path a final failure is only logged and nothing is returned to the
        // caller.
        LogUtils.log("316661", " writeCharacteristic - end: $writeCharacteristic--${HexUtil.formatHexString(charaWrite.value)}")
    } else {
        // This is a ceiling division; for example, 40 bytes gives 40/17 = 2 with remainder 6, so
        // there are 3 segments.
        val lastIndex = if (value.size % 17 != 0) value.size / 17 + 1 else value.size / 17
        for (i in 0 until lastIndex) {
            val obtain = if (i == lastIndex - 1) {
                // The last segment takes whatever remains, such as bytes 34 to 39 of a 40-byte
                // payload.
                value.copyOfRange(i * 17, value.size)
            } else {
                value.copyOfRange(i * 17, i * 17 + 17)
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            val outputStream = DataOutputStream(byteArrayOutputStream)
            // 分包类型：1 首包，4 尾包，2 中间包
            BleDataUtil.writeCommonDataNotEncrypt(
                byteArrayOutputStream,
                outputStream,
                when (i) {
                    0 -> {
                        1
                    }
                    // This branch only runs for payloads over 17 bytes, so lastIndex is at least 2
                    // and the first and last segments are always different.
                    lastIndex - 1 -> {
                        4
                    }
                    else -> {
                        2
                    }
                },
                obtain
            )
            // The value must be set here because the retry helper writes whatever the
            // characteristic currently holds.
            charaWrite.value = byteArrayOutputStream.toByteArray()
            // The 50 ms pause comes before every segment write; a segment that still fails after
            // retries ends the send and later segments are not written.
            delay(50)
            var writeCharacteristic = this.writeCharacteristic(charaWrite)
            LogUtils.log("316661", " writeCharacteristic - 分包 - first - segment:$i -- $writeCharacteristic--${HexUtil.formatHexString(charaWrite.value)}")
            if (!writeCharacteristic) {
                writeCharacteristic = writeCharacteristicRetry(charaWrite)
            }
            LogUtils.log("316661", " writeCharacteristic - 分包 - end - segment:$i -- $writeCharacteristic--${HexUtil.formatHexString(charaWrite.value)}")
            if (!writeCharacteristic) {
                return
            }
        }
    }
}
