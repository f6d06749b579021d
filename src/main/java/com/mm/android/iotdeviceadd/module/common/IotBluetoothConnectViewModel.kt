/*
 * Binds a batch of devices to the cloud concurrently and emits each device once its status is set.
 * For each device, the bind step is polled until it differs from "networkConfig" or time runs out.
 * Then the device is bound, and on success its serial number joins the manager's shared list.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class IotBluetoothConnectViewModel constructor(
    private val iotModel : IotModel,
    private val iotAddInfoManager : IotAddInfoManager
) : BaseViewModel() {

    private fun connectCloud(device: BatchDevice) : Flow<BatchDevice> {
        // Polls the bind state every 3 seconds; reports "error" after 120 seconds
        return flow {
            val timeStar = System.currentTimeMillis()
            while (true) {
                // A failed lookup counts as "networkConfig", so the filter below drops it and
                // polling goes on.
                val step = try{
                    iotModel.getIotInfoByBind(sn = device.sn, bind = "gotoBind").nextStep
                }catch (e:Exception){
                    LogUtils.debug("316661","connectCloud---"+e)
                    "networkConfig"
                }
                val timeEnd = System.currentTimeMillis()
                LogUtils.debug("316661","currentTimeMillis--"+(timeEnd-timeStar))
                // Elapsed time is checked after the call, so at 120001 ms "error" replaces that
                // call's step.
                if((timeEnd-timeStar)>120000L){
                    emit("error")
                }else{
                    emit(step)
                }
                delay(3*1000)
            }
        }.filter { it != "networkConfig" }.take(1).map {
            if(it == "error"){
                device.status = 2
            }else{
                try {
                    val deviceDetail = iotModel.bindIot(sn = device.sn, token = device.token)
                    when {
                        // Only a non-empty device name counts as bound.
                        deviceDetail.deviceName.isNotEmpty() -> {
                            iotAddInfoManager.deviceInfo.snList.add(device.sn)
                            device.status = 3
                        }else -> {
                            device.status = 2
                        }
                    }
                } catch (error: Exception) {
                    device.status = 2
                }
            }
            device
        }.flowOnIo()
    }

    /**
     * Concurrency equals the list size, so all devices poll at once, and the list must be
     * non-empty.
     */
    fun batchConnectCloud(list: List<BatchDevice>) : Flow<BatchDevice> = flow {
        list.forEach { emit(connectCloud(it)) }
    }.flattenMerge(list.size)
}
