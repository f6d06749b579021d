/*
 * Helpers for connection settings: parsing a host:port proxy string, building a did-plus-type key,
 * deciding whether a psk is hashed, and folding types 1 and 2 together.
 */
package com.lc.media.components.utils.i

import android.text.TextUtils
import com.lc.media.components.utils.Md5Utils
import com.lorreno.common.rest.client.ProxySeverParameter

object ProxyUtils {

    /**
     * The input must split on a colon into exactly two parts. For example, host:8080 gives port
     * 8080 and protocol 0, while an empty string, a bare host or a value with more colons returns
     * null.
     */
    fun parseProxy(proxy: String?): ProxySeverParameter? {
        if (TextUtils.isEmpty(proxy)) {
            return null
        }
        val proxyDefault = proxy!!.split(":".toRegex())
            .toTypedArray()
        if (proxyDefault.size != 2) {
            return null
        }
        val sever = ProxySeverParameter()
        sever.host = proxyDefault[0]
        try {
            // A non-numeric port is caught and printed, and null is returned.
            val p = Integer.valueOf(proxyDefault[1])
            sever.port = p!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // The protocol is 1 when the port is exactly 443.
        sever.protocol = if (proxyDefault[1] == "443") {
            1
        } else {
            0
        }
        return sever
    }




    fun joinDidAndType(did: String, type: Int): String {
        return "$did+$type"
    }

    /**
     * Hashes with Md5Utils.md5Lower only when encryptType is 2, psk is non-empty and psk differs
     * from did; otherwise psk comes back unchanged.
     */
    fun encodePsk(did: String, psk: String, encryptType: Int): String {
        if (psk.isNotEmpty() && did != psk) {
            if (encryptType == 2) {
                return Md5Utils.md5Lower(psk)
            }
        }
        return psk
    }

    /**
     * Types 1 and 2 both become 1, and any other value passes through, so 2 gives 1 and 5 gives 5.
     */
    fun normalizeType(type: Int): Int {
        if (type != 1 && type != 2) {
            return type
        }
        return 1
    }


}
