/*
 * Opens the screen for changing a device's password through DeviceNavigator, using the dispatched
 * device id; a null parameter is rejected.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;

public class DeviceLabelExecute2 extends AbstractActionHandler<DeviceBaseParam> {
    private final String executeName = "DeviceLabelExecute";

    @Override
    public void execute(Activity activity, ResultConsumer callback, DeviceBaseParam deviceBaseParam) {

        if (deviceBaseParam == null) {
            failRejected(callback);
            return;
        }
        // Only the device id of the parameter is forwarded; the activity is passed on as received.
        DeviceNavigator.startModifyDevicePassword(activity, deviceBaseParam.getDeviceId());
    }
}
