package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.IotHotSportEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun GuideViewModel.wifiSetFlow() = flow {
    var deviceInfo: IotHotSportEntity?
    try {
        deviceInfo = iotModel.getIotDeviceInfoByHotspot().also {
            // Versions compare as plain strings, character by character; a null serviceversion
            // skips sendConf.
            if (it.serviceversion?.let { version -> version >= "v1.3.0" } == true) {
                iotModel.sendConf()
            }
            // The report is preset to failure so that a throw from sendWifiConfig leaves failure
            // recorded.
            addInfoManager.addReport.type = "SoftAP"
            addInfoManager.addReport.hotspotRes = "fail"//热点连接失败
            addInfoManager.addReport.addRes = "fail"
            addInfoManager.addReport.pid = addInfoManager.deviceInfo.pid
            addInfoManager.addReport.did = addInfoManager.deviceInfo.sn
        }
        iotModel.sendWifiConfig()
        addInfoManager.addReport.hotspotRes = "success"
    } catch (throwable: Throwable) {
        // Any failure, even after device info was fetched, emits null.
        deviceInfo = null
    }
    emit(deviceInfo)
}.flowOn(Dispatchers.IO)
