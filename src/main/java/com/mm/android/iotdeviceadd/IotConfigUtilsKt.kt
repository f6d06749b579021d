/*
 * Builds a language_country tag for the device's current locale and turns configuration-mode names
 * into ConfigMode values. Mode text may be one name or a comma-separated list, and the match is
 * loose and case-insensitive.
 */
package com.mm.android.iotdeviceadd

import android.os.Build
import android.os.LocaleList
import app.base.common.context.AppContextHolder

fun getLocaleTag(): String {
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList.getDefault().let { if (it.size() > 0) it[0] else null }
    } else {
        AppContextHolder.getResources().configuration.locale
    }
    // With no locale this returns "en_US". A locale with no country still gets the underscore, so
    // French alone gives "fr_".
    return locale?.let { "${it.language}_${it.country}" } ?: "en_US"
}

fun String.parseConfigModes(): List<ConfigMode> {
    return split(",").map { it.parseConfigMode() }
}

fun String.parseConfigMode(): ConfigMode {
    // "iot" is removed first, so "IotLanWeak" becomes "lanweak". Text that matches no keyword
    // falls through to IotWifi.
    val lowerCaseName = lowercase().replace("iot", "")
    // "lanweak" has to be tested before "lan", which it contains
    return when {
        lowerCaseName.contains("lanweak") -> ConfigMode.IotLanWeak
        lowerCaseName.contains("wifi") -> ConfigMode.IotWifi
        lowerCaseName.contains("bluetooth") -> ConfigMode.IotBluetooth
        lowerCaseName.contains("lan") -> ConfigMode.IotLan
        lowerCaseName.contains("4g") -> ConfigMode.Iot4G
        lowerCaseName.contains("vlog") -> ConfigMode.IotVlog

        else -> ConfigMode.IotWifi
    }
}
