package com.mm.android.iotdeviceadd.bluetoothble.utils

/**
 * Hex text of the bytes exchanged with a device over BLE: lowercase two-digit bytes, optionally
 * separated by single spaces, and back.
 */
object HexUtil {

    fun formatHexString(data: ByteArray?): String = formatHexString(data, false)

    /** "0a ff 10" with addSpace, "0aff10" without; "" for null or empty data. */
    fun formatHexString(data: ByteArray?, addSpace: Boolean): String {
        if (data == null || data.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (b in data) {
            sb.append(String.format("%02x", b.toInt() and 0xFF))
            if (addSpace) {
                sb.append(' ')
            }
        }
        return sb.toString().trim()
    }

    /** Two hex digits per byte; an odd last digit is ignored. */
    fun hexStringToBytes(hexString: String): ByteArray {
        val len = hexString.length / 2
        val result = ByteArray(len)
        for (i in 0 until len) {
            result[i] = hexString.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return result
    }

    /** The UTF-8 text whose bytes the hex string spells; "" for null. */
    fun hexStr2Str(hexStr: String?): String {
        if (hexStr == null) {
            return ""
        }
        return String(hexStringToBytes(hexStr), Charsets.UTF_8)
    }
}
