/*
 * Defines the remote request descriptors for the message module. Each is built once, as an
 * interface constant, by LCApi.POST from a method name and the class its response maps to. They
 * cover device alarms, linkage messages, IoT alarms, homepage and Bluetooth alarms, share info,
 * recommendations and AI video feedback.
 */
package com.lc.message.api;

import com.telberen.client.api.cloud.message.GetBluetoothDeviceAlarmMessage;
import com.lc.lib.http.http.LCApi;
import com.lc.message.bean.ChnAlarmsElement;
import com.lc.message.bean.DeviceAlarmMessage;
import com.lc.message.bean.DeviceLastAlarmMessages;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.IOTAlarmElement;
import com.lc.message.bean.LinkAlarmMessages;
import com.lc.message.model.response.HomeDeviceAlarms;
import com.lc.stl.http.ApiRequest;

import java.util.HashMap;

/**
 * 消息模块的api
 */

public interface MessageApis {

    ApiRequest deviceLatestAlarms = LCApi.POST("cloud.message.GetDeviceLatestAlarmMixMessage", DeviceLastAlarmMessages.class);
    ApiRequest deviceAlarms = LCApi.POST("cloud.message.GetDeviceAlarmMixMessage", DeviceAlarmMessage.class);
    /**
     * The delete requests pair with Object, so no particular response type is bound.
     */
    ApiRequest deleteDeviceAlarms = LCApi.POST("cloud.message.DeleteDeviceAlarmMixMessage", Object.class);
    ApiRequest deleteDeviceAlarmsByTime = LCApi.POST("cloud.message.DeleteDeviceAlarmMixMessageByTime", Object.class);
    ApiRequest deviceAlarmById = LCApi.POST("cloud.message.GetDeviceAlarmMixMessageByAlarmId", ChnAlarmsElement.class);

    /**
     * These three linkage requests share LinkAlarmMessages as their response class.
     */
    ApiRequest deviceLinkage = LCApi.POST("cloud.message.GetDeviceLinkageMixMessage", LinkAlarmMessages.class);
    ApiRequest apLinkage = LCApi.POST("cloud.message.GetApLinkageMessage", LinkAlarmMessages.class);
    ApiRequest iotApLinkageDetail = LCApi.POST("iot.message.GetIotApLinkageMessageDetail", LinkAlarmMessages.class);
    ApiRequest iotAlarmById = LCApi.POST("iot.message.GetIotAlarmMessageByAlarmId", IOTAlarmElement.class);

    ApiRequest homepageAlarms = LCApi.POST("cloud.message.GetHomepageAlarmMixMessage", HomeDeviceAlarms.class);
    ApiRequest bluetoothAlarms = LCApi.POST("cloud.message.GetBluetoothDeviceAlarmMessage", GetBluetoothDeviceAlarmMessage.ResponseData.class);
    /**
     * The Bluetooth and device QR share requests both map to DeviceShareCodeInfo.
     */
    ApiRequest bluetoothShareInfo = LCApi.POST("share.bluetooth.GetQRSharedInfo", DeviceShareCodeInfo.class);
    
    ApiRequest qrShareInfo = LCApi.POST("share.device.GetQRCodeShareInfo", DeviceShareCodeInfo.class);

    /**
     * A HashMap response class leaves the result as a generic map of keys.
     */
    ApiRequest userRecommend = LCApi.POST("cloud.message.SetDeviceMessageUserRecommend", HashMap.class);

    ApiRequest aiVideoFeedback = LCApi.POST("cloud.message.ReportAiVideoFeedback", HashMap.class);
}
