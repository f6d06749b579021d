/*
 * Subscribes to five device properties through DevicePropertyManager and forwards each pushed
 * value to the matching LivePreviewPlugin handler. Each callback acts only when the property
 * identifier matches the name it subscribed with. It then casts the value (Boolean for four
 * properties, Int for the vlog switch) and passes the device, channel and product IDs to the
 * plugin; the close-camera callback passes only the device ID. subscribeAll registers all five,
 * and unsubscribeAll removes them using the same identity objects.
 */
package com.mm.android.iot_play_module.utils

import com.lc.device.manager.DevicePropertyManager
import com.mm.android.iot_play_module.plugin.identity.DeviceIdentity
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin

/**
iot直播页 device属性监听类
 **/
class IOTLivePlayStatusListener(private val livePlugin: LivePreviewPlugin) {

    /**
     * Each identity is created lazily once per instance, so unsubscribeAll passes the same objects
     * that subscribeAll registered.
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

    private val wakeIdentity by lazy {
        DeviceIdentity("wakeupStatus")
    }

    private val vlogStateIdentity by lazy {
        DeviceIdentity("std_vlogSwitch")
    }

    private fun subscribeCloseCamera() {
        DevicePropertyManager.getInstance().subscribe(
            closeCameraIdentity
        ) { id, thingProperty, value ->
            if (thingProperty.getIdentifier() == "closeCamera") {
                // The cast throws ClassCastException if the pushed value is not a Boolean.
                val closeState = value as Boolean
                val deviceId = id.getDeviceId()
                // Only the device ID goes with the action name here, followed by a fixed true
                // argument.
                livePlugin.processNotifyAction(
                    "DEVICE_CAMERA_CLOSE_STATE_CHANGE",
                    deviceId,
                    closeState,
                    true
                )
            }
        }
    }

    private fun subscribeSiren() {
        DevicePropertyManager.getInstance().subscribe(sirenIdentity) { id, property, value ->
            if (property.getIdentifier() == "siren") {
                val on = value as Boolean
                livePlugin.handleSoundCameraPushEvent(id.getDeviceId(), id.getChannelId(), id.getProductId(), on)
            }
        }
    }

    private fun subscribeVlogState() {
        DevicePropertyManager.getInstance().subscribe(vlogStateIdentity) { id, property, value ->
            if(property.getIdentifier() == "std_vlogSwitch"){
                // The vlog switch arrives as an Int: 1 maps to true, and any other value, such as
                // 0, maps to false.
                val state = value as Int
                livePlugin.handleSoundCameraStatus(id.getDeviceId(), id.getChannelId(), id.getProductId(), state == 1)
            }
        }
    }

    private fun subscribeWakeup() {
        DevicePropertyManager.getInstance().subscribe(wakeIdentity) { id, property, value ->
            if (property.getIdentifier() == "wakeupStatus") {
                // The plugin receives the wake state together with the device, channel and product
                // IDs from the identity.
                val isAwake = value as Boolean
                livePlugin.processWakeStatus(id.getDeviceId(), id.getChannelId(), id.getProductId(), isAwake)
            }
        }
    }

    private fun subscribeWhiteLight() {
        DevicePropertyManager.getInstance().subscribe(
            whiteLightIdentity
        ) { id, thingProperty, value ->
            if (thingProperty.getIdentifier() == "whiteLight") {
                val isWhiteLightOn = value as Boolean
                livePlugin.handleWhiteLightPushEvent(id.getDeviceId(), id.getChannelId(), id.getProductId(), isWhiteLightOn)
            }
        }
    }

    /**
     * Registers the five subscriptions in a fixed order; each one lasts until unsubscribeAll.
     */
    fun subscribeAll() {
        subscribeCloseCamera()
        subscribeWhiteLight()
        subscribeSiren()
        subscribeWakeup()
        subscribeVlogState()
    }

    /**
     * Each call removes one subscription made in subscribeAll, matched by its identity object.
     */
    fun unsubscribeAll() {
        DevicePropertyManager.getInstance().unSubscribe(closeCameraIdentity)
        DevicePropertyManager.getInstance().unSubscribe(whiteLightIdentity)
        DevicePropertyManager.getInstance().unSubscribe(sirenIdentity)
        DevicePropertyManager.getInstance().unSubscribe(wakeIdentity)
        DevicePropertyManager.getInstance().unSubscribe(vlogStateIdentity)
    }

}
