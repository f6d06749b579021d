package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the WAN mode (key 5602 of service 5600) from each response of [flow]'s upstream; a missing
 * value passes on null.
 */
internal class GetWanModeCollector(
    private val collector: FlowCollector<Int?>,
    private val flow: GetWanModeInlinedMap,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as ThingsServiceResponse?)?.outputData?.get(5602)?.toInt())
    }
}
