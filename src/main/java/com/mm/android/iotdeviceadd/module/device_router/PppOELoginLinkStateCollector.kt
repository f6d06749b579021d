/*
 * Converts each service response into a link state by reading output entry 6801, then forwards
 * that state downstream.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toLinkState
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginLinkStateCollector(
    private val downstream: FlowCollector<LinkState?>,
    private val flow: PppOELoginLinkStateFlow
) : FlowCollector<ThingsServiceResponse> {
    override suspend fun emit(value: ThingsServiceResponse) {
        // A missing output map or missing entry leaves a null Int, which still goes through
        // toLinkState and is emitted.
        val int = value.outputData?.get(6801)?.toInt().toLinkState()
        downstream.emit(int)
    }
}
