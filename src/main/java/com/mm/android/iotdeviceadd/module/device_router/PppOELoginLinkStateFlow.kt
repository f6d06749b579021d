/*
 * Maps a flow of service responses to a flow of link states. Each collect call starts a fresh
 * upstream collection, and PppOELoginLinkStateCollector converts each item.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginLinkStateFlow(
    private val upstream: Flow<ThingsServiceResponse>
) : Flow<LinkState?> {
    override suspend fun collect(collector: FlowCollector<LinkState?>) {
        upstream.collect(PppOELoginLinkStateCollector(collector, this))
    }
}
