/*
 * For each Unit from upstream, sends service request 6800 through
 * iotModel.thingsServiceWithCheckInit and forwards the response. One upstream signal yields one
 * response.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.FlowCollector

class RouteInitThingsCollector(
    private val collector: FlowCollector<ThingsServiceResponse>,
    private val viewModel: GuideViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val request = ThingsServiceRequest("6800")
        collector.emit(viewModel.iotModel.thingsServiceWithCheckInit(request))
    }
}
