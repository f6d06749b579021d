/*
 * Forwards closeCamera property pushes from the shared DevicePropertyManager to the func callback.
 * subscribe2 registers onCloseCameraChanged for the closeCamera identity. Each matching push
 * reaches func with the device id, channel, product id, the Boolean state and the tag
 * "closeCamera". unsubscribe calls unSubscribe for all four lazy identities.
 */
package com.mm.android.iot_play_module.utils

import com.lc.device.manager.DevicePropertyManager
import com.lc.device.model.IDeviceId
import com.lc.lib.iot.ThingProperty
import com.mm.android.iot_play_module.plugin.identity.DeviceIdentity

class IOTLivePushListener(private val func: (id: String, channel: Int?, productId: String, status: Any, functionType: String) -> Unit) {
    private val closeCameraIdentity by lazy { DeviceIdentity("closeCamera") }
    private val whiteLightIdentity by lazy { DeviceIdentity("whiteLight") }
    private val sirenIdentity by lazy { DeviceIdentity("siren") }
    private val wakeIdentity by lazy { DeviceIdentity("wakeupStatus") }
    fun subscribe2(){
        DevicePropertyManager.getInstance().subscribe(closeCameraIdentity,this::onCloseCameraChanged)

    }
    private fun onCloseCameraChanged(device: IDeviceId, property: ThingProperty, value: Any?) {

        // Pushes with any other identifier are ignored. The cast throws if value is null or not a
        // Boolean, so func is not called in that case.
        if (property.identifier == "closeCamera"){
            val status = value as Boolean
            func(device.deviceId, device.channelId, device.productId, status, "closeCamera")
        }
    }
    fun unsubscribe(){
        DevicePropertyManager.getInstance().unSubscribe(closeCameraIdentity)
        DevicePropertyManager.getInstance().unSubscribe(whiteLightIdentity)
        DevicePropertyManager.getInstance().unSubscribe(sirenIdentity)
        DevicePropertyManager.getInstance().unSubscribe(wakeIdentity)

    }
}
