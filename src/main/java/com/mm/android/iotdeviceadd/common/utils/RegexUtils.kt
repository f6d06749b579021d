/*
 * Stateless helpers for IPv4 text (format check, byte and int packing, same-subnet test), UTF-8
 * byte-length truncation, a password strength level and removal of CJK-range characters from Wi-Fi
 * passwords. checkSameSegment relies on getIpV4Value, which relies on getIpV4Bytes, so a number
 * parse failure there turns an address into 0.0.0.0.
 */
package com.mm.android.iotdeviceadd.common.utils

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object RegexUtils {
    fun filterIpv4(str: String): Boolean {
        // Each octet is 250-255, 200-249, or an optional 0 or 1 followed by one or two digits, so
        // 0-199 is accepted, including leading zeros such as "007"; exactly four octets are
        // required.
        var regex =
            "((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}"
        var p: Pattern = Pattern.compile(regex)
        var mIPAddress: Matcher = p.matcher(str)
        // matches() needs the whole string to fit, so surrounding spaces or extra text give false.
        return mIPAddress.matches()
    }

    fun checkSameSegment(ip1: String, ip2: String, mask: String): Boolean {
        var valIp1 = getIpV4Value(ip1)
        var valIp2 = getIpV4Value(ip2)
        var valMask = getIpV4Value(mask)
        return (valIp1 and valMask) == (valIp2 and valMask)
    }

    fun getIpV4Bytes(strIp: String): ByteArray {
        return try {
            var strsIp = strIp.split(".")
            var bytesIp = ByteArray(strsIp.size)
            for (i in bytesIp.indices) {
                // Masking with 0xff keeps the low 8 bits, so "256" becomes 0; values above 127 are
                // stored as negative bytes.
                bytesIp[i] = (Integer.parseInt(strsIp[i]) and 0xff).toByte()
            }
            return bytesIp
        } catch (e: Exception) {
            // Any parse failure, such as a non-numeric part, yields four zero bytes.
            return ByteArray(4)
        }
    }

    // Packs the four octets into a single int, first octet in the highest byte
    fun getIpV4Value(strIp: String): Int {
        var bytesIp = getIpV4Bytes(strIp)
        return ((bytesIp[3].toInt() and 0xff) or ((bytesIp[2].toInt() shl 8) and 0xff00)
                or ((bytesIp[1].toInt() shl 16) and 0xff0000)
                or ((bytesIp[0].toInt() shl 24) and 0xffffff.inv()))
    }

    /**
     * Cuts the string to at most maxBytes UTF-8 bytes without splitting a character; a string
     * exactly maxBytes long still goes through the per-character count.
     */
    fun getInputText(strIn: String, maxBytes: Int): String {
        //如果输入数据长度小于允许数据长度直接返回
        var utf8Bytes = strIn.toByteArray(Charsets.UTF_8)
        if (utf8Bytes.size < maxBytes) {
            return strIn
        }
        //如果原始数据长度大于允许最大数据长度，则对数据进行裁剪
        var postByteCnt = 0
        var i = 0
        // Walks by code point and sums UTF-8 bytes until the next character would pass maxBytes.
        while (i < strIn.length) {
            val cpLen = Character.charCount(strIn.codePointAt(i))
            // Counts per code point, so a surrogate pair is measured as one character.
            postByteCnt += strIn.substring(i, i + cpLen).toByteArray(Charsets.UTF_8).size
            // Breaking before advancing i leaves the overflowing character out: "ab中" with
            // maxBytes 4 counts 1, 2, then 5 and returns "ab".
            if (postByteCnt > maxBytes) {
                break
            }
            i += cpLen
        }

        return strIn.substring(0, i)
    }

    /**
     * 获取密码复杂度
     */
    fun getPasswordLevel(pwd: String): Int {
        if (TextUtils.isEmpty(pwd)) {
            return 0
        }

        var d = 0
        // Length sets the base score: under 8 gives 0, 8-16 gives 20, longer gives 25.
        if (pwd.length < 8) {
            d = 0
        } else if (pwd.length in 8..16) {
            d = 20
        } else {
            d = 25
        }

        var letterCount = 0
        var uppercaseCount = 0
        var numberCount = 0
        var symbolCount = 0
        // Anything that is not an ASCII letter or digit, including non-ASCII letters and spaces,
        // counts as a symbol.
        for (ch in pwd.toCharArray()) {
            if (ch in 'a'..'z') {
                letterCount++
            } else if (ch in 'A'..'Z') {
                uppercaseCount++
            } else if (ch in '0'..'9') {
                numberCount++
            } else {
                symbolCount++
            }
        }

        if (numberCount > 1) {
            d += 20
        } else if (numberCount > 0) {
            d += 10
        }

        if (uppercaseCount > 0 && letterCount > 0) {
            d += 20
        } else if (uppercaseCount > 0 || letterCount > 0) {
            d += 10
        }

        if (symbolCount > 1) {
            d += 25
        } else if (symbolCount > 0) {
            d += 10
        }

        // One point per kind present; two, three or four kinds add 2, 3 or 5.
        var languageKindCount = if (numberCount > 0) 1 else 0
        languageKindCount += if (uppercaseCount > 0) 1 else 0
        languageKindCount += if (letterCount > 0) 1 else 0
        languageKindCount += if (symbolCount > 0) 1 else 0

        when (languageKindCount) {
            2 -> d += 2
            3 -> d += 3
            4 -> d += 5
        }

        // Example: "Abcdefg1!" scores 20 + 10 + 20 + 10 + 5 = 65, giving level 2.
        var lv = when (d) {
            in 50..69 -> 2
            in 1..49 -> 1
            in 70..Int.MAX_VALUE -> 3
            else -> 0
        }
        return lv
    }

    /**
     * 过滤wifi密码输入的中文
     */
    fun wifiPwdFilter(
        source: String,
    ): String {
        var sourceTmp = source
        if (TextUtils.isEmpty(sourceTmp)) {
            return sourceTmp
        }
        // These three Unicode ranges are the characters removed from the password.
        val chinese1Regex = "[\\u2E80-\\uA4CF]".toRegex()
        val chinese2Regex = "[\\uF900-\\uFAFF]".toRegex()
        val chinese3Regex = "[\\uFE30-\\uFE4F]".toRegex()
        for(c in sourceTmp) {
            val cStr = c.toString()
            if (cStr.matches(chinese1Regex) || cStr.matches(chinese2Regex) || cStr.matches(
                    chinese3Regex
                )
            ) {
                // replace drops every occurrence of the matched character, then the recursive call
                // rescans the shortened string; break stops iterating the old one.
                sourceTmp = sourceTmp.replace(cStr, "")
                sourceTmp = wifiPwdFilter(sourceTmp)
                break
            }
        }
        return sourceTmp
    }

}
