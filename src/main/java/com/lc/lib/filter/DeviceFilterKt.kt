/*
 * Classifies a HomeDeviceInfo by comparing its catalog string with DeviceCatalog names and by
 * checking channel counts, and tests per-channel canary bits.
 */
@file:JvmName("DeviceFilterKt")

package com.lc.lib.filter

import android.text.TextUtils
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog

/**
 * canary 字段按位表示各通道是否开启防盗报警功能，
 * 如全通道 [11111111] 开启防盗报警功能，如全通道 [11111110] 未开启，以此类推，从低位第一个数字开始依次为1通道，2通道...
 * canary 为空时视为开启
 */
fun HomeDeviceInfo.isCanaryEnabled(channelIndex: Int): Boolean {
    // Stays true when canary is null or when the check throws.
    var enable = true

    try {
        if (canary != null) {
            // Kotlin parses this as canary shr (channelIndex - 1), so channel 1 reads bit 0. For
            // canary 0b11111110, channel 1 gives false and channel 2 gives true. Only the low six
            // bits of the shift count are used, so channelIndex 0 reads bit 63.
            enable = ((canary shr channelIndex - 1) and 1L) == 1L
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    return enable
}

fun HomeDeviceInfo.isBluetoothLock(): Boolean = DeviceCatalog.BluetoothLock.name == catalog

fun HomeDeviceInfo.isIhg(): Boolean = DeviceCatalog.IHG.name == catalog

fun HomeDeviceInfo.isArc(): Boolean = DeviceCatalog.ARC.name == catalog

/**
 * An IOT catalog counts only if productId is non-empty.
 */
fun HomeDeviceInfo.isIot(): Boolean = !TextUtils.isEmpty(productId) && DeviceCatalog.IOT.name == catalog

fun HomeDeviceInfo.hasProductAndChannels(): Boolean = !TextUtils.isEmpty(productId) && channelNum >= 1

fun HomeDeviceInfo.isSmartLock(): Boolean = DeviceCatalog.SmartLock.name == catalog

fun HomeDeviceInfo.hasMultipleChannels(): Boolean = channelNum > 1

fun HomeDeviceInfo.isMultiChannel(): Boolean {
    // Short-circuiting means channelList is read only when the catalog is not NVR, DVR or HCVR; in
    // that case a null channelList throws NullPointerException.
    return DeviceCatalog.NVR.name == catalog || DeviceCatalog.DVR.name == catalog
            || DeviceCatalog.HCVR.name == catalog
            || channelList!!.size > 1 || channelNum > 1
            || DeviceCatalog.TS.name == catalog
}

fun HomeDeviceInfo.isMultiChannelArc(): Boolean {
    return isMultiChannel() && DeviceCatalog.ARC.name == catalog
}

fun HomeDeviceInfo.isHy(): Boolean = DeviceCatalog.HY.name == catalog

fun HomeDeviceInfo.isEmptyArc(): Boolean {
    // channelList is read only for an ARC device whose channelNum is nonzero.
    return DeviceCatalog.ARC.name == catalog
            && (channelNum == 0 || channelList!!.size == 0)
}

fun HomeDeviceInfo.isOffline(): Boolean = HomeDeviceInfo.Status.offline.name == status

fun HomeDeviceInfo.isNotOwner(): Boolean = role != HomeDeviceInfo.Role.owner.name
