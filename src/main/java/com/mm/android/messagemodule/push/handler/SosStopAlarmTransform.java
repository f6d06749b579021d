/*
 * Forwards an SOS stop-alarm push as a PayloadEvent named "sosStopAlarm" through EventBusHelper,
 * ignoring the device id, event name and payload.
 */
package com.mm.android.messagemodule.push.handler;

import com.lc.btl.util.EventBusHelper;
import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

/**
 * 急救消除报警，更新急救事件通知
 */
public class SosStopAlarmTransform implements IEventTransform<Object> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        EventBusHelper.post(new PayloadEvent("sosStopAlarm"));
    }

}
