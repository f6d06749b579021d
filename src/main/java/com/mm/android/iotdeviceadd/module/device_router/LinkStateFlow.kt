/*
 * Adapts a flow of WAN address strings into a flow of LinkState values by handing every upstream
 * item to LinkStateFlowCollector for mapping.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * emit wan link state
 * */
private class LinkStateFlow(
    private val source: Flow<String?>,
    private val viewModel: ConnectNetTipViewModel,
) : Flow<LinkState> {
    override suspend fun collect(collector: FlowCollector<LinkState>) {
        source.collect(LinkStateFlowCollector(collector, viewModel))
    }
}
