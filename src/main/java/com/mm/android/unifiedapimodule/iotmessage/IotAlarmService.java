/*
 * Contract for IoT alarms: one method opens an alarm's detail page by device, channel and alarm
 * id, and the other lists a channel's alarm messages.
 */
package com.mm.android.unifiedapimodule.iotmessage;

import android.content.Context;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;

import java.util.List;

public interface IotAlarmService extends IProvider {

    void gotoIotAlarmDetail(Context context, String deviceId, String channelId, String alarmId);

    List<DHIotAlarmMessage> queryIotAlarmMessages(Context context, String deviceId, String channelId);

}
