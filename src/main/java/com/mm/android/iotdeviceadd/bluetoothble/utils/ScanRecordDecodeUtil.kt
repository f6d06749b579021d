/*
 * Extracts a text PID from raw BLE advertising bytes by turning them into space-separated hex
 * pairs and walking the length-prefixed structures. It looks for a structure whose type byte is FF
 * followed by 01 and requires that structure's length to be 18. It decodes the bytes after those
 * markers into a string. Every other outcome returns an empty string.
 */
package com.mm.android.iotdeviceadd.bluetoothble.utils

import com.mm.android.mobilecommon.utils.LogUtils

public object ScanRecordDecodeUtil {

    private const val TAG = "ScanRecordDecodeUtil"

    /**
     * 解析蓝牙广播数据中的 pid
     */
    fun hasPid(scanRecord: ByteArray): String {
        val scanRecordStr = HexUtil.formatHexString(scanRecord, true)

        val dh =
            scanRecordStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        LogUtils.info(
            TAG,
            "获取到PID--scanRecord---" + HexUtil.formatHexString(scanRecord, true)
        )
        if (dh.size < 3) {
            return ""
        }
        try {
            var i = 0
            // Each structure is a length byte followed by that many bytes, so i jumps by length+1.
            // For 02 01 06 12 FF 01 ..., i goes from 0 to 3, where the match is found.
            while (i < dh.size) {
                if ("FF".equals(dh[i + 1], ignoreCase = true)
                    && "01".equals(dh[i + 2], ignoreCase = true)
                ) { //厂商信息
                    val l = dh[i].toInt(16) //段长度
                    if (l != 18) {
                        LogUtils.error(TAG, "厂商信息位数错误$l")
                        return ""
                    }
                    // finalIndex is exclusive, so j covers i+3 through i+18, which are the 16
                    // bytes after the length, FF and 01. Bytes equal to 00 are skipped.
                    val finalIndex = i + l + 1
                    var dataStr = ""
                    for (j in i + 3 until finalIndex) {
                        if ("00" != dh[j]) {
                            dataStr += dh[j]
                        }
                    }
                    if (dataStr.isEmpty()) {
                        return ""
                    }
                    BleLog.i("dataStr before:$dataStr")
                    dataStr = HexUtil.hexStr2Str(dataStr)
                    BleLog.i("dataStr after:$dataStr")
                    return dataStr
                }
                i = i + dh[i].toInt(16) + 1
            }
            return ""
        } catch (e: Exception) {
            LogUtils.error(TAG, "蓝牙广播数据解析异常" + e.message)
            return ""
        }
    }
}
