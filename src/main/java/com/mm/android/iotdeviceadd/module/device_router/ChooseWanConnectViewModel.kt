/*
 * Sends a one-off service request, then polls a link-state service until it reports a settled
 * state, and pairs that state with the current Wi-Fi config state. Each stage is a cold flow
 * chained into the next, so nothing runs until collected.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.toConfigState
import com.mm.android.iotdeviceadd.helper.toLinkState
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withTimeout

class ChooseWanConnectViewModel(private val iotModel: IotModel) : BaseViewModel() {

    /**
     * Emits at most one pair; if no settled state arrives within 30 seconds, withTimeout throws a
     * TimeoutCancellationException instead.
     */
    fun getWanIpAndConnect(): Flow<Pair<LinkState, ConfigState>> = flow {
        emit(iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("2700", mapOf(2701 to 0))))
    }.let { flow ->
        flow {
            // The first response is not inspected; its arrival only starts the polling.
            flow.collect { response ->
                // Poll the link state every 2 seconds for at most 30 seconds
                withTimeout(30 * 1000L) {
                    // Ends only on timeout or when take(1) downstream cancels it; at a 2-second
                    // interval the 30-second window allows about 15 polls.
                    while (true) {
                        emit(iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800")))
                        delay(2_000)
                    }
                }
            }
        }
    }.map { value ->
        value.outputData?.get(6801)?.toInt().toLinkState()
    }.let { flow ->
        flow {
            // Any other value is dropped, so polling continues.
            flow.collect { value ->
                if (value == LinkState.CONNECTED || value == LinkState.NOT_CONNECTED) {
                    // After this first match, take(1) cancels upstream, stopping the poll loop.
                    emit(value)
                }
            }
        }.take(1)
    }.map { value ->
        value to iotModel.getWifiStatus().state.toConfigState()
    }.flowOnIo()


}
