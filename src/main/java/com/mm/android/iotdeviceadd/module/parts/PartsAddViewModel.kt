/*
 * Wraps the single repository call in a cold flow that emits one response through flowOnIo. Every
 * new collection repeats the call.
 */
package com.mm.android.iotdeviceadd.module.parts

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.GetApPairableGatewayResponse
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PartsAddViewModel(private val iotModel: IotModel) : BaseViewModel() {

    fun getApPairableGateway(): Flow<GetApPairableGatewayResponse> = flow {
        emit(iotModel.getApPairableGateway())
    }.flowOnIo()
}
