/*
 * Wraps a flow of link states so that invoking it with a collector collects the upstream through a
 * PppOELoginFilterCancelCollector.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.helper.LinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginFilterCancel(
    private val upstream: Flow<LinkState?>
) {
    suspend operator fun invoke(collector: FlowCollector<LinkState?>) {
        upstream.collect(PppOELoginFilterCancelCollector(this, collector))
    }
}
