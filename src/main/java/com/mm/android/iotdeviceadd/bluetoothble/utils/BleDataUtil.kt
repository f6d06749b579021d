/*
 * Builds outgoing BLE frames by writing bytes into a caller-supplied DataOutputStream, in two
 * unencrypted layouts. Type 1 writes the 0xD0 common header, a command and a length before the
 * data; type 2 writes a command, a subcommand and a length. The constants supply the command and
 * subcommand values that callers pass in.
 */
package com.mm.android.iotdeviceadd.bluetoothble.utils

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

object BleDataUtil {
    const val CMDH_BLE_MODULE = 0    //蓝牙模块
    const val CMDL_COMMON_OBJECT_ID_H = 0 //公共部分
    const val COMMON_ERROR_CODE = 255  //  通用错误码

    const val CMDL_SET_WIFI_CONFIG = 17 // wifi配置
    const val CMDL_SET_WIFI_CONFIG_SSID = 1
    const val CMDL_SET_WIFI_CONFIG_PASSWORD = 2 // wifi密码
    const val CMDL_SET_WIFI_CONFIG_BSSID = 3 // bssid
    const val CMDL_SET_WIFI_CONFIG_ENCRYPTION = 4

    const val CMDL_GET_EC_ENCRYPTION = 1 // 加密配置
    const val CMDL_GET_EC_ENCRYPTION_PUBLICKEY = 3

    const val CMDL_GET_DEVICEINFO = 0x10   //设备信息(IOT专用)
    const val CMDL_GET_DEVICEINFO_PID = 0x0001  //设备PID
    const val CMDL_GET_DEVICEINFO_SN = 0x0002  //设备SN
    const val CMDL_GET_DEVICEINFO_TOKEN = 0x0003  //设备token

    const val PACKAGE_SEND_TYPE_1 = 1  //不加密发数据 header ：D0   公共头+公版命令字+数据长度+实际数据
    const val PACKAGE_SEND_TYPE_2 = 2  //不加密发数据 组件命令字+数据长度+实际数据
    const val PACKAGE_SEND_TYPE_4 = 4
    const val PACKAGE_SEND_TYPE_5 = 5

    const val HEADER_INFO_HEAD = 0xD0     //公共头

    // 不加密发数据 发送类型1  公共头+公版命令字+数据长度+实际数据
    @Throws(IOException::class)
    fun writeCommonDataNotEncrypt(
        byteArrayStream: ByteArrayOutputStream,
        outputStream: DataOutputStream,
        command: Int,
        message: ByteArray
    ) {
        outputStream.writeByte(HEADER_INFO_HEAD) //公共头
        outputStream.writeByte(command) // 命令字
        // The length takes one byte, because writeByte keeps only the low 8 bits. A 3-byte message
        // under command 17 gives D0 11 03 followed by the three bytes.
        outputStream.writeByte(message.size) // data长度
        outputStream.write(message) // 待发送的数据
    }

    // 不加密发数据 发送类型2 组件命令字+数据长度+实际数据
    @Throws(IOException::class)
    fun writeCommonParmDataNotEncrypt(
        outputStream: DataOutputStream,
        command: Int,
        cmdL: Int,
        message: ByteArray
    ) {
        outputStream.writeByte(command) // 命令字
        // The subcommand sits between the command and the length, and no common header is written.
        // Command 17, subcommand 1 and a 4-byte message give 11 01 04, then the data.
        outputStream.writeByte(cmdL) // 子命令字
        outputStream.writeByte(message.size) // data长度
        outputStream.write(message) // 待发送的数据
    }
}
