/*
 * Renames a device in local state and notifies listeners. The new name is written through the IoT
 * rename call, keyed by device and product ID, and also through the plain device rename call. Then
 * an updateDeviceNameAction event carrying product, device, channel and name is posted on EventBus
 * before success is sent.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.react.param.DeviceModifyNameInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改设备名称
 */

public class ModifyDeviceNameExecute extends AbstractActionHandler<DeviceModifyNameInfo> {

    private final String executeName = "ModifyDeviceNameExecute";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceModifyNameInfo resultInfo) {
        // A null payload is rejected before any update.
        if(resultInfo == null){
            failRejected(resultConsumer);
        }else{
            // Both rename calls run, so the new name is written through both device manager calls.
            ProviderRouter.getDeviceManagerApi().updateIotDeviceName(resultInfo.getDeviceId(), resultInfo.getProductId(), resultInfo.getNewName());
            ProviderRouter.getDeviceManagerApi().updateDeviceName(resultInfo.deviceId, resultInfo.newName);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", resultInfo.productId);
            bundle.putString("device_id", resultInfo.deviceId);
            // channel_id may be null, and it is put into the bundle as it is.
            bundle.putString("channel_id", resultInfo.channelId);
            bundle.putString("name", resultInfo.getNewName());
            // The event is posted only after both updates have run.
            EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceNameAction, bundle));
            succeed(resultConsumer);
        }
    }
}
