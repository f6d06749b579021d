/*
 * Supplies the upgrade screen with the device's version information and drives a firmware upgrade
 * as a polling flow. getDeviceVersion must be collected before upgrade, because it stores the
 * target version that upgrade compares against. Both flows are wrapped by flowOnIo.
 */
package com.mm.android.iotdeviceadd.module.beginner

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.DeviceVersionResponse
import com.mm.android.iotdeviceadd.entity.IotTransferResponse
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import com.mm.android.iotdeviceadd.repository.SaasThingModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpgradeViewModel(private val iotModel: IotModel, private val thingModel: SaasThingModel) : BaseViewModel() {

    /**
     * Stays empty until getDeviceVersion runs, and becomes null if the response has no upgrade
     * info.
     */
    private var targetVersion: String? = ""

    fun getDeviceVersion(): Flow<DeviceVersionResponse> = flow {
        val response = iotModel.getDeviceVersion()
        targetVersion = response.upgradeGeneralInfo?.version
        emit(response)
    }.flowOnIo()

    fun upgrade(packageUrl: String): Flow<IotTransferResponse> = flow {
        thingModel.transfer("upgrade/excute", mapOf("packageUrl" to packageUrl))
        delay(2000)
        // Poll every 2 seconds until the device reports the target version
        while (true) {
            if (iotModel.getDeviceVersion().version == targetVersion) {
                emit(IotTransferResponse("success"))
            } else {
                emit(thingModel.transfer("upgrade/process"))
            }
            delay(2000)
        }
    }.flowOnIo()
}
