/*
 * Opens alarm recording playback for a dispatched alarm. execute first fills a general alarm
 * message from the param. When the device is missing from the basic-info cache, the cloud storage
 * API is called; on success, work goes on only if the channel is then found in the cache, and on
 * failure the action is rejected. loadAndSaveMessage then looks the alarm up on a background task,
 * first in the channel alarm message cache and then by a server query. It sends the record it
 * found, or the locally built one, to the playback router. resolveName replaces names that are
 * empty or contain the device id or "-1".
 */
package com.mm.android.easy4ip.alarm;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.helper.BasicDeviceHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.DeviceLite;
import com.lc.device.model.IOrg;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.message.alarm.MessageApiImpl;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.manager.MessageManager;
import com.lc.stl.http.ApiResult;
import com.mm.android.easy4ip.dispatch.param.VideoRecordParam;
import com.mm.android.mobilecommon.base.callback.BaseTask;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

/**
 * 跳转报警录像
 */
public class VideoRecordHandler extends AbstractActionHandler<VideoRecordParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, VideoRecordParam param) {
        UniAlarmMessageInfo alarm = new UniAlarmMessageInfo();
        alarm.setDeviceId(param.did);
        alarm.setChildId(param.cid);
        alarm.setTime(param.getTime());
        // alarmId must be a numeric string, because this id is the key for both lookups in
        // loadAndSaveMessage.
        alarm.setId(Long.parseLong(param.alarmId));
        alarm.setName(param.name);
        alarm.setAlarmMessageType(param.msgType);
        alarm.setChildType(param.apType);
        alarm.setTitle(param.title);
        alarm.setLrecordStopTime(param.lRecordStopTime);
        alarm.setSubType(param.subType);
        alarm.setToken(param.token);
        alarm.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        alarm.setProductId(param.pid);
        if (BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId()) == null) {
            ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // If the channel is still absent after the cloud call, nothing further runs.
                    BasicChannelInfo basicDeivceChannel = BasicInfoCacheManager.INSTANCE.getBasicChannel(param.getProductId(), param.getDeviceId(), param.cid);
                    if(basicDeivceChannel != null){
                        loadAndSaveMessage(param,alarm);
                    }
                }

                @Override
                public void onFail(String s, String s1) {
                    failRejected(resultConsumer);
                }
            });
        }else {
            loadAndSaveMessage(param,alarm);
        }

    }

    /**
     * Runs on a TaskHelper task named goMessage. onBackground does the lookups, and its result
     * goes to onSuccess or onFailure, which both end in playback.
     */
    private void loadAndSaveMessage(VideoRecordParam param, UniAlarmMessageInfo alarm) {
        TaskHelper.createTask("goMessage", new BaseTask<UniAlarmMessageInfo>() {
            @Override
            public ApiResult<UniAlarmMessageInfo> onBackground() throws Exception {
                // The local cache is tried first, so a hit needs no server query and only gets its
                // name replaced.
                UniAlarmMessageInfo alarmInfo = ChannelAlarmMessageManager.getInstance().getAlarmMessageById(alarm.getId());
                if (alarmInfo != null) {
                    alarmInfo.setName(resolveName(param));
                } else {
                    // On a cache miss, the server is queried by product, device, child, id and
                    // message type, bounded by MessageManager.requestTimeoutMillis.
                    alarmInfo = new MessageApiImpl().queryAlarm(alarm.getProductId(), alarm.getDeviceId(),
                            alarm.getChildId(), alarm.getId(), alarm.getAlarmMessageType(), MessageManager.requestTimeoutMillis);
                    if (alarmInfo != null) {
                        alarmInfo.setName(resolveName(param));
                    }
                }
                // This reports success even when both lookups found nothing, in which case the
                // data is null.
                return LfResult.success(alarmInfo);
            }

            @Override
            public void onSuccess(ApiResult<UniAlarmMessageInfo> result) {
                // The local alarm also gets the resolved name, so the fallback shows the same name
                // a fetched record would.
                alarm.setName(resolveName(param));
                PlaybackRouter playbackRouter = ProviderRouter.getLcIoTMediaProvider();
                String fullName = playbackRouter.getRecordFileName(param.did, param.cid, param.pid);
                // Prefers the cached or queried record and falls back to the alarm built in
                // execute when the lookup gave null.
                playbackRouter.gotoAlarmMessagePlay(fullName, result.getData() != null ? result.getData() : alarm);
            }

            @Override
            public boolean onFailure(ApiResult result) {
                alarm.setName(resolveName(param));
                PlaybackRouter playbackRouter = ProviderRouter.getLcIoTMediaProvider();
                String fullName = playbackRouter.getRecordFileName(param.did, param.cid, param.pid);
                // An exception in onBackground still opens playback, using the locally built
                // alarm; enableErrorToast(false) keeps an error toast from appearing.
                playbackRouter.gotoAlarmMessagePlay(fullName, alarm);
                return true;
            }
        }.enableErrorToast(false)).execute(2);
    }

    /**
     * 设备名，有可能是id，那么重新查询名称在赋值进去
     */
    private String resolveName(VideoRecordParam param) {
        String name = param.name;
        // A name counts as a placeholder when it is empty, contains the device id, or contains
        // "-1". For example, with did "ABC", the name "ABC" is replaced and "Front door" is kept.
        if (TextUtils.isEmpty(name) || param.name.contains(param.did) || param.name.contains("-1")) {
            // With a channel id of 0 or more, both the channel and the device must be cached;
            // otherwise the given name is kept.
            if (param.getChannelId() >= 0) {
                BasicInfoCacheManager manager = BasicInfoCacheManager.INSTANCE;
                BasicChannelInfo channelInfo = manager.getBasicChannel(param.getProductId(), param.getDeviceId(), param.cid);
                BasicDeviceInfo deviceInfo = manager.getBasicDevice(param.getProductId(), param.getDeviceId());
                if (channelInfo != null && deviceInfo != null) {
                    // Whether the device is multi-channel is read from its lite entry; a missing
                    // entry falls back to the device name.
                    DeviceLite deviceLite = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(Long.valueOf(-1L)),
                            param.getProductId(), param.getDeviceId());
                    // 多通道设备用通道名，否则用设备名
                    name = deviceLite != null && BasicDeviceHelper.Companion.isMultiDevice(deviceLite)
                            ? channelInfo.getChannelName() : deviceInfo.getName();
                }
            } else {
                // A negative channel id always uses the cached device name when there is one.
                BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.getProductId(), param.getDeviceId());
                if (deviceInfo != null) {
                    name = deviceInfo.getName();
                }
            }
        }
        // Returns the param's own name when the cache gave nothing better.
        return name;
    }
}
