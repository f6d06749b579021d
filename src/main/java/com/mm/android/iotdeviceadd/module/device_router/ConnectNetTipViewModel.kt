/*
 * Queries a device through IotModel service requests named by code strings, reading numbered
 * fields from each reply's outputData. Each function returns a cold Flow, so requests run only
 * when a collector starts, and each collection sends fresh requests. Link state always comes from
 * field 6801 of service "6800", and some functions pair it with the Wi-Fi config state.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.filterCancel
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.flowWithRepeat
import com.mm.android.iotdeviceadd.helper.toConfigState
import com.mm.android.iotdeviceadd.helper.toLinkState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.toRouteState
import com.mm.android.iotdeviceadd.helper.transformWithLoop
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class ConnectNetTipViewModel(val iotModel: IotModel) : BaseViewModel() {



    /**
     * Sends one "6800" request and emits one RouteState. A null outputData or a missing 6801 gives
     * null to toLinkState, because the safe calls stop before toInt.
     */
    fun getConnectState(): Flow<RouteState> {

        val wanConnect = flow {
                emit(
                    iotModel.thingsServiceWithCheckInit(
                        ThingsServiceRequest("6800")

                    )
                )
            }.map { it.outputData?.get(6801)?.toInt().toLinkState() }
                .map { Pair(it, iotModel.getWifiStatus().state.toConfigState()) }
                .map {
                    // The pair holds the link state first and the Wi-Fi config state second. The
                    // Wi-Fi status is read only after the "6800" reply arrives.
                    it.toRouteState()
                }
                .flowOnIo()
            return wanConnect
    }

    /**
     * Emits a single LinkState per collection, sending the requests in order, never in parallel.
     */
    fun getWanIpAndConnect() = flow {
        emit(
            iotModel.thingsServiceWithCheckInit(
                ThingsServiceRequest("3100")
            )
        )
    }
        .map { it.outputData?.get(3101) }
        .map {
            // No WAN IP (3101) from "3100" means not connected; otherwise this second "6800"
            // query decides what reaches collectors.
            if (it.isNullOrEmpty()) LinkState.NOT_CONNECTED
            else iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
                .outputData?.get(6801)?.toInt().toLinkState()
        }
        .flowOnIo()

    /**
     * Queries service "5600" through flowWithRepeat(5) and emits at most one mode, the first value
     * filterCancel lets through.
     */
    fun getWanMode() = flowWithRepeat(5) {
        // Each repeat sends a new request. A null 5602 fails the predicate, like any value other
        // than 1 or 2.
        iotModel.thingsServiceWithCheckInit(
            ThingsServiceRequest("5600")
        )
    }
        .map { it.outputData?.get(5602)?.toInt() }
        .filterCancel { it == 1 || it == 2 }
        .take(1)
        .flowOnIo()


    /**
     * The account goes in field 6803 and the password in 6804 of the "3102" request. After that,
     * the link state is polled through transformWithLoop(30).
     */
    fun pppOELogin(account: String, password: String) = flow {
        emit(
            iotModel.thingsServiceWithCheckInit(
                ThingsServiceRequest(
                    "3102",
                    inputData = mapOf(6803 to account, 6804 to password)
                )
            )
        )
    }
    .transformWithLoop(30) {
        iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
    }
    .map { it.outputData?.get(6801)?.toInt().toLinkState() }
    .filterCancel { it == LinkState.CONNECTED }
    .take(1)
    .map {
        // This runs at most once, because take(1) comes first. So the Wi-Fi state is read only
        // after a CONNECTED reading has passed.
        val config = iotModel.getWifiStatus().state.toConfigState()
        Pair(it, config)
    }
    .flowOnIo()
}
