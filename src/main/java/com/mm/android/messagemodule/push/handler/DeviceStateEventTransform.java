/*
 * Turns a device-state push into an ActionEvent with the update-device-status action and the
 * device id under "device_id", posted on the default EventBus; the event name and the Boolean
 * value are not read.
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备状态变化
 */
public class DeviceStateEventTransform implements IEventTransform<Boolean> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Boolean aBoolean) {
        ActionEvent actionEvent = new ActionEvent(ActionEvent.updateDeviceStatusAction);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId.getDeviceId());
        actionEvent.setExtras(bundle);
        EventBus.getDefault().post(actionEvent);
    }

}
