/*
 * Forwards the value under key 3101 from each service response's output data, or null when output
 * data or that key is absent.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WanIpAndConnectFlowCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<ThingsServiceResponse> {

    override suspend fun emit(value: ThingsServiceResponse) {
        collector.emit(value.outputData?.get(3101))
    }

}
