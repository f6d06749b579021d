/*
 * Handles an IoT device delete action. After checking both ids it removes the device through the
 * device manager. It then posts, on the default EventBus, an iot_delete_action event carrying the
 * ids and then a device-deleted message event.
 */
package com.mm.android.react.iot.execute;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.IotDeleteParams;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class IotDeviceDeleteExecute extends AbstractActionHandler<IotDeleteParams> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, IotDeleteParams param) {
        LogUtils.log("DeleteExecute ", "param == " + param.deviceId + " " + param.productId);
        // A missing or empty id ends the action here, before anything is removed or posted.
        if (TextUtils.isEmpty(param.deviceId) || TextUtils.isEmpty(param.productId)) {
            return;
        }
        ProviderRouter.getDeviceManagerApi().removeIotDevice(param.deviceId, param.productId);
        Bundle resultBundle = new Bundle();
        // Keys are snake_case (product_id, device_id), unlike the camelCase keys of the label
        // handler, and listeners of iot_delete_action must use these exact names.
        resultBundle.putString("product_id", param.productId);
        resultBundle.putString("device_id", param.deviceId);
        EventBus.getDefault().post(new ActionEvent("iot_delete_action", resultBundle));

        // Arguments go productId first, then deviceId, the reverse of the order passed to
        // removeIotDevice.
        ProviderRouter.getMessageService().bindDevice(param.productId, param.deviceId);
        PayloadEvent event = new PayloadEvent("event_message_device_deleted");
        EventBus.getDefault().post(event);
    }
}
