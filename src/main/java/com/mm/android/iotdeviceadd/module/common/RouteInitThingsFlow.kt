/*
 * Collecting this flow collects the Unit source and turns each item into a ThingsServiceResponse
 * through RouteInitThingsCollector, which calls the view model's iotModel.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteInitThingsFlow(
    private val source: Flow<Unit>,
    private val viewModel: GuideViewModel
) : Flow<ThingsServiceResponse> {
    override suspend fun collect(collector: FlowCollector<ThingsServiceResponse>) {
        source.collect(RouteInitThingsCollector(collector, viewModel))
    }
}
