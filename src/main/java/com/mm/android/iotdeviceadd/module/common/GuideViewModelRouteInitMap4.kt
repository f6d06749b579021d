/*
 * Converts each link/config pair into a RouteState with toRouteState, emitting exactly one route
 * state per upstream pair; its input type matches the pairs GuideViewModelRouteInitMap3 produces.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.toRouteState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuideViewModelRouteInitMap4(private val flow: Flow<Pair<LinkState, ConfigState>>) : Flow<RouteState> {
    override suspend fun collect(collector: FlowCollector<RouteState>) {
        return flow.collect { make -> collector.emit(make.toRouteState()) }
    }
}
