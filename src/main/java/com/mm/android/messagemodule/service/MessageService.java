/*
 * Declares the remote message and push operations that the push config provider calls; each method
 * takes a timeout in milliseconds and signals failure with BusinessException.
 */
package com.mm.android.messagemodule.service;

import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;

import java.util.List;

public interface MessageService extends IProvider {
    /**
     * In the shown implementation this returns true whenever a response arrives, and a null
     * response throws BusinessException(9).
     */
    boolean setSwitches(List<SetEnable.RequestData.SwitchesElement> elements, int timeout) throws BusinessException;

    List<GetEnable.ResponseData.SwitchesElement> getSwitches(String pushId, int timeout) throws BusinessException;

     /**
      * status and receiveTime are sent as given; in the shown implementation an empty mqttPushId
      * is left out of the request.
      */
     boolean updateClientPushConfig(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat,
            String sound, int status, int timezoneOffset, List<String> receiveTime, int timeoutMillis)
            throws BusinessException;

    void setFamilyMsgEnable(String pushId, int enable, int timeoutMillis) throws BusinessException;

    List<GetFamilyMsgEnable.ResponseData.SwitchesElement> getFamilyMsgSwitches(List<String> tags, int timeoutMillis) throws BusinessException;

    /**
     * The provider passes the value of its getServerUrl here.
     */
    UniPushConfigInfo getClientPushConfig(String serverUrl, String pushId, int timeoutMillis) throws BusinessException;

    /**
     * Unlike the other calls, registration in the shown implementation goes through a push request
     * object rather than a direct request2 call.
     */
    boolean registerPush(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat, String sound,
                         int timezoneOffset, int timeoutMillis) throws BusinessException;

    RecordInfo getAlarmRecord(String productId, String deviceId, int channelId, String alarmId, String alarmTime, int timeoutMillis) throws BusinessException;

}
