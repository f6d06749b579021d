/*
 * Stores a voice-talk type for a device or for one channel, then posts
 * refreshSingleDeviceByIdCacheAction with the device, channel and product ids and reports success.
 * A null parameter is rejected.
 */
package com.mm.android.react.talk.execute;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.react.param.TalkVoiceTypeParams;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class TalkVoiceTypeSetExecute extends
        AbstractActionHandler<TalkVoiceTypeParams> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, TalkVoiceTypeParams param) {
        super.execute(activity, consumer, param);
        if (param == null) {
            failRejected(consumer);
            return;
        }
        // A null or "0" channel id writes the type on the device through setDeviceType, and any
        // other channel id writes it for that channel through setDeviceIndex, matching the query
        // handler's branching.
        if (param.getChannelId() == null || "0".equals(param.getChannelId())) {
            ProviderRouter.getDeviceManagerApi().setDeviceType(param.getDeviceId(), param.getType());
        } else {
            ProviderRouter.getDeviceManagerApi().setDeviceIndex(param.getDeviceId(), param.getChannelId(), param.getType());
        }

        Bundle bundle = new Bundle();
        bundle.putString("device_id", param.getDeviceId());
        // channel_id may be null here, because the null-channel case also reaches this point.
        bundle.putString("channel_id", param.getChannelId());
        bundle.putString("product_id", param.getProductId());
        EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshSingleDeviceByIdCacheAction, bundle));

        succeed(consumer);
    }
}
