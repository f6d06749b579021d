/*
 * Polls the device count times with the "5600" request, emitting each response and then waiting
 * 2000 ms, including after the last one.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ThingsServiceResponse>.wanModeRepeat(
    count: Int,
    viewModel: ConnectNetTipViewModel,
) {
    // A non-positive count runs no iterations; a count of 3 gives i = 0, 1, 2.
    for (i in 0..<count) {
        val result: ThingsServiceResponse =
            viewModel.iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("5600"))
        emit(result)
        delay(2000)
    }

}
