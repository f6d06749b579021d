package com.lc.device.helper

import android.text.TextUtils
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.DeviceLite
import com.lc.device.model.IDeviceId

/**
 * Helpers over the basic device caches: whether a device has several channels, how a channel is
 * named for display, and whether the child a message key points at still exists.
 */
class BasicDeviceHelper {
    companion object {

        /** A device with more than one channel. */
        @JvmStatic
        fun isMultiDevice(deviceLite: DeviceLite): Boolean {
            return deviceLite.channelNum > 1 || deviceLite.channelLites.size > 1
        }

        /**
         * The name to show for a channel: on a multi-channel device (or when [forceChannelName])
         * the channel's name, prefixed with the device name when [withDeviceName]; otherwise the
         * device's own name (the channel name when the device has none).
         */
        @JvmStatic
        fun getChannelName4Show(
            withDeviceName: Boolean,
            forceChannelName: Boolean,
            deviceLite: DeviceLite,
            channelName: String?
        ): String? {
            if (isMultiDevice(deviceLite) || forceChannelName) {
                return if (withDeviceName && !TextUtils.isEmpty(deviceLite.deviceName)) {
                    "${deviceLite.deviceName} - $channelName"
                } else {
                    channelName
                }
            }
            return if (TextUtils.isEmpty(deviceLite.deviceName)) channelName else deviceLite.deviceName
        }

        /**
         * Whether the child named by a key "productId$deviceId$childId$childType" (childType being
         * the ordinal of Channel, Ap, BoxChild, Bluetooth; childId "-1" for the device itself) is
         * still in the basic info cache.
         */
        @JvmStatic
        fun isChildExist(uuid: String?): Boolean {
            if (uuid == null) {
                return false
            }
            val parts = uuid.split("$")
            if (parts.size < 4) {
                return false
            }
            val productId = parts[0]
            val deviceId = parts[1]
            val childId = parts[2]
            val childType = parts[3].toIntOrNull()
            if (BasicInfoCacheManager.getBasicDevice(productId, deviceId) == null) {
                return false
            }
            if (childId == "-1") {
                return true
            }
            return when (childType) {
                CHILD_TYPE_CHANNEL -> BasicInfoCacheManager.getBasicChannel(productId, deviceId, childId) != null
                CHILD_TYPE_AP -> BasicInfoCacheManager.getBasicAp(productId, deviceId, childId) != null
                else -> true
            }
        }

        /**
         * The key a device is filed under by its listeners: "productId$deviceId", an absent
         * product id counting as empty (the device part of a message key).
         */
        @JvmStatic
        fun getUUID(device: IDeviceId): String {
            return "${device.productId ?: ""}\$${device.deviceId}"
        }

        private const val CHILD_TYPE_CHANNEL = 0
        private const val CHILD_TYPE_AP = 1
    }
}
