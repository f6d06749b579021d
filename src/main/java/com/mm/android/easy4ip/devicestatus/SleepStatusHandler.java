/*
 * Marks a device as sleeping in the device manager, then posts the
 * event_message_device_status_changed and sleep payload events on EventBus. A null param is
 * rejected instead.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备休眠中
 */
public class SleepStatusHandler extends AbstractActionHandler<PropertyChangedParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PropertyChangedParam param) {
        super.execute(activity, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        // Only the device status changes here; channel and accessory states are left untouched.
        ProviderRouter.getDeviceManagerApi().updateDeviceStatus(param.did, "sleep");
        EventBus.getDefault().post(new PayloadEvent("event_message_device_status_changed"));
        EventBus.getDefault().post(new PayloadEvent("sleep"));
    }
}
