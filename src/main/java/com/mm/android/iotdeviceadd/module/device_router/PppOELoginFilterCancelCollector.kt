/*
 * Drops every link state except CONNECTED and forwards only those to the downstream collector.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginFilterCancelCollector(
    private val filterCancel: PppOELoginFilterCancel,
    private val downstream: FlowCollector<LinkState?>
) : FlowCollector<LinkState?> {
    override suspend fun emit(value: LinkState?) {
        // Null and every other state are discarded without any signal, so downstream sees nothing
        // until a CONNECTED value arrives.
        if (value == LinkState.CONNECTED)
            downstream.emit(value)
    }
}
