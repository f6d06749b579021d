/*
 * Builds one analytics record per playback event (all-record, pause, play, PTZ control, PTZ,
 * stream, talk, value-added service, problem debug). Each record gets the current time and the
 * signed-in user's country and user id from the provider router, plus whatever the caller passes.
 * Where a channel is given, it also gets the device id and the channel number as a string, and
 * five of the methods add the current network name through networkTypeName. Every method except
 * reportProblemDebug writes the record to the local log under one tag. Each then sends the
 * record's toString text through EventReporter2.trackEncodedV3 with its event type and version
 * "V3". The class keeps no state between calls.
 */
package com.mm.android.iot_play_module.utils;

import android.content.Context;

import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidAllRecordData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPauseData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidProblemDebugData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPtzControlData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPtzData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidStreamData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidValueAddServiceData;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;

public class PlayEventLogger {

    /**
     * Records an all-record event, putting the caller's type string in res next to the channel's
     * device id and channel number. The channel must be non-null because getDid is called on it
     * directly.
     */
    public static void reportAllRecord(LCMediaChannel channel, String scId,String evId,String logId,String preIntent,String type,Context currentContext){
        AndroidAllRecordData androidAllRecordData = new AndroidAllRecordData();
        androidAllRecordData.scId=scId;
        androidAllRecordData.evId=evId;
        androidAllRecordData.logId=logId;
        androidAllRecordData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidAllRecordData.timestamp=String.valueOf(System.currentTimeMillis());
        androidAllRecordData. userId= ProviderRouter.getUserProvider().getUserId();
        androidAllRecordData.did=channel.getDid();
        androidAllRecordData.cid=String.valueOf(channel.getChannelNo());
        // Unlike reportPtz, this record carries the network; a null network type is turned into
        // "notreachable" rather than failing.
        androidAllRecordData.net=networkTypeName(NetworkUtils.getNetworkType());
        androidAllRecordData.res=type;
        LogUtils.log("225650","AndroidAllRecordData ...."+androidAllRecordData.toString());
        // The start and end times given to the tracker are both "now" but come from separate clock
        // reads from the payload timestamp, so they can differ by a few milliseconds.
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidAllRecordData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidAllRecordData.toString(), "V3");
    }
    /**
     * Records a pause event with the caller's attribute string. The channel must be non-null, as
     * in reportAllRecord.
     */
    public static void reportPause(LCMediaChannel channel, String scId,String evId,String logId,String preIntent,String attribute,Context currentContext){
        AndroidPauseData androidPauseData =new AndroidPauseData();
        androidPauseData.scId=scId;
        androidPauseData.evId=evId;
        androidPauseData.logId=logId;
        androidPauseData.timestamp=String.valueOf(System.currentTimeMillis());
        androidPauseData.country= ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPauseData.did=channel.getDid();
        androidPauseData.cid=String.valueOf(channel.getChannelNo());
        androidPauseData.net=networkTypeName(NetworkUtils.getNetworkType());
        androidPauseData.userId=ProviderRouter.getUserProvider().getUserId();
        androidPauseData.attribute=attribute;
        LogUtils.log("225650","AndroidPauseData ..."+androidPauseData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPauseData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPauseData.toString(), "V3");
    }
    /**
     * Records a play event. It takes no Context, but it still reads user and network state from
     * static providers, so it can be called from anywhere those are set up.
     */
    public static void reportPlay(LCMediaChannel channel, String scId,String evId,String logId,String attribute){
        AndroidPlayData androidPlayData = new AndroidPlayData();
        androidPlayData.scId=scId;
        androidPlayData.evId=evId;
        androidPlayData.logId=logId;
        androidPlayData.timestamp=String.valueOf(System.currentTimeMillis());
        androidPlayData.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPlayData.did=channel.getDid();
        androidPlayData.userId=ProviderRouter.getUserProvider().getUserId();
        androidPlayData.cid=String.valueOf(channel.getChannelNo());
        androidPlayData.net=networkTypeName(NetworkUtils.getNetworkType());
        androidPlayData.attribute=attribute;
        LogUtils.log("225650","AndroidPlayData ..."+androidPlayData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPlayData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPlayData.toString(), "V3");
    }
    /**
     * Records a PTZ control result: type goes to res and cost is stored exactly as given. The
     * record has no network field.
     */
    public static void reportPtzControl(String type,LCMediaChannel channel, String scId,String evId,String logId,String source,String cost){
        // This is the only channel-based method that guards against a null channel; it returns
        // without logging or sending anything.
        if(channel==null){
            return;
        }
        AndroidPtzControlData data = new AndroidPtzControlData();
        data.scId=scId;
        data.evId=evId;
        data.logId=logId;
        data.timestamp=String.valueOf(System.currentTimeMillis());
        data.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        data.did=channel.getDid();
        data.cid=String.valueOf(channel.getChannelNo());
        data.userId=ProviderRouter.getUserProvider().getUserId();
        data.res=type;
        data.cost=cost;
        LogUtils.log("225650","AndroidPtzControlData ..."+data.toString());
        // The record is sent under the AndroidPtzData event type, the same one reportPtz uses, so
        // the two are told apart only by their payload fields, such as res, which only this one
        // sets.
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPtzData.type, System.currentTimeMillis(), System.currentTimeMillis(), data.toString(), "V3");
    }
    /**
     * Records a PTZ event whose cost field holds calculationResult. There is no null check, so a
     * null channel throws at getDid, and no network field is set.
     */
    public static void reportPtz(LCMediaChannel channel, String scId,String evId,String logId,String source,String calculationResult,Context currentContext){
        AndroidPtzData androidPtzData = new AndroidPtzData();
        androidPtzData.scId=scId;
        androidPtzData.evId=evId;
        androidPtzData.logId=logId;
        androidPtzData.timestamp=String.valueOf(System.currentTimeMillis());
        androidPtzData.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidPtzData.did=channel.getDid();
        androidPtzData.cid=String.valueOf(channel.getChannelNo());
        androidPtzData.userId=ProviderRouter.getUserProvider().getUserId();
        androidPtzData.cost=calculationResult;
        LogUtils.log("225650","AndroidPtzData ..."+androidPtzData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidPtzData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidPtzData.toString(), "V3");
    }
    /**
     * Records a stream event. The parameter named type is stored in res, while difinition is
     * stored in the bean's type field.
     */
    public static void reportStream(String type,LCMediaChannel channel, String scId,String evId,String logId,String playType,String difinition,Context context){
        AndroidStreamData androidStreamData = new AndroidStreamData();
        androidStreamData.scId=scId;
        androidStreamData.evId=evId;
        androidStreamData.logId=logId;
        androidStreamData.timestamp=String.valueOf(System.currentTimeMillis());
        androidStreamData.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidStreamData.did=channel.getDid();
        androidStreamData.cid=String.valueOf(channel.getChannelNo());
        androidStreamData.net= networkTypeName(NetworkUtils.getNetworkType());
        androidStreamData.userId=ProviderRouter.getUserProvider().getUserId();
        // The bean's type field receives the definition argument, not the method's type parameter,
        // which went to res; swapping these would mislabel the event.
        androidStreamData.type=difinition;
        androidStreamData.res=type;
        LogUtils.log("225650","AndroidStreamData...."+androidStreamData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidStreamData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidStreamData.toString(), "V3");
    }
    /**
     * Records a talk event with attribute and network. The channel must be non-null.
     */
    public static void reportTalk(LCMediaChannel channel, String scId, String evId, String logId, String attribute){
        AndroidTalkData androidTalkData =new AndroidTalkData();
        androidTalkData.scId=scId;
        androidTalkData.evId=evId;
        androidTalkData.logId=logId;
        androidTalkData.timestamp=String.valueOf(System.currentTimeMillis());
        androidTalkData.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidTalkData.did=channel.getDid();
        androidTalkData.cid=String.valueOf(channel.getChannelNo());
        androidTalkData.net= networkTypeName(NetworkUtils.getNetworkType());
        androidTalkData.userId=ProviderRouter.getUserProvider().getUserId();
        androidTalkData.attribute=attribute;
        LogUtils.log("225650","AndroidTalkData...."+androidTalkData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidTalkData.type, System.currentTimeMillis(), System.currentTimeMillis(), androidTalkData.toString(), "V3");
    }
    /**
     * Records a value-added service event with only the three ids, time, country and user id; no
     * device or network is attached. The argument order here is evId, scId, logId, unlike the
     * other methods, which take scId first.
     */
    public static void reportValueAddService(String evId, String scId, String logId){
        AndroidValueAddServiceData eventData =new AndroidValueAddServiceData();
        eventData.logId=logId;
        eventData.evId=evId;
        eventData.scId=scId;
        eventData.timestamp=String.valueOf(System.currentTimeMillis());
        eventData.country=ProviderRouter.getUserProvider().getUserInfo().getCountry();
        eventData.userId=ProviderRouter.getUserProvider().getUserId();
        LogUtils.log("225650","eventValueAddServiceLogReport ..."+eventData.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidValueAddServiceData.type, System.currentTimeMillis(), System.currentTimeMillis(), eventData.toString(), "V3");
    }
    /**
     * Maps a network type to the lowercase label sent in net, for example NETWORK_WIFI to "wifi"
     * and NETWORK_4G to "4g". Null and any type not listed give "notreachable", so the result is
     * always one of seven strings.
     */
    public static String networkTypeName(NetworkUtils.NetworkType type) {
        if (type == null) return "notreachable"; //防止传空
        if (NetworkUtils.NetworkType.NETWORK_2G == type) return "2g";
        if (NetworkUtils.NetworkType.NETWORK_3G == type) return "3g";
        if (NetworkUtils.NetworkType.NETWORK_4G == type) return "4g";
        if (NetworkUtils.NetworkType.NETWORK_5G == type) return "5g";
        if (NetworkUtils.NetworkType.NETWORK_WIFI == type) return "wifi";
        if (NetworkUtils.NetworkType.NETWORK_UNKNOWN == type) return "unknown";
        return "notreachable"; //无网络返回notreachable
    }

    /**
     * Records a debug event. The productId argument is stored in did, the timestamp is kept as a
     * long rather than a string, and no scene, event or log ids are set. Unlike the other methods,
     * it sends without writing to the local log first.
     */
    public static void reportProblemDebug(String type, String productId, String content){
        AndroidProblemDebugData androidProblemDebugData = new AndroidProblemDebugData();
        androidProblemDebugData.timestamp = System.currentTimeMillis();
        androidProblemDebugData.did = productId;
        androidProblemDebugData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        androidProblemDebugData.userId=ProviderRouter.getUserProvider().getUserId();
        androidProblemDebugData.data = content;
        androidProblemDebugData.type = type;
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidProblemDebugLog.type, System.currentTimeMillis(), System.currentTimeMillis(), androidProblemDebugData.toString(), "V3");
    }
}
