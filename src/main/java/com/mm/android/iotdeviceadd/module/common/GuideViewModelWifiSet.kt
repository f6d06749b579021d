/*
 * Builds a one-shot IO flow that fetches device info over the hotspot, fills SoftAP report fields
 * and sends Wi-Fi config, emitting the info or null.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.IotHotSportEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun GuideViewModel.wifiSetFlow() = flow {
    var deviceInfo: IotHotSportEntity?
    try {
        deviceInfo = iotModel.getIotDeviceInfoByHotsPort().also {
            // Compares version strings lexicographically; a null serviceversion skips sendConf.
            if (it.serviceversion?.let { version -> version >= "v1.3.0" } == true) {
                iotModel.sendConf()
            }
            iotAddInfoManager.addReport.type = "SoftAP"
            // Results start as fail, and hotspotRes becomes success only after sendWifiConfig
            // returns.
            iotAddInfoManager.addReport.hotspotRes = "fail"//热点连接失败
            iotAddInfoManager.addReport.addRes = "fail"
            iotAddInfoManager.addReport.pid = iotAddInfoManager.deviceInfo.pid
            iotAddInfoManager.addReport.did = iotAddInfoManager.deviceInfo.sn
        }
        iotModel.sendWifiConfig()
        iotAddInfoManager.addReport.hotspotRes = "success"
    } catch (throwable: Throwable) {
        // Any throw, including one from sendWifiConfig, yields null.
        deviceInfo = null
    }
    emit(deviceInfo)
}.flowOn(Dispatchers.IO)
