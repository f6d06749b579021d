/*
 * Sends a numbered service request to a device through IotModel, then polls a second status code
 * every 2 seconds inside a 30-second timeout until a reply passes a filter. take(1) then cancels
 * the polling loop. obtainAccount yields two text fields of the accepted reply as a pair.
 * pPPoEAccount waits for a CONNECTED link state and pairs it with the current Wi-Fi configuration
 * state. Both run their calls on an IO dispatcher through flowOnIo.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.toConfigState
import com.mm.android.iotdeviceadd.helper.toLinkState
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

class OldObtainStepViewModel(private val iotModel: IotModel) : BaseViewModel() {

    //获取pppoe设置参数
    fun obtainAccount(): Flow<Pair<String, String>> =
        flow<ThingsServiceResponse> {
            // The reply to this request only triggers the next step: the transform below ignores
            // its value and emits only the polled replies.
            val response = iotModel.thingsServiceWithCheckInit(
                ThingsServiceRequest("4700"),
            )
            emit(response)
        }
            .transform<ThingsServiceResponse, ThingsServiceResponse> {
                // polls every 2s until downstream stops collecting, for at most 30s
                withTimeout(30 * 1000L) {
                    while (true) {
                        val response = iotModel.thingsServiceWithCheckInit(
                            ThingsServiceRequest("4800")
                        )
                        emit(response)
                        delay(2000)
                    }
                }
            }
            .mapNotNull { response ->
                response.outputData
            }
            .filter { outData ->
                outData[4802] == "0" && outData[4803].isNotEmptyText() && outData[4804].isNotEmptyText()
            }
            .take(1)
            .map { outputData ->
                Pair(outputData.getValue(4803), outputData.getValue(4804))
            }
            .flowOnIo()


    //配置路由器，等待路由器连接上公网后，获取开放平台连接状态
    fun pPPoEAccount(account: String, password: String): Flow<Pair<LinkState, ConfigState>> =
        flow<ThingsServiceResponse> {
            // The account and password are sent in fields 2708 and 2709 of one request. As in
            // obtainAccount, the reply only starts the polling.
            val response = iotModel.thingsServiceWithCheckInit(
                ThingsServiceRequest(
                    "2700",
                    mapOf(2701 to 2, 2708 to account, 2709 to password)
                )
            )
            emit(response)
        }
            .transform<ThingsServiceResponse, ThingsServiceResponse> {
                // polls every 2s until downstream stops collecting, for at most 30s
                withTimeout(30 * 1000L) {
                    while (true) {
                        val response =
                            iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
                        emit(response)
                        delay(2000)
                    }
                }
            }
            .map { response ->
                (response.outputData?.get(6801)?.toInt()).toLinkState()
            }
            .filter { it == LinkState.CONNECTED }
            .take(1)
            .map {
                // The Wi-Fi status is fetched once, after the first CONNECTED reply, not on every
                // poll.
                Pair(it, (iotModel.getWifiStatus().state).toConfigState())
            }
            .flowOnIo()
}
