/*
 * Turns playback-screen user actions into analytics events and sends them through EventReporter2.
 * Each report method creates a fresh event bean and fills the shared identity fields: scene, event
 * and log ids, a millisecond timestamp, and the country and user id from ProviderRouter's user
 * provider. Device-bound methods also copy the device id and channel id from a DHChannel, and most
 * add the current network name through toNetworkName. Each then writes the bean's toString to
 * LogUtils and passes that same string as the payload to trackEncodedV3 with the matching event
 * type and the "V3" tag. The class keeps no state, so calls are independent and may come in any
 * order.
 */
package com.mm.android.playmodule.utils;

import android.content.Context;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidAllRecordData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidCloudRecordData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidHistoryRecordData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidHorizontalScreenData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidLightData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidLocalRecordData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPauseData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlaySpeedData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPtzControlData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPtzData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidRecordingData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidReplayData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidScreenshotData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidSirenData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidStreamData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidValueAddServiceData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidVideoFloatWindowData;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class PlayEventReporter {
    /**
     * Reports a playback event whose extra field is attribute; unlike most siblings it sets no
     * userId. deviceInfo must be non-null, because getDeviceId is called on it directly and would
     * throw NullPointerException. duration and context are accepted but not read here, so passing
     * null for them changes nothing in this method.
     */
    public static void reportPlayData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        AndroidPlayData androidPlayData = new AndroidPlayData();
        androidPlayData.scId = scId;
        androidPlayData.evId = evId;
        androidPlayData.logId = logId;
        // The timestamp is the epoch time in milliseconds as a decimal string. It is read
        // separately from the two times passed to trackEncodedV3, so the values may differ by a
        // few milliseconds.
        androidPlayData.timestamp = String.valueOf(System.currentTimeMillis());
        // Country is read live from the current user on every call, so an event reported after an
        // account switch carries the new user's country.
        androidPlayData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPlayData.did = deviceInfo.getDeviceId();
        // The channel id is converted with String.valueOf, so channel 0 is sent as "0" and channel
        // 12 as "12".
        androidPlayData.cid = String.valueOf(deviceInfo.getChannelId());
        // The network is sampled at report time, not when the action started, and is mapped to a
        // short lowercase label such as "wifi" or "4g".
        androidPlayData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidPlayData.attribute = attribute;
        // The log line and the tracked payload both come from toString, so whatever the bean's
        // toString emits is exactly what gets sent.
        LogUtils.writeLog("225650", "AndroidPlayData ..." + androidPlayData.toString());
        // The same current time is used for both the start and end arguments, and the serialized
        // bean is the payload. Changing the bean's toString format changes what the server
        // receives.
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPlayData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPlayData.toString(), "V3");
    }

    /**
     * Reports a PTZ event carrying cost as a string. Unlike reportPlayData it includes userId but
     * sets no network field.
     */
    public static void reportPtzData(DHChannel deviceInfo, String scId,String evId,String logId,String duration, String cost,Context context) {
        AndroidPtzData androidPtzData = new AndroidPtzData();
        androidPtzData.scId = scId;
        androidPtzData.evId = evId;
        androidPtzData.logId = logId;
        androidPtzData.timestamp = String.valueOf(System.currentTimeMillis());
        androidPtzData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPtzData.did = deviceInfo.getDeviceId();
        androidPtzData.cid = String.valueOf(deviceInfo.getChannelId());
        // userId comes from the user provider at call time, not from the device, so it identifies
        // the account that performed the action.
        androidPtzData.userId = ProviderRouter.getUserProvider().getUserId();
        androidPtzData.cost = cost;
        LogUtils.writeLog("225650", "AndroidPtzData ..." + androidPtzData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPtzData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPtzData.toString(), "V3");
    }

    //云台控制(连续)
    public static void reportPtzControlData(String res,DHChannel deviceInfo, String scId,String evId,String logId, String duration, String cost,Context context) {
        // Reports continuous PTZ control with both a result string res and a cost string. res is
        // the first parameter here, ahead of deviceInfo, unlike most other device-bound methods.
        AndroidPtzControlData androidPtzControlData = new AndroidPtzControlData();
        androidPtzControlData.scId = scId;
        androidPtzControlData.evId = evId;
        androidPtzControlData.logId = logId;
        androidPtzControlData.timestamp = String.valueOf(System.currentTimeMillis());
        androidPtzControlData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPtzControlData.did = deviceInfo.getDeviceId();
        androidPtzControlData.cid = String.valueOf(deviceInfo.getChannelId());
        androidPtzControlData.userId = ProviderRouter.getUserProvider().getUserId();
        androidPtzControlData.res = res;
        androidPtzControlData.cost = cost;
        LogUtils.writeLog("225650", "AndroidPtzControlData ..." + androidPtzControlData.toString());
        // The payload is the control bean's own toString, so res and cost travel in the string
        // even though the event type constant is shared with the plain PTZ report.
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPtzData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPtzControlData.toString(), "V3");
    }

    //暂停播放
    public static void reportPauseData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports a pause action with a free-form attribute string. It sets both the network name
        // and userId, the full common field set used by most device methods.
        AndroidPauseData androidPauseData = new AndroidPauseData();
        androidPauseData.scId = scId;
        androidPauseData.evId = evId;
        androidPauseData.logId = logId;
        androidPauseData.timestamp = String.valueOf(System.currentTimeMillis());
        androidPauseData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPauseData.did = deviceInfo.getDeviceId();
        androidPauseData.cid = String.valueOf(deviceInfo.getChannelId());
        androidPauseData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidPauseData.userId = ProviderRouter.getUserProvider().getUserId();
        androidPauseData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidPauseData ..." + androidPauseData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPauseData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPauseData.toString(), "V3");
    }

    //回放速率
    public static void reportPlaySpeedData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String rt,Context context) {
        // Reports a playback-speed change. The rate arrives as the string rt and is stored
        // unchanged, so callers choose its format, for example "2" or "0.5".
        AndroidPlaySpeedData androidPlaySpeedData = new AndroidPlaySpeedData();
        androidPlaySpeedData.scId = scId;
        androidPlaySpeedData.evId = evId;
        androidPlaySpeedData.logId = logId;
        androidPlaySpeedData.timestamp = String.valueOf(System.currentTimeMillis());
        androidPlaySpeedData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPlaySpeedData.did = deviceInfo.getDeviceId();
        androidPlaySpeedData.cid = String.valueOf(deviceInfo.getChannelId());
        androidPlaySpeedData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidPlaySpeedData.userId = ProviderRouter.getUserProvider().getUserId();
        androidPlaySpeedData.rt = rt;
        LogUtils.writeLog("225650", "AndroidPlaySpeedData........." + androidPlaySpeedData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPlaySpeedData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPlaySpeedData.toString(), "V3");
    }

    //回放控制
    public static void reportReplayData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports a playback-control action described by attribute, with the same common fields as
        // the pause report.
        AndroidReplayData androidReplayData = new AndroidReplayData();
        androidReplayData.scId = scId;
        androidReplayData.evId = evId;
        androidReplayData.logId = logId;
        androidReplayData.timestamp = String.valueOf(System.currentTimeMillis());
        androidReplayData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidReplayData.did = deviceInfo.getDeviceId();
        androidReplayData.cid = String.valueOf(deviceInfo.getChannelId());
        androidReplayData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidReplayData.userId = ProviderRouter.getUserProvider().getUserId();
        androidReplayData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidReplayData...." + androidReplayData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidReplayData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidReplayData.toString(), "V3");
    }

    //横竖屏切换
    public static void reportHorizontalScreenData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports an orientation switch. The attribute string carries whatever orientation detail
        // the caller supplies, and nothing here checks it.
        AndroidHorizontalScreenData androidHorizontalScreenData = new AndroidHorizontalScreenData();
        androidHorizontalScreenData.scId = scId;
        androidHorizontalScreenData.evId = evId;
        androidHorizontalScreenData.logId = logId;
        androidHorizontalScreenData.timestamp = String.valueOf(System.currentTimeMillis());
        androidHorizontalScreenData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidHorizontalScreenData.did = deviceInfo.getDeviceId();
        androidHorizontalScreenData.cid = String.valueOf(deviceInfo.getChannelId());
        androidHorizontalScreenData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidHorizontalScreenData.userId = ProviderRouter.getUserProvider().getUserId();
        androidHorizontalScreenData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidHorizontalScreenData...." + androidHorizontalScreenData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidHorizontalScreenData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidHorizontalScreenData.toString(), "V3");
    }

    //截图
    public static void reportScreenshotData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports a screenshot action with an attribute string and the full common field set.
        AndroidScreenshotData androidScreenshotData = new AndroidScreenshotData();
        androidScreenshotData.scId = scId;
        androidScreenshotData.evId = evId;
        androidScreenshotData.logId = logId;
        androidScreenshotData.timestamp = String.valueOf(System.currentTimeMillis());
        androidScreenshotData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidScreenshotData.did = deviceInfo.getDeviceId();
        androidScreenshotData.cid = String.valueOf(deviceInfo.getChannelId());
        androidScreenshotData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidScreenshotData.userId = ProviderRouter.getUserProvider().getUserId();
        androidScreenshotData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidScreenshotData...." + androidScreenshotData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidScreenshotData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidScreenshotData.toString(), "V3");
    }

    //声音控制
    public static void reportSirenData(String res,DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute, int cost, Context context) {
        // Reports a sound control result. Unlike the PTZ methods, cost is an int here, so callers
        // pass a number such as 150 rather than a string.
        AndroidSirenData androidSirenData = new AndroidSirenData();
        androidSirenData.scId = scId;
        androidSirenData.evId = evId;
        androidSirenData.logId = logId;
        androidSirenData.timestamp = String.valueOf(System.currentTimeMillis());
        androidSirenData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidSirenData.did = deviceInfo.getDeviceId();
        androidSirenData.cid = String.valueOf(deviceInfo.getChannelId());
        androidSirenData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidSirenData.userId = ProviderRouter.getUserProvider().getUserId();
        // cost and res are set after the common fields; their order does not matter, because the
        // bean is only serialized once all assignments are finished.
        androidSirenData.cost = cost;
        androidSirenData.res = res;
        androidSirenData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidSirenData...." + androidSirenData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidSirenData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidSirenData.toString(), "V3");
    }

    //对讲
    public static void reportTalkData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports an intercom action with an attribute string and the full common field set.
        AndroidTalkData androidTalkData = new AndroidTalkData();
        androidTalkData.scId = scId;
        androidTalkData.evId = evId;
        androidTalkData.logId = logId;
        androidTalkData.timestamp = String.valueOf(System.currentTimeMillis());
        androidTalkData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidTalkData.did = deviceInfo.getDeviceId();
        androidTalkData.cid = String.valueOf(deviceInfo.getChannelId());
        androidTalkData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidTalkData.userId = ProviderRouter.getUserProvider().getUserId();
        androidTalkData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidTalkData...." + androidTalkData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidTalkData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidTalkData.toString(), "V3");
    }

    //录像结果
    public static void reportRecordingData(DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute,Context context) {
        // Reports a recording outcome described by attribute.
        AndroidRecordingData androidRecordingData = new AndroidRecordingData();
        androidRecordingData.scId = scId;
        androidRecordingData.evId = evId;
        androidRecordingData.logId = logId;
        androidRecordingData.timestamp = String.valueOf(System.currentTimeMillis());
        androidRecordingData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidRecordingData.did = deviceInfo.getDeviceId();
        androidRecordingData.cid = String.valueOf(deviceInfo.getChannelId());
        androidRecordingData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidRecordingData.userId = ProviderRouter.getUserProvider().getUserId();
        androidRecordingData.attribute = attribute;
        LogUtils.writeLog("225650", "AndroidRecordingData...." + androidRecordingData.toString());
        // The event type constant here is AndroidRecordingResult, whose name differs from the bean
        // class name; search for that constant when tracing this event downstream.
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidRecordingResult.type, System.currentTimeMillis(), System.currentTimeMillis(), androidRecordingData.toString(), "V3");
    }

    //灯光控制
    public static void reportLightData(String res,DHChannel deviceInfo, String scId,String evId,String logId, String duration, String attribute, int cost, Context context) {
        // Reports a light control result. The signature matches reportSirenData: res first, then
        // an int cost after attribute.
        AndroidLightData androidLightData = new AndroidLightData();
        androidLightData.scId = scId;
        androidLightData.evId = evId;
        androidLightData.logId = logId;
        androidLightData.timestamp = String.valueOf(System.currentTimeMillis());
        androidLightData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidLightData.did = deviceInfo.getDeviceId();
        androidLightData.cid = String.valueOf(deviceInfo.getChannelId());
        androidLightData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidLightData.userId = ProviderRouter.getUserProvider().getUserId();
        androidLightData.attribute = attribute;
        androidLightData.cost = cost;
        androidLightData.res = res;
        LogUtils.writeLog("225650", "AndroidLightData...." + androidLightData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidLightData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidLightData.toString(), "V3");
    }

    //视频码流
    public static void reportStreamData(String res, DHChannel deviceInfo, String scId, String evId, String logId, String duration, String type, Context context) {
        // Reports a stream event in which type names the stream kind and res the outcome. Both are
        // caller-supplied strings stored unchanged.
        AndroidStreamData androidStreamData = new AndroidStreamData();
        androidStreamData.scId = scId;
        androidStreamData.evId = evId;
        androidStreamData.logId = logId;
        androidStreamData.timestamp = String.valueOf(System.currentTimeMillis());
        androidStreamData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidStreamData.did = deviceInfo.getDeviceId();
        androidStreamData.cid = String.valueOf(deviceInfo.getChannelId());
        androidStreamData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidStreamData.userId = ProviderRouter.getUserProvider().getUserId();
        androidStreamData.type = type;
        androidStreamData.res = res;
        LogUtils.writeLog("225650", "AndroidStreamData...." + androidStreamData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidStreamData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidStreamData.toString(), "V3");
    }

    /**
     * Reports a local recording result with res as the first argument. Because every parameter
     * except deviceInfo and context is a String, swapping arguments still compiles, so callers
     * must keep this exact order.
     */
    public static void reportLocalRecordData(String res,DHChannel deviceInfo, String scId, String evId, String logId, String duration, Context context) {
        AndroidLocalRecordData androidLocalRecordData = new AndroidLocalRecordData();
        androidLocalRecordData.scId = scId;
        androidLocalRecordData.evId = evId;
        androidLocalRecordData.logId = logId;
        androidLocalRecordData.timestamp = String.valueOf(System.currentTimeMillis());
        androidLocalRecordData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidLocalRecordData.did = deviceInfo.getDeviceId();
        androidLocalRecordData.cid = String.valueOf(deviceInfo.getChannelId());
        androidLocalRecordData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidLocalRecordData.userId = ProviderRouter.getUserProvider().getUserId();
        androidLocalRecordData.res = res;
        LogUtils.writeLog("225650", "AndroidLocalRecordData...." + androidLocalRecordData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidLocalRecordData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidLocalRecordData.toString(), "V3");
    }

    /**
     * Reports a cloud recording result. Here res comes after duration, the reverse of
     * reportLocalRecordData, so the two methods cannot be called with the same argument order.
     */
    public static void reportCloudRecordData(DHChannel deviceInfo, String scId, String evId, String logId, String duration, String res,Context context) {
        AndroidCloudRecordData androidCloudRecordData = new AndroidCloudRecordData();
        androidCloudRecordData.scId = scId;
        androidCloudRecordData.evId = evId;
        androidCloudRecordData.logId = logId;
        androidCloudRecordData.timestamp = String.valueOf(System.currentTimeMillis());
        androidCloudRecordData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidCloudRecordData.did = deviceInfo.getDeviceId();
        androidCloudRecordData.cid = String.valueOf(deviceInfo.getChannelId());
        androidCloudRecordData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidCloudRecordData.userId =ProviderRouter.getUserProvider().getUserId();
        androidCloudRecordData.res = res;
        LogUtils.writeLog("225650", "AndroidCloudRecordData ...." + androidCloudRecordData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidCloudRecordData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidCloudRecordData.toString(), "V3");
    }

    /**
     * Reports a history recording result with the same parameter layout as the cloud record
     * report, where res is the sixth argument.
     */
    public static void reportHistoryRecordData(DHChannel deviceInfo, String scId, String evId, String logId, String duration, String res,Context context) {
        AndroidHistoryRecordData androidHistoryRecordData = new AndroidHistoryRecordData();
        androidHistoryRecordData.scId = scId;
        androidHistoryRecordData.evId = evId;
        androidHistoryRecordData.logId = logId;
        androidHistoryRecordData.timestamp = String.valueOf(System.currentTimeMillis());
        androidHistoryRecordData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidHistoryRecordData.did = deviceInfo.getDeviceId();
        androidHistoryRecordData.cid = String.valueOf(deviceInfo.getChannelId());
        androidHistoryRecordData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidHistoryRecordData.userId =ProviderRouter.getUserProvider().getUserId();
        androidHistoryRecordData.res = res;
        LogUtils.writeLog("225650", "AndroidHistoryRecordData...." + androidHistoryRecordData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidHistoryRecordData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidHistoryRecordData.toString(), "V3");
    }

    /**
     * Reports an all-records event with the same layout as the cloud and history reports. Its
     * field assignments follow a different order, which has no effect because serialization
     * happens only after every field is set.
     */
    public static void reportAllRecordData(DHChannel deviceInfo, String scId, String evId, String logId, String duration, String res,Context context) {
        AndroidAllRecordData androidAllRecordData = new AndroidAllRecordData();
        androidAllRecordData.scId = scId;
        androidAllRecordData.evId = evId;
        androidAllRecordData.logId = logId;
        androidAllRecordData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidAllRecordData.timestamp = String.valueOf(System.currentTimeMillis());
        androidAllRecordData.userId =ProviderRouter.getUserProvider().getUserId();
        androidAllRecordData.did = deviceInfo.getDeviceId();
        androidAllRecordData.cid = String.valueOf(deviceInfo.getChannelId());
        androidAllRecordData.net = toNetworkName(NetworkUtils.getNetworkType());
        androidAllRecordData.res = res;
        LogUtils.writeLog("225650", "AndroidAllRecordData ...." + androidAllRecordData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidAllRecordData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidAllRecordData.toString(), "V3");
    }

    /**
     * Reports a value-added-service event with no device, channel or network fields. Parameter
     * order is evId, scId, logId, unlike the scId-first order of the other methods, and this is
     * easy to swap by mistake.
     */
    public static void reportValueAddServiceData(String evId, String scId, String logId) {
        AndroidValueAddServiceData androidValueAddService = new AndroidValueAddServiceData();
        androidValueAddService.logId = logId;
        androidValueAddService.evId = evId;
        androidValueAddService.scId = scId;
        androidValueAddService.timestamp = String.valueOf(System.currentTimeMillis());
        androidValueAddService.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidValueAddService.userId =ProviderRouter.getUserProvider().getUserId();
        LogUtils.writeLog("225650", "eventValueAddServiceLogReport ..." + androidValueAddService.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidValueAddServiceData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidValueAddService.toString(), "V3");
    }

    /**
     * Reports a floating video window event keyed by serial number and device model instead of a
     * DHChannel. The order is scId, sn, dModel, evId, logId.
     */
    public static void reportVideoFloatWindowData(String scId,String sn,String dModel, String evId, String logId) {
        AndroidVideoFloatWindowData androidVideoFloatWindowData = new AndroidVideoFloatWindowData();
        androidVideoFloatWindowData.scId = scId;
        androidVideoFloatWindowData.evId = evId;
        androidVideoFloatWindowData.logId = logId;
        androidVideoFloatWindowData.dModel = dModel;
        // The did field is filled from the sn argument, so for this event the device id is
        // whatever serial string the caller passes.
        androidVideoFloatWindowData.did = sn;
        androidVideoFloatWindowData.timestamp = String.valueOf(System.currentTimeMillis());
        androidVideoFloatWindowData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidVideoFloatWindowData.userId =ProviderRouter.getUserProvider().getUserId();
        LogUtils.writeLog("225650", "AndroidVideoFloatWindowData ..." + androidVideoFloatWindowData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidVideoFloatWindowData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidVideoFloatWindowData.toString(), "V3");
    }

    /**
     * Maps a network type to the lowercase label stored in each event's net field. Both null and
     * any type not listed below map to "notreachable", so unreachable and unrecognized networks
     * produce the same label; for example, NETWORK_4G becomes "4g". Checks use reference
     * comparison against the NetworkUtils.NetworkType constants.
     */
    public static String toNetworkName(NetworkUtils.NetworkType networkType) {
        // The null check must come first, because the comparisons below would otherwise treat null
        // as an unmatched type. It returns the same label as the final else branch.
        if (networkType == null) {
            return "notreachable";
        }
        if (NetworkUtils.NetworkType.NETWORK_2G == networkType) {
            return "2g";
        }
        else if (NetworkUtils.NetworkType.NETWORK_3G == networkType) {
            return "3g";
        }
        else if (NetworkUtils.NetworkType.NETWORK_4G == networkType) {
            return "4g";
        }
        else if  (NetworkUtils.NetworkType.NETWORK_5G == networkType) {
            return "5g";
        }
        else if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType) {
            return "wifi";
        }
        else if (NetworkUtils.NetworkType.NETWORK_UNKNOWN == networkType ) {
            return "unknown";
        }
        else {
            return "notreachable";
        }
    }

}
