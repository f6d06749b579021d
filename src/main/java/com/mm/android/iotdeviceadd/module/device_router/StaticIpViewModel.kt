/*
 * Builds a cold flow that sends static IP settings to a device through a things-service call. It
 * then polls the link state until the link reports connected, and combines that with the Wi-Fi
 * config state into a single route state. Nothing runs until the flow is collected.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.toConfigState
import com.mm.android.iotdeviceadd.helper.toLinkState
import com.mm.android.iotdeviceadd.helper.toRouteState
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withTimeout

class StaticIpViewModel(private val iotModel: IotModel) : BaseViewModel() {

    fun verifyIpLogin(
        ip: String,
        mask: String,
        gateway: String,
        firstDNS: String,
        spareDNS: String
    ): Flow<RouteState?> {
        return flow<ThingsServiceResponse> {
            // Static IP settings, keyed by service property id
            val req = ThingsServiceRequest(
                "2700",
                mapOf(2701 to 1, 2702 to ip, 2703 to mask, 2704 to gateway, 2705 to "1", 2706 to firstDNS, 2707 to spareDNS)
            )
            // The reply only triggers the next stage: transform drops it and emits poll results
            // instead.
            emit(iotModel.thingsServiceWithCheckInit(req))
        }.transform {
            // Poll the link state every 2 s, for at most 30 s
            withTimeout(30 * 1000L) {
                // This loop runs once, because the upstream emits once. take(1) cancels it at the
                // first connected poll; otherwise withTimeout throws TimeoutCancellationException
                // to the collector after 30 s, which is about 15 polls.
                while (true) {
                    val res = iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
                    emit(res)
                    delay((2 * 1000).toLong())
                }
            }
        }.map {
            (it.outputData?.get(6801)?.toInt()).toLinkState()
        }.filter {
            // Every other link state is dropped, so polling continues.
            it == LinkState.CONNECTED
        }.take(1).map {
            // Wi-Fi status is read once, only after the link is connected.
            Pair(it, iotModel.getWifiStatus().state.toConfigState())
        }.map { pair: Pair<LinkState, ConfigState> ->
            pair.toRouteState()
        }.flowOnIo()
    }
}
