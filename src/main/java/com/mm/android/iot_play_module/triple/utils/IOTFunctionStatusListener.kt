/*
 * Subscribes to four device properties through the shared DevicePropertyManager singleton and
 * forwards each change to the FunctionPlugin given at construction. start() registers one callback
 * per DeviceIdentity, and each callback checks the property identifier, casts the raw value and
 * calls the matching plugin handler. The light, siren and vlog events also carry the device,
 * channel and product IDs. stop() must be given the same identity instances, so they are kept in
 * lazy fields rather than built on each call.
 */
package com.mm.android.iot_play_module.triple.utils

import com.lc.device.manager.DevicePropertyManager
import com.lc.device.model.IDeviceId
import com.lc.lib.iot.ThingProperty
import com.mm.android.iot_play_module.plugin.identity.DeviceIdentity
import com.mm.android.iot_play_module.triple.plugin.FunctionPlugin

/**
 * 订阅设备属性变化并转发给功能插件
 */
class IOTFunctionStatusListener(private val functionPlugin: FunctionPlugin) {


    /**
     * Created once, on first use, and then reused by both subscribe and unSubscribe, so both calls
     * refer to the same object.
     */
    private val closeCameraIdentity by lazy {
        DeviceIdentity("closeCamera")
    }

    private val whiteLightIdentity by lazy {
        DeviceIdentity("whiteLight")
    }

    private val sirenIdentity by lazy {
        DeviceIdentity("siren")
    }

    private val vlogStateIdentity by lazy {
        DeviceIdentity("std_vlogSwitch")
    }


    fun start() {
        subscribeCloseCameraState()
        subscribeWhiteLight()
        subscribeSiren()
        subscribeVlogState()
    }


    /**
     * Unsubscribes every identity that start() subscribed.
     */
    fun stop() {
        DevicePropertyManager.getInstance().unSubscribe(closeCameraIdentity)
        DevicePropertyManager.getInstance().unSubscribe(whiteLightIdentity)
        DevicePropertyManager.getInstance().unSubscribe(sirenIdentity)
        DevicePropertyManager.getInstance().unSubscribe(vlogStateIdentity)
    }

    /**
     * 订阅摄像头休眠状态
     */
    private fun subscribeCloseCameraState() {
        DevicePropertyManager.getInstance().subscribe(closeCameraIdentity,
            { iDeviceId, indentity, any ->
                onCloseCameraChanged(iDeviceId, indentity, any)
            })

    }

    /**
     * Only a property whose identifier is closeCamera is forwarded, and any must be a non-null
     * Boolean, since the cast throws on null or on another type. Unlike the other handlers, this
     * one drops the device IDs, so only the event name and the flag reach the plugin.
     */
    private fun onCloseCameraChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "closeCamera") {
            val value = any as Boolean
            // value 是否休眠中
            functionPlugin.onCameraStateChanged(
                "DEVICE_CAMERA_CLOSE_STATE_CHANGE",
                value as Boolean
            )

        }
    }

    /**
     * 订阅音响灯状态
     */
    private fun subscribeSiren() {
        DevicePropertyManager.getInstance().subscribe(sirenIdentity,
            { iDeviceId, indentity, any ->
                onSirenChanged(iDeviceId, indentity, any)
            })
    }

    private fun onSirenChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "siren") {
            // Forwards the siren flag with the device, channel and product IDs taken from
            // iDeviceId, so the plugin can tell which channel changed.
            val value = any as Boolean
            // value 是否开灯
            functionPlugin.handleSirenPushEvent(
                iDeviceId.deviceId,
                iDeviceId.channelId,
                iDeviceId.productId,
                value as Boolean
            )

        }
    }

    /**
     * 订阅白灯状态
     */
    private fun subscribeWhiteLight() {
        DevicePropertyManager.getInstance().subscribe(whiteLightIdentity,
            { iDeviceId, indentity, any ->
                onWhiteLightChanged(iDeviceId, indentity, any)
            })
    }

    private fun onWhiteLightChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "whiteLight") {
            val value = any as Boolean
            // value  是否开灯
            functionPlugin.handleWhiteLightPushEvent(
                iDeviceId.deviceId,
                iDeviceId.channelId,
                iDeviceId.productId,
                value as Boolean
            )
        }
    }

    /**
     * 订阅vlog状态
     */
    private fun subscribeVlogState() {
        DevicePropertyManager.getInstance().subscribe(vlogStateIdentity,
            { iDeviceId, indentity, any ->
                onVlogStateChanged(iDeviceId, indentity, any)
            })
    }

    private fun onVlogStateChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "std_vlogSwitch") {
            // The vlog switch arrives as an Int, not a Boolean, so the value is cast to Int; a
            // null or non-Int value makes the cast throw.
            val value = any as Int
            functionPlugin.handleVlogPushEvent(
                iDeviceId.deviceId,
                iDeviceId.channelId,
                iDeviceId.productId,
                value as Int)
        }
    }


}
