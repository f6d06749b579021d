package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * if return empty, represent wan is not connected. otherwise, return wan ip
 * */
private class WanIpAndConnectFlow(
    private val source: Flow<ThingsServiceResponse>,
) : Flow<String?> {
    /**
     * Cold flow: every collect re-collects the source, so each collector triggers its own upstream
     * requests.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(WanIpAndConnectFlowCollector(collector))
    }
}
