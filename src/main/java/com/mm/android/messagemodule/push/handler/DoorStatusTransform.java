/*
 * Records a door-lock push for one access point: true stores the open door status and false stores
 * the close status, keyed by device id and AP id.
 */
package com.mm.android.messagemodule.push.handler;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 门锁状态消息
 */
public class DoorStatusTransform implements IEventTransform<Boolean> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Boolean aBoolean) {
        ProviderRouter.getDeviceManagerApi().updateApDoorStatus(deviceId.getDeviceId(),
                deviceId.getApId(), aBoolean ? DHAp.DoorStatus.open.name() : DHAp.DoorStatus.close.name());
    }

}
