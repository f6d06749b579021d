/*
 * Marks the device as sleeping through the device manager. It then posts two PayloadEvents on the
 * default EventBus: first the generic device-status-changed one, then one named "sleep".
 */
package com.mm.android.messagemodule.push.handler;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 休眠事件
 */
public class SleepStatusTransform implements IEventTransform<Object> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        // Only the device id is used; the event name and payload are ignored.
        String message = deviceId.getDeviceId();
        ProviderRouter.getDeviceManagerApi().updateDeviceStatus(message, "sleep");
        EventBus.getDefault().post(new PayloadEvent("event_message_device_status_changed"));
        EventBus.getDefault().post(new PayloadEvent("sleep"));
    }

}
