/*
 * Handles an incoming call action. It clears all notifications and makes sure the device's basic
 * info is cached, fetching it when absent. It then opens either live call playback, for a push no
 * older than 30 seconds, or playback of the alarm message. After starting that work it posts an
 * event asking the SOS page to finish.
 */
package com.mm.android.easy4ip.alarm;

import android.app.Activity;
import android.os.Bundle;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.easy4ip.dispatch.param.CallParam;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.greenrobot.eventbus.EventBus;

import app.base.common.context.AppContextHolder;

public class CallDispatchAction extends AbstractActionHandler<CallParam> {

    /**
     * Channel and device come from the cache and either may be null; with no playback router the
     * method returns without opening anything.
     */
    private void showCallMessage(final CallParam param) {

        BasicChannelInfo channel = BasicInfoCacheManager.INSTANCE.getBasicChannel(param.getPid(), param.did, param.getCid());
        BasicDeviceInfo device = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getPid(), param.did);

        Bundle bundle = new Bundle();
        PlaybackRouter playback = ProviderRouter.getPlaybackRouter();
        if (playback == null) return;


        if (channel != null) {
            bundle.putSerializable("CHANNEL_UUID", playback.getRecordFileName(channel.getDeviceId(), channel.getChannelId(), channel.getProductId()));
        }
        // Measured on the phone's clock and compared with the push time in milliseconds.
        long nowServerTime = System.currentTimeMillis();
        String uuid = playback.getRecordFileName(param.did, param.cid, param.getPid());
        // 来自推送且未超过30秒
        if (param.fromPush && nowServerTime - param.getTime() <= 30000) {
            // Any running playback is stopped before the call view opens. Example: a push stamped
            // T handled at T+25000 takes this path, while one handled at T+31000 falls through to
            // alarm-message playback.
            ProviderRouter.getPlaybackRouter().stopPlayback();
            // Passes the call id and whether the device is a smart lock, which decides how the
            // call page behaves.
            playback.gotoPlaybackByChannel(uuid,
                    param.getCallId(), isSmartLock(device));
        } else {
            // Older or non-push calls replay the alarm as a message: the id comes from alarmId and
            // the name from getAlarmName.
            UniAlarmMessageInfo messageInfo = new UniAlarmMessageInfo();
            messageInfo.setDeviceId(param.getDeviceId());
            messageInfo.setChildId(param.getCid());
            messageInfo.setProductId(param.getProductId());
            messageInfo.setId(param.alarmId);
            messageInfo.setName(getAlarmName(param));
            playback.gotoAlarmMessagePlay(uuid, messageInfo);
        }
    }

    /**
     * False when the device is not cached; otherwise a case-insensitive match on the catalog
     * "smartlock".
     */
    private boolean isSmartLock(BasicDeviceInfo device){
        if(device == null){
            return  false;
        }

        return "smartlock".equalsIgnoreCase(device.getCatalog());
    }

    @Override
    public void execute(Activity activity, ResultConsumer consumer, final CallParam param) {
        super.execute(activity, consumer, param);
        // Notifications are cleared before any lookup, so they are removed even when the device
        // cannot be found.
        MessageHelper.cancelAllNotifications(AppContextHolder.getContext());

        try {
            BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId());
            if (basicDeviceInfo == null) {
                // The success callback shows the call without checking the model, and a failed
                // fetch does nothing, so no screen opens and the user sees no message.
                ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        showCallMessage(param);
                    }

                    @Override
                    public void onFail(String tag, String error) {

                    }
                });
            } else {
                showCallMessage(param);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted right after the lookup starts, so on a cache miss the SOS page is asked to finish
        // before the fetch completes, and even if an exception was caught above.
        EventBus.getDefault().post(new PayloadEvent("event_message_finish_sos_page"));
    }

    /**
     * A single-channel device is named after the device. Otherwise the cached channel name is
     * used, and "" when neither is cached. Example: a four-channel device with channel "2" cached
     * yields channel 2's name.
     */
    public String getAlarmName(CallParam param) {
        BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId());
        if (deviceInfo != null && deviceInfo.getChannelNum() == 1) {
            return deviceInfo.getName();
        }
        BasicChannelInfo channelInfo = BasicInfoCacheManager.INSTANCE.getBasicChannel(param.getProductId(), param.getDeviceId(), param.cid);
        if (channelInfo != null) {
            return channelInfo.getChannelName();
        }

        return "";
    }
}
