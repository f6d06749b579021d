/*
 * Opens a web view for a device channel through ARouter. The URL is built by the web view URL
 * provider from the device and channel IDs. The same IDs are also passed as the DEVICE_SNCODE and
 * CHANNEL_INDEX extras.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceShareExecute extends AbstractActionHandler<DeviceBasePara> {

    private final String executeName = "DeviceShareExecute";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        // A null payload is rejected; a null activity returns silently.
        if(resultInfo == null){
            failRejected(resultConsumer);
        }else{
            if(activity == null){
                return;
            }else{
                // The channel ID is used twice: once inside joinPath and once as a separate extra.
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", ProviderRouter.getWebViewUrlProvider().joinPath(resultInfo.getDeviceId(), resultInfo.getChannelId()))
                        .withString("DEVICE_SNCODE", resultInfo.getDeviceId())
                        .withString("CHANNEL_INDEX", resultInfo.getChannelId())
                        .navigation(activity);
            }
        }
    }
}
