/*
 * Adapts an untyped upstream flow into a flow of nullable integers by handing each collection to a
 * GetWanModeCollector.
 */
package com.mm.android.iotdeviceadd.module.device_router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetWanModeInlinedMap(private val upstream: Flow<Any?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(GetWanModeCollector(collector, this))
    }
}
