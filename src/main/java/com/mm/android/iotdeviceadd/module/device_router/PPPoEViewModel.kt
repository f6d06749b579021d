/*
 * Submits PPPoE credentials to the device as service request "2700", then polls service "6800" for
 * the link status until it reports connected. It pairs that link state with the device's Wi-Fi
 * configuration state and maps the pair into one RouteState. The flow is cold, so nothing is sent
 * until it is collected, and it is moved onto IO through flowOnIo.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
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

class PPPoEViewModel(private val iotModel: IotModel) : BaseViewModel() {

    /**
     * 阻塞式验证PPPoE拨号
     */
    fun blockVerifyPPPoEAccount(account: String, password: String): Flow<RouteState> {
        val result = flow {
            val request = ThingsServiceRequest(
                "2700", hashMapOf(
                    // wan口编号
                    2701 to 2,
                    // 用户名
                    2708 to account,
                    // 密码
                    2709 to password
                )
            )
            // The content of the dial response is never read; its emission only starts the polling
            // stage below.
            val response = iotModel.thingsServiceWithCheckInit(request)
            emit(response)
        }.transform<ThingsServiceResponse, ThingsServiceResponse> { response ->
            // Poll the link status every 2 s for at most 30 s
            withTimeout(30 * 1000L) {
                // This loop has no exit of its own. The downstream take(1) cancels it after the
                // first CONNECTED reading; otherwise withTimeout throws
                // TimeoutCancellationException to the collector after 30 s.
                while (true) {
                    val nextReq = ThingsServiceRequest("6800")
                    val nextRes = iotModel.thingsServiceWithCheckInit(nextReq)
                    emit(nextRes)
                    // The delay comes after the emit, so the first status check runs right after
                    // the dial request.
                    delay(2000)
                }
            }
        }.map { res ->
            val value = res.outputData?.get(6801)?.toInt()
            return@map value.toLinkState()
        }.filter { connected ->
            connected == LinkState.CONNECTED
        }.take(1)
            .map { linkState ->
                val res = iotModel.getWifiStatus()
                // This runs only once, because take(1) lets through just one connected reading.
                return@map linkState to res.state.toConfigState()
            }.map { state ->
                state.toRouteState()
            }

        return result.flowOnIo()
    }
}
