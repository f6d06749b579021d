/*
 * Turns a flow of link states into a flow of link and config state pairs, one pair per upstream
 * item.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginPairFlow(
    private val upstream: Flow<LinkState?>,
    internal val viewModel: ConnectNetTipViewModel
) : Flow<Pair<LinkState?, ConfigState?>> {
    override suspend fun collect(collector: FlowCollector<Pair<LinkState?, ConfigState?>>) {
        upstream.collect(PppOELoginPairCollector(collector, this))
    }
}
