/*
 * Opens the security report screen through ARouter for a dispatched action, passing the device's
 * id, channel and product id in a bundle when device info is given.
 */
package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;

public class SecurityReportDispatcher extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity caller, ResultConsumer callback, DeviceBasePara deviceBaseInfo) {
        // Success is reported before any check, so a null caller returns success without
        // navigating.
        succeed(callback);
        if (caller == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // With null device info the screen still opens, with an empty bundle.
        if (deviceBaseInfo != null) {
            bundle.putSerializable("device_id", deviceBaseInfo.getDeviceId());
            bundle.putSerializable("channel_id", deviceBaseInfo.getChannelId());
            // A null or empty product id is stored as an empty string.
            bundle.putSerializable("product_id", TextUtils.isEmpty(deviceBaseInfo.getProductId()) ? "" : deviceBaseInfo.getProductId());
        }
        ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(caller);
    }
}
