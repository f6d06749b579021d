/*
 * Turns a dispatched device, channel and product id into a ChannelBeanEvent posted on the default
 * EventBus, so subscribers elsewhere learn which channel was picked. A null parameter is rejected;
 * otherwise the callback succeeds even if building or posting the event throws.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.eventbus.event.ChannelBeanEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:设置chanel
 */
public class DeviceChannelEventExecute extends AbstractActionHandler<DeviceBasePara> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, DeviceBasePara deviceBaseWithPidParam) {
        if (deviceBaseWithPidParam == null) {
            failRejected(callback);
            return;

        }else {
            try {
                // Any exception from copying the ids or from the post is only printed, and control
                // still reaches succeed below, so the caller gets success in both cases.
                ChannelRequest.ChannelBean channelBean = new ChannelRequest.ChannelBean();
                channelBean.setDeviceId(deviceBaseWithPidParam.getDeviceId());
                channelBean.setChannelId(deviceBaseWithPidParam.getChannelId());
                channelBean.setProductId(deviceBaseWithPidParam.getProductId());
                EventBus.getDefault().post(new ChannelBeanEvent(channelBean));
            }catch (Exception e){
                e.printStackTrace();
            }
            succeed(callback);
        }

    }
}
