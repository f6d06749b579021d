/*
 * Reads the connected Wi-Fi through IotModel's wifi util and keeps a password and remember flag
 * for each network in DataStore, keyed by the current SSID. The password is stored encrypted with
 * CryptoUtils. saveWifi also writes the entered name and password into the shared deviceInfo for
 * later setup steps.
 */
package com.mm.android.iotdeviceadd.module.common

import android.net.wifi.WifiInfo
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.repository.IotModel
import com.mm.android.mobilecommon.utils.CryptoUtils
import com.mm.android.mobilecommon.utils.DataStore
import app.base.common.context.AppContextHolder

class IotWifiChooseViewModel(private val iotModel: IotModel, private val iotAddInfoManager: IotAddInfoManager): BaseViewModel() {

    fun getCurrentSsid() : String? {
        val currentWifiInfo: WifiInfo? = iotModel.getWifiUtil().currentWifiInfo
        val ssid = currentWifiInfo?.ssid
        // Strip the quotes around the SSID
        return if (ssid != null && "<unknown ssid>" != ssid && ssid.length > 2) {
            ssid.substring(1, ssid.length - 1)
        } else {
            null
        }
    }

    fun isWifiRememberChecked(): Boolean {
        // The key is built from the connected SSID, so each network keeps its own checkbox state.
        return DataStore.getInstance(AppContextHolder.getContext()).getBoolean("IOT_WIFI_CHECKBOX_ADD_" + getCurrentSsid())
    }

    fun getSavedPassword(): String? {
        return if (getCurrentSsid() == null) {
            null
        } else {
            CryptoUtils.decrypt(
                DataStore.getInstance(AppContextHolder.getContext())
                    .getString("IOT_WIFI_ADD_" + getCurrentSsid()), "PLACEHOLDER_KEY"
            )
        }
    }

    fun is5GHzWifi(): Boolean {
        if (iotModel.getWifiUtil().wifiFrequency == null) {
            return false
        }
        val frequency = iotModel.getWifiUtil().wifiFrequency!!
        // The value is treated as MHz in the 5 GHz range: 5180 returns true, and 2412 returns
        // false.
        return frequency in 4901..5899
    }

    fun saveWifi(ssid: String, pwd: String, remember: Boolean) {
        val deviceInfo = iotAddInfoManager.deviceInfo
        deviceInfo.iotSsid = ssid
        deviceInfo.iotPwd = pwd
        val store = DataStore.getInstance(AppContextHolder.getContext())
        // When remember is off, an empty string overwrites any password saved earlier for this
        // network.
        val storedPassword = if (remember) {
            CryptoUtils.encrypt(pwd, "PLACEHOLDER_KEY")
        } else {
            ""
        }
        // Both entries are keyed by the connected network's SSID, not the ssid argument, which
        // matches what getSavedPassword and isWifiRememberChecked read back.
        store.putString("IOT_WIFI_ADD_" + getCurrentSsid(), storedPassword)
        store.putBoolean("IOT_WIFI_CHECKBOX_ADD_" + getCurrentSsid(), remember)
    }

    companion object {

    }

}
