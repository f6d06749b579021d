/*
 * Holds the settings and results of one device-add session as one mutable, serializable object.
 * Most fields start from defaults, but language and app version are read from the app when an
 * instance is made. A flag derived from the protocol field tells whether HTTPS is used, and getGps
 * fills in the coordinates.
 */
package com.mm.android.iotdeviceadd

import app.base.BaseConfig
import app.base.common.context.AppContextHolder
import com.mm.android.iotdeviceadd.entity.Family
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice
import com.mm.android.mobilecommon.utils.LocationUtils
import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be made with no arguments. Callers change only
 * the fields they need.
 */
data class IotDeviceAddInfo(
    var snVisible: Boolean = false,
    var pid: String = "",
    //配网时的sn
    var sn: String = "",
    var sc: String = "",
    var snToWifi: String = "",
    var token: String = "",
    //多语言
    val language: String = BaseConfig.getLocaleTag(),
    var sectionIcon: String? = "",
    //入网路由器
    var iotSsid: String = "",
    var iotPwd: String = "",
    var isSupportBatchAdd: Boolean = true,
    /**
     * 配网模式
     */
    var configMode: List<ConfigMode> = mutableListOf(),

    //当前配置方式
    var curConfigMode: ConfigMode = ConfigMode.IotWifi,

    var communicate: String = "wifi",
    var defaultCommunication: String = "",
    var onlineState: String = "offline",

    var nextStep: String = "networkConfig",
    var isOfflineConfig: Boolean = false,
    //添加结果
    var batchResult: Pair<Int, Int> = Pair(0, 0),
    //添加的sn列表
    var snList: ArrayList<String> = arrayListOf(),

    val appVersion: String = AppContextHolder.getAppVersion(),

    //是否绑定过账户
    var bindAcount: String = "",

    var longitude: String? = null,
    var latitude: String? = null,
    //成功后的设备名称
    var deviceName: String = "",
    //唯一标识
    var identifier: String = "",
    //修改设备网络时，默认填充pppoe
    var pPpoEUser: String = "",
    var pPpoEPwd: String = "",

    var mac: String? = null,

    var communicateProtocol: String? = null,

    var discoverDeviceList: List<BatchDevice> = emptyList(),

    var familyId: String? = null,
    var familyList: List<Family> = emptyList(),
) : Serializable {
    /**
     * This is worked out from communicateProtocol on each read. A null protocol gives false, as
     * does any other text, including "HTTPS" in capitals.
     */
    val isHttps: Boolean
        get() = communicateProtocol == "https"

    //读取当前位置并保存经纬度
    fun getGps(): Pair<String?, String?> {
        // LocationUtils answers {latitude, longitude}.
        val gps = LocationUtils.getLocation(AppContextHolder.getContext())
        // Both stored fields are overwritten as text each time getGps is called.
        longitude = gps[1].toString()
        // The returned pair puts longitude first, which is the reverse of the order LocationUtils
        // gives.
        latitude = gps[0].toString()
        return Pair(longitude, latitude)
    }
}
