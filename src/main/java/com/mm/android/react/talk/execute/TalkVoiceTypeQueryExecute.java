/*
 * Answers a voice-talk type query for a device or one of its channels. It reads the talk value
 * from the device's or the channel's extra data and wraps it as {"type": value}. It then converts
 * that JSON into a VCTypeInfo for the consumer.
 */
package com.mm.android.react.talk.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.react.dispatch.protocol.bean.VCTypeInfo;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkVoiceTypeQueryExecute extends
        AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, DeviceBasePara param) {
        super.execute(activity, consumer, param);
        if (param == null) {
            failRejected(consumer);
            return;
        }
        String deviceId = param.getDeviceId();
        String channelId = param.getChannelId();
        param.getProductId();

        JSONObject vcTypeJson = new JSONObject();

        try {
            // A null channel id or "0" means the device itself, and any other value, such as "2",
            // looks up that channel's extra instead.
            if (param.getChannelId() == null || "0".equals(param.getChannelId())) {
                DHDeviceExtra extra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(deviceId);
                if(extra == null){
                    // With no device extra, the type defaults to 0.
                    vcTypeJson.put("type",0);
                }else{
                    vcTypeJson.put("type",extra.getVcTalkValue());
                }
            } else {
                vcTypeJson.put("type", ProviderRouter.getDeviceManagerApi().getChannelExtra(deviceId,channelId).getVcTalkValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failTimeout(consumer);
        }

        // The value goes through a JSON string so that JsonUtils.parse builds the VCTypeInfo from
        // the "type" key.
        succeedWith(consumer, JsonUtils.parse(vcTypeJson.toString(),VCTypeInfo.class));
    }
}
