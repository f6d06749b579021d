/*
 * Exposes device binding and two cloud-polling checks as flows run through flowOnIo, each
 * finishing after a single useful value.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class IotConnectCloudViewModel(
    private val iotModel: IotModel
) : BaseViewModel() {

    /**
     * Emits exactly one value, the result of iotModel.bindIot().
     */
    fun bindIot() = flow {
        emit(iotModel.bindIot())
    }.flowOnIo()

    // 每3秒轮询一次，直到下一步不再是 "networkConfig"
    fun getIotInfoByBind() = flow {
        while (true) {
            // Any exception counts as "networkConfig", so a failed request keeps polling instead
            // of failing the flow.
            val step = try {
                iotModel.getIotInfoByBind(bind = "gotoBind").nextStep
            } catch (_: Exception) {
                "networkConfig"
            }
            // Every step is emitted; filterNot and take(1) drop "networkConfig" and cancel this
            // loop after the first other step.
            emit(step)
            delay(3000L)
        }
    }.filterNot { it == "networkConfig" }.take(1).flowOnIo()

    // 每3秒轮询一次，直到设备状态为 "online"
    fun offlineConfig() = flow {
        while (true) {
            val response = try {
                iotModel.getIotInfoByBind(bind = "gotoBind")
            } catch (_: Exception) {
                // Null fails the filter's safe-call check, so errors simply trigger another poll.
                null
            }
            emit(response)
            delay(3000L)
        }
    }.filter { it?.status == "online" }.take(1).flowOnIo()

}
