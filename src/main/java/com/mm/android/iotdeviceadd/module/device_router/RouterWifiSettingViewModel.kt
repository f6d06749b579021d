/*
 * Builds cold flows that read and write router Wi-Fi settings through IotModel, wrapping each
 * repository call in flowOnIo. Writing takes two calls in order: the service call with the config,
 * then sendThingsAccount with the password.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RouterWifiSettingViewModel(
    private val iotModel: IotModel
) : BaseViewModel() {

    /**
     * Fetches both property keys in one request. The flow emits that single response and then
     * completes, and nothing runs until it is collected.
     */
    fun getWifiCfg(): Flow<ThingsServiceResponse> {
        return flow {
            emit(
                iotModel.propertiesGetWithCheckInit(
                    ThingsServiceRequest(properties = listOf("40000", "40500"))
                )
            )
        }.flowOnIo()
    }

    fun setWifiCompatCfg(
        config: HashMap<String, Any>,
        pwd: String
    ): Flow<ThingsServiceResponse> {
        return flow {
            // Every key must be a numeric string, so {"1": x} becomes {1: x}. A key like "ssid"
            // makes toInt throw and fail the flow before any call.
            val requestParams = config
                .map { it.key.toInt() to it.value }
                .toMap()
            emit(
                iotModel.thingsServiceWithCheckInit(
                    ThingsServiceRequest(
                        service = "2600",
                        inputData = requestParams
                    )
                )
            )
        }
            // the config response is dropped; the flow emits the result of the follow-up call
            .map {
                // This runs only after the config call has emitted, because map waits for the
                // upstream value.
                iotModel.sendThingsAccount(pwd)
            }
            .flowOnIo()
    }

}
