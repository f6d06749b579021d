/*
 * Applies a single device property change reported from the React side to the native device
 * manager, choosing the update by the property name. The names handled are name, password,
 * privacyMode, TLSEncrypt and reverse; any other name falls through without effect. Values arrive
 * as strings and are converted per case. After the switch the callback is told success, unknown
 * properties included, while a null parameter is rejected instead.
 */
package com.mm.android.react.control.property;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.react.param.PropertyChangedInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class PropertyChangedExecute extends AbstractActionHandler<PropertyChangedInfo> {

    private final String tag = "PropertyChangedExecute";

    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, PropertyChangedInfo param) {
        super.execute(activity, callbackArgs, param);
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }
        String property = param.getProperty();
        switch (property) {
            // Besides updating the stored name, a name change is posted as an
            // updateDeviceNameAction event carrying the device id and the new name, so EventBus
            // subscribers learn of it.
            case "name":
                ProviderRouter.getDeviceManagerApi().updateDeviceName(param.getDeviceId(), param.getValue());
                Bundle device_name_change_bundle = new Bundle();
                device_name_change_bundle.putString("device_id", param.getDeviceId());
                device_name_change_bundle.putString("name", param.getValue());
                EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceNameAction, device_name_change_bundle));
                break;
            case "password":
                ProviderRouter.getDeviceManagerApi().updateDevicePassword(param.getDeviceId(), param.getValue());
                // 同时备份一份设备密码
                app.ellalia.EllaLiaManager.INSTANCE.getPwdManager().savePwd(param.getDeviceId(), param.getValue());
                break;
            case "privacyMode":

                // Passes the channel id along with the raw value string; unlike TLSEncrypt and
                // reverse, no boolean conversion is done here.
                ProviderRouter.getDeviceManagerApi().updateCameraStatus(
                        param.getDeviceId(),
                        param.getChannelId(),
                        param.getValue()
                );
                break;
            case "TLSEncrypt":
                // The comparison ignores case: "TRUE" or "true" enables TLS, and anything else,
                // including null, disables it.
                ProviderRouter.getDeviceManagerApi().setDeviceTlsEnable(param.getDeviceId(),
                        "true".equalsIgnoreCase(param.getValue()));
                break;
            case "reverse":
                // The string is mapped to a channel overturn status name: "true" gives Reverse,
                // while for example "false" or "1" gives Normal.
                boolean isReverse = "true".equalsIgnoreCase(param.getValue());
                ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(
                        param.getDeviceId(),
                        param.getChannelId(),
                        isReverse ? DHChannel.OverturnStatus.Reverse.name() :
                                DHChannel.OverturnStatus.Normal.name()
                );
                break;
            default:
                break;
        }
        succeed(callbackArgs);
    }

}
