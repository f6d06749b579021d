/*
 * Handles a camera on/off push for one device channel. It normalizes the flag, saves the new
 * camera status through the device manager, and then notifies listeners in two ways: through
 * EventPoster, and as an ActionEvent with the device id posted on the default EventBus.
 */
package com.mm.android.messagemodule.push.handler;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备状态变化
 */
public class CameraStatusTransform implements IEventTransform<Boolean> {

    @Override
    public void doTransform(IDeviceId deviceId, String event, Boolean aBoolean) {
        // A null flag counts as on, so only an explicit false turns the camera status to off.
        aBoolean = (aBoolean == null || aBoolean) ? true : false;
        String status = aBoolean ?  DHChannel.CameraStatus.on.name() : DHChannel.CameraStatus.off.name();
        // The channel id is turned into a string by concatenation, so channel 0 is stored under
        // "0".
        ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId.getDeviceId(), deviceId.getChannelId() + "", status);
        // 另类的通知UI改变
        EventPoster.postCameraCloseState(deviceId.getDeviceId(), deviceId.getChannelId(), aBoolean, Utils.getApp());

        ActionEvent actionEvent = new ActionEvent(ActionEvent.updateDeviceStatusAction);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId.getDeviceId());
        actionEvent.setExtras(bundle);
        EventBus.getDefault().post(actionEvent);
    }

}
