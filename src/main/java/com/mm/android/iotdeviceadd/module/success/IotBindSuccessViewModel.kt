/*
 * Wraps IotModel calls for the bind-success step in cold flows passed through flowOnIo, so no
 * request starts until a caller collects, and each collection repeats it.
 */
package com.mm.android.iotdeviceadd.module.success

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.DeviceVersionResponse
import com.mm.android.iotdeviceadd.entity.GetMobileAreaDstResponse
import com.mm.android.iotdeviceadd.helper.checkNotNullValue
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.isNonNullText
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IotBindSuccessViewModel(
    private val iotModel: IotModel,
) : BaseViewModel() {

    fun getMobileAreaDst(): Flow<GetMobileAreaDstResponse> {
        return flow {
            emit(iotModel.getMobileAreaDst())
        }.flowOnIo()
    }

    fun getDeviceVersion(): Flow<DeviceVersionResponse> {
        return flow {
            emit(iotModel.getDeviceVersion())
        }.flowOnIo()
    }


    /**
     * Updates the usage key, then the area timezone, then the name, each only if its argument
     * passes isNonNullText; with all three null it just emits Unit. A throwing call stops the
     * later ones and nothing is emitted.
     */
    fun complete(
        key: String? = null,
        areaName: String? = null,
        name: String? = null
    ): Flow<Unit> {
        return flow {
            if (key.isNonNullText()) {
                iotModel.addDeviceUsage(
                    key.checkNotNullValue()
                )
            }
            if (areaName.isNonNullText()) {
                iotModel.setDeviceAreaTimezoneDst(
                    areaName.checkNotNullValue()
                )
            }
            if (name.isNonNullText()) {
                iotModel.modifyDeviceName(
                    name.checkNotNullValue()
                )
            }
            emit(Unit)
        }.flowOnIo()
    }


    /**
     * Fetches the mobile area first, then passes its areaName, which is null when deviceArea is
     * null, to the batch call and emits that result.
     */
    fun batchSetDeviceAreaTimezoneDst(): Flow<Any> {
        return flow {
            val resp = iotModel.getMobileAreaDst()
            emit(
                iotModel.batchSetDeviceAreaTimezoneDst(
                    resp.deviceArea?.areaName
                )
            )
        }.flowOnIo()
    }
}
