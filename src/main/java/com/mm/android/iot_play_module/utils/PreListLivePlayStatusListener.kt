/*
 * Listens for the closeCamera, whiteLight and siren device properties and passes whiteLight and
 * siren changes to the list's bottom operation plugin. subscribe3 registers all three handlers
 * with the shared DevicePropertyManager. Each handler filters by identifier and casts the value to
 * Boolean, and unsubscribe removes the same three identities. closeCamera pushes are received but
 * nothing is passed on for them.
 */
package com.mm.android.iot_play_module.utils

import com.lc.device.manager.DevicePropertyManager
import com.lc.device.model.IDeviceId
import com.lc.lib.iot.ThingProperty
import com.mm.android.iot_play_module.plugin.livelist.LCMediaListBottomOperaPlugin
import com.mm.android.iot_play_module.plugin.identity.DeviceIdentity

class PreListLivePlayStatusListener(private val livePlugin: LCMediaListBottomOperaPlugin) {
    private val closeCameraIdentity by lazy { DeviceIdentity("closeCamera") }
    private val whiteLightIdentity by lazy { DeviceIdentity("whiteLight") }
    private val sirenIdentity by lazy { DeviceIdentity("siren") }
    //只订阅3个属性
    private fun subscribeCloseCamera() {
        DevicePropertyManager.getInstance().subscribe(closeCameraIdentity,this::onCloseCameraChanged)
    }

    private fun onCloseCameraChanged(device: IDeviceId, property: ThingProperty, value: Any?) {
        if (property.identifier == "closeCamera"){
            // The value is only checked to be a Boolean; nothing is forwarded
            value as Boolean
        }
    }
    private fun subscribeSiren() {
        DevicePropertyManager.getInstance().subscribe(sirenIdentity,this::onSirenChanged)
    }

    private fun onSirenChanged(device: IDeviceId, property: ThingProperty, value: Any?) {
        // A siren push goes to handleSoundCameraPush with the device id, channel, product id and
        // Boolean state. A null or non-Boolean value makes the cast throw before the plugin is
        // called.
        if (property.identifier == "siren"){
            val status = value as Boolean
            livePlugin.handleSoundCameraPush(device.deviceId, device.channelId, device.productId, status)
        }

    }

    private fun subscribeWhiteLight() {
        DevicePropertyManager.getInstance().subscribe(whiteLightIdentity,this::onWhiteLightChanged)
    }

    private fun onWhiteLightChanged(device: IDeviceId, property: ThingProperty, value: Any?) {
        // Same pattern as the siren handler, but routed to handleWhiteLightPush.
        if (property.identifier == "whiteLight"){
            val status = value as Boolean
            livePlugin.handleWhiteLightPush(device.deviceId, device.channelId, device.productId, status)
        }

    }
    /**
     * Registers closeCamera, whiteLight and siren in that order; unsubscribe removes exactly these
     * three identities.
     */
    fun subscribe3(){
        subscribeCloseCamera()
        subscribeWhiteLight()
        subscribeSiren()
    }
    fun unsubscribe(){
        DevicePropertyManager.getInstance().unSubscribe(closeCameraIdentity)
        DevicePropertyManager.getInstance().unSubscribe(whiteLightIdentity)
        DevicePropertyManager.getInstance().unSubscribe(sirenIdentity)
    }
}
