/*
 * Repeatedly requests service 6800 from the view model's IoT model and emits each response into
 * the supplied collector.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginTransformLoop(
    private val collector: FlowCollector<ThingsServiceResponse?>,
    private val value: Any?,
    private val viewModel: ConnectNetTipViewModel
) {
    // Polls service 6800 every two seconds and forwards each response.
    open suspend fun CoroutineScope?.invoke() {
        // The loop has no exit condition. It stops only on cancellation, which delay observes, or
        // when the request or emit throws.
        while (true) {
            // Emit suspends until the collector has handled the response, so slow handling
            // stretches the polling interval.
            collector.emit(viewModel.iotModel.thingsServiceWithCheckInit(ThingsServiceRequest(service = "6800")))

            delay(2000)
        }
    }
}
