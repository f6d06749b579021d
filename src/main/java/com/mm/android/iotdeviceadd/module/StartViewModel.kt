/*
 * Builds a single flow, run on the IO dispatcher, that fills the shared device info in order. It
 * recovers the security code for offline setup and loads the user's families unless isLorreNo2
 * holds. It then copies binding data, picks the active configuration mode and, except for gateway
 * selection, stores the network introduction. It emits one Unit only after every write, so a
 * collector sees a complete record.
 */
package com.mm.android.iotdeviceadd.module

import android.annotation.SuppressLint
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.helper.decryptRtspAuth
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.isLorreNo2
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.parseConfigMode
import com.mm.android.iotdeviceadd.parseConfigModes
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StartViewModel(
    @SuppressLint("StaticFieldLeak")
    private val iotModel: IotModel,
    @SuppressLint("StaticFieldLeak")
    private val iotAddInfoManager: IotAddInfoManager
) : BaseViewModel() {

    fun getIotInfo(): Flow<Unit> = flow {
        val iotAddInfo = iotAddInfoManager.deviceInfo
        // The tag info is fetched only for offline setup with a serial number and an empty
        // security code.
        if (iotAddInfo.sn.isNotEmptyText() && iotAddInfo.sc.isEmpty() && iotAddInfo.isOfflineConfig) {
            iotAddInfo.sc = decryptRtspAuth(iotModel.getDeviceTagInfo())
        }
        if (!isLorreNo2()) {
            val response = iotModel.getUserCreateFamily()
            response.families?.let { iotAddInfo.familyList = it }
            // The family flagged isDefault sets familyId; with no families or no default, familyId
            // is unchanged.
            response.families?.firstOrNull { it.isDefault }?.familyId?.let { iotAddInfo.familyId = it }
        }
        iotModel.getIotInfoByBind().run {
            // Falls back to wifiConfigMode, then to an empty string.
            iotAddInfo.communicate = communicate ?: wifiConfigMode ?: ""
            iotAddInfo.nextStep = nextStep
            iotAddInfo.bindAcount = userAccount ?: ""
            iotAddInfo.mac = mac
            iotAddInfo.communicateProtocol = communicateProtocol
            iotAddInfo.configMode = iotAddInfo.communicate.parseConfigModes()
            // The info's own defaultCommunication wins. If it is empty and the response's is also
            // empty, the first parsed mode is used, so configMode must be non-empty. Otherwise the
            // response's value is parsed.
            when {
                iotAddInfo.defaultCommunication.isNotEmptyText() -> {
                    iotAddInfo.curConfigMode = iotAddInfo.defaultCommunication.parseConfigMode()
                }
                defaultCommunication.isEmpty() -> {
                    iotAddInfo.curConfigMode = iotAddInfo.configMode.first()
                }
                else -> {
                    iotAddInfo.curConfigMode = defaultCommunication.parseConfigMode()
                }
            }
            // The network introduction is fetched for every nextStep except "selectGateway".
            if (nextStep != "selectGateway"){
                val networkInfo = iotModel.getNetworkIntroduction()
                iotAddInfoManager.createNetWorkInfo(networkInfo)
            }
        }
        emit(Unit)
    }.flowOnIo()


}
