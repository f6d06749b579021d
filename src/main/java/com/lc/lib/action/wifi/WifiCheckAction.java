/*
 * Opens the Wi-Fi check screen of the device-add module through the router, passing the
 * "action_check" extra set to "checking". The data argument is not read.
 */
package com.lc.lib.action.wifi;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;

public class WifiCheckAction extends AbstractActionHandler<Object> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object data) {
        Bundle bundle = new Bundle();
        bundle.putString("action_check", "checking");
        ARouter.getInstance().build("/DeviceAddModule/activity/WifiCheckActivity").with(bundle).navigation(activity);
    }
}
