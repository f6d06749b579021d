/*
 * Turns each service response into the integer under key 5602, or null when output data or that
 * key is missing.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WanModeMapCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<ThingsServiceResponse> {

    override suspend fun emit(value: ThingsServiceResponse) {
        collector.emit(value.outputData?.get(5602)?.toInt())
    }
}
