/*
 * Starts device configuration without a network by opening the device-add screen. It passes the
 * dispatched product id, device id and code, fixes the communication mode to vlog, and sets the
 * iot_without_net_config_param flag. The callback succeeds once navigation is requested.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceOfflineConfigInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * @Description:离线配网
 */
public class DeviceWithoutNetConfigExecute extends AbstractActionHandler<DeviceOfflineConfigInfo> {

    @Override
    public void execute(final Activity activity, ResultConsumer callback, DeviceOfflineConfigInfo deviceOfflineConfigInfo) {
        // Without an activity there is nothing to navigate from, so the method logs and stops; a
        // null parameter stops it with no log line.
        if (null == activity) {
            LogUtils.error("236193", "doExecute(DeviceLinkageExecute.java:26)------->>Activity is null");
            return;
        }
        if (deviceOfflineConfigInfo == null) {                          //参数对象不能为空
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_id", deviceOfflineConfigInfo.getProductId());
        bundle.putString("device_id", deviceOfflineConfigInfo.getDeviceId());
        bundle.putString("sc_code_param", deviceOfflineConfigInfo.getScCode());
        // Both communication keys get the same fixed value whatever the parameter holds, unlike
        // the offline flow, which forwards the parameter's communication.
        bundle.putString("communication","vlog");
        bundle.putString("default_communication","vlog");
        bundle.putBoolean("iot_without_net_config_param", true);
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").with(bundle).navigation(activity);
        succeed(callback);
    }
}
