/*
 * Opens a device features web view. A null parameter is rejected. Otherwise ARouter navigates to a
 * web-view activity with a Bundle holding a url from the web-view URL provider, the device id as
 * DEVICE_SNCODE and the channel id as CHANNEL_INDEX.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceFeaturesExecute extends AbstractActionHandler<DeviceBaseParam> {
    private final String tag = "DeviceFeaturesExecute";

    @Override
    public void execute(final Activity context, final ResultConsumer resultConsumer, final DeviceBaseParam param) {
        if (param == null){
            failRejected(resultConsumer);
            return;
        }
        Bundle bundle = new Bundle();
        // The url extra is whatever getNetworkType() on the web-view URL provider returns.
        bundle.putString("url", ProviderRouter.getWebViewUrlProvider().getNetworkType());
        bundle.putString("DEVICE_SNCODE", param.getDeviceId());
        bundle.putString("CHANNEL_INDEX", param.getChannelId());
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").with(bundle).navigation(context);
    }

}
