package com.mm.android.iotdeviceadd.helper

import com.mm.android.mobilecommon.utils.LogUtils

/**
 * Writes the text to the device-add log, under the tag the add flow logs with.
 */
fun String.logValue() {
    LogUtils.log("316661", this)
}
