/*
 * Runs one device's BLE provisioning handshake over GATT and reports the outcome through a shared
 * flow. The caller passes in GATT callbacks: discoverServices, then setServices, which sends this
 * side's EC public key, and then handleNotifyData for each notification. The device's public key
 * comes back in command 0_1 and yields an ECDH shared secret. That secret encrypts the device info
 * and then the Wi-Fi credentials, and command 0_17 ends the exchange. A ten-second timeout started
 * in the constructor fails the transfer if it is still running, and close emits the accumulated
 * result.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.bluetoothble.AESEncryptUtil
import com.mm.android.iotdeviceadd.bluetoothble.BleDataResolveHelper
import com.mm.android.iotdeviceadd.bluetoothble.BleNotifyDataManager
import com.mm.android.iotdeviceadd.bluetoothble.BleWriteDataManager
import com.mm.android.iotdeviceadd.bluetoothble.utils.EccCoder
import com.mm.android.iotdeviceadd.bluetoothble.utils.HexUtil
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.LogUtils
import java.math.BigInteger
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One instance per device: the peer key and the secret fields hold the handshake state between
 * callbacks, so the instance cannot be reused for a second device.
 */
class BleTransfer(
    private val scope: CoroutineScope,
    private val deviceInfo: IotDeviceAddInfo,
    batchDeviceFlow: MutableSharedFlow<BleTransferResult>,
) {
    /**
     * Stays null until setGatt is called; the timeout can only disconnect when this has been set.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Both lateinit keys are assigned by generateKeyPair in the init block, so they are ready
     * before any callback reads them.
     */
    private lateinit var publicKey4A: ECPublicKey
    private lateinit var privateKey4A: ECPrivateKey
    /**
     * publicKey8A and secretKey are set together while handling command 0_1; once both are
     * non-null, later notifications are decrypted before parsing.
     */
    private var publicKey8A: ECPublicKey? = null
    private var secretKey: ByteArray? = null
    /**
     * This flow is supplied by the caller, so results from several BleTransfer instances can
     * arrive on one stream.
     */
    private val resultFlow: MutableSharedFlow<BleTransferResult> = batchDeviceFlow
    private var timeoutJob: Job? = null

    init {
        generateKeyPair()
        // result is declared below this block, but the coroutine reads it only after the delay has
        // suspended, when construction is over.
        timeoutJob = scope.launch {
            delay(10000)
            gatt?.let {
                fail(it, "传输超时")
            }
            // Emits even when gatt was never set, so the caller still gets a result, with
            // isSuccess left at its default.
            resultFlow.emit(result)
        }
    }

    /**
     * The 0_16 handler fills pid, sn and token here, and success or fail sets isSuccess; the same
     * object is emitted by the timeout and by close.
     */
    private val result = BleTransferResult()

    fun setGatt(gatt: BluetoothGatt?) {
        this.gatt = gatt
    }

    // Regenerates until the hex form of the public key is exactly 128 characters long
    private fun generateKeyPair() {
        // BigInteger.toString(16) drops leading zeros, so a coordinate below 2^252 prints fewer
        // than 64 digits. For example, an X starting with nibble 0 gives 63 characters and a total
        // of 127, so the pair is discarded and the loop tries again.
        while (true) {
            val keyPair = EccCoder.initKey()
            val publicKey = EccCoder.getPublicKey(keyPair)
            val privateKey = EccCoder.getPrivateKey(keyPair)
            val publicKeyPart1 = publicKey.w.affineX.toString(16)
            val publicKeyPart2 = publicKey.w.affineY.toString(16)
            val completePublicKey = publicKeyPart1 + publicKeyPart2
            if (completePublicKey.length == 128) {
                publicKey4A = publicKey
                privateKey4A = privateKey
                break
            }
        }
    }

    private fun onTransferSuccess(gatt: BluetoothGatt) {
        // onTransferSuccess is the only place that cancels the timeout.
        timeoutJob?.cancel()
        result.isSuccess = true
        LogUtils.log("316661", "传输成功: $result")
        complete(gatt)
    }

    /**
     * Only this method and the timeout emit the result, so the result reaches the flow once the
     * caller closes the GATT after the disconnect.
     */
    fun close(gatt: BluetoothGatt) {
        LogUtils.log("316661", "BLE -资源关闭")
        gatt.close()
        scope.launch {
            resultFlow.emit(result)
        }
    }

    /**
     * Only disconnects; releasing the GATT and emitting the result are left to close.
     */
    private fun complete(gatt: BluetoothGatt) {
        scope.launch {
            gatt.disconnect()
        }
    }

    /**
     * Waits 50 ms before discovery instead of calling it straight from the connection callback.
     */
    fun discoverServices(gatt: BluetoothGatt) {
        scope.launch {
            delay(50)
            gatt.discoverServices()
        }
    }

    /**
     * Marks the failure and disconnects, but leaves the timeout job running.
     */
    fun fail(gatt: BluetoothGatt, msg: String = "no error message") {
        LogUtils.log("316661", "BLE Failed -$msg")
        result.isSuccess = false
        complete(gatt)
    }

    fun setServices(gatt: BluetoothGatt) {
        // The service and both characteristics must all be present; any missing piece ends the
        // transfer through fail.
        val service = gatt.getService(UUID.fromString("0000fdd0-0000-1000-8000-00805f9b34fb"))
        if (service != null) {
            val writeCharacteristic =
                service.getCharacteristic(UUID.fromString("0000fd02-0000-1000-8000-00805f9b34fb"))
            val notifyCharacteristic =
                service.getCharacteristic(UUID.fromString("0000fd01-0000-1000-8000-00805f9b34fb"))
            if (writeCharacteristic != null && notifyCharacteristic != null) {
                if (gatt.setCharacteristicNotification(writeCharacteristic, true)) {
                    val descriptor =
                        writeCharacteristic.getDescriptor(
                            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
                        )
                    if (descriptor != null) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        // The public-key write is launched right after the descriptor write and
                        // does not wait for a descriptor-write callback.
                        gatt.writeDescriptor(descriptor)
                        scope.launch {
                            withContext(Dispatchers.IO) {
                                // Sending this side's public key starts the handshake; the device
                                // answers with command 0_1.
                                val publicKey = publicKey4A.encodePublicKey()
                                gatt.writeData(publicKey)
                            }
                        }
                    } else {
                        fail(gatt)
                    }
                } else {
                    fail(gatt)
                }
            } else {
                fail(gatt)
            }
        } else {
            fail(gatt)
        }
    }


    @SuppressLint("MissingPermission")
    fun handleNotifyData(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        LogUtils.log(
            "316661",
            " 获取设备传输的原始数据为：" + characteristic.value.toList()
        )
        // A null from assembleData ends this call without parsing, so nothing more happens for
        // this notification.
        val value = BleNotifyDataManager.instance.assembleData(characteristic.value) ?: return

        // 如果不经过 8A 切换流程 不需要使用密钥对数据进行解密，直接解析
        var dataBytes = value
        // Until command 0_1 has been processed, both fields are null, so the 0_1 reply itself is
        // parsed as plain data.
        if (this.publicKey8A != null && this.secretKey != null) {
            dataBytes = AESEncryptUtil.decryptBase64EncodeData(
                Base64Utils.decode(String(value)),
                this.secretKey,
                deviceInfo.pid.padTo16Bytes()
            )
        }
        val dataMap = BleDataResolveHelper.resolveData(dataBytes)
        LogUtils.log("316661", " 获取设备传输的数据为：$dataMap")
        if (dataMap.containsKey("cmdH_cmdL")) {
            val cmd = dataMap["cmdH_cmdL"]
            when {
                // 响应查询公钥内容
                "0_1" == cmd -> {
                    // A 0_255 value of "01" marks a device-side error and aborts the transfer.
                    if (dataMap.containsKey("0_255")) {
                        val index = dataMap["0_255"]
                        if ("01" == index) {
                            fail(gatt)
                            return
                        }
                    }

                    if (dataMap.containsKey("0_3")) {
                        val dataStr = dataMap["0_3"]!!
                        // A 128-hex-character key is split into X (characters 0–63) and Y
                        // (64–127), each a 256-bit coordinate. Any other length sends nothing
                        // back, so only the timeout ends the transfer.
                        if (dataStr.length == 128) {
                            val key1 = dataStr.substring(0, 64)
                            val key2 = dataStr.substring(64)
                            this.publicKey8A = EccCoder.createPublicEncryptionKey(
                                BigInteger(key1, 16), BigInteger(
                                    key2, 16
                                )
                            )

                            // The secret comes from this side's private key and the device's
                            // public key. The same secret, with the padded pid, decrypts later
                            // notifications at the top of this method.
                            this.secretKey =
                                EccCoder.getSharedSecretAfterSHA256(privateKey4A, publicKey8A)
                            if (this.secretKey != null) {
                                val encryptedDeviceInfo = AESEncryptUtil.encryptAndBase64Encode(
                                    BleWriteDataManager.getDeviceInfo(),
                                    secretKey,
                                    deviceInfo.pid.padTo16Bytes()
                                )
                                // Line breaks are removed from the Base64 text before it is
                                // written, the same way the Wi-Fi payload is cleaned below.
                                var deviceInfoData = String(Base64Utils.encode(encryptedDeviceInfo))
                                    .replace("\n", "")
                                LogUtils.log("316661", " deviceInfo：$deviceInfoData")
                                scope.launch {
                                    withContext(Dispatchers.IO) {
                                        gatt.writeData(deviceInfoData.toByteArray())
                                    }
                                }
                            } else {
                                fail(gatt)
                            }
                        }
                    }
                }

                // 响应设备信息直接写入的结果
                "0_16" == cmd -> {
                    if (dataMap.containsKey("0_1")) {
                        // Each field is copied only when its key is present; a missing key leaves
                        // the earlier value of result unchanged.
                        result.pid = HexUtil.hexStr2Str(dataMap["0_1"])
                    }
                    if (dataMap.containsKey("0_2")) {
                        result.sn = HexUtil.hexStr2Str(dataMap["0_2"]!!)
                    }
                    if (dataMap.containsKey("0_3")) {
                        result.token = HexUtil.hexStr2Str(dataMap["0_3"]!!)
                    }

                    // secretKey is non-null only after the 0_1 exchange has succeeded; if a 0_16
                    // reply arrives before that, the !! throws inside this coroutine.
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            // The Wi-Fi SSID and password from deviceInfo are encrypted with the
                            // shared secret, the same way as the device info.
                            val wifiConfig = BleWriteDataManager.setWifiConfig(deviceInfo.iotSsid, deviceInfo.iotPwd)
                            val data = AESEncryptUtil.getEncryptAndBase64EncodeString(
                                wifiConfig,
                                secretKey!!,
                                deviceInfo.pid.padTo16Bytes()
                            )
                            val payload = if (data.contains("\n")) {
                                data.replace("\n", "")
                            } else data
                            gatt.writeData(payload.toByteArray())
                        }
                    }
                }

                // 响应设备入网结果
                "0_17" == cmd -> {
                    // The same "01" error flag used for 0_1 marks a failed network join here.
                    if (dataMap.containsKey("0_255")) {
                        val index = dataMap["0_255"]
                        if ("01" == index) {
                            fail(gatt)
                            return
                        }
                    }

                    // Any other 0_17 reply, including one without 0_255, is treated as success:
                    // the timeout is cancelled and the device is disconnected.
                    onTransferSuccess(gatt)
                }

            }
        }
    }

}
