/*
 * Wraps the cloud message, alarm, sharing and push-switch calls behind one lazily created
 * singleton. Every interface method follows the same path: it fills one request, sends it
 * synchronously with CivilClient2.getInstance().request2 and checks the reply for null, throwing
 * BusinessException(9) when a required part is missing. A request is either a typed client-API
 * action whose data fields are set directly, or an LCRequest built from a MessageApis endpoint
 * plus a Map or parameter object. Replies are then turned into a boolean or int, copied into a
 * bean, or passed to the repository from MessageRepositoryHolder for conversion. No state is kept
 * between calls apart from the singleton, so the methods need no call order.
 */
package com.lc.message.alarm;

import android.text.TextUtils;

import com.telberen.client.api.cloud.message.DeleteApAlarmMessage;
import com.telberen.client.api.cloud.message.DeleteApAlarmMessageByTime;
import com.telberen.client.api.cloud.message.DeleteBluetoothDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.DeleteBluetoothDeviceAlarmMessageByTime;
import com.telberen.client.api.cloud.message.DeleteUserPushMessage;
import com.telberen.client.api.cloud.message.DeleteVideoMessage;
import com.telberen.client.api.cloud.message.GetApAlarmMessage;
import com.telberen.client.api.cloud.message.GetBluetoothDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetBluetoothDeviceAlarmMessageDetail;
import com.telberen.client.api.cloud.message.GetSystemMessageDetail;
import com.telberen.client.api.cloud.message.GetSystemMessageList;
import com.telberen.client.api.cloud.message.GetSystemMessagePop;
import com.telberen.client.api.cloud.message.GetUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageDetail;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.cloud.message.GetVideoMessageList;
import com.telberen.client.api.cloud.record.AuthorizePlatformByRecordId;
import com.telberen.client.api.share.bluetooth.SharedByQRCode;
import com.telberen.client.api.share.device.ConfirmQRCodeShare;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.telberen.client.api.user.switches.GetUserSwitch;
import com.telberen.client.api.user.switches.SetFamilyMsgEnable;
import com.telberen.client.api.user.switches.SetUserSwitch;
import com.lc.btl.date.DateUtils;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.http.http.LCRequest;
import com.lc.lib.http.http.LCResponse;
import com.lc.message.MessageLogTags;
import com.lc.message.api.MessageApis;
import com.lc.message.api.MessageRemoteApi;
import com.lc.message.bean.ChnAlarmsElement;
import com.lc.message.bean.DeviceAlarmMessage;
import com.lc.message.bean.DeviceLastAlarmMessages;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.IOTAlarmMessage;
import com.lc.message.bean.LinkAlarmMessages;
import com.lc.message.bean.RecommendDetect;
import com.lc.message.bean.RecommendElement;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.bean.VideoMessageInfo;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.message.model.param.GetAlarmMessageParam;
import com.lc.message.model.param.GetDeviceAlarmMessageParam;
import com.lc.message.model.param.HomeAlarmMessage;
import com.lc.message.model.param.HomeAlarmMessageIds;
import com.lc.message.model.response.HomeDeviceAlarms;
import com.lc.message.util.MessageRepositoryHolder;
import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * How deep the null check goes differs per method: some accept any non-null response, some also
 * need its data, and LCRequest-based calls check the result and often its data. A caller cannot
 * assume that a returned success means the server sent a data payload.
 */
public class MessageApiImpl implements MessageRemoteApi {
    /**
     * Declared volatile so that a thread which skips the lock in getInstance still sees a fully
     * built object and not a half-published reference.
     */
    private volatile static MessageRemoteApi instance = null;

    /**
     * Double-checked locking. The outer check avoids taking the class lock once the instance
     * exists. The inner check stops two threads that both saw null from each creating their own
     * instance.
     */
    public static MessageRemoteApi getInstance() {
        if (instance == null) {
            synchronized (MessageApiImpl.class) {
                if (instance == null) {
                    instance = new MessageApiImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getUnreadCount(String clientId, String mqttId) throws BusinessException {
        // Sends a GetUserSwitch for the given push ids and returns its personalSwitch string as an
        // int, for example "1" becomes 1. A null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException, which is not wrapped in a BusinessException.
        GetUserSwitch getUserSwitch = new GetUserSwitch();
        getUserSwitch.data.clientPushId = clientId;
        getUserSwitch.data.mqttPushId = mqttId;
        // Gets a fixed 15000 in the timeout argument of request2, unlike the methods that take a
        // timeout parameter from the caller.
        GetUserSwitch.Response response = CivilClient2.getInstance().request2(getUserSwitch, 15000);
        if (response != null && response.data != null) {
            return Integer.parseInt(response.data.personalSwitch);
        }
        throw new BusinessException(9);
    }

    @Override
    public List<GetFamilyMsgEnable.ResponseData.SwitchesElement> getSwitches(List<String> familyIds)
            throws BusinessException {
        // The family ids go out in the switches field, and the reply's switches list of
        // SwitchesElement is returned as it stands, with no conversion or copy.
        GetFamilyMsgEnable getFamilyMsgEnableRequest = new GetFamilyMsgEnable();
        getFamilyMsgEnableRequest.data.switches = familyIds;
        GetFamilyMsgEnable.Response getFamilyMsgEnableResponse = CivilClient2.getInstance().request2(getFamilyMsgEnableRequest, 15000);
        if (getFamilyMsgEnableResponse != null && getFamilyMsgEnableResponse.data != null) {
            return getFamilyMsgEnableResponse.data.switches;
        }
        throw new BusinessException(9);
    }

    @Override
    public DeviceShareCodeInfo getShareCode(String sharedId, String deviceId, String productId, String functions, int timeout) throws BusinessException {
        // Logs all four inputs on entry, then sends them as a string map to the
        // MessageApis.qrShareInfo endpoint. HashMap accepts null values, so a null argument is put
        // into the map as it is.
        MessageLogTags.messageTag.info("saas GetQRSharedInfo - enter sharedId: " + sharedId + " deviceId: " + deviceId + " productId: " + productId + " functions: " + functions);
        Map<String, String> map = new HashMap<>();
        map.put("sharedId", sharedId);
        map.put("deviceId", deviceId);
        map.put("productId", productId);
        map.put("functions", functions);
        LCRequest codeInfoLCRequest = LCRequest.instance(MessageApis.qrShareInfo, map);
        LCResponse<DeviceShareCodeInfo> response = CivilClient2.getInstance().request2(codeInfoLCRequest, timeout);
        // A null response, null result or null data all fall through to the error log and then the
        // exception, so the log line covers all three cases.
        if (response != null && response.getResult() != null) {
            if (response.getResult().getData() != null) {
                return response.getResult().getData();
            }
        }
        MessageLogTags.messageTag.error("GetQRSharedInfo - response is null");
        throw new BusinessException(9);
    }

    @Override
    public boolean hasAlarm(String deviceId, String channelId, long alarmId, int timeout)
            throws BusinessException {
        // Sends the device, channel and alarm id, with the alarm id in the recordId field. The
        // data payload is not read: the method returns true whenever data is present and otherwise
        // throws, so it never returns false.
        AuthorizePlatformByRecordId getAlarmAction = new AuthorizePlatformByRecordId();
        getAlarmAction.data.deviceId = deviceId;
        getAlarmAction.data.channelId = channelId;
        getAlarmAction.data.recordId = alarmId;
        AuthorizePlatformByRecordId.Response authorizePlatformByRecordIdResponse = CivilClient2.getInstance().request2(getAlarmAction, timeout);
        if (authorizePlatformByRecordIdResponse != null && authorizePlatformByRecordIdResponse.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public void setAlarmRead(String clientId, String mqttId, int switchVal) throws BusinessException {
        // Writes the personalSwitch field, the same field getUnreadCount reads back. The int is
        // turned into text with String.valueOf, so 0 is sent as "0". Only personalSwitch is set
        // here, while updateAlarm sets shareSwitch on the same request type.
        SetUserSwitch setUserSwitch = new SetUserSwitch();
        setUserSwitch.data.clientPushId = clientId;
        setUserSwitch.data.mqttPushId = mqttId;
        setUserSwitch.data.personalSwitch = String.valueOf(switchVal);
        SetUserSwitch.Response response = CivilClient2.getInstance().request2(setUserSwitch, 15000);
        if (response != null && response.data != null) {
            return;
        }
        throw new BusinessException(9);
    }

    @Override
    public Boolean setSwitch(String sharedId, boolean confirm, String functions, int timeout) throws BusinessException {
        // Uses the device-package ConfirmQRCodeShare. The Boolean result is either true or an
        // exception, never false or null.
        ConfirmQRCodeShare action = new ConfirmQRCodeShare();
        action.data.sharedId = sharedId;
        action.data.confirm = confirm;
        action.data.functions = functions;
        ConfirmQRCodeShare.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null && response.data != null) return true;
        throw new BusinessException(9);
    }

    @Override
    public List<UniSystemMessageInfo> querySystemMessages(long id, int count, int timeout) throws BusinessException {
        // Passes id as msgId together with count. Only a null response is rejected, so a response
        // with null data still goes to convertSystemMessages.
        GetSystemMessageList action = new GetSystemMessageList();
        action.data.count = count;
        action.data.msgId = id;
        GetSystemMessageList.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertSystemMessages(response);
    }

    @Override
    public List<UniSystemMessageInfo> querySystemCount(int timeout) throws BusinessException {
        // The pop request carries no fields. Unlike querySystemMessages, null data is also
        // rejected before convertSystemPopMessages runs.
        GetSystemMessagePop action = new GetSystemMessagePop();
        GetSystemMessagePop.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertSystemPopMessages(response);
    }

    @Override
    public List<UniLinkageMessageInfo> queryLinkage(String productId, String deviceId, String id, int timeout) throws BusinessException {
        // Uses a String-valued map, so the alarm id arrives here as a String and is sent under the
        // key "alarmId" to the iotApLinkageDetail endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("alarmId", id);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        LCRequest request = LCRequest.instance(MessageApis.iotApLinkageDetail, params);
        LCResponse<LinkAlarmMessages> response = CivilClient2.getInstance().request2(request, timeout);
        // The check goes response, result, data and then alarms. Because data has already passed
        // its null test, the Objects.requireNonNull wrappers here and below return it without
        // throwing.
        if (response == null || response.getResult() == null || response.getResult().getData() == null || Objects.requireNonNull(response.getResult().getData()).alarms == null) {
            throw new BusinessException(9);
        }
        // Only the alarms list, not the whole data object, is handed to convertLinkageMessages.
        return MessageRepositoryHolder.getRepository().convertLinkageMessages(Objects.requireNonNull(response.getResult().getData()).alarms);
    }

    @Override
    public int getAlarmCount(String clientId, String mqttId) throws BusinessException {
        // Sends the same GetUserSwitch request as getUnreadCount but reads shareSwitch instead of
        // personalSwitch. Calling both methods therefore makes two network round trips for one
        // kind of reply. parseInt fails on null or non-numeric text in the same way as there.
        GetUserSwitch getUserSwitch = new GetUserSwitch();
        getUserSwitch.data.clientPushId = clientId;
        getUserSwitch.data.mqttPushId = mqttId;
        GetUserSwitch.Response response = CivilClient2.getInstance().request2(getUserSwitch, 15000);
        if (response != null && response.data != null) {
            return Integer.parseInt(response.data.shareSwitch);
        }
        throw new BusinessException(9);
    }

    @Override
    public UniSystemMessageInfo getSystemMessage(long id, int timeout) throws BusinessException {
        // Copies six fields into a new UniSystemMessageInfo. The time text is converted with
        // DateUtils.parseUtcCompact before setTime, while url and imgUrl are copied unchanged.
        GetSystemMessageDetail action = new GetSystemMessageDetail();
        action.data.msgId = id;
        GetSystemMessageDetail.Response response = CivilClient2.getInstance().request2(action, timeout);
        // Both the response and its data are checked before the reads below.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UniSystemMessageInfo systemMessageInfo = new UniSystemMessageInfo();
        systemMessageInfo.setId(response.data.msgId);
        systemMessageInfo.setTitle(response.data.title);
        systemMessageInfo.setContent(response.data.content);
        systemMessageInfo.setImgURL(response.data.imgUrl);
        systemMessageInfo.setURL(response.data.url);
        systemMessageInfo.setTime(DateUtils.parseUtcCompact(response.data.time));
        return systemMessageInfo;
    }

    @Override
    public boolean deleteSystemMessages(List<Long> id, int timeout) throws BusinessException {
        // The ids are set before action.build() runs, so build sees the final msgIds. Success
        // needs non-null data in the reply.
        DeleteUserPushMessage action = new DeleteUserPushMessage();
        action.data.msgIds = id;
        action.build();
        DeleteUserPushMessage.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public HashMap<String, UniPushCenterMessageInfo> queryPushCenter(List<String> msgType, int timeout) throws BusinessException {
        // Sends the list of message types. Only a null response is rejected, and
        // convertUserLatestMessages builds the returned HashMap from the whole response.
        GetUserLatestMessage action = new GetUserLatestMessage();
        action.data.msgType = msgType;
        GetUserLatestMessage.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertUserLatestMessages(response);
    }

    public List<UniAlarmMessageInfo> getDeviceAlarmMessages(String productId, String deviceId, String channelId, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeout) throws BusinessException {
        // Collects the filters in a GetDeviceAlarmMessageParam object instead of a Map and sends
        // it to the deviceAlarms endpoint. The same param object is passed again to
        // convertDeviceAlarms, so the converter sees the requested product, device and channel
        // alongside the reply.
        GetDeviceAlarmMessageParam param = new GetDeviceAlarmMessageParam();
        param.deviceId = deviceId;
        param.channelId = channelId;
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.productId = productId;
        param.beginAlarmId = beginAlarmId;
        param.endAlarmId = endAlarmId;
        param.count = count;
        LCRequest lcRequest = LCRequest.<GetDeviceAlarmMessageParam, DeviceAlarmMessage>instance(MessageApis.deviceAlarms, param);
        LCResponse<DeviceAlarmMessage> response = CivilClient2.getInstance().request2(lcRequest, timeout);
        if (response == null || response.getResult() == null || response.getResult().getData() == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertDeviceAlarms(param, response.getResult().getData());
    }

    @Override
    public List<UniAlarmMessageInfo> queryAlarms(String deviceId, String id, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeout) throws BusinessException {
        // The id argument becomes apId. The time bounds, alarm-id bounds and count are sent
        // unchanged. Any non-null response is converted by convertApAlarms, even if its data is
        // null.
        GetApAlarmMessage getApAlarmMessageRequest = new GetApAlarmMessage();
        getApAlarmMessageRequest.data.deviceId = deviceId;
        getApAlarmMessageRequest.data.apId = id;
        getApAlarmMessageRequest.data.beginTime = beginTime;
        getApAlarmMessageRequest.data.endTime = endTime;
        getApAlarmMessageRequest.data.beginAlarmId = beginAlarmId;
        getApAlarmMessageRequest.data.endAlarmId = endAlarmId;
        getApAlarmMessageRequest.data.count = count;
        GetApAlarmMessage.Response getApAlarmMessageResponse = CivilClient2.getInstance().request2(getApAlarmMessageRequest, timeout);
        if (getApAlarmMessageResponse != null) {
            return MessageRepositoryHolder.getRepository().convertApAlarms(getApAlarmMessageResponse);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean reportAlarm(String productId, String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException {
        // Sends the time range with channel, device and product ids to the
        // deleteDeviceAlarmsByTime endpoint. The reply body is typed Object and never read, and a
        // non-null result alone yields true.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("channelId", channelId);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        LCRequest lcRequest = LCRequest.instance(MessageApis.deleteDeviceAlarmsByTime, params);
        LCResponse<Object> deleteDeviceAlarmsByTime = CivilClient2.getInstance().request2(lcRequest, timeout);
        if (deleteDeviceAlarmsByTime == null || deleteDeviceAlarmsByTime.getResult() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public Boolean setShareEnabled(String sharedId, String deviceId, String productId, String functions, int timeout) throws BusinessException {
        // Uses the bluetooth-package SharedByQRCode. queryStatus sends the same four fields
        // through the device-package class of that name.
        SharedByQRCode action = new SharedByQRCode();
        action.data.deviceId = deviceId;
        action.data.sharedId = sharedId;
        action.data.productId = productId;
        action.data.functions = functions;
        SharedByQRCode.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null && response.data != null) return true;
        throw new BusinessException(9);
    }

    @Override
    public boolean deleteMessages(List<Long> id, int timeout) throws BusinessException {
        // Sends the message ids as a DeleteVideoMessage. Any non-null response counts as success,
        // and its data is not checked.
        DeleteVideoMessage action = new DeleteVideoMessage();
        action.data.msgIds = id;
        DeleteVideoMessage.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public List<VideoMessageInfo> queryVideoMessages(long id, String deviceId, String channelId, int count, int timeout) throws BusinessException {
        // Sends id, count, channel and device. Only a null response is rejected before
        // convertVideoMessages.
        GetVideoMessageList action = new GetVideoMessageList();
        action.data.msgId = id;
        action.data.count = count;
        action.data.channelId = channelId;
        action.data.deviceId = deviceId;
        GetVideoMessageList.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertVideoMessages(response);
    }

    @Override
    public void updateAlarm(String clientId, String imToken, int switchVal) throws BusinessException {
        // Writes shareSwitch, the field getAlarmCount reads. The imToken argument fills
        // mqttPushId, and switchVal is sent as text, for example 1 becomes "1".
        SetUserSwitch setUserSwitch = new SetUserSwitch();
        setUserSwitch.data.clientPushId = clientId;
        setUserSwitch.data.mqttPushId = imToken;
        setUserSwitch.data.shareSwitch = String.valueOf(switchVal);
        SetUserSwitch.Response response = CivilClient2.getInstance().request2(setUserSwitch, 15000);
        if (response != null && response.data != null) {
            return;
        }
        throw new BusinessException(9);
    }

    @Override
    public Boolean updateSwitch(String sharedId, boolean confirm, String functions, int timeout) throws BusinessException {
        // Written fully qualified because the simple name ConfirmQRCodeShare is already taken by
        // the device-package import. Results follow setSwitch: true or an exception.
        com.telberen.client.api.share.bluetooth.ConfirmQRCodeShare action = new com.telberen.client.api.share.bluetooth.ConfirmQRCodeShare();
        action.data.sharedId = sharedId;
        action.data.confirm = confirm;
        action.data.functions = functions;
        com.telberen.client.api.share.bluetooth.ConfirmQRCodeShare.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null && response.data != null)
            return true;
        throw new BusinessException(9);
    }

    @Override
    public List<UniLinkageMessageInfo> queryLinkageByTime(String productId, String deviceId, String channelId, long alarmId, int timeout) throws BusinessException {
        // An Object-valued map keeps alarmId as a boxed long rather than text, unlike
        // queryLinkage. The deviceLinkage endpoint also receives channelId. The alarms list is
        // checked and converted the same way as in queryLinkage.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);
        params.put("channelId", channelId);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        LCRequest request = LCRequest.instance(MessageApis.deviceLinkage, params);
        LCResponse<LinkAlarmMessages> linkage = CivilClient2.getInstance().request2(request, timeout);
        if (linkage == null || linkage.getResult() == null || linkage.getResult().getData() == null || Objects.requireNonNull(linkage.getResult().getData()).alarms == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertLinkageMessages(Objects.requireNonNull(linkage.getResult().getData()).alarms);
    }

    @Override
    public UniIotPushMessageInfo queryIotPush(final String productId, final String deviceId, String id, int timeout) throws BusinessException {
        // The String id is sent under "alarmId" to the iotAlarmById endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", id);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        LCRequest request = LCRequest.instance(MessageApis.iotAlarmById, params);
        LCResponse<IOTAlarmMessage> iotAlarmById = CivilClient2.getInstance().request2(request, timeout);
        if (iotAlarmById == null || iotAlarmById.getResult() == null || iotAlarmById.getResult().getData() == null) {
            throw new BusinessException(9);
        }
        // After conversion, deviceId and productId are set from the arguments, so the returned
        // info carries the ids the caller asked with. A null returned by convertIotPushMessage
        // would raise NullPointerException on the next line.
        UniIotPushMessageInfo uniIotPushMessageInfo = MessageRepositoryHolder.getRepository().convertIotPushMessage(iotAlarmById.getResult().getData());
        uniIotPushMessageInfo.setDeviceId(deviceId);
        uniIotPushMessageInfo.setProductId(productId);
        return uniIotPushMessageInfo;
    }

    @Override
    public List<UniChannelLatestMessageInfo> queryChannels(List<AlarmMessageParams> dataList, int timeout) throws BusinessException {
        // Builds one map per AlarmMessageParams with device, product, channel ids, ap ids and the
        // bluetooth flag, then sends them all as deviceList in one deviceLatestAlarms request. An
        // empty dataList sends an empty deviceList, and a null dataList throws
        // NullPointerException in the loop.
        List<Map<String, Object>> list = new ArrayList<>();
        for (AlarmMessageParams itemData : dataList) {
            Map<String, Object> item = new HashMap<>();
            item.put("deviceId", itemData.getDeviceId());
            item.put("productId", itemData.getProductId());
            List<String> channelIdList = itemData.getChannelIdList();
            // devices without a product id also ask for channel "-1"
            if (TextUtils.isEmpty(itemData.getProductId())) {
                // TextUtils.isEmpty is true for both null and "", so a device with channels
                // ["0","1"] and no product id is sent with ["0","1","-1"]. The "-1" is added to
                // the list object returned by getChannelIdList before that list is put into the
                // map.
                channelIdList.add("-1");
            }
            item.put("channelIds", channelIdList);
            item.put("apIds", itemData.getApIdList());
            item.put("isBluetooth", itemData.isBluetooth());
            list.add(item);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceList", list);
        LCRequest request = LCRequest.instance(MessageApis.deviceLatestAlarms, params);
        LCResponse<DeviceLastAlarmMessages> deviceLatestAlarms = CivilClient2.getInstance().request2(request, timeout);
        if (deviceLatestAlarms == null || deviceLatestAlarms.getResult() == null || deviceLatestAlarms.getResult().getData() == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertLastAlarmMessages(deviceLatestAlarms.getResult().getData());
    }

    @Override
    public List<UniAlarmMessageInfo> queryAlarmPage(String deviceId, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeout) throws BusinessException {
        // The GetAlarmMessageParam goes to the bluetoothAlarms endpoint. The reply payload is
        // typed as the ResponseData class of the GetBluetoothDeviceAlarmMessage action, which
        // convertBluetoothAlarms takes directly.
        GetAlarmMessageParam param = new GetAlarmMessageParam();
        param.deviceId = deviceId;
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.beginAlarmId = beginAlarmId;
        param.endAlarmId = endAlarmId;
        param.count = count;
        LCRequest request = LCRequest.instance(MessageApis.bluetoothAlarms, param);
        LCResponse<GetBluetoothDeviceAlarmMessage.ResponseData> response = CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.getResult() == null || response.getResult().getData() == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertBluetoothAlarms(response.getResult().getData());
    }


    @Override
    public UniAlarmMessageInfo queryAlarm(final String productId, final String deviceId, final String id, final long alarmId, String type, int timeout) throws BusinessException {
        // The id argument is sent as channelId together with the alarm id, device, product and a
        // type string, to the deviceAlarmById endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);
        params.put("channelId", id);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        params.put("type", type);
        LCRequest request = LCRequest.instance(MessageApis.deviceAlarmById, params);
        LCResponse<ChnAlarmsElement> deviceAlarmById = CivilClient2.getInstance().request2(request, timeout);
        if (deviceAlarmById == null || deviceAlarmById.getResult() == null || deviceAlarmById.getResult().getData() == null) {
            throw new BusinessException(9);
        }
        // After conversion, productId, deviceId and childId are set from the arguments, with
        // childId holding the channel id. recommendDetect later reads getChildId back as
        // channelId, so an item from this method carries its channel through to that call. A null
        // from the converter would throw NullPointerException here.
        UniAlarmMessageInfo uniAlarmMessageInfo = MessageRepositoryHolder.getRepository().convertChannelAlarm(deviceAlarmById.getResult().getData());
        uniAlarmMessageInfo.setProductId(productId);
        uniAlarmMessageInfo.setDeviceId(deviceId);
        uniAlarmMessageInfo.setChildId(id);
        return uniAlarmMessageInfo;
    }

    @Override
    public boolean deleteByIds(String deviceId, List<Long> id, int timeout) throws BusinessException {
        // Deletes bluetooth-device alarms by id. Any non-null response means success, and its data
        // is not read.
        DeleteBluetoothDeviceAlarmMessage action = new DeleteBluetoothDeviceAlarmMessage();
        action.data.deviceId = deviceId;
        action.data.alarmIds = id;
        DeleteBluetoothDeviceAlarmMessage.Response deleteBluetoothDeviceAlarmMessageResponse = CivilClient2.getInstance().request2(action, timeout);
        if (deleteBluetoothDeviceAlarmMessageResponse != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean markReadByIds(String deviceId, String id, List<Long> alarmIds, int timeout) throws BusinessException {
        // Sends a DeleteApAlarmMessage with the ap id, device id and alarm ids. Any non-null
        // response means success, and its data is not read.
        DeleteApAlarmMessage action = new DeleteApAlarmMessage();
        action.data.apId = id;
        action.data.deviceId = deviceId;
        action.data.alarmIds = alarmIds;
        DeleteApAlarmMessage.Response deleteApAlarmMessageResponse = CivilClient2.getInstance().request2(action, timeout);
        if (deleteApAlarmMessageResponse != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public UniAlarmMessageInfo queryAlarmById(String deviceId, long alarmId, int timeout) throws BusinessException {
        // The reply is accepted only when the response, its data and data.alarm are all non-null.
        // Any missing level ends in the exception below.
        GetBluetoothDeviceAlarmMessageDetail alarmAction = new GetBluetoothDeviceAlarmMessageDetail();
        alarmAction.data.deviceId = deviceId;
        alarmAction.data.alarmId = alarmId;
        GetBluetoothDeviceAlarmMessageDetail.Response response = CivilClient2.getInstance().request2(alarmAction, timeout);
        if (response != null) {
            if (response.data != null) {
                if (response.data.alarm != null) {
                    // alarmId, name, title, content, type, time
                    UniAlarmMessageInfo messageInfo = new UniAlarmMessageInfo();
                    // The alarm's content is stored as the remark, and its time stays a string
                    // through setTimeStr rather than being parsed as in getSystemMessage.
                    messageInfo.setId(response.data.alarm.alarmId);
                    messageInfo.setName(response.data.alarm.name);
                    messageInfo.setAlarmMessageType(response.data.alarm.type);
                    messageInfo.setTimeStr(response.data.alarm.time);
                    messageInfo.setId(response.data.alarm.alarmId);
                    messageInfo.setRemark(response.data.alarm.content);
                    messageInfo.setTimeStr(response.data.alarm.time);
                    messageInfo.setTitle(response.data.alarm.title);
                    return messageInfo;
                }
            }
        }
        throw new BusinessException(9);
    }

    @Override
    public List<UniUserPushMessageInfo> queryUserPush(long id, int count, int timeout) throws BusinessException {
        // Sends id and count as a GetUserPushMessageList. Only a null response is rejected before
        // convertUserPushMessages.
        GetUserPushMessageList action = new GetUserPushMessageList();
        action.data.msgId = id;
        action.data.count = count;
        GetUserPushMessageList.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertUserPushMessages(response);
    }

    @Override
    public List<UniLinkageMessageInfo> queryLinkageByDevice(final String deviceId, final String id, long alarmId, int timeout) throws BusinessException {
        // Keyed by apId and device with a boxed long alarmId and no productId, sent to the
        // apLinkage endpoint. The checks and conversion match queryLinkage.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);
        params.put("apId", id);
        params.put("deviceId", deviceId);
        LCRequest request = LCRequest.instance(MessageApis.apLinkage, params);
        LCResponse<LinkAlarmMessages> apLinkage = CivilClient2.getInstance().request2(request, timeout);
        if (apLinkage == null || apLinkage.getResult() == null || apLinkage.getResult().getData() == null || Objects.requireNonNull(apLinkage.getResult().getData()).alarms == null) {
            throw new BusinessException(9);
        }
        return MessageRepositoryHolder.getRepository().convertLinkageMessages(Objects.requireNonNull(apLinkage.getResult().getData()).alarms);
    }

    @Override
    public void removeMessage(String id, int enable) throws BusinessException {
        // Sets the enable value for one family id through SetFamilyMsgEnable with the fixed 15000
        // timeout argument. Success needs non-null data in the reply.
        SetFamilyMsgEnable setFamilyMsgEnableRequest = new SetFamilyMsgEnable();
        setFamilyMsgEnableRequest.data.familyId = id;
        setFamilyMsgEnableRequest.data.enable = enable;
        SetFamilyMsgEnable.Response response = CivilClient2.getInstance().request2(setFamilyMsgEnableRequest, 15000);
        if (response != null && response.data != null) {
            return;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean checkAlarm(String deviceId, String beginTime, String endTime, int timeout) throws BusinessException {
        // Deletes a bluetooth device's alarms between beginTime and endTime. A non-null response
        // returns true, and the else branch throws for null.
        DeleteBluetoothDeviceAlarmMessageByTime action = new DeleteBluetoothDeviceAlarmMessageByTime();
        action.data.beginTime = beginTime;
        action.data.endTime = endTime;
        action.data.deviceId = deviceId;
        DeleteBluetoothDeviceAlarmMessageByTime.Response deleteBluetoothDeviceAlarmMessageByTimeResponse = CivilClient2.getInstance().request2(action, timeout);
        if (deleteBluetoothDeviceAlarmMessageByTimeResponse != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public UniUserPushMessageInfo getUserPush(long id, int timeout) throws BusinessException {
        // Copies ten fields into a new UniUserPushMessageInfo. contentH5Url becomes the url and
        // skipUrl stays separate. The time is parsed with DateUtils.parseUtcCompact, as in
        // getSystemMessage.
        GetUserPushMessageDetail action = new GetUserPushMessageDetail();
        action.data.msgId = id;
        GetUserPushMessageDetail.Response response = CivilClient2.getInstance().request2(action, timeout);
        // Both the response and its data are checked before the reads below.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UniUserPushMessageInfo messageInfo = new UniUserPushMessageInfo();
        messageInfo.setId(response.data.msgId);
        messageInfo.setTitle(response.data.title);
        messageInfo.setContent(response.data.content);
        messageInfo.setType(response.data.type);
        messageInfo.setChannelId(response.data.channelId);
        messageInfo.setDeviceId(response.data.deviceId);
        messageInfo.setUrl(response.data.contentH5Url);
        messageInfo.setSkipUrl(response.data.skipUrl);
        messageInfo.setTemplateParam(response.data.templateParam);
        messageInfo.setTime(DateUtils.parseUtcCompact(response.data.time));
        return messageInfo;
    }

    @Override
    public boolean recommendDetect(UniAlarmMessageInfo item, String type, String submit, List<RecommendDetect> details, int timeout) throws BusinessException {
        // Wraps the single item in a one-element msgList for the userRecommend endpoint. The long
        // id is sent as text, for example 12345 becomes "12345".
        List<RecommendElement> recommendElements = new ArrayList<>();
        RecommendElement element = new RecommendElement();
        element.alarmId = String.valueOf(item.getId());
        element.channelId = item.getChildId();
        element.deviceId = item.getDeviceId();
        // A null or empty product id is sent as "", so the field is never null.
        element.productId = TextUtils.isEmpty(item.getProductId()) ? "" : item.getProductId();
        element.submit = submit;
        element.type = type;
        // new ArrayList copies the details, so later changes to the caller's list do not reach the
        // request. A null details list throws NullPointerException.
        element.mDetects = new ArrayList<>(details);
        recommendElements.add(element);
        Map<String, Object> params = new HashMap<>();
        params.put("msgList", recommendElements);
        LCRequest lcRequest = LCRequest.instance(MessageApis.userRecommend, params);
        LCResponse<Object> recommend = CivilClient2.getInstance().request2(lcRequest, timeout);
        if (recommend == null || recommend.getResult() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean reportAiVideoFeedback(String deviceId, String channelId, long recordId, int timeout) throws BusinessException {
        // Shares the clip of one record of a device channel as feedback on its AI detection.
        Map<String, Object> params = new HashMap<>();
        // The Object-valued map keeps recordId as a boxed long. A non-null result from the
        // aiVideoFeedback endpoint yields true, and the body is not read.
        params.put("deviceId", deviceId);
        params.put("channelId", channelId);
        params.put("recordId", recordId);
        LCRequest lcRequest = LCRequest.instance(MessageApis.aiVideoFeedback, params);
        LCResponse<Object> feedback = CivilClient2.getInstance().request2(lcRequest, timeout);
        if (feedback == null || feedback.getResult() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public Boolean queryStatus(String sharedId, String deviceId, String productId, String functions, int timeout) throws BusinessException {
        // Fully qualified because the simple name SharedByQRCode is taken by the bluetooth-package
        // import. It sends the same four fields as setShareEnabled and returns true or throws.
        com.telberen.client.api.share.device.SharedByQRCode action = new com.telberen.client.api.share.device.SharedByQRCode();
        action.data.deviceId = deviceId;
        action.data.sharedId = sharedId;
        action.data.productId = productId;
        action.data.functions = functions;
        com.telberen.client.api.share.device.SharedByQRCode.Response response = CivilClient2.getInstance().request2(action, timeout);
        if (response != null && response.data != null) return true;
        throw new BusinessException(9);
    }

    @Override
    public DeviceShareCodeInfo getShareInfo(final String sharedId, final String deviceId, final String productId, final String functions, int timeout) throws BusinessException {
        // Mirrors getShareCode but targets the bluetoothShareInfo endpoint and uses its own log
        // prefix. The same three null cases reach the error log.
        MessageLogTags.messageTag.info("saas bleGetQRSharedInfo - enter sharedId: " + sharedId + " deviceId: " + deviceId + " productId: " + productId + " functions: " + functions);
        Map<String, String> map = new HashMap<>();
        map.put("sharedId", sharedId);
        map.put("deviceId", deviceId);
        map.put("productId", productId);
        map.put("functions", functions);
        LCRequest codeInfoLCRequest = LCRequest.instance(MessageApis.bluetoothShareInfo, map);
        LCResponse<DeviceShareCodeInfo> response = CivilClient2.getInstance().request2(codeInfoLCRequest, timeout);
        if (response != null && response.getResult() != null) {
            if (response.getResult().getData() != null) return response.getResult().getData();
        }
        MessageLogTags.messageTag.error("bleGetQRSharedInfo - response is null");
        throw new BusinessException(9);
    }

    @Override
    public Map<String, List<UniAlarmMessageInfo>> queryHomeAlarms(List<HomeAlarmMessage> data, int timeout) throws BusinessException {
        // Builds a nested deviceList for the homepageAlarms endpoint. A device with one channel
        // {id "0", alarm id 7} and no ap ids becomes {deviceId, productId,
        // channelIds:[{channelId:"0", alarmId:7}], apIds:[]}. A null getChannelIds or getApIds
        // throws NullPointerException in its loop.
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (HomeAlarmMessage itemData : data) {
            Map<String, Object> item = new HashMap<>();
            item.put("deviceId", itemData.getDeviceId());
            item.put("productId", itemData.getProductId());
            List<Map<String, Object>> channelList = new ArrayList<>();
            for (HomeAlarmMessageIds channelData : itemData.getChannelIds()) {
                Map<String, Object> channelItem = new HashMap<>();
                channelItem.put("channelId", channelData.getId());
                channelItem.put("alarmId", channelData.getAlarmId());
                channelList.add(channelItem);
            }
            item.put("channelIds", channelList);
            List<Map<String, Object>> apIdList = new ArrayList<>();
            for (HomeAlarmMessageIds lightData : itemData.getApIds()) {
                Map<String, Object> lightItem = new HashMap<>();
                lightItem.put("apId", lightData.getId());
                lightItem.put("alarmId", lightData.getAlarmId());
                apIdList.add(lightItem);
            }
            item.put("apIds", apIdList);
            list.add(item);
        }
        params.put("deviceList", list);
        LCRequest lcRequest = LCRequest.instance(MessageApis.homepageAlarms, params);
        LCResponse<HomeDeviceAlarms> response = CivilClient2.getInstance().request2(lcRequest, timeout);
        // The response, its result and its data are all checked before converting.
        if (response != null && response.getResult() != null && response.getResult().getData() != null) {
            // convertHomeDeviceAlarms builds the returned map of alarm lists from the data.
            return MessageRepositoryHolder.getRepository().convertHomeDeviceAlarms(response.getResult().getData());
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean markGroupRead(String productId, String deviceId, String id, List<Long> alarmId, int timeout) throws BusinessException {
        // Sends the alarm id list as alarmIds, with the id argument as channelId, to the
        // deleteDeviceAlarms endpoint. A non-null result yields true, and the body is not read.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmIds", alarmId);
        params.put("channelId", id);
        params.put("deviceId", deviceId);
        params.put("productId", productId);
        LCRequest lcRequest = LCRequest.instance(MessageApis.deleteDeviceAlarms, params);
        LCResponse<Object> deleteDeviceAlarms = CivilClient2.getInstance().request2(lcRequest, timeout);
        if (deleteDeviceAlarms == null || deleteDeviceAlarms.getResult() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean checkStatus(String deviceId, String apId, String beginTime, String endTime, int timeout) throws BusinessException {
        // Deletes an ap's alarms between beginTime and endTime on the given device through
        // DeleteApAlarmMessageByTime. A non-null response returns true, and a null one throws.
        DeleteApAlarmMessageByTime action = new DeleteApAlarmMessageByTime();
        action.data.apId = apId;
        action.data.deviceId = deviceId;
        action.data.beginTime = beginTime;
        action.data.endTime = endTime;
        DeleteApAlarmMessageByTime.Response deleteApAlarmMessageByTimeResponse = CivilClient2.getInstance().request2(action, timeout);
        if (deleteApAlarmMessageByTimeResponse != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }
}
