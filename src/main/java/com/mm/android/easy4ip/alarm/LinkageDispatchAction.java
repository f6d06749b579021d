/*
 * Handles a linkage alarm action. It builds a UniAlarmMessageInfo from the LinkageParam fields
 * and, if the device is not cached, waits for requestDeviceInfo to report success. It then decodes
 * the push content to find the event type. An SOS event raised within the last 90 seconds opens
 * the SOS alarm page. Every handled message then opens the peripheral alarm page when an AP id is
 * present, otherwise the NB-IoT linkage page.
 */
package com.mm.android.easy4ip.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.util.JsonHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.easy4ip.dispatch.param.LinkageParam;
import com.mm.android.messagemodule.push.bean.Content;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.ui.mvp.view.AlarmPeripheralMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.NBIoTLinkageMessageActivity;
import com.mm.android.messagemodule.utils.PushMessageUtils;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

import app.base.common.context.AppContextHolder;

public class LinkageDispatchAction extends AbstractActionHandler<LinkageParam> {
    /**
     * The SOS branch does not return, so an SOS message opens the SOS page and then also the
     * peripheral or NB-IoT page.
     */
    private void handleLinkageMessage(Activity activity, UniAlarmMessageInfo messageInfo, LinkageParam param) {

        Content content = JsonHelper.fromJson(param.content, Content.class);
        String eventType = PushMessageUtils.resolveEventIdentifier(param.pid, content);
        // The resolved event type is compared with the sosAlarm enum name, ignoring case.
        if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(eventType)) {
            openSosAlarmPage(activity, param);
        }
        if (!TextUtils.isEmpty(param.apid)) {
            openPeripheralAlarmPage(messageInfo);
        } else {
            openNbIotLinkagePage(messageInfo);
        }
    }

    private void openNbIotLinkagePage(UniAlarmMessageInfo messageInfo) {
        // Started from the application context rather than an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is added below; this page is told message switching is supported.
        Intent intent = new Intent(AppContextHolder.getContext(), NBIoTLinkageMessageActivity.class);
        intent.putExtra("MESSAGE_INFO", messageInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_message_switch_support", true);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Marked as coming from a push, with message switching off and the message's child type passed
     * as deviceType.
     */
    private void openPeripheralAlarmPage(UniAlarmMessageInfo messageInfo) {
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getContext(), AlarmPeripheralMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_push", true);
        intent.putExtra("MESSAGE_INFO", messageInfo);
        intent.putExtra("is_message_switch_support", false);
        intent.putExtra("deviceType", messageInfo.getChildType());
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Uses dtime when it can be parsed, else the param time, and acts only when the alarm is under
     * 90 seconds old. Example: alarm at T, now T+60000 opens the page; at T+95000 nothing happens,
     * not even the finish event.
     */
    private void openSosAlarmPage(Activity activity, LinkageParam param) {
        long nowTime = System.currentTimeMillis();
        long period = 90000;
        if (nowTime - PushMessageUtils.parseTimeOrFallback(param.dtime, param.getTime()) < period) {
            try {
                long timeMillis = PushMessageUtils.parseTimeOrFallback(param.dtime, param.time);
                // A separate message object is built here with the AP id as child id and the same
                // time used for both time and server time.
                UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
                uniAlarmMessageInfo.setDeviceId(param.getDeviceId());
                uniAlarmMessageInfo.setChildId(param.getApId());
                uniAlarmMessageInfo.setTime(timeMillis);
                // A non-numeric alarmId throws NumberFormatException, which the surrounding catch
                // absorbs, so the SOS page is skipped but the finish event below is still posted.
                uniAlarmMessageInfo.setId(param.alarmId != null ? Long.parseLong(param.alarmId) : 0);
                uniAlarmMessageInfo.setName(param.name);
                uniAlarmMessageInfo.setAlarmMessageType(UniAlarmMessageType.sosAlarm.name());
                uniAlarmMessageInfo.setChildType(param.apType);
                uniAlarmMessageInfo.setTitle(param.title);
                uniAlarmMessageInfo.setServerTime(timeMillis);
                uniAlarmMessageInfo.setSubType(param.subType);
                uniAlarmMessageInfo.setHasLinkage(param.hasLinkage);
                uniAlarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                Bundle b = new Bundle();
                b.putSerializable("MESSAGE_INFO", uniAlarmMessageInfo);
                ARouter.getInstance().build("/DHDeviceModule/activity/SOSAlarmActivity")
                        .with(b).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Asks any open call page to finish; posted whenever the 90-second window holds,
            // whether or not navigation succeeded.
            EventBus.getDefault().post(new PayloadEvent("event_message_finish_call_page"));
        }
    }

    @Override
    public void execute(Activity activity, ResultConsumer consumer, final LinkageParam param) {
        super.execute(activity, consumer, param);
        final UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setDeviceId(param.did);
        uniAlarmMessageInfo.setProductId(param.getProductId());
        // The child id is the AP id when one is present, otherwise the channel id.
        uniAlarmMessageInfo.setChildId(TextUtils.isEmpty(param.apid) ? param.cid : param.apid);
        uniAlarmMessageInfo.setTime(PushMessageUtils.parseTimeOrFallback(param.dtime, param.time));
        // This parse has no try, so a non-numeric alarmId throws out of execute before any page
        // opens; a null alarmId becomes 0.
        uniAlarmMessageInfo.setId(param.alarmId != null ? Long.parseLong(param.alarmId) : 0);
        uniAlarmMessageInfo.setName(param.name);
        uniAlarmMessageInfo.setChildType(TextUtils.isEmpty(param.apid) ? "ap" : "");
        uniAlarmMessageInfo.setHasLinkage(param.hasLinkage);
        uniAlarmMessageInfo.setSubType(param.subType);
        uniAlarmMessageInfo.setTitle(param.title);
        uniAlarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;

        BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId());
        if (deviceInfo == null) {
            // Proceeds only when the handler receives what == 1; any other result drops the
            // message without feedback.
            ProviderRouter.getDeviceManagerApi().requestDeviceInfo(param.getDeviceId(), new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (1 == msg.what) {
                        handleLinkageMessage(activity, uniAlarmMessageInfo, param);
                    }
                }
            });
            // Returns so the message is handled once, from the callback, instead of also right
            // away.
            return;
        }
        handleLinkageMessage(activity, uniAlarmMessageInfo, param);
    }
}
