/*
 * Opens the unlock records of one device. A null parameter is rejected and nothing else runs. A
 * non-empty product id sends the cached device and channel to the setting module. Otherwise the
 * unlock-record activity is opened through the router with "device_id" in its extras.
 */
package com.lc.lib.action.record;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;

public class UnlockRecordAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, HomeDeviceBaseParam param) {
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        // An empty or null product id takes the router branch, so only the device id is needed
        // there.
        if (!TextUtils.isEmpty(param.getProductId())) {
            HomeListHelper.openRnSettingModule(activity,
                    HomeDeviceCacheManager.INSTANCE.findDeviceInfo(-1L, param.getProductId(), param.deviceId),
                    param.channelId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", param.deviceId);
            ARouter.getInstance().build("/DHDeviceModule/activity/UnlockRecordActivity")
                    .with(bundle)
                    .navigation(activity);
        }
        // Reached on both navigation branches and reported before the opened screen returns.
        succeed(resultConsumer);
    }
}
