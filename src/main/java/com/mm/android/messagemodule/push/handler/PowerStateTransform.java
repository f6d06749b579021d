/*
 * Maps a power-state push to a stored power state. It then posts a BundleEvent with the
 * device-power-save-changed constant, carrying the product id as "pid" and the device id as
 * "msgDeviceId".
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.eventbus.event.BundleEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 电量状态变化
 */
public class PowerStateTransform implements IEventTransform<Object> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        // Only the event name "e_powerStateIn", matched without regard to case, gives "4"; every
        // other event name gives "1".
        String powerState = event.equalsIgnoreCase("e_powerStateIn") ? "4" : "1";
        ProviderRouter.getDeviceManagerApi().updatePowerState(deviceId.getDeviceId(), powerState);
        Bundle bundle = new Bundle();
        bundle.putString("pid", deviceId.getProductId());
        bundle.putString("msgDeviceId", deviceId.getDeviceId());
        final BundleEvent bundleEvent = new BundleEvent(CommonConstants.EVENT_DEVICE_POWER_SAVE_CHANGED, bundle);
        EventBus.getDefault().post(bundleEvent);
    }

}
