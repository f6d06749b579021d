/*
 * Does for the live preview what the function-status listener does for functions: it subscribes to
 * the closeCamera, whiteLight, siren and tlsEnable properties through DevicePropertyManager and
 * forwards each change to the LivePreviewPlugin. Every callback filters on the property
 * identifier, casts the raw value to Boolean and calls one plugin method with IDs taken from
 * IDeviceId. The identities live in lazy fields, so start() and stop() refer to the same
 * instances. stop() additionally unsubscribes powerStateV2.
 */
package com.mm.android.iot_play_module.triple.utils

import com.lc.device.manager.DevicePropertyManager
import com.lc.device.model.IDeviceId
import com.lc.lib.iot.ThingProperty
import com.mm.android.iot_play_module.plugin.identity.DeviceIdentity
import com.mm.android.iot_play_module.triple.plugin.LivePreviewPlugin

/**
 * 订阅设备属性变化并转发给直播插件
 */
class IOTLivePlayStatusListener(private val livePlugin: LivePreviewPlugin) {

    private val closeCameraIdentity by lazy {
        DeviceIdentity("closeCamera")
    }

    private val whiteLightIdentity by lazy {
        DeviceIdentity("whiteLight")
    }

    private val sirenIdentity by lazy {
        DeviceIdentity("siren")
    }

    private val tlsIdentity by lazy {
        DeviceIdentity("tlsEnable")
    }

    /**
     * Only stop() reads this field, so its first access creates it there.
     */
    private val powerStateIdentity by lazy {
        DeviceIdentity("powerStateV2")
    }

    fun start() {
        subscribeCloseCameraState()
        subscribeWhiteLight()
        subscribeSiren()
        subscribeTls()
    }


    fun stop() {
        DevicePropertyManager.getInstance().unSubscribe(closeCameraIdentity)
        DevicePropertyManager.getInstance().unSubscribe(whiteLightIdentity)
        DevicePropertyManager.getInstance().unSubscribe(sirenIdentity)
        DevicePropertyManager.getInstance().unSubscribe(tlsIdentity)
        DevicePropertyManager.getInstance().unSubscribe(powerStateIdentity)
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
     * closeCamera changes go to handleDeviceNotify with the event name, the device ID, the dormant
     * flag and a constant true. A null or non-Boolean value makes the cast throw.
     */
    private fun onCloseCameraChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "closeCamera") {
            val value = any as Boolean
            // value 是否休眠中
            livePlugin.handleDeviceNotify(
                "DEVICE_CAMERA_CLOSE_STATE_CHANGE",
                iDeviceId.deviceId,
                value as Boolean,
                true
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
            // Siren changes are routed to handleSoundCameraPush with the device, channel and
            // product IDs, so the plugin can match the channel.
            val value = any as Boolean
            // value 是否开灯
            livePlugin.handleSoundCameraPush(
                iDeviceId.deviceId,
                iDeviceId.channelId,
                iDeviceId.productId,
                value as Boolean
            )

        }
    }

    /**
     * 订阅强制tls状态
     */
    private fun subscribeTls() {
        DevicePropertyManager.getInstance().subscribe(tlsIdentity,
            { iDeviceId, indentity, any ->
                onTlsChanged(iDeviceId, indentity, any)
            })
    }

    private fun onTlsChanged(iDeviceId: IDeviceId, indentity: ThingProperty, any: Any?) {
        if (indentity.identifier == "tlsEnable") {
            // The flag goes to updateChannelTls together with the device, channel and product IDs,
            // so the TLS setting is updated for that channel.
            val value = any as Boolean
            // value 是否开启tls
            livePlugin.updateChannelTls(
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
            // Same shape as the siren handler but routed to handleWhiteLightPush, and only the
            // identifier whiteLight passes the check.
            val value = any as Boolean
            // value  是否开灯
            livePlugin.handleWhiteLightPush(
                iDeviceId.deviceId,
                iDeviceId.channelId,
                iDeviceId.productId,
                value as Boolean
            )
        }
    }


}
