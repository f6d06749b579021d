/*
 * Maps each service response to a LinkState and forwards it to the wrapped collector.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toLinkState
import kotlinx.coroutines.flow.FlowCollector

class RouteInitLinkCollector(
    private val collector: FlowCollector<LinkState>,
    private val flow: RouteInitLinkFlow
) : FlowCollector<ThingsServiceResponse> {
    override suspend fun emit(value: ThingsServiceResponse) {
        // Reads output key 6801. A missing map or key gives a null linkCode, which is still passed
        // to toLinkState.
        val linkCode = value.outputData?.get(6801)?.toInt()
        val linkState = linkCode.toLinkState()
        collector.emit(linkState)
    }
}
