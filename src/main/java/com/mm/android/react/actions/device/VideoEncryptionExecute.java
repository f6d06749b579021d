/*
 * Opens the video encryption screen through ARouter for one device channel and reports success.
 * The base handler's execute runs before the checks. A null payload is rejected, and a null
 * activity returns without answering the caller.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;

public class VideoEncryptionExecute extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        super.execute(activity, resultConsumer, resultInfo);
        super.execute(activity, resultConsumer, resultInfo);
        if (resultInfo == null) {
            failRejected(resultConsumer);
        } else {
            if (activity == null) {
                return;
            } else {
                Bundle bundle = new Bundle();
                // Channel and device IDs are passed in a Bundle under channel_id and device_id.
                bundle.putString("channel_id", resultInfo.getChannelId());
                bundle.putString("device_id", resultInfo.getDeviceId());
                ARouter.getInstance().build("/DHDeviceModule/activity/VideoEncryptionActivity").with(bundle).navigation(activity);
                // Success follows the navigation request, not the screen's own result.
                succeed(resultConsumer);
            }
        }
    }
}
