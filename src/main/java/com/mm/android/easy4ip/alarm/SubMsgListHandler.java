/*
 * Opens the screen that a dispatched alarm sub-message points to. When the device is missing from
 * the basic-info cache, the cloud storage API is called first, and the rest runs only if that call
 * succeeds; if it fails, the action is rejected through the result consumer. The rest picks one of
 * three targets from the message. A recent SOS alarm goes to the SOS alarm page. A message with a
 * channel id of zero or more is built into an alarm record and handed to the playback router. Any
 * other message opens the alarm message list activity.
 */
package com.mm.android.easy4ip.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.util.JsonHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.easy4ip.dispatch.param.SubMsgListParam;
import com.mm.android.messagemodule.push.bean.Content;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.messagemodule.utils.PushMessageUtils;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import app.base.common.context.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

public class SubMsgListHandler extends AbstractActionHandler<SubMsgListParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, SubMsgListParam param) {
        super.execute(activity, resultConsumer, param);
        // A null basic device means the device is not known locally. Both branches end in
        // startAlarmActivity; the first gets there only through the cloud call's success callback,
        // which may run later and captures activity and param.
        if(BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId()) == null ){
            ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    startAlarmActivity(activity,param);
                }

                // When the refresh fails, nothing opens and the consumer is told.
                @Override
                public void onFail(String s, String s1) {
                    failRejected(resultConsumer);
                }
            });
        }else {
            startAlarmActivity(activity,param);
        }

    }

    /**
     * The target screen is chosen from the event identifier, which is resolved from the pid and
     * the parsed JSON content. An SOS alarm that launchSosAlarm accepts stops here. An SOS alarm
     * outside its time window falls through to the normal channel check.
     */
    private void startAlarmActivity(Activity activity,SubMsgListParam param) {
        String portalEventIdentifier = PushMessageUtils.resolveEventIdentifier(param.pid, JsonHelper.fromJson(param.content, Content.class));
        if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(portalEventIdentifier)) {
            if(launchSosAlarm(activity,param)){
                return;
            }
        }
        // A channel id of 0 or more goes straight to playback through saveAlarmMessage; a negative
        // id opens the message list instead.
        if(param.getChannelId()>=0){
            saveAlarmMessage(param);
        }else {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(param.did);
            String deviceType = param.getDeviceType();
            // For a known device whose model maps to the BOX type and whose cid string is exactly
            // "0", the list is opened as a box child instead of with the device type the param
            // carried.
            if (device != null && DHDevice.DeviceType.BOX.name().equals(DeviceCodeUtils.getDeviceType(device.getDeviceModel())) && "0".equals(param.cid)) {
                deviceType = UniChannelLatestMessageInfo.ChildType.BoxChild.name();
            }
            // The activity is started from the application context rather than the passed
            // activity, which is why Android requires FLAG_ACTIVITY_NEW_TASK here.
            Intent it = new Intent();
            it.setClass(AppContextHolder.getContext(), AlarmMessageActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra(AlarmMessageFragment.PRODUCT_ID_KEY, param.getProductId());
            // The child id uses apid when it is non-empty and falls back to cid. For example, apid
            // "" with cid "2" sends "2".
            it.putExtra(AlarmMessageFragment.CHILD_ID_KEY, TextUtils.isEmpty(param.apid) ? param.cid : param.apid);
            it.putExtra(AlarmMessageFragment.DEVICE_ID_KEY, param.did);
            it.putExtra(AlarmMessageFragment.CHILD_NAME_KEY, param.name);
            // The same name goes in under both the child name key and CHANNEL_NAME.
            it.putExtra("CHANNEL_NAME", param.name);
            it.putExtra("deviceType", deviceType);
            AppContextHolder.getContext().startActivity(it);
        }

    }

    /**
     * Returns true when the SOS alarm was handled here, which makes the caller skip the normal
     * path. Returns false when the alarm is too old, so the caller carries on as for any other
     * message.
     */
    private boolean launchSosAlarm(Activity activity, SubMsgListParam param) {
        // Only alarms under 90 seconds old (90000 ms) count as live. An alarm stamped 30000 ms ago
        // opens the SOS page; one stamped 120000 ms ago returns false.
        if (System.currentTimeMillis() - PushMessageUtils.parseTimeOrFallback(param.dtime, param.getTime()) < 90000L) {
            try {
                long time = PushMessageUtils.parseTimeOrFallback(param.dtime, param.time);
                UniAlarmMessageInfo info = new UniAlarmMessageInfo();
                info.setDeviceId(param.getDeviceId());
                info.setChildId(param.getApId());
                info.setTime(time);
                // A null alarmId becomes id 0. A non-numeric one throws NumberFormatException,
                // which is caught below, so no page opens but true is still returned.
                info.setId(param.alarmId == null ? 0L : Long.parseLong(param.alarmId));
                info.setName(param.name);
                info.setAlarmMessageType(UniAlarmMessageType.sosAlarm.name());
                info.setChildType(param.apType);
                info.setTitle(param.title);
                // The server time is set to the same parsed time as the alarm time.
                info.setServerTime(time);
                info.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                Bundle bundle = new Bundle();
                bundle.putSerializable("MESSAGE_INFO", info);
                ARouter.getInstance().build("/DHDeviceModule/activity/SOSAlarmActivity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so it is posted whether or not navigation went through.
            EventBus.getDefault().post(new PayloadEvent("event_message_finish_call_page"));
            return true;
        }
        return false;
    }

    /**
     * Builds a general alarm message from the param and passes it, with the record file name for
     * did, cid and pid, to the playback router. This is the only public helper in the class.
     */
    public void saveAlarmMessage(SubMsgListParam param){
        UniAlarmMessageInfo info = new UniAlarmMessageInfo();
        info.setDeviceId(param.did);
        info.setChildId(param.cid);
        info.setTime(PushMessageUtils.parseTimeOrFallback(param.dtime, param.time));
        // alarmId must be a numeric string here; unlike launchSosAlarm, there is no default for
        // null.
        info.setId(Long.parseLong(param.alarmId));
        info.setName(param.name);
        info.setAlarmMessageType(PushMessageUtils.resolveEventIdentifier(param.pid, JsonHelper.fromJson(param.content, Content.class)));
        info.setChildType(param.apType);
        info.setTitle(param.title);
        info.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        Content content = null;
        // A parse failure leaves content null, which only skips the view-action step below.
        try {
            content = JsonHelper.fromJson(param.content, Content.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Only content whose event equals "32500" is marked for subpage view; other or missing
        // events keep the record's default view action.
        if (content != null && content.event != null && content.event.equals("32500")) {
            info.setViewAction(UniAlarmMessageInfo.ViewAction.subpageView.name());
        }
        PlaybackRouter playbackRouter = ProviderRouter.getLcIoTMediaProvider();
        String recordFileName = playbackRouter.getRecordFileName(param.did, param.cid, param.pid);
        playbackRouter.gotoAlarmMessagePlay(recordFileName, info);
    }
}
