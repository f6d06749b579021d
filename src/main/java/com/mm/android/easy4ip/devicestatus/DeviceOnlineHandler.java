/*
 * Applies a device online notification, but only when it came from a push. A null param stops with
 * a rejection, and a non-push action stops silently. It posts the online status through
 * EventPoster, plus an event_device_status_changed payload and a deviceStatusChanged bundle on
 * EventBus. It then updates the accessory status when an ap id is present and finally calls the
 * cloud storage API with empty callbacks.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.messagemodule.push.event.PushBundleEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备上线不跳转页面
 */
public class DeviceOnlineHandler extends AbstractActionHandler<PropertyChangedParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PropertyChangedParam param) {
        super.execute(activity, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        if(!param.fromPush){     //从push过来的时候才需要修改状态，接口查询到的话，不做处理
            return;
        }
        EventPoster.postDeviceStatus(param.getProductId(), param.getDeviceId(), param.getChannelId(), "online", AppContextHolder.getContext());
        Bundle bundle = new Bundle();
        bundle.putString(CommonConstants.deviceStatusChanged, "online");
        bundle.putString("devSN", param.getDeviceId());
        // Built here but posted after the payload event, so subscribers receive the payload event
        // first.
        PushBundleEvent event = new PushBundleEvent(CommonConstants.deviceStatusChanged, bundle);
        // 告诉APP有设备上线消息推过来
        Bundle bundle1 = new Bundle();
        bundle1.putString("pid", param.getProductId());
        bundle1.putString("did", param.getDeviceId());
        bundle1.putInt("cid", param.getChannelId());
        bundle1.putString("apid", param.getApId());
        bundle1.putString("status", "online");
        EventBus.getDefault().post(new PayloadEvent("event_device_status_changed", bundle1));
        EventBus.getDefault().post(event);
        // Only an accessory's status is set here; the device and channel stores are not updated.
        if (!TextUtils.isEmpty(param.getApId())) {
            ProviderRouter.getDeviceManagerApi().updateApStatus(param.getDeviceId(), param.getApId(), "online");
        }

        // The result is ignored either way, and execute does not wait for it.
        ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(String s, String s1) {

            }
        });
    }

}
