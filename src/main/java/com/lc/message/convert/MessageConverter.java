package com.lc.message.convert;

import com.telberen.client.api.cloud.message.GetApAlarmMessage;
import com.telberen.client.api.cloud.message.GetBluetoothDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetSystemMessageList;
import com.telberen.client.api.cloud.message.GetSystemMessagePop;
import com.telberen.client.api.cloud.message.GetUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.cloud.message.GetVideoMessageList;
import com.lc.device.model.IDeviceId;
import com.lc.message.bean.ChnAlarmsElement;
import com.lc.message.bean.DeviceAlarmMessage;
import com.lc.message.bean.DeviceLastAlarmMessages;
import com.lc.message.bean.IOTAlarmMessage;
import com.lc.message.bean.LinkageAlarmsElement;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.bean.VideoMessageInfo;
import com.lc.message.model.response.HomeDeviceAlarms;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息数据对象转换接口。
 *
 */
public interface MessageConverter {

    /**
     * 蓝牙报警消息列表转换。
     */
    List<UniAlarmMessageInfo> convertBluetoothAlarms(GetBluetoothDeviceAlarmMessage.ResponseData data);

    /**
     * 系统消息列表转换。
     */
    List<UniSystemMessageInfo> convertSystemMessages(GetSystemMessageList.Response data);

    /**
     * 联动消息列表转换。
     */
    List<UniLinkageMessageInfo> convertLinkageMessages(List<LinkageAlarmsElement> elements);

    /**
     * 用户Push消息列表转换。
     */
    List<UniUserPushMessageInfo> convertUserPushMessages(GetUserPushMessageList.Response response);

    /**
     * IOT Push消息转换。
     */
    UniIotPushMessageInfo convertIotPushMessage(IOTAlarmMessage data);

    /**
     * 用户最新消息列表转换。
     */
    HashMap<String, UniPushCenterMessageInfo> convertUserLatestMessages(GetUserLatestMessage.Response data);

    /**
     * 首页设备报警列表转换。
     */
    Map<String, List<UniAlarmMessageInfo>> convertHomeDeviceAlarms(HomeDeviceAlarms data);

    /**
     * AP报警列表转换。
     */
    List<UniAlarmMessageInfo> convertApAlarms(GetApAlarmMessage.Response response);

    /**
     * 设备报警列表转换。
     */
    List<UniAlarmMessageInfo> convertDeviceAlarms(IDeviceId deviceId, DeviceAlarmMessage data);

    /**
     * 视频消息列表转换。
     */
    List<VideoMessageInfo> convertVideoMessages(GetVideoMessageList.Response response);

    /**
     * 设备通道报警转换。
     */
    UniAlarmMessageInfo convertChannelAlarm(ChnAlarmsElement element);

    /**
     * 设备通道最新报警消息列表转换。
     */
    List<UniChannelLatestMessageInfo> convertLastAlarmMessages(DeviceLastAlarmMessages response);

    /**
     * 系统消息POP列表转换。
     */
    List<UniSystemMessageInfo> convertSystemPopMessages(GetSystemMessagePop.Response data);
}
