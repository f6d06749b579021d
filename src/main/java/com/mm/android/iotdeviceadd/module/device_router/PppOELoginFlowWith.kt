/*
 * Sends one login request carrying the given account and password through the view model's IoT
 * model and emits its single response to the collector.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.FlowCollector

class PppOELoginFlowWith(
    private val account: String,
    private val password: String,
    private val viewModel: ConnectNetTipViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<ThingsServiceResponse>) {
        // The request finishes before emit runs, so if the call throws, nothing is emitted and the
        // failure leaves invoke.
        collector.emit(viewModel.iotModel.thingsServiceWithCheckInit(ThingsServiceRequest(service = "2700", inputData = mapOf(2701 to 2, 2708 to account, 2709 to password))))
    }
}
