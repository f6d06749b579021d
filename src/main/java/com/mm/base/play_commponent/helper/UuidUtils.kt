/*
 * Builds and splits channel ids of the form sncode$deviceId$channelId, where a missing serial code
 * leaves the first part empty.
 */
package com.mm.base.play_commponent.helper

import android.text.TextUtils
import com.mm.android.mobilecommon.utils.LogUtils

object UuidUtils {
    @JvmStatic
    fun getChannelIndex(channelUuid: String): String {
        var channelIndex = "-1"
        if (!TextUtils.isEmpty(channelUuid) && channelUuid.contains("$")) {
            channelIndex = channelUuid.substring(channelUuid.lastIndexOf('$') + 1, channelUuid.length)
            if (TextUtils.isEmpty(channelIndex) || !channelIndex.matches(Regex("\\d+"))) {
                channelIndex = "-1"
            }
        }
        return channelIndex
    }

    @JvmStatic
    fun buildUuid(did: String, cid: String, sncode: String?): String {
        // A null or literal "null" serial code becomes empty, so buildUuid("d", "c", null) gives
        // "$d$c".
        return ((if (sncode == null || sncode == "null") "" else sncode)
                + '$' + did + '$' + cid)
    }

    @JvmStatic
    fun getSnCode(uuid: String): String {
        if (!TextUtils.isEmpty(uuid) && uuid.contains("$")) {
            val snCode = uuid.substring(0, uuid.indexOf('$'))
            LogUtils.log("TAG", "snCode : $snCode")
            return snCode
        }
        return ""
    }

    @JvmStatic
    fun getDeviceId(uuid: String): String {
        if (!TextUtils.isEmpty(uuid) && uuid.contains("$")) {
            val deviceId = uuid.substring(uuid.indexOf('$') + 1, uuid.length)
            LogUtils.log("TAG", "snCode : $deviceId")
            // Drops the channel part, so "SN$dev$3" gives "dev"; without a second '$' the whole
            // remainder is returned.
            return deviceId.substringBefore('$')
        }
        return ""
    }
}
