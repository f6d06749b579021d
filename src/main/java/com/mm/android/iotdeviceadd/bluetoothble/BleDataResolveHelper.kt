/*
 * Parses a device response frame into a map of string keys to hex payload strings. The public
 * resolveData turns the bytes into space-separated hex tokens. It accepts the frame only if the
 * first byte is 0, records "cmdH_cmdL" from the first two bytes, and skips a third header byte.
 * The private overload then walks the remaining bytes as type, number, length, data records.
 * Several constants share the values "0_1" or "0_3", so what a key means depends on which response
 * is being read.
 */
package com.mm.android.iotdeviceadd.bluetoothble

import com.mm.android.iotdeviceadd.bluetoothble.utils.BleLog
import com.mm.android.iotdeviceadd.bluetoothble.utils.HexUtil

object BleDataResolveHelper {

    //方法类型cmdH_cmdL
    // 0_1 获取设备密钥交换信息
    //0_2 获取设备出厂SN
    //0_3 获取设备出厂TOKEN
    //0_16 获取设备信息
    //0_17 设置WIFI配置
    const val KEY_METHOD_TYPE = "cmdH_cmdL"
    const val KEY_METHOD_TYPE_GET_EC_ENCRYPTION = "0_1"
    const val KEY_METHOD_TYPE_GET_EC_ENCRYPTION_PUBLICKEY = "0_3"
    const val KEY_METHOD_TYPE_GET_DEVICE_INFO = "0_16"
    const val KEY_METHOD_TYPE_GET_DEVICE_INFO_PID = "0_1"
    const val KEY_METHOD_TYPE_GET_DEVICE_INFO_SN = "0_2"
    const val KEY_METHOD_TYPE_GET_DEVICE_INFO_TOKEN = "0_3"
    const val KEY_METHOD_TYPE_SET_WIFI_CONFIG = "0_17"

    // 0_255返回码
    //01 0011 02910517 00010202
    const val KEY_COMMON_ERROR = "0_255"
    const val KEY_COMMON_ERROR_FAIL = "01"
    const val KEY_COMMON_ERROR_SUCCESS = "00"


    fun resolveData(data: ByteArray): HashMap<String, String> {
        val result = HashMap<String, String>()
        val dataStr = HexUtil.formatHexString(data, true)
        val data0 = dataStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A frame of three bytes or fewer, or one whose first byte is not 0, yields an empty map.
        if (data0.size > 3) {
            if (data0[0].toInt(16) == 0) {
                // For example, header bytes 00 10 give the method key "0_16".
                result[KEY_METHOD_TYPE] = "${data0[0].toInt(16)}_${data0[1].toInt(16)}"
                result.putAll(resolveData(data0))
            }
        }

        return result
    }

    // 每个参数依次为: 类型, 编号, 长度, 数据
    private fun resolveData(data0: Array<String>): HashMap<String, String> {
        // totalParmLen counts the tokens after the three header bytes.
        val totalParmLen = data0.size - 3
        val data1 = Array<String?>(totalParmLen) {
            null
        }
        val response = HashMap<String, String>()
        System.arraycopy(data0, 3, data1, 0, totalParmLen)
        var i = 0
        while (i < totalParmLen) {
            // Every record must start with type 0. Any other type ends parsing and keeps the
            // records already read.
            if (data1[i]?.toInt(16) == 0) {
                if (i + 2 >= totalParmLen) {
                    break
                }
                val parmLen = data1[i + 2]!!.toInt(16)
                // A record whose declared length runs past the end stops parsing instead of
                // throwing.
                if (parmLen + i + 3 > totalParmLen) {
                    break
                }
                var dataStr = ""
                for (j in i + 3 until parmLen + i + 3) {
                    dataStr += data1[j]
                }
                BleLog.i("dataStr before:$dataStr")
                // The key is "type_number" and the value joins the data bytes as hex. For example,
                // 00 02 03 41 42 43 maps "0_2" to "414243". A repeated number overwrites the
                // earlier value.
                response["${data1[i]?.toInt(16)}_${data1[i + 1]?.toInt(16)}"] = dataStr
                // Moves past the record's three header bytes plus its parmLen data bytes.
                i += parmLen + 2 + 1
            } else {
                break
            }
        }
        return response
    }


}
