/*
 * Opens the rename screen for a device or a sub-device channel, prefilled with the current name.
 * The device id is always put. The channel id is put only when senior configuration is enabled and
 * the parameter marks a sub-device. DEVICE_NAME is taken from the channel for sub-devices and from
 * the device otherwise.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ModifyNameExecute extends AbstractActionHandler<DeviceBaseParam> {
    private final String tag = "DeviceModifyNameExecute";
    @Override
    public void execute(final Activity context, final ResultConsumer resultConsumer, final DeviceBaseParam param) {
        if (param == null || context == null){
            failRejected(resultConsumer);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_id", param.getDeviceId());
        boolean isSubChannel = false;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(param.getDeviceId());
        isSubChannel = param.isSubDevice();
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()){
            // The fresh bundle holds no channel_id yet, so for a main device the key stays absent.
            // With senior configuration disabled, it is absent for sub-devices too.
            if (!isSubChannel){
               bundle.remove("channel_id");
            }else{
                bundle.putString("channel_id", param.getChannelId());
            }
        }
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(param.getDeviceId(), param.getChannelId());
        bundle.putString("DEVICE_NAME", isSubChannel ? channel.getChannelName() : device.getName());
        DeviceNavigator.startModifyDeviceName(context, bundle, 201);
    }
}
