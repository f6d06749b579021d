/*
 * Pairs each incoming link state with a configuration state taken from the view model's Wi-Fi
 * status, then emits the pair downstream.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toConfigState
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginPairCollector(
    private val downstream: FlowCollector<Pair<LinkState?, ConfigState?>>,
    private val flow: PppOELoginPairFlow
) : FlowCollector<LinkState?> {
    override suspend fun emit(value: LinkState?) {
        // The Wi-Fi status is read again for every emission, so each pair reflects the status when
        // that link state arrived.
        val pair = Pair(value, flow.viewModel.iotModel.getWifiStatus().state.toConfigState())
        downstream.emit(pair)
    }
}
