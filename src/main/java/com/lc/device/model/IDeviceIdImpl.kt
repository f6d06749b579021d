/*
 * Wraps four ID strings as an IDeviceId, returning an empty product ID as "" and turning the
 * channel ID text into a number.
 */
package com.lc.device.model

import android.text.TextUtils

class IDeviceIdImpl(
    private var deviceId: String,
    private var productId: String,
    private var channelId: String,
    private var apId: String,
) : IDeviceId {

    override fun getDeviceId(): String {
        return deviceId;
    }

    override fun getProductId(): String {
        return if (TextUtils.isEmpty(productId)) {
            ""
        } else productId
    }

    /**
     * Parses the text, so "3" gives 3, while an empty or non-numeric value such as "abc" gives -1.
     */
    override fun getChannelId(): Int {
        try {
            if (!TextUtils.isEmpty(channelId)) {
                return channelId.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    override fun getApId(): String {
        return apId
    }
}
