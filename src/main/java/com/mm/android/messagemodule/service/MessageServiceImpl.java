/*
 * Implements the message service as a lazily created singleton. Most calls build a fresh request
 * object, fill its data fields and send it with CivilClient2.request2 under the caller's timeout.
 * They turn a null response, or null response data where data is read, into BusinessException(9).
 * Push registration instead builds a PushInfo, wraps it in a PushRequest and returns its awaited
 * result. No state is kept between calls.
 */
package com.mm.android.messagemodule.service;

import android.content.Context;
import android.text.TextUtils;

import com.telberen.client.api.cloud.record.GetRecordByAlarmId;
import com.telberen.client.api.user.push.GetClientPushConfig;
import com.telberen.client.api.user.push.UpdateClientPushConfig;
import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.telberen.client.api.user.switches.SetFamilyMsgEnable;
import com.lc.btl.util.PrefsHelper;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.mqtt.callback.MqttClientConfig;
import com.lc.stl.exception.BusinessException;
import com.mm.android.messagemodule.push.PushChannels;
import com.mm.android.messagemodule.saas.entity.GetMQTTInfo;
import com.mm.android.messagemodule.saas.push.PushInfo;
import com.mm.android.messagemodule.saas.push.PushRequest;
import com.mm.android.messagemodule.service.converter.CloudRecordConverter;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageServiceImpl implements MessageService {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MessageService instance = null;

    /**
     * Checks once without the lock, then again inside it, so two racing callers create only one
     * instance.
     */
    public static MessageService getInstance() {
        if (instance == null) {
            synchronized (MessageServiceImpl.class) {
                if (instance == null) {
                    instance = new MessageServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public RecordInfo getAlarmRecord(String productId, String deviceId, int channelId, String alarmId, String alarmTime, int timeoutMillis) throws BusinessException {
        GetRecordByAlarmId getRecordByAlarmId = new GetRecordByAlarmId();
        getRecordByAlarmId.data.productId = productId;
        getRecordByAlarmId.data.deviceId = deviceId;
        getRecordByAlarmId.data.alarmId = alarmId;
        // The channel id travels as a string (for example, 2 becomes "2"), and the alarm time is
        // put into the request's type field.
        getRecordByAlarmId.data.channelId = String.valueOf(channelId);
        getRecordByAlarmId.data.type = alarmTime;
        GetRecordByAlarmId.Response response = CivilClient2.getInstance().request2(getRecordByAlarmId, timeoutMillis);
        if (response == null) {
            // Error code 9 is used for every missing-response case in this class.
            throw new BusinessException(9);
        }
        // The converter gets the device id, alarm time and channel string from the arguments, not
        // from the response.
        return CloudRecordConverter.toRecordInfo(response, deviceId, alarmTime, String.valueOf(channelId));
    }

    @Override
    public void init(Context context) {

    }

    /** Holds no resources: each call builds its own request. */
    @Override
    public void release() {
    }

    @Override
    public boolean setSwitches(List<SetEnable.RequestData.SwitchesElement> elements, int timeoutMillis) throws BusinessException {
        // Each call builds a new request, so concurrent calls share no request state.
        SetEnable request = new SetEnable();
        request.data.switches = elements;
        // Only a null response counts as failure; its content is not inspected, so any response
        // yields true.
        SetEnable.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<GetEnable.ResponseData.SwitchesElement> getSwitches(String pushId, int timeoutMillis) throws BusinessException {
        GetEnable request = new GetEnable();
        List<String> switches = new ArrayList<>();
        // The push id becomes the single entry of the queried switch list.
        switches.add(pushId);
        request.data.switches = switches;
        GetEnable.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.switches;
    }

    @Override
    public boolean updateClientPushConfig(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat,
                                          String sound, int status, int timezoneOffset, List<String> receiveTime, int timeoutMillis) throws BusinessException {
        UpdateClientPushConfig request = new UpdateClientPushConfig();
        request.data.appKey = appKey;
        request.data.clientPushId = clientPushId;
        request.data.language = language;
        request.data.timeFormat = timeFormat;
        request.data.sound = sound;
        request.data.status = status;
        // An empty or null MQTT push id leaves the request field at its default rather than
        // sending an empty string.
        if (!TextUtils.isEmpty(mqttPushId)) {
            request.data.mqttPushId = mqttPushId;
        }
        request.data.timezoneOffset = timezoneOffset;
        request.data.receiveTime = receiveTime;
        UpdateClientPushConfig.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public void setFamilyMsgEnable(String pushId, int enable, int timeoutMillis) throws BusinessException {
        SetFamilyMsgEnable request = new SetFamilyMsgEnable();
        // The push id argument is sent as the family id.
        request.data.familyId = pushId;
        request.data.enable = enable;
        SetFamilyMsgEnable.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        // Unlike setSwitches, a response without data also fails here.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
    }

    /**
     * 查询MQTT信息
     */
    public MqttClientConfig getMqttInfo(String identifier, int timeoutMillis) throws BusinessException {
        // Not declared on MessageService; it returns the MQTT client config carried in the
        // response and throws when the response or its info is missing.
        GetMQTTInfo getMQTTInfo = new GetMQTTInfo();
        getMQTTInfo.requestData.identifier = identifier;
        GetMQTTInfo.MqttInfoResponse response = CivilClient2.getInstance().request2(getMQTTInfo, timeoutMillis);
        if (response == null || response.info == null) {
            throw new BusinessException(9);
        }
        MqttClientConfig mqttInfo = response.info;
        return mqttInfo;
    }

    @Override
    public List<GetFamilyMsgEnable.ResponseData.SwitchesElement> getFamilyMsgSwitches(List<String> tags, int timeoutMillis) throws BusinessException {
        GetFamilyMsgEnable request = new GetFamilyMsgEnable();
        // Tags are sent as the requested switch list.
        request.data.switches = tags;
        GetFamilyMsgEnable.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.switches;
    }

    @Override
    public UniPushConfigInfo getClientPushConfig(String appKey, String clientPushId, int timeoutMillis) throws BusinessException {
        GetClientPushConfig getClientPushConfig = new GetClientPushConfig();
        getClientPushConfig.data.appKey = appKey;
        // The MQTT push id is read from preferences here instead of coming from the caller.
        getClientPushConfig.data.mqttPushId = PrefsHelper.getString("MQTT_PUSH_ID");
        getClientPushConfig.data.clientPushId = clientPushId;
        GetClientPushConfig.Response response = CivilClient2.getInstance().request2(getClientPushConfig, timeoutMillis);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UniPushConfigInfo pushConfigInfo = new UniPushConfigInfo();
        // Both the response object and response.data are null-checked above, so a missing
        // body throws BusinessException.
        pushConfigInfo.setStatus(response.data.status);
        // The remaining fields are copied one by one from the response data into a new config
        // object.
        pushConfigInfo.setLanguage(response.data.language);
        pushConfigInfo.setTimeFormat(response.data.timeFormat);
        pushConfigInfo.setSound(response.data.sound);
        pushConfigInfo.setTimezoneOffset(response.data.timezoneOffset);
        pushConfigInfo.setReceiveTime(response.data.receiveTime);
        return pushConfigInfo;
    }

    @Override
    public boolean registerPush(String appKey, String clientPushId, String language, String mqttPushId,
                                String timeFormat, String sound, int timezoneOffset, int timeoutMillis) throws
            BusinessException {
        // Logs both ids on the message channel before registering.
        PushChannels.msgChannel.d("clientPushId = %s, mqttPushId = %s", clientPushId, mqttPushId);
        PushInfo info = new PushInfo(clientPushId, mqttPushId);
        info.appKey = appKey;
        info.language = language;
        info.sound = sound;
        info.timeFormat = timeFormat;
        info.timeout = timeoutMillis;
        info.timezoneOffset = timezoneOffset;
        info.clientPushId = clientPushId;
        info.mqttPushId = mqttPushId;
        PushRequest pushRequest = new PushRequest(info);
        // The registration result is whatever awaitResult returns; a BusinessException from it
        // propagates to the caller.
        return pushRequest.awaitResult();
    }
}
