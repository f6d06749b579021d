/*
 * Pairs each upstream link state with the configuration state from a fresh Wi-Fi status read on
 * the view model's iotModel.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toConfigState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuideViewModelRouteInitMap3(private val flow: Flow<LinkState>, private val viewModel: GuideViewModel) :
    Flow<Pair<LinkState, ConfigState>> {
    override suspend fun collect(collector: FlowCollector<Pair<LinkState, ConfigState>>) {
        // The status is read again for every emission, so each pair reflects the Wi-Fi state
        // current at that moment.
        flow.collect { make ->
            collector.emit(make to viewModel.iotModel.getWifiStatus().state.toConfigState())
        }
    }
}
