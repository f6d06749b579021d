/*
 * Turns one push message into a PayloadEvent posted on the default EventBus. The payload is either
 * the push's raw msg text or a rebuilt alarm message. The rebuild happens when the type is empty
 * or "event" and the skip URL carries a content parameter. Then the skip query is parsed, a
 * numeric event reference may be mapped to a product property whose identifier, minus the event
 * prefix, becomes the event name, and the query values are copied into a UniAlarmMessageInfo
 * serialized as JSON. Offline events post nothing.
 */
package com.mm.android.messagemodule.push.handler.iml;

import android.text.TextUtils;

import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.helper.BasicDeviceHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.DeviceLite;
import com.lc.device.model.IDeviceId;
import com.lc.device.model.IOrg;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.contract.PushHandler;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.messagemodule.utils.PushMessageUtils;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushRedDotHandler implements PushHandler {
    public IPushMessage pushMessage;
    public PushRedDotHandler(IPushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }
    @Override
    public void doHandler() {
        String eventName = pushMessage.msgType();
        String content = pushMessage.msg();
        long timestamp = pushMessage.time();
            // The query parsing and the alarm rebuild run only in this branch; other pushes keep
            // msgType as the event name and the raw msg as the payload.
            if ((TextUtils.isEmpty(eventName) || TextUtils.equals("event", eventName)) && !TextUtils.isEmpty(pushMessage.skip()) && pushMessage.skip().contains(PushMessageKeys.contentKey)) {
                // skip 中携带消息内容时，解析 skip 并组装成告警消息
                Map<String, String> result = UrlUtils.parseQuery(pushMessage.skip());
                String contentStr = result.get(PushMessageKeys.contentKey);
                String productKey = result.get(PushMessageKeys.pidKey);
                if (contentStr != null && !TextUtils.isEmpty(contentStr)) {
                    // Content here is the nested class at the end of this file, holding the event
                    // reference number and two maps.
                    Content content1 = JsonUtils.parse(contentStr, Content.class);

                    if (content1 != null && !TextUtils.isEmpty(content1.event)) {
                        // productKey comes from the pid query value and may be null; the event
                        // value must be a decimal integer for parseInt.
                        ThingProperty property = ThingManager.getInstance().findPropertyByRef(productKey, Integer.parseInt(content1.event));
                        if (property != null) {
                            // replaceAll strips every occurrence of the prefix, so an identifier
                            // "e_motion" becomes "motion". With no matching property, the name
                            // from msgType is kept.
                            eventName = property.getIdentifier().replaceAll(PushMessageKeys.eventPrefix, "");
                        }
                    }

                }
                    // With an empty event name no alarm is built, and the raw msg is still posted
                    // below as the payload.
                    if (!TextUtils.isEmpty(eventName)) {
                        // The query map is round-tripped through JSON so that keys such as did,
                        // pid, cid and apid fill the matching AlarmPushMessage fields.
                        AlarmPushMessage pushMsg = JsonUtils.parse(JsonUtils.toJson(result), AlarmPushMessage.class);
                        if (pushMsg != null) {
                            UniAlarmMessageInfo info = new UniAlarmMessageInfo();
                            info.setDeviceId(pushMsg.did);
                            info.setProductId(pushMsg.pid);
                            // This may also set the thumbnail from the device icon; the thumbnail
                            // setter further down replaces it only when the alert has a launch
                            // image.
                            info.setChildId(resolveChildId(info, pushMessage, pushMsg));
                            // 解析出的时间为0时，取推送时间
                            info.setTime(PushMessageUtils.parseTimeOrFallback(pushMsg.dtime, pushMsg.time) == 0 ? PushMessageUtils.parseTimeOrFallback("", timestamp + "") : PushMessageUtils.parseTimeOrFallback(pushMsg.dtime, pushMsg.time));
                            // A missing or non-positive msgId becomes 0.
                            info.setId((pushMsg.msgId > 0 ? pushMsg.msgId : 0));
                            info.setName(resolveName(pushMsg));
                            info.setAlarmMessageType(eventName);
                            info.setChildType(getChildType(pushMsg));
                            info.setTitle(resolveTitle(pushMessage, pushMsg.title));
                            info.setHasLinkage(pushMsg.hasLinkage);
                            info.setLrecordStopTime(pushMsg.lRecordStopTime);
                            if (!TextUtils.isEmpty(pushMessage.getAlert().launchImage)) {
                                info.setThumbUrl(pushMessage.getAlert().launchImage);
                            }
                            info.setSubType(pushMsg.subType);
                            // From here on, the payload posted below is this JSON instead of the
                            // push's msg text.
                            content = JsonUtils.toJson(info);
                        }
                    }
            }
            // Offline events return before anything is posted.
            if ("offline".equals(eventName)) {
                return;
            }

            // These three family events are posted twice: once here under their bare name, and
            // again below under the new-message name.
            if (UniAlarmMessageType.joinFamilySuccess.name().equals(eventName) || UniAlarmMessageType.quitFamily.name().equals(eventName) || UniAlarmMessageType.removeFamilyMember.name().equals(eventName)) {
                PayloadEvent event = new PayloadEvent(eventName, content);
                EventBus.getDefault().post(event);
            }
            // Every event that gets past the offline check is posted under the name
            // AlarmMessageUtils derives from it.
            PayloadEvent event = new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(eventName), content);
            EventBus.getDefault().post(event);

    }
    /**
     * Picks the child id in order: a non-empty AP id, then a non-negative channel id as text, else
     * "-1". For example, cid "3" with no apid gives "3". A "-1" becomes "0" when the memory cache,
     * queried under group -1, holds the device with any channel lites. In that case the cached
     * device icon is also set as the thumbnail on info if the alert has no launch image.
     */
    private String resolveChildId(UniAlarmMessageInfo info, IPushMessage pushMessage, AlarmPushMessage alarmPushMessage) {
        String childId;
        if (!TextUtils.isEmpty(alarmPushMessage.getApId())) {
            childId = alarmPushMessage.getApId();
        } else if (alarmPushMessage.getChannelId() >= 0) {
            childId = alarmPushMessage.getChannelId() + "";
        } else {
            childId = "-1";
        }
        if (TextUtils.equals(childId, "-1") && !TextUtils.isEmpty(alarmPushMessage.getProductId())) {
            DeviceLite deviceLite = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId());
            if (deviceLite != null && !deviceLite.getChannelLites().isEmpty()) {
                childId = "0";
                BasicDeviceInfo basicDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId());
                if (basicDevice != null && TextUtils.isEmpty(pushMessage.getAlert().launchImage)) {
                    info.setThumbUrl(basicDevice.getIcon());
                }
            }
        }
        return childId;
    }

    /**
     * Returns "ap" when the id carries a non-empty AP id, and an empty string otherwise, including
     * for null.
     */
    private String getChildType(IDeviceId deviceId) {
        if (deviceId == null) {
            return "";
        }
        if (!TextUtils.isEmpty(deviceId.getApId())) {
            return "ap";
        }
        return "";
    }

    /**
     * Keeps the pushed name unless it is empty or contains the device id; then it takes a cached
     * name instead. With a channel id, both the cached channel and device must exist. The channel
     * name is used only when the device is multi-device, otherwise the device name. Without a
     * channel id the cached device name is used. On any cache miss the pushed name, possibly
     * empty, is returned.
     */
    private String resolveName(AlarmPushMessage alarmPushMessage) {
        String name = alarmPushMessage.name;
        if (TextUtils.isEmpty(name) || alarmPushMessage.name.contains(alarmPushMessage.did)) { //存在did
            if (alarmPushMessage.getChannelId() >= 0) {
                BasicChannelInfo basicChannel = BasicInfoCacheManager.INSTANCE.getBasicChannel(alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId(), alarmPushMessage.cid);
                BasicDeviceInfo basicDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId());
                if (basicChannel != null && basicDevice != null) {
                    DeviceLite deviceLite = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId());
                    name = deviceLite != null && BasicDeviceHelper.Companion.isMultiDevice(deviceLite) ? basicChannel.getChannelName() : basicDevice.getName();
                }
            } else {
                BasicDeviceInfo basicDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(alarmPushMessage.getProductId(), alarmPushMessage.getDeviceId());
                if (basicDevice != null) {
                    name = basicDevice.getName();
                }

            }
        }
        return name;
    }



    /**
     * Falls back in order from the pushed title to the push message's own title, then to the alert
     * notification's content. With no alert the result can stay null.
     */
    private String resolveTitle(IPushMessage pushMessage, String title) {
        title = title == null ? pushMessage.title() : title;
        title = title == null ? pushMessage.getAlert() == null ? title : pushMessage.getAlert().getNotification().getContent() : title;
        return title;
    }
    /**
     * Alarm fields as carried in the skip query; it also serves as the device id for the cache
     * lookups and for getChildType.
     */
    public static class AlarmPushMessage implements Serializable, IDeviceId {

        public String did;
        public String pid;
        public String apType;
        public String name;
        public String alarmId;
        public long msgId;
        public String time;
        public String dtime;
        public String apid;
        public String cid;
        public String msgType;
        public String title;
        public String content;
        public boolean hasLinkage = false;/** 是否与告警联动 */
        public String subType;
        public String lRecordStopTime; /** 告警推送录像结束时间 */

        @Override
        public String getDeviceId() {
            return this.did;
        }

        @Override
        public String getProductId() {
            return TextUtils.isEmpty(pid) ? "" : pid;
        }

        @Override
        public String getApId() {
            return apid;
        }

        @Override
        public int getChannelId() {
            // -1 marks a missing channel; a non-numeric cid makes parseInt throw.
            return TextUtils.isEmpty(cid) ? -1 : Integer.parseInt(cid);
        }
        /**
         * Returns 0 when alarmId is null or not a valid long, after printing the exception.
         */
        public long getAlarmId() {
            try {
                return Long.parseLong(alarmId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
    /**
     * Shape of the JSON in the content query parameter; only event is read in this file.
     */
    private static class Content implements Serializable {
        public String event;
        public Map<String, Object> outputData;
        public Map<String, Object> properties;
    }
}
