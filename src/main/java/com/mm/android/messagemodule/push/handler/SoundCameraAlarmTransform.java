/*
 * Converts siren, white light and search light pushes into a PayloadEvent named
 * "event_message_sound_camera_received". Its bundle holds the alarm type name as "msgType", the
 * device id as "did" and the channel id as "cid".
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 声光报警回调
 */
public class SoundCameraAlarmTransform implements IEventTransform<Boolean> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Boolean aBoolean) {
        // Unlike the camera status push, a null flag counts as off here.
        aBoolean = (aBoolean == null || !aBoolean) ? false : true;
        UniAlarmMessageType msgType = null;
        Bundle bundle = new Bundle();
        switch (event) {
            case "siren":
                msgType = aBoolean ? UniAlarmMessageType.sirenOn : UniAlarmMessageType.sirenOff;
                break;
            case "whiteLight":
                msgType = aBoolean ? UniAlarmMessageType.whiteLightOn : UniAlarmMessageType.whiteLightOff;
                break;
            case "searchLight":
                // A search light event always maps to searchLightOn, whatever the flag says.
                msgType = UniAlarmMessageType.searchLightOn;
                break;
        }
        // The string switch is case-sensitive, so any event name outside the three cases, such as
        // "Siren", leaves msgType null and sends an empty string.
        bundle.putString("msgType", msgType != null ? msgType.name() : "");
        // 送设备及通道id
        bundle.putString("did", deviceId.getDeviceId());
        bundle.putString("cid", deviceId.getChannelId() + "");
        EventBus.getDefault().post(new PayloadEvent("event_message_sound_camera_received", bundle));
    }

}
