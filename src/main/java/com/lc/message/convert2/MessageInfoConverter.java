/*
 * Turns cloud message responses and locally stored accessory alarms into the app's unified message
 * models, such as UniAlarmMessageInfo, UniChannelLatestMessageInfo, UniSystemMessageInfo and
 * VideoMessageInfo. Each public method implements MessageConverter. It walks one response list,
 * copies fields across one to one, and runs compact time strings through DateUtils to get both a
 * numeric time and a display string. Two methods also read device caches: convertLastAlarmMessages
 * resolves channel names and device icons through BasicInfoCacheManager and
 * DeviceLitesMemoryCache. convertHomeDeviceAlarms groups alarms into a map keyed by product,
 * device and child ids, and asks the MessageService provider for stored accessory alarms when the
 * server marks an accessory without its message flag. The class keeps no fields, so its methods
 * can be called in any order.
 */
package com.lc.message.convert2;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telberen.client.api.cloud.message.GetApAlarmMessage;
import com.telberen.client.api.cloud.message.GetBluetoothDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetSystemMessageList;
import com.telberen.client.api.cloud.message.GetSystemMessagePop;
import com.telberen.client.api.cloud.message.GetUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.cloud.message.GetVideoMessageList;
import com.lc.btl.date.DateUtils;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.helper.BasicDeviceHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.DeviceLite;
import com.lc.device.model.IDeviceId;
import com.lc.device.model.IOrg;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.message.api.MessageService;
import com.lc.message.bean.AlarmMessages;
import com.lc.message.bean.ApAlarmsElement;
import com.lc.message.bean.ChnAlarmsElement;
import com.lc.message.bean.Detect;
import com.lc.message.bean.DeviceAlarmMessage;
import com.lc.message.bean.DeviceLastAlarmMessages;
import com.lc.message.bean.HomeApAlarm;
import com.lc.message.bean.HomeChannelAlarm;
import com.lc.message.bean.HomeDeviceAlarm;
import com.lc.message.bean.IOTAlarmMessage;
import com.lc.message.bean.LinkageAlarmsElement;
import com.lc.message.bean.Skip;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.bean.VideoMessageInfo;
import com.lc.message.convert.MessageConverter;
import com.lc.message.db.ApAlarmMessage;
import com.lc.message.model.response.HomeDeviceAlarms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is stateless, and every method builds fresh result objects and lists, so one instance
 * can be shared. Most methods dereference the response wrapper and its data object without a null
 * check, so callers must pass non-null responses; only the inner lists are checked for null.
 */
public class MessageInfoConverter implements MessageConverter {

    /**
     * Works out the display name for a channel alarm given its productId, deviceId
     * and channelId. The name starts as the server-sent name. If that name contains the
     * device id, it is replaced by the cached channel name. If no channel is cached, the device id
     * inside it is swapped for the cached device name.
     */
    private String resolveChannelName(String productId, String deviceId, String channelId, ChnAlarmsElement chnAlarmsElement) {
        // The server name may be null, empty, or a string that embeds the raw device id. Each
        // branch below handles one of those cases before the final channel step.
        String name = chnAlarmsElement.name;
        BasicDeviceInfo basicDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(productId, deviceId);
        // An empty name with no cached basic device stays empty or null. It still goes on to the
        // channel step at the end.
        if (TextUtils.isEmpty(name)) {
            if (basicDevice != null) {
                // An empty server name falls back to the cached device name.
                name = basicDevice.getName();
            }
        } else if (name.contains(deviceId)) {
            // This branch is reached only when the server name contains the device id. For
            // example, a name "D9 cam" with deviceId "D9" is replaced whole by the cached channel
            // name when one exists for that product, device and channel.
            BasicChannelInfo basicChannel = BasicInfoCacheManager.INSTANCE.getBasicChannel(productId, deviceId, channelId);
            if (basicChannel != null) {
                name = basicChannel.getChannelName();
            } else {
                // A null product id is passed as "" because this cache is queried with a non-null
                // product key. IOrg.createWithGroup(-1L) is the organisation used for every lookup in
                // this class.
                DeviceLite deviceLiteById = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), productId == null ? "" : productId, deviceId);
                // When no device lite is cached either, the name keeps the raw device id.
                if (deviceLiteById != null) {
                    // Every occurrence of the device id is swapped for the cached device name.
                    // With name "D9 cam", deviceId "D9" and device name "Hall", the result is
                    // "Hall cam".
                    name = name.replaceAll(deviceId, deviceLiteById.getDeviceName());
                }
            }
        }
        // A channel id of "-1" marks a device-level entry, as in convertHomeDeviceAlarms, and
        // returns the name worked out above. Any other channel id with a cached device lite sends
        // that name through getChannelName4Show with both flags false, and its result becomes the
        // returned name.
        if (!"-1".equals(channelId)) {
            DeviceLite deviceLiteById2 = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), productId == null ? "" : productId, deviceId);
            if (deviceLiteById2 != null) {
                return BasicDeviceHelper.Companion.getChannelName4Show(false, false, deviceLiteById2, name);
            }
        }
        return name;
    }

    /**
     * Maps one stored accessory alarm record into an alarm info. A null record gives null, so
     * callers that collect results can receive null elements.
     */
    private UniAlarmMessageInfo toUniAlarmInfo(ApAlarmMessage apAlarmMessage) {
        UniAlarmMessageInfo uniAlarmMessageInfo = null;
        if (apAlarmMessage != null) {
            uniAlarmMessageInfo = new UniAlarmMessageInfo();
            uniAlarmMessageInfo.setDeviceId(apAlarmMessage.getAccessoryGatewayId());
            uniAlarmMessageInfo.setChildId(apAlarmMessage.getApType());
            // The stored linkage flag is an int, and only the value 1 becomes true; 0 or any other
            // value becomes false.
            uniAlarmMessageInfo.setHasLinkage(apAlarmMessage.getHasLinkage() == 1);
            uniAlarmMessageInfo.setChildId(apAlarmMessage.getAlarmDeviceId());
            uniAlarmMessageInfo.setId(apAlarmMessage.getAlarmMessageId());
            uniAlarmMessageInfo.setTime(apAlarmMessage.getAlarmTime());
            uniAlarmMessageInfo.setTimeStr(apAlarmMessage.getAlarmTimeStr());
            uniAlarmMessageInfo.setAlarmMessageType(apAlarmMessage.getAlarmTypeStr());
            // A checked value of 1 marks the message as read. 0 or any other number marks it
            // unread.
            uniAlarmMessageInfo.setReadType(apAlarmMessage.getChecked() == 1 ? UniMessageInfo.ReadType.Readed : UniMessageInfo.ReadType.Unread);
            // Query flag, title, record stop time, sub type and label type are copied unchanged.
            // Unlike the cloud converters, no product id, name or child type is set here.
            uniAlarmMessageInfo.setQueryFlag(apAlarmMessage.getQueryFlag());
            uniAlarmMessageInfo.setTitle(apAlarmMessage.getTitle());
            uniAlarmMessageInfo.setLrecordStopTime(apAlarmMessage.getLrecordStopTime());
            uniAlarmMessageInfo.setSubType(apAlarmMessage.getSubType());
            uniAlarmMessageInfo.setLabelType(apAlarmMessage.getLabelType());
        }
        return uniAlarmMessageInfo;
    }

    @Override
    public List<UniAlarmMessageInfo> convertBluetoothAlarms(GetBluetoothDeviceAlarmMessage.ResponseData responseData) {
        // A null alarms list gives an empty list, never null. The response object itself must be
        // non-null.
        ArrayList arrayList = new ArrayList();
        List<GetBluetoothDeviceAlarmMessage.ResponseData.AlarmsElement> list = responseData.alarms;
        if (list != null) {
            for (GetBluetoothDeviceAlarmMessage.ResponseData.AlarmsElement alarmsElement : list) {
                UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
                uniAlarmMessageInfo.setId(alarmsElement.alarmId);
                uniAlarmMessageInfo.setAlarmMessageType(alarmsElement.type);
                // The alarm's compact time string feeds two fields: a numeric time from
                // parseCompactMillis and a display string from convertCompactToStandard. The same
                // pair of calls appears in every alarm converter below.
                uniAlarmMessageInfo.setTime(DateUtils.parseCompactMillis(alarmsElement.time));
                uniAlarmMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(alarmsElement.time));
                uniAlarmMessageInfo.setRemark(alarmsElement.remark);
                uniAlarmMessageInfo.setHasMoreInfo(alarmsElement.hasMoreInfo);
                // Bluetooth alarms always get child id "0". This is the same child id that
                // convertLastAlarmMessages gives Bluetooth latest-message entries.
                uniAlarmMessageInfo.setChildId("0");
                uniAlarmMessageInfo.setTitle(alarmsElement.title);
                // The BleAlarmMessage type is set here so these entries can be told apart from
                // camera and accessory alarms, which leave the message type at its default.
                uniAlarmMessageInfo.setMsgType(UniMessageInfo.MsgType.BleAlarmMessage);
                arrayList.add(uniAlarmMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<UniSystemMessageInfo> convertSystemMessages(GetSystemMessageList.Response response) {
        ArrayList arrayList = new ArrayList();
        // response.data must be non-null. Only its messages list is checked, and a null list gives
        // an empty result.
        List<GetSystemMessageList.ResponseData.MessagesElement> list = response.data.messages;
        if (list != null) {
            for (GetSystemMessageList.ResponseData.MessagesElement messagesElement : list) {
                UniSystemMessageInfo uniSystemMessageInfo = new UniSystemMessageInfo();
                uniSystemMessageInfo.setId(messagesElement.msgId);
                uniSystemMessageInfo.setTitle(messagesElement.title);
                uniSystemMessageInfo.setURL(messagesElement.url);
                // System messages parse their time with parseUtcCompact and get no display string,
                // unlike the alarm converters that use parseCompactMillis.
                uniSystemMessageInfo.setTime(DateUtils.parseUtcCompact(messagesElement.time));
                arrayList.add(uniSystemMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<UniLinkageMessageInfo> convertLinkageMessages(List<LinkageAlarmsElement> list) {
        // A null input list gives an empty list. Each linkage alarm keeps its own device and
        // channel ids as sent by the server.
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (LinkageAlarmsElement linkageAlarmsElement : list) {
                UniLinkageMessageInfo uniLinkageMessageInfo = new UniLinkageMessageInfo();
                uniLinkageMessageInfo.setId(linkageAlarmsElement.alarmId);
                uniLinkageMessageInfo.setDeviceId(linkageAlarmsElement.deviceId);
                uniLinkageMessageInfo.setChannelId(linkageAlarmsElement.channelId);
                uniLinkageMessageInfo.setName(linkageAlarmsElement.name);
                uniLinkageMessageInfo.setAlarmMessageType(linkageAlarmsElement.type);
                // The picture URLs go into the array field and the thumbnail into its own field,
                // mirroring the channel alarm converters.
                uniLinkageMessageInfo.setPicurlArray(linkageAlarmsElement.picUrl);
                uniLinkageMessageInfo.setThumbUrl(linkageAlarmsElement.thumbUrl);
                uniLinkageMessageInfo.setToken(linkageAlarmsElement.token);
                uniLinkageMessageInfo.setErrorCode(linkageAlarmsElement.errorCode);
                uniLinkageMessageInfo.setTime(DateUtils.parseCompactMillis(linkageAlarmsElement.time));
                uniLinkageMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(linkageAlarmsElement.time));
                arrayList.add(uniLinkageMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<UniUserPushMessageInfo> convertUserPushMessages(GetUserPushMessageList.Response response) {
        ArrayList arrayList = new ArrayList();
        // response.data must be non-null. A null messages list gives an empty result.
        List<GetUserPushMessageList.ResponseData.MessagesElement> list = response.data.messages;
        if (list != null) {
            for (GetUserPushMessageList.ResponseData.MessagesElement messagesElement : list) {
                UniUserPushMessageInfo uniUserPushMessageInfo = new UniUserPushMessageInfo();
                uniUserPushMessageInfo.setId(messagesElement.msgId);
                uniUserPushMessageInfo.setTitle(messagesElement.title);
                // Push message times use parseUtcCompact, the same as system and latest messages.
                uniUserPushMessageInfo.setTime(DateUtils.parseUtcCompact(messagesElement.time));
                // Only the exact, case-sensitive value "joinFamily" sets a message type. Any other
                // or null msgType leaves the model's default type. valueOf throws
                // IllegalArgumentException if the enum has no JoinFamily constant.
                if (messagesElement.msgType != null && messagesElement.msgType.equals("joinFamily")) {
                    uniUserPushMessageInfo.setMsgType(UniMessageInfo.MsgType.valueOf("JoinFamily"));
                }
                // The H5 content URL and the separate skip URL are both kept, along with the
                // template parameters, so the UI can choose how to open the message.
                uniUserPushMessageInfo.setUrl(messagesElement.contentH5Url);
                uniUserPushMessageInfo.setSkipUrl(messagesElement.skipUrl);
                uniUserPushMessageInfo.setTemplateParam(messagesElement.templateParam);
                arrayList.add(uniUserPushMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public UniIotPushMessageInfo convertIotPushMessage(IOTAlarmMessage iOTAlarmMessage) {
        // The alarm inside the push payload must be non-null, since its fields are read directly.
        UniIotPushMessageInfo uniIotPushMessageInfo = new UniIotPushMessageInfo();
        uniIotPushMessageInfo.setSkip(iOTAlarmMessage.alarm.skip);
        // msgTime keeps the raw compact time string while timeStr gets the converted display form.
        // No numeric time is set here.
        uniIotPushMessageInfo.setMsgTime(iOTAlarmMessage.alarm.time);
        uniIotPushMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(iOTAlarmMessage.alarm.time));
        // The push alarm's title is stored as the message type, not as a title.
        uniIotPushMessageInfo.setType(iOTAlarmMessage.alarm.title);
        uniIotPushMessageInfo.setToken(iOTAlarmMessage.alarm.token);
        return uniIotPushMessageInfo;
    }

    @Override
    public HashMap<String, UniPushCenterMessageInfo> convertUserLatestMessages(GetUserLatestMessage.Response response) {
        // Results are keyed by message type name, so the map holds at most one message per type.
        // If two elements share a type, the later one in the list replaces the earlier one.
        HashMap<String, UniPushCenterMessageInfo> hashMap = new HashMap<>();
        List<GetUserLatestMessage.ResponseData.MessagesElement> list = response.data.messages;
        if (list != null) {
            for (GetUserLatestMessage.ResponseData.MessagesElement messagesElement : list) {
                UniPushCenterMessageInfo uniPushCenterMessageInfo = new UniPushCenterMessageInfo();
                uniPushCenterMessageInfo.setId(messagesElement.msgId);
                uniPushCenterMessageInfo.setTitle(messagesElement.title);
                uniPushCenterMessageInfo.setTime(DateUtils.parseUtcCompact(messagesElement.time));
                // convertStrToType must return a non-null type, because its name() becomes the map
                // key on the next line.
                uniPushCenterMessageInfo.mMsgType = UniPushCenterMessageInfo.convertStrToType(messagesElement.msgType);
                hashMap.put(uniPushCenterMessageInfo.mMsgType.name(), uniPushCenterMessageInfo);
            }
        }
        return hashMap;
    }

    @Override
    public Map<String, List<UniAlarmMessageInfo>> convertHomeDeviceAlarms(HomeDeviceAlarms homeDeviceAlarms) {
        // Keys are built as productId_deviceId for device alarms, productId_deviceId_channelId for
        // channel alarms and productId_deviceId_apId for accessory alarms. A null product id turns
        // into the text "null" in the key through string concatenation.
        HashMap hashMap = new HashMap();
        if (homeDeviceAlarms.alarmList != null) {
            for (HomeDeviceAlarm homeDeviceAlarm : homeDeviceAlarms.alarmList) {
                // Device-level alarms are grouped only when the list is non-empty, so a device
                // with no such alarms gets no productId_deviceId key at all.
                if (homeDeviceAlarm.deviceAlarms != null && homeDeviceAlarm.deviceAlarms.size() > 0) {
                    ArrayList arrayList3 = new ArrayList();
                    for (ChnAlarmsElement chnAlarmsElement : homeDeviceAlarm.deviceAlarms) {
                        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
                        uniAlarmMessageInfo.setDeviceId(homeDeviceAlarm.deviceId);
                        uniAlarmMessageInfo.setProductId(homeDeviceAlarm.getProductId());
                        // Child id "-1" marks these entries as belonging to the device itself
                        // rather than to a channel or accessory.
                        uniAlarmMessageInfo.setChildId("-1");
                        // The device name comes from the basic info cache, not from the alarm. The
                        // empty-string prefix makes a null cached name become the text "null".
                        uniAlarmMessageInfo.setName("" + BasicInfoCacheManager.INSTANCE.getDeviceName(homeDeviceAlarm.getProductId(), homeDeviceAlarm.deviceId));
                        uniAlarmMessageInfo.setId(chnAlarmsElement.alarmId);
                        uniAlarmMessageInfo.setAlarmMessageType(chnAlarmsElement.type);
                        uniAlarmMessageInfo.setToken(chnAlarmsElement.token);
                        uniAlarmMessageInfo.setTime(DateUtils.parseCompactMillis(chnAlarmsElement.time));
                        uniAlarmMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(chnAlarmsElement.time));
                        uniAlarmMessageInfo.setThumbUrl(chnAlarmsElement.thumbUrl);
                        uniAlarmMessageInfo.setPicurlArray(chnAlarmsElement.picUrl);
                        uniAlarmMessageInfo.setChildType(UniChannelLatestMessageInfo.ChildType.Channel.name());
                        uniAlarmMessageInfo.setRemark(chnAlarmsElement.remark);
                        uniAlarmMessageInfo.setTitle(chnAlarmsElement.title);
                        uniAlarmMessageInfo.setLrecordStopTime(chnAlarmsElement.lrecordStopTime);
                        uniAlarmMessageInfo.setHasLinkage(chnAlarmsElement.hasLinkage);
                        uniAlarmMessageInfo.setSubType(chnAlarmsElement.subType);
                        uniAlarmMessageInfo.setLabelType(chnAlarmsElement.labelType);
                        // Each element's skip object must be non-null, since its view and action
                        // are read directly. The same holds in the channel and accessory loops
                        // below.
                        uniAlarmMessageInfo.setViewAction(chnAlarmsElement.skip.view);
                        uniAlarmMessageInfo.setAction(chnAlarmsElement.skip.action);
                        uniAlarmMessageInfo.setHasCloudRecord(chnAlarmsElement.hasCloudRecord);
                        uniAlarmMessageInfo.setRef(chnAlarmsElement.ref);
                        uniAlarmMessageInfo.setMessage(chnAlarmsElement.message);
                        uniAlarmMessageInfo.setSkipUrl(chnAlarmsElement.skipUrl);
                        arrayList3.add(uniAlarmMessageInfo);
                    }
                    // With product "P1" and device "D9" the key is "P1_D9". The map stores a copy
                    // of the built list.
                    hashMap.put(homeDeviceAlarm.getProductId() + "_" + homeDeviceAlarm.deviceId, new ArrayList(arrayList3));
                }
                // Every channel gets its own list and its own key, so alarms from two channels of
                // one device never share a list.
                if (homeDeviceAlarm.chnAlarms != null && homeDeviceAlarm.chnAlarms.size() > 0) {
                    for (HomeChannelAlarm homeChannelAlarm : homeDeviceAlarm.chnAlarms) {
                        ArrayList arrayList4 = new ArrayList();
                        // homeChannelAlarm.alarms is iterated without a null check, so each
                        // channel entry must carry a list, even an empty one. An empty list still
                        // stores an empty entry under the channel key.
                        for (ChnAlarmsElement chnAlarmsElement2 : homeChannelAlarm.alarms) {
                            UniAlarmMessageInfo uniAlarmMessageInfo2 = new UniAlarmMessageInfo();
                            uniAlarmMessageInfo2.setDeviceId(homeDeviceAlarm.deviceId);
                            uniAlarmMessageInfo2.setProductId(homeDeviceAlarm.getProductId());
                            uniAlarmMessageInfo2.setChildId(homeChannelAlarm.channelId);
                            // The channel name is taken from the server as is. It is not resolved
                            // through the caches the way convertLastAlarmMessages does.
                            uniAlarmMessageInfo2.setName(homeChannelAlarm.channelName);
                            uniAlarmMessageInfo2.setId(chnAlarmsElement2.alarmId);
                            uniAlarmMessageInfo2.setAlarmMessageType(chnAlarmsElement2.type);
                            uniAlarmMessageInfo2.setToken(chnAlarmsElement2.token);
                            uniAlarmMessageInfo2.setTime(DateUtils.parseCompactMillis(chnAlarmsElement2.time));
                            uniAlarmMessageInfo2.setTimeStr(DateUtils.convertCompactToStandard(chnAlarmsElement2.time));
                            uniAlarmMessageInfo2.setThumbUrl(chnAlarmsElement2.thumbUrl);
                            uniAlarmMessageInfo2.setPicurlArray(chnAlarmsElement2.picUrl);
                            uniAlarmMessageInfo2.setChildType(UniChannelLatestMessageInfo.ChildType.Channel.name());
                            uniAlarmMessageInfo2.setRemark(chnAlarmsElement2.remark);
                            uniAlarmMessageInfo2.setTitle(chnAlarmsElement2.title);
                            uniAlarmMessageInfo2.setLrecordStopTime(chnAlarmsElement2.lrecordStopTime);
                            uniAlarmMessageInfo2.setHasLinkage(chnAlarmsElement2.hasLinkage);
                            uniAlarmMessageInfo2.setSubType(chnAlarmsElement2.subType);
                            uniAlarmMessageInfo2.setLabelType(chnAlarmsElement2.labelType);
                            uniAlarmMessageInfo2.setViewAction(chnAlarmsElement2.skip.view);
                            uniAlarmMessageInfo2.setAction(chnAlarmsElement2.skip.action);
                            uniAlarmMessageInfo2.setHasCloudRecord(chnAlarmsElement2.hasCloudRecord);
                            uniAlarmMessageInfo2.setRef(chnAlarmsElement2.ref);
                            uniAlarmMessageInfo2.setMessage(chnAlarmsElement2.message);
                            uniAlarmMessageInfo2.setSkipUrl(chnAlarmsElement2.skipUrl);
                            arrayList4.add(uniAlarmMessageInfo2);
                        }
                        // With product "P1", device "D9" and channel "2" the key is "P1_D9_2". A
                        // channel id equal to an accessory id of the same device shares the key,
                        // and the accessory list put later replaces it.
                        hashMap.put(homeDeviceAlarm.getProductId() + "_" + homeDeviceAlarm.deviceId + "_" + homeChannelAlarm.channelId, new ArrayList(arrayList4));
                    }
                }
                if (homeDeviceAlarm.apAlarms != null && homeDeviceAlarm.apAlarms.size() > 0) {
                    for (HomeApAlarm homeApAlarm : homeDeviceAlarm.apAlarms) {
                        ArrayList arrayList5 = new ArrayList();
                        // messageFlag decides where an accessory's alarms come from: false uses
                        // the local store through the message provider, true uses the alarms list
                        // sent with the response.
                        if (!homeApAlarm.messageFlag) {
                            // Without the message flag, the accessory's alarms are taken from the message provider
                            ArrayList arrayList6 = new ArrayList();
                            // The provider is looked up by its ARouter path on every accessory
                            // without the flag. navigation() gives null when nothing is registered
                            // at that path.
                            MessageService messageService = (MessageService) ARouter.getInstance().build("/MessageModule/provider/MessageProvider").navigation();
                            if (messageService != null) {
                                // Stored alarms are queried by the gateway's device id and the
                                // accessory id, then converted one by one with toUniAlarmInfo.
                                List<ApAlarmMessage> localAlarms = messageService.queryLocalAlarms(homeDeviceAlarm.deviceId, homeApAlarm.apId);
                                if (localAlarms != null) {
                                    for (ApAlarmMessage apAlarmMessage : localAlarms) {
                                        // A null record in the stored list becomes a null element
                                        // here, because toUniAlarmInfo returns null for null
                                        // input.
                                        arrayList6.add(toUniAlarmInfo(apAlarmMessage));
                                    }
                                }
                            }
                            // The key is stored even when the provider is missing or the query
                            // returns null, in which case its list is empty. This list is stored
                            // directly rather than copied.
                            hashMap.put(homeDeviceAlarm.getProductId() + "_" + homeDeviceAlarm.deviceId + "_" + homeApAlarm.apId, arrayList6);
                        } else {
                            // homeApAlarm.alarms must be non-null when the message flag is set,
                            // since it is iterated without a check.
                            for (ApAlarmsElement apAlarmsElement : homeApAlarm.alarms) {
                                UniAlarmMessageInfo uniAlarmMessageInfo3 = new UniAlarmMessageInfo();
                                uniAlarmMessageInfo3.setDeviceId(homeDeviceAlarm.deviceId);
                                // The accessory id becomes the child id. These entries get no
                                // product id, unlike the device and channel entries above.
                                uniAlarmMessageInfo3.setChildId(homeApAlarm.apId);
                                uniAlarmMessageInfo3.setName(homeApAlarm.apName);
                                uniAlarmMessageInfo3.setId(apAlarmsElement.alarmId);
                                uniAlarmMessageInfo3.setAlarmMessageType(apAlarmsElement.type);
                                uniAlarmMessageInfo3.setTime(DateUtils.parseCompactMillis(apAlarmsElement.time));
                                uniAlarmMessageInfo3.setTimeStr(DateUtils.convertCompactToStandard(apAlarmsElement.time));
                                uniAlarmMessageInfo3.setHasLinkage(apAlarmsElement.hasLinkage);
                                uniAlarmMessageInfo3.setSubType(apAlarmsElement.subType);
                                // Child type is stored as the enum name "Ap", a string.
                                // convertLastAlarmMessages stores child types as ordinals instead.
                                uniAlarmMessageInfo3.setChildType(UniChannelLatestMessageInfo.ChildType.Ap.name());
                                uniAlarmMessageInfo3.setTitle(apAlarmsElement.title);
                                uniAlarmMessageInfo3.setViewAction(apAlarmsElement.skip.view);
                                uniAlarmMessageInfo3.setAction(apAlarmsElement.skip.action);
                                // The SOS stop flag and skip URL are only copied for accessory
                                // alarms sent by the server. Locally stored ones do not carry
                                // them.
                                uniAlarmMessageInfo3.setStopSosAlarm(apAlarmsElement.isStopSosAlarm);
                                uniAlarmMessageInfo3.setSkipUrl(apAlarmsElement.skipUrl);
                                arrayList5.add(uniAlarmMessageInfo3);
                            }
                            // The accessory key has the same form as the channel key, for example
                            // "P1_D9_A3", and the stored list is a copy.
                            hashMap.put(homeDeviceAlarm.getProductId() + "_" + homeDeviceAlarm.deviceId + "_" + homeApAlarm.apId, new ArrayList(arrayList5));
                        }
                    }
                }
            }
        }
        // Devices with no alarms in any of the three lists add no keys, so callers must handle a
        // missing key as "no alarms".
        return hashMap;
    }

    @Override
    public List<UniAlarmMessageInfo> convertApAlarms(GetApAlarmMessage.Response response) {
        ArrayList arrayList = new ArrayList();
        // response.data must be non-null. A null alarms list gives an empty result.
        List<com.telberen.client.api.cloud.message.GetApAlarmMessage.ResponseData.AlarmsElement> list = response.data.alarms;
        if (list != null) {
            for (com.telberen.client.api.cloud.message.GetApAlarmMessage.ResponseData.AlarmsElement alarmsElement : list) {
                UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
                uniAlarmMessageInfo.setId(alarmsElement.alarmId);
                uniAlarmMessageInfo.setAlarmMessageType(alarmsElement.type);
                uniAlarmMessageInfo.setHasLinkage(alarmsElement.hasLinkage);
                uniAlarmMessageInfo.setTime(DateUtils.parseCompactMillis(alarmsElement.time));
                uniAlarmMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(alarmsElement.time));
                uniAlarmMessageInfo.setTitle(alarmsElement.title);
                // Server time is parsed with an explicit pattern that has a literal 'T' between
                // date and time and a literal 'Z' suffix, unlike the alarm time, which uses
                // parseCompactMillis.
                uniAlarmMessageInfo.setServerTime(DateUtils.parseMillis(alarmsElement.serverTime, "yyyyMMdd'T'HHmmss'Z'"));
                uniAlarmMessageInfo.setStopSosAlarm(alarmsElement.isStopSosAlarm);
                uniAlarmMessageInfo.setSubType(alarmsElement.subType);
                uniAlarmMessageInfo.setRemark(alarmsElement.remark);
                // Name and child type come from the response level, not from each alarm, so every
                // alarm in one response carries the same accessory name and type.
                uniAlarmMessageInfo.setName(response.data.name);
                uniAlarmMessageInfo.setChildType(response.data.apType);
                arrayList.add(uniAlarmMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<UniAlarmMessageInfo> convertDeviceAlarms(IDeviceId iDeviceId, DeviceAlarmMessage deviceAlarmMessage) {
        // A null alarms list gives an empty result. Product and device ids come from the iDeviceId
        // argument, because the alarm elements are used here without their own device identity.
        ArrayList arrayList = new ArrayList();
        List<ChnAlarmsElement> list = deviceAlarmMessage.alarms;
        if (list != null) {
            for (ChnAlarmsElement chnAlarmsElement : list) {
                UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
                uniAlarmMessageInfo.setId(chnAlarmsElement.alarmId);
                uniAlarmMessageInfo.setAlarmMessageType(chnAlarmsElement.type);
                uniAlarmMessageInfo.setPicurlArray(chnAlarmsElement.picUrl);
                uniAlarmMessageInfo.setThumbUrl(chnAlarmsElement.thumbUrl);
                uniAlarmMessageInfo.setHasLinkage(chnAlarmsElement.hasLinkage);
                // The smart detect list is passed through as is, while the detect list below is
                // rebuilt element by element.
                uniAlarmMessageInfo.setSmartDetectList(chnAlarmsElement.smartDetectList);
                uniAlarmMessageInfo.setToken(chnAlarmsElement.token);
                uniAlarmMessageInfo.setTime(DateUtils.parseCompactMillis(chnAlarmsElement.time));
                uniAlarmMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(chnAlarmsElement.time));
                uniAlarmMessageInfo.setRemark(chnAlarmsElement.remark);
                uniAlarmMessageInfo.setTitle(chnAlarmsElement.title);
                uniAlarmMessageInfo.setLrecordStopTime(chnAlarmsElement.lrecordStopTime);
                // Each detect is copied into a new Detect with only its type and result. A null
                // detect list gives an empty list, never null.
                List<Detect> arrayList2 = new ArrayList<>();
                if (chnAlarmsElement.detect != null) {
                    for (Detect detect : chnAlarmsElement.detect) {
                        Detect detect2 = new Detect();
                        detect2.type = detect.type;
                        detect2.result = detect.result;
                        arrayList2.add(detect2);
                    }
                }
                uniAlarmMessageInfo.setDetects(arrayList2);
                uniAlarmMessageInfo.setSubType(chnAlarmsElement.subType);
                uniAlarmMessageInfo.setLabelType(chnAlarmsElement.labelType);
                uniAlarmMessageInfo.setName(chnAlarmsElement.name);
                uniAlarmMessageInfo.setSkipUrl(chnAlarmsElement.skipUrl);
                uniAlarmMessageInfo.setMessage(chnAlarmsElement.message);
                uniAlarmMessageInfo.setRef(chnAlarmsElement.ref);
                uniAlarmMessageInfo.setProductId(iDeviceId.getProductId());
                uniAlarmMessageInfo.setDeviceId(iDeviceId.getDeviceId());
                // The encrypt secret is passed through so the UI can handle encrypted pictures.
                uniAlarmMessageInfo.setEncryptSecret(chnAlarmsElement.encryptSecret);
                // Device alarms always get child id "0" and are always marked unread, whatever the
                // server's read state.
                uniAlarmMessageInfo.setChildId("0");
                uniAlarmMessageInfo.setReadType(UniMessageInfo.ReadType.Unread);
                arrayList.add(uniAlarmMessageInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<VideoMessageInfo> convertVideoMessages(GetVideoMessageList.Response response) {
        ArrayList arrayList = new ArrayList();
        List<GetVideoMessageList.ResponseData.MessagesElement> list = response.data.messages;
        // A null messages list returns the empty list at once. response.data itself must be
        // non-null.
        if (list == null) {
            return arrayList;
        }
        for (GetVideoMessageList.ResponseData.MessagesElement messagesElement : list) {
            VideoMessageInfo videoMessageInfo = new VideoMessageInfo();
            // The video message's device id is stored as the device serial code, and its channel
            // id as the channel index.
            videoMessageInfo.setDeviceSnCode(messagesElement.deviceId);
            videoMessageInfo.setChanneIndex(messagesElement.channelId);
            videoMessageInfo.setId(messagesElement.msgId);
            videoMessageInfo.setPicUrl(messagesElement.picUrl);
            videoMessageInfo.setTime(DateUtils.parseCompactMillis(messagesElement.time));
            videoMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(messagesElement.time));
            // The channel name is written straight into the public field, since the setters used
            // elsewhere are not called for it.
            videoMessageInfo.mChannelName = messagesElement.name;
            // The record token, record id and region are copied so the UI can locate the recorded
            // clip for this message.
            videoMessageInfo.setToken(messagesElement.recordToken);
            videoMessageInfo.setRecordId(messagesElement.recordId);
            videoMessageInfo.setRegion(messagesElement.region);
            videoMessageInfo.setTitle(messagesElement.title);
            arrayList.add(videoMessageInfo);
        }
        return arrayList;
    }

    @Override
    public UniAlarmMessageInfo convertChannelAlarm(ChnAlarmsElement chnAlarmsElement) {
        // Converts one channel alarm on its own. It sets no device, product or child id, no token
        // and no name, so callers must fill these in if they need them.
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setId(chnAlarmsElement.alarmId);
        // Detects are copied field by field into new objects, as in convertDeviceAlarms, and a
        // null detect list gives an empty list.
        List<Detect> arrayList = new ArrayList<>();
        if (chnAlarmsElement.detect != null) {
            for (Detect detect : chnAlarmsElement.detect) {
                Detect detect2 = new Detect();
                detect2.type = detect.type;
                detect2.result = detect.result;
                arrayList.add(detect2);
            }
        }
        uniAlarmMessageInfo.setDetects(arrayList);
        uniAlarmMessageInfo.setAlarmMessageType(chnAlarmsElement.type);
        uniAlarmMessageInfo.setPicurlArray(chnAlarmsElement.picUrl);
        uniAlarmMessageInfo.setThumbUrl(chnAlarmsElement.thumbUrl);
        uniAlarmMessageInfo.setTime(DateUtils.parseCompactMillis(chnAlarmsElement.time));
        uniAlarmMessageInfo.setTimeStr(DateUtils.convertCompactToStandard(chnAlarmsElement.time));
        uniAlarmMessageInfo.setRemark(chnAlarmsElement.remark);
        uniAlarmMessageInfo.setTitle(chnAlarmsElement.title);
        uniAlarmMessageInfo.setSmartDetectList(chnAlarmsElement.smartDetectList);
        uniAlarmMessageInfo.setLrecordStopTime(chnAlarmsElement.lrecordStopTime);
        uniAlarmMessageInfo.setSubType(chnAlarmsElement.subType);
        uniAlarmMessageInfo.setLabelType(chnAlarmsElement.labelType);
        return uniAlarmMessageInfo;
    }

    @Override
    public List<UniChannelLatestMessageInfo> convertLastAlarmMessages(DeviceLastAlarmMessages deviceLastAlarmMessages) {
        // Flattens every device's latest alarms into one list. For each device it adds a device
        // entry first when deviceAlarm is present, then one entry per channel alarm, then one per
        // accessory alarm.
        ArrayList arrayList = new ArrayList();
        if (deviceLastAlarmMessages.getAlarmList() != null) {
            for (AlarmMessages alarmMessages : deviceLastAlarmMessages.getAlarmList()) {
                // The device-level entry is only created when the server sent a device alarm. Its
                // channel and accessory entries are still added below.
                if (alarmMessages.deviceAlarm != null) {
                    UniChannelLatestMessageInfo uniChannelLatestMessageInfo = new UniChannelLatestMessageInfo();
                    uniChannelLatestMessageInfo.setDeviceId(alarmMessages.deviceId);
                    uniChannelLatestMessageInfo.setProductId(alarmMessages.productId);
                    uniChannelLatestMessageInfo.setRef(alarmMessages.deviceAlarm.refId);
                    uniChannelLatestMessageInfo.setSkipUrl(alarmMessages.deviceAlarm.skipUrl);
                    // The device alarm's message object is serialized to a JSON string here. The
                    // channel entries below pass their message through unchanged.
                    uniChannelLatestMessageInfo.setMessage(JsonUtils.toJson(alarmMessages.deviceAlarm.message));
                    uniChannelLatestMessageInfo.setId(alarmMessages.deviceAlarm.alarmId);
                    // The unread count is copied from the server so the list can show a badge per
                    // device, channel or accessory.
                    uniChannelLatestMessageInfo.setUnReadCount(alarmMessages.deviceAlarm.unread);
                    uniChannelLatestMessageInfo.setTime(DateUtils.parseCompactMillis(alarmMessages.deviceAlarm.time));
                    uniChannelLatestMessageInfo.setToken(alarmMessages.deviceAlarm.token);
                    uniChannelLatestMessageInfo.setName(alarmMessages.deviceAlarm.name);
                    uniChannelLatestMessageInfo.setTitle(alarmMessages.deviceAlarm.title);
                    uniChannelLatestMessageInfo.setDefaultSkipUrl(alarmMessages.deviceAlarm.defaultSkipUrl);
                    uniChannelLatestMessageInfo.setErrorPageUrls(alarmMessages.deviceAlarm.errorPageUrls);
                    uniChannelLatestMessageInfo.setType(alarmMessages.deviceAlarm.type);
                    uniChannelLatestMessageInfo.setRemark(alarmMessages.deviceAlarm.remark);
                    // A new Skip is always built, but it is only attached when the device alarm
                    // has Bluetooth skip data.
                    Skip skip = new Skip();
                    if (alarmMessages.deviceAlarm.skipBluetooth != null) {
                        skip.setView(alarmMessages.deviceAlarm.skipBluetooth.view);
                        skip.setAction(alarmMessages.deviceAlarm.skipBluetooth.action);
                        // A Bluetooth skip marks the entry as a BLE alarm, with accessory type
                        // "Bluetooth", child id "0" and the Bluetooth ordinal as child type.
                        uniChannelLatestMessageInfo.mMsgType = UniMessageInfo.MsgType.BleAlarmMessage;
                        uniChannelLatestMessageInfo.setApType(UniChannelLatestMessageInfo.ChildType.Bluetooth.name());
                        uniChannelLatestMessageInfo.setChildId("0");
                        uniChannelLatestMessageInfo.setChildType(UniChannelLatestMessageInfo.ChildType.Bluetooth.ordinal());
                        uniChannelLatestMessageInfo.setSkipBluetooth(skip);
                    }
                    // Only entries with a non-empty product id are looked up in the device lite
                    // cache. Without one, the child id keeps whatever was set above or the model
                    // default.
                    if (!TextUtils.isEmpty(uniChannelLatestMessageInfo.getProductId())) {
                        DeviceLite deviceLiteById = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), uniChannelLatestMessageInfo.getProductId(), uniChannelLatestMessageInfo.getDeviceId());
                        // A cached device with at least one channel lite gets child id "0".
                        // getChannelLites must be non-null on any cached device lite.
                        if (deviceLiteById != null && !deviceLiteById.getChannelLites().isEmpty()) {
                            uniChannelLatestMessageInfo.setChildId("0");
                        }
                    }
                    // The thumbnail is the device icon from the basic info cache, not a picture
                    // from the alarm.
                    uniChannelLatestMessageInfo.setThumbUrl(BasicInfoCacheManager.INSTANCE.getDeviceIcon(alarmMessages.productId, alarmMessages.deviceId));
                    arrayList.add(uniChannelLatestMessageInfo);
                }
                // Each channel alarm becomes its own entry, with the channel id as child id.
                if (alarmMessages.chnAlarms != null && alarmMessages.chnAlarms.size() > 0) {
                    for (ChnAlarmsElement chnAlarmsElement : alarmMessages.chnAlarms) {
                        UniChannelLatestMessageInfo uniChannelLatestMessageInfo2 = new UniChannelLatestMessageInfo();
                        uniChannelLatestMessageInfo2.setDeviceId(alarmMessages.deviceId);
                        uniChannelLatestMessageInfo2.setChildId(chnAlarmsElement.channelId);
                        uniChannelLatestMessageInfo2.setId(chnAlarmsElement.alarmId);
                        uniChannelLatestMessageInfo2.setProductId(alarmMessages.productId);
                        // The display name goes through resolveChannelName, which may swap in
                        // cached channel or device names and apply the channel display format.
                        uniChannelLatestMessageInfo2.setName(resolveChannelName(alarmMessages.productId, alarmMessages.deviceId, chnAlarmsElement.channelId, chnAlarmsElement));
                        uniChannelLatestMessageInfo2.setAlarmMessageType(chnAlarmsElement.type);
                        uniChannelLatestMessageInfo2.setUnReadCount(chnAlarmsElement.unread);
                        uniChannelLatestMessageInfo2.setToken(chnAlarmsElement.token);
                        uniChannelLatestMessageInfo2.setTime(DateUtils.parseCompactMillis(chnAlarmsElement.time));
                        uniChannelLatestMessageInfo2.setTimeStr(DateUtils.convertCompactToStandard(chnAlarmsElement.time));
                        uniChannelLatestMessageInfo2.setThumbUrl(chnAlarmsElement.thumbUrl);
                        uniChannelLatestMessageInfo2.setPicurlArray(chnAlarmsElement.picUrl);
                        // Child type is stored as the ordinal of Channel here, while
                        // convertHomeDeviceAlarms stores the enum's name string.
                        uniChannelLatestMessageInfo2.setChildType(UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
                        uniChannelLatestMessageInfo2.setRemark(chnAlarmsElement.remark);
                        uniChannelLatestMessageInfo2.setTitle(chnAlarmsElement.title);
                        uniChannelLatestMessageInfo2.setLrecordStopTime(chnAlarmsElement.lrecordStopTime);
                        uniChannelLatestMessageInfo2.setMessage(chnAlarmsElement.message);
                        uniChannelLatestMessageInfo2.setSkipUrl(chnAlarmsElement.skipUrl);
                        uniChannelLatestMessageInfo2.setRef(chnAlarmsElement.ref);
                        // The encrypt secret is copied for channel entries only; device and
                        // accessory entries here get none.
                        uniChannelLatestMessageInfo2.setEncryptSecret(chnAlarmsElement.encryptSecret);
                        arrayList.add(uniChannelLatestMessageInfo2);
                    }
                }
                if (alarmMessages.apAlarms != null && alarmMessages.apAlarms.size() > 0) {
                    // Each accessory alarm becomes its own entry, with the accessory id as child
                    // id. No product id, token or picture is set on these entries.
                    for (ApAlarmsElement apAlarmsElement : alarmMessages.apAlarms) {
                        UniChannelLatestMessageInfo uniChannelLatestMessageInfo3 = new UniChannelLatestMessageInfo();
                        uniChannelLatestMessageInfo3.setDeviceId(alarmMessages.deviceId);
                        uniChannelLatestMessageInfo3.setChildId(apAlarmsElement.apId);
                        uniChannelLatestMessageInfo3.setId(apAlarmsElement.alarmId);
                        uniChannelLatestMessageInfo3.setName(apAlarmsElement.name);
                        uniChannelLatestMessageInfo3.setAlarmMessageType(apAlarmsElement.type);
                        uniChannelLatestMessageInfo3.setUnReadCount(apAlarmsElement.unread);
                        uniChannelLatestMessageInfo3.setTime(DateUtils.parseCompactMillis(apAlarmsElement.time));
                        uniChannelLatestMessageInfo3.setTimeStr(DateUtils.convertCompactToStandard(apAlarmsElement.time));
                        uniChannelLatestMessageInfo3.setHasLinkage(apAlarmsElement.hasLinkage);
                        // The accessory's own type string goes to apType, while the child type is
                        // the Ap ordinal.
                        uniChannelLatestMessageInfo3.setApType(apAlarmsElement.apType);
                        uniChannelLatestMessageInfo3.setChildType(UniChannelLatestMessageInfo.ChildType.Ap.ordinal());
                        uniChannelLatestMessageInfo3.setTitle(apAlarmsElement.title);
                        arrayList.add(uniChannelLatestMessageInfo3);
                    }
                }
            }
        }
        // For example, a device with a device alarm, two channel alarms and one accessory alarm
        // adds four entries, in that order.
        return arrayList;
    }

    @Override
    public List<UniSystemMessageInfo> convertSystemPopMessages(com.telberen.client.api.cloud.message.GetSystemMessagePop.Response response) {
        // Builds the same system message model as convertSystemMessages, from the pop-up response
        // type. response.data must be non-null, and a null messages list gives an empty result.
        ArrayList arrayList = new ArrayList();
        List<com.telberen.client.api.cloud.message.GetSystemMessagePop.ResponseData.MessagesElement> list = response.data.messages;
        if (list != null) {
            for (com.telberen.client.api.cloud.message.GetSystemMessagePop.ResponseData.MessagesElement messagesElement : list) {
                UniSystemMessageInfo uniSystemMessageInfo = new UniSystemMessageInfo();
                uniSystemMessageInfo.setId(messagesElement.msgId);
                uniSystemMessageInfo.setTitle(messagesElement.title);
                uniSystemMessageInfo.setURL(messagesElement.url);
                uniSystemMessageInfo.setTime(DateUtils.parseUtcCompact(messagesElement.time));
                arrayList.add(uniSystemMessageInfo);
            }
        }
        return arrayList;
    }
}
