/*
 * Maps each upstream WAN address string to a LinkState and forwards it downstream, querying the
 * device only when an address is present.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toLinkState
import kotlinx.coroutines.flow.FlowCollector

internal class LinkStateFlowCollector(
    private val collector: FlowCollector<LinkState>,
    private val viewModel: ConnectNetTipViewModel,
) : FlowCollector<String?> {

    /**
     * [value] if null or empty, the wan is not connected
     * */
    override suspend fun emit(value:String?) {
        val state = if(value.isNullOrEmpty()) LinkState.NOT_CONNECTED else {
            // Suspends on one device service call per non-empty value; a thrown failure propagates
            // out of emit and ends collection.
            val r = viewModel.iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
            r.outputData?.get(6801)?.toInt().toLinkState()
        }

        collector.emit(state)
    }

}
