/*
 * Queries the things service with request "5600" the given number of times, emitting each response
 * and pausing 2000 ms after each one, so zero times emits nothing.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ThingsServiceResponse>.repeatWanModeQuery(model: GuideViewModel, times: Int) {
    repeat(times) {
        val response = model.iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("5600"))
        this.emit(response)
        delay(2000)
    }
}
