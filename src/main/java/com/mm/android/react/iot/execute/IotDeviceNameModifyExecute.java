/*
 * Renames an IoT device through the device manager, then posts refreshSingleIotByIdCacheAction
 * carrying the device's ids on the default EventBus.
 */
package com.mm.android.react.iot.execute;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.IotModifyDeviceNameParams;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class IotDeviceNameModifyExecute extends AbstractActionHandler<IotModifyDeviceNameParams> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, IotModifyDeviceNameParams param) {
        LogUtils.log("DeleteExecute ", "param == " + param.deviceId + " " + param.productId + " " + param.newName);

        // Only the ids are checked, so newName is passed on even when it is null or empty.
        if (TextUtils.isEmpty(param.deviceId) || TextUtils.isEmpty(param.productId)) {
            return;
        }
        ProviderRouter.getDeviceManagerApi().updateIotDeviceName(param.deviceId, param.productId, param.newName);
        Bundle bundle = new Bundle();
        // Uses the same product_id and device_id keys as the delete handler's event.
        bundle.putString("product_id", param.productId);
        bundle.putString("device_id", param.deviceId);
        EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshSingleIotByIdCacheAction, bundle));
    }
}
