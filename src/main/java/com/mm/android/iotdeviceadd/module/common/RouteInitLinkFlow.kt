/*
 * Wraps a response flow that stays cold until collect is called. Collecting it collects the source
 * and passes each item through RouteInitLinkCollector to get LinkState values.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteInitLinkFlow(
    private val source: Flow<ThingsServiceResponse>
) : Flow<LinkState> {
    override suspend fun collect(collector: FlowCollector<LinkState>) {
        source.collect(RouteInitLinkCollector(collector, this))
    }
}
