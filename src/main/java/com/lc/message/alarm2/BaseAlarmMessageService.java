package com.lc.message.alarm2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.model.DeviceLite;
import com.lc.message.api.AlarmService;
import com.lc.message.api.ChannelAlarmCallback;
import com.lc.message.api.MessageService;
import com.lc.message.bean.RecommendDetect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.cache.AlarmMessageManager;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.db.ApAlarmMessage;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.alarm.AlarmMessageService;
import com.lc.message.alarm.MessageApiImpl;
import com.lc.message.alarm.MessagePresenter;
import com.lc.message.alarm.MessageCenterPresenter;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.message.model.param.HomeAlarmMessage;
import com.lc.message.model.param.HomeAlarmMessageIds;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;

import app.base.common.context.AppContextHolder;
import app.base.BackgroundTask;
import app.base.Task;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAlarmMessageService implements MessageService {

    private MessageManager childTypeManager;
    private AlarmService dataService;
    private ChannelAlarmCallback messageApi;

    @Override
    public void init(Context context) {
        messageApi = new AlarmMessageHandler();
        childTypeManager = MessageManager.getInstance();
    }

    @Override
    public ChannelAlarmCallback getChannelApi() {
        return messageApi;
    }

    @Override
    public List<UniAlarmMessageInfo> getAlarmList() {
        List<UniAlarmMessageInfo> alarmMessageInfos = MessageCacheManager.getInstance().getChildAlarmsFromMemory(true);
        List<UniAlarmMessageInfo> list = new ArrayList<>();
        if (alarmMessageInfos != null) {
            for (UniAlarmMessageInfo alarmMessageInfo : alarmMessageInfos) {
                if (!AlarmMessageUtils.isPushable(alarmMessageInfo.getAlarmMessageType())) {
                    continue;
                } else if (AlarmMessageUtils.isElectricAlarm(alarmMessageInfo.getAlarmMessageType())) {
                    continue;
                }
                list.add(alarmMessageInfo);
            }
        }
        return list;
    }

    public abstract List<UniChannelLatestMessageInfo> getLatestChannelMessages();

    @Override
    public AlarmService getAlarmService() {
        if (dataService == null) {
            dataService = new AlarmMessageService();
        }
        return dataService;
    }

    @Override
    public void shareMessage(final String productId, final String deviceId, final String deviceName, final String userId, TaskErrorInterceptor<Boolean> taskCallback) {
        MessagePresenter.getInstance().shareMessage(productId, deviceId, deviceName, userId, taskCallback);
    }

    @Override
    public void bindDevice(String productId, String deviceId) {
        MessageCacheManager.getInstance().deleteAlarmsByDevice(UniChannelLatestMessageInfo.ChildType.Channel, productId, deviceId);
        MessageCacheManager.getInstance().deleteAlarmsByDevice(UniChannelLatestMessageInfo.ChildType.Ap, productId, deviceId);
    }

    @Override
    public void updateChannel(UniChannelLatestMessageInfo.ChildType childType, String productId, String deviceId,String channelId) {
        MessageCacheManager.getInstance().deleteChildAlarm(childType,productId, deviceId,channelId);
    }

    @Override
    public void recommendDetect(final UniAlarmMessageInfo lastAlarmMessageInfo, final String productId, final String deviceId, final List<RecommendDetect> params, TaskErrorInterceptor<Boolean> taskCallback) {
        TaskHelper.createTaskWithInfo("setDeviceMessageUserRecommend", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                boolean is = MessageApiImpl.getInstance().recommendDetect(lastAlarmMessageInfo, productId, deviceId, params, 15000);
                if (is) {
                    MessageCacheManager.getInstance().updateChannelReadCount(lastAlarmMessageInfo.getId(), productId, deviceId);
                }
                return LfResult.success(is);
            }
        }, taskCallback)
                .execute(2);
    }

    @Override
    public void reportAiVideoFeedback(final String deviceId, final String channelId, final long recordId, TaskErrorInterceptor<Object> taskCallback) {
        TaskHelper.createTaskWithInfo("reportAiVideoFeedback", "message", new BackgroundTask<ApiResult<Object>>() {
            @Override
            public ApiResult<Object> onBackground() throws Exception {
                boolean sent = MessageApiImpl.getInstance().reportAiVideoFeedback(deviceId, channelId, recordId, 15000);
                return LfResult.<Object>success(sent);
            }
        }, taskCallback)
                .execute(2);
    }

    @Override
    public void queryDetail(final String productId, final String deviceId, final String subDeviceId, final long id, final String type, TaskErrorInterceptor<UniAlarmMessageInfo> mCallback) {
        runRequest("getAlarmMessageById", new BackgroundTask<ApiResult<UniAlarmMessageInfo>>() {
            @Override
            public ApiResult<UniAlarmMessageInfo> onBackground() throws Exception {
                UniAlarmMessageInfo data = MessageApiImpl.getInstance().queryAlarm(productId, deviceId, subDeviceId, id, type, 15000);
                return LfResult.success(data);
            }
        }, mCallback);
    }

    @Override
    public void queryPage(final String productId, final String deviceId, final long id, TaskErrorInterceptor<Object> mCallback) {
        runRequest("authorizePlatformByRecordId", new BackgroundTask<ApiResult<Object>>() {
            @Override
            public ApiResult<Object> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().hasAlarm(productId, deviceId, id, 15000));
            }
        }, mCallback);
    }

    @Override
    public void updateStatus(String productId, String deviceId, String subDeviceId, String msgId, TaskErrorInterceptor<Boolean> mCallback) {
        MessagePresenter.getInstance().updateStatus(productId, deviceId, subDeviceId, msgId, mCallback);
    }

    @Override
    public void subscribeStatus(Observer<Integer> subject, boolean push, boolean messageCenter) {
        Observable<List<UniChannelLatestMessageInfo>> observable1 = Observable.create(new ObservableOnSubscribe<List<UniChannelLatestMessageInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UniChannelLatestMessageInfo>> e) throws Exception {
                List<UniChannelLatestMessageInfo> list = null;
                if (messageCenter) {
                    list = MessageCenterPresenter.getInstance().getChannelList(false, true);
                    if ((list == null || list.isEmpty()) && childTypeManager != null) {
                        list = getLatestChannelMessages();
                    }
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io());
        Observable<HashMap<String, UniPushCenterMessageInfo>> observable2 = Observable.create(new ObservableOnSubscribe<HashMap<String, UniPushCenterMessageInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, UniPushCenterMessageInfo>> e) throws Exception {
                HashMap<String, UniPushCenterMessageInfo> map = new HashMap<>();
                if (push) {
                    if (childTypeManager != null) {
                        try {
                            map = getPushCenterMessageMap();
                        } catch (BusinessException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                e.onNext(map);
            }
        }).subscribeOn(Schedulers.io());
        // Refresh the cached unread flag of each message type from both sources
        Observable.zip(observable1, observable2,
                        new BiFunction<List<UniChannelLatestMessageInfo>, HashMap<String, UniPushCenterMessageInfo>, Integer>() {
                            @Override
                            public Integer apply(List<UniChannelLatestMessageInfo> list, HashMap<String, UniPushCenterMessageInfo> map) {
                                AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.GeneralAlarmMessage);
                                if (list != null && !list.isEmpty()) {
                                    boolean anyRead = false;
                                    for (UniChannelLatestMessageInfo channelLatestMessageInfo : list) {
                                        if (channelLatestMessageInfo.getUnReadCount() > 0) {
                                            anyRead = true;
                                            break;
                                        }
                                    }
                                    if (anyRead) {
                                        AlarmMessageUtils.cacheType(UniMessageInfo.MsgType.GeneralAlarmMessage);
                                    }
                                }
                                if (map != null && !map.isEmpty()) {
                                    for (Map.Entry<String, UniPushCenterMessageInfo> entry : map.entrySet()) {
                                        UniMessageInfo messageInfo = entry.getValue();
                                        if (AlarmMessageUtils.isExpired(messageInfo.mMsgType.name(), messageInfo.getId(), AppContextHolder.getContext())) {
                                            AlarmMessageUtils.cacheType(messageInfo.mMsgType);
                                        } else {
                                            AlarmMessageUtils.removeCachedType(messageInfo.mMsgType);
                                        }
                                    }
                                }
                                return 1;
                            }
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject);
    }

    @Override
    public UniAlarmMessageInfo findAlarm(String subDeviceId, long id) {
        return MessageCacheManager.getInstance().getAlarmById(MessageManager.parseChildType(subDeviceId), id);
    }

    @Override
    public void queryShareTargets(@NonNull final UniAlarmMessageInfo alarm, @NonNull TaskErrorInterceptor<List<String>> callback) {
        TaskHelper.createTaskWithInfo("getAlarmMessagePicUrlsByAlarm", "message", new BackgroundTask<ApiResult<List<String>>>() {
            @Override
            public ApiResult<List<String>> onBackground() throws Exception {
                if (alarm == null) {
                    throw new BusinessException(9);
                }
                List<String> picUrlArray = new ArrayList<>();
                if (alarm.getPicurlArray() != null && !alarm.getPicurlArray().isEmpty()) {
                    picUrlArray = alarm.getPicurlArray();
                } else {
                    UniAlarmMessageInfo alarmMessageInfo = MessageCacheManager.getInstance().getAlarmById(MessageManager.parseChildType(alarm.getChildType()), alarm.getId());
                    if (alarmMessageInfo != null && !alarmMessageInfo.getPicurlArray().isEmpty()) {
                        picUrlArray = alarmMessageInfo.getPicurlArray();
                    } else {
                        UniAlarmMessageInfo data = MessageApiImpl.getInstance().queryAlarm(alarm.getProductId(), alarm.getDeviceId(), alarm.getChildId(), alarm.getId(), alarm.getAlarmMessageType(), 15000);
                        if (data != null && !data.getPicurlArray().isEmpty()) {
                            picUrlArray = data.getPicurlArray();
                            MessageCacheManager.getInstance().updateAlarm(data.getId(), data);
                        }

                    }
                }
                return LfResult.success(picUrlArray);
            }
        }, callback)
                .execute(2);
    }

    @Override
    public void markRead(List<Long> list,TaskErrorInterceptor<Boolean> mCallback){
        TaskHelper.createTaskWithInfo("deleteUserPushMessageAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().deleteSystemMessages(list, 15000));
            }
        }, mCallback)
                .execute(2);
    }

    protected <T> Task runRequest(String name, BackgroundTask<ApiResult<T>> runnable, TaskErrorInterceptor<T> taskErrorInterceptor) {
        taskErrorInterceptor.setShowErrors(false);
        return TaskHelper.createTaskWithInfo(name, "message", runnable, taskErrorInterceptor)
                .execute(2);
    }

    protected abstract HashMap<String, UniPushCenterMessageInfo> getPushCenterMessageMap() throws BusinessException;

    public AlarmMessageParams createAlarmMessageParams(String productId, String deviceId, boolean iotAp) {
        AlarmMessageParams params = new AlarmMessageParams();
        params.setProductId(productId);
        params.setDeviceId(deviceId);
        DeviceLite deviceLite = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(-1L, productId, deviceId);
        if (iotAp && deviceLite != null && deviceLite.getApIdList() != null) {
            params.setApIds(deviceLite.getApIdList());
        }
        if (deviceLite != null && deviceLite.getChannelIdList() != null) {
            params.setChannelIds(deviceLite.getChannelIdList());
        }
        params.setBluetooth(deviceLite != null && !TextUtils.isEmpty(deviceLite.getCatalog()) && deviceLite.getCatalog().equals("BluetoothLock"));
        return params;
    }

    @Override
    public List<ApAlarmMessage> queryLocalAlarms(String productId, String deviceId) {
        return AlarmMessageManager.getInstance().queryAlarmEntities("", productId, deviceId);
    }


    @Override
    public void queryBatch(@NonNull final List<AlarmMessageParams> paramsLits, @NonNull TaskErrorInterceptor<Map<String, List<UniAlarmMessageInfo>>> callback) {
        queryHomeAlarms(paramsLits, callback);
    }

    /**
     * Queries the newest alarm messages of many devices at once (as the home list shows them),
     * sending the ids of the messages already stored so that only new ones come back.
     */
    public static void queryHomeAlarms(@NonNull final List<AlarmMessageParams> paramsLits, @NonNull TaskErrorInterceptor<Map<String, List<UniAlarmMessageInfo>>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getHomepageAlarmMessage", "message", new BackgroundTask<ApiResult<Map<String, List<UniAlarmMessageInfo>>>>() {
            @Override
            public ApiResult<Map<String, List<UniAlarmMessageInfo>>> onBackground() throws Exception {
                List<HomeAlarmMessage> params = new ArrayList<>();
                for (AlarmMessageParams messageParams : paramsLits) {
                    if (messageParams == null) {
                        continue;
                    }
                    HomeAlarmMessage homeAlarmMessage = new HomeAlarmMessage();
                    homeAlarmMessage.setProductId(messageParams.getProductId());
                    homeAlarmMessage.setDeviceId(messageParams.getDeviceId());
                    //通道参数
                    List<HomeAlarmMessageIds> normalAlarmMessageIds = new ArrayList<>();
                    List<String> channelIds = messageParams.getChannelIds();
                    for (String channelId : channelIds) {
                        HomeAlarmMessageIds homeAlarmMessageIds = new HomeAlarmMessageIds();
                        List<String> ids = new ArrayList<>();
                        List<ChannelAlarmMessage> alarmMessages = ChannelAlarmMessageManager.getInstance()
                                .queryAlarmEntities(messageParams.getProductId(), messageParams.getDeviceId(), channelId);
                        if (alarmMessages != null) {
                            for (ChannelAlarmMessage message : alarmMessages) {
                                ids.add(message.getAlarmId());
                            }
                        }
                        homeAlarmMessageIds.setId(channelId);
                        homeAlarmMessageIds.setAlarmId(ids);
                        normalAlarmMessageIds.add(homeAlarmMessageIds);
                    }
                    homeAlarmMessage.setChannelIds(normalAlarmMessageIds);
                    //AP参数
                    List<HomeAlarmMessageIds> apAlarmMessageIds = new ArrayList<>();
                    List<String> apIds = messageParams.getApIds();
                    for (String apId : apIds) {
                        HomeAlarmMessageIds homeAlarmMessageIds = new HomeAlarmMessageIds();
                        List<String> ids = new ArrayList<>();
                        List<ApAlarmMessage> alarmMessages = AlarmMessageManager.getInstance()
                                .queryAlarmEntities("", messageParams.deviceId, apId);
                        if (alarmMessages != null) {
                            for (ApAlarmMessage message : alarmMessages) {
                                ids.add(String.valueOf(message.getAlarmMessageId()));
                            }
                        }
                        homeAlarmMessageIds.setId(apId);
                        homeAlarmMessageIds.setAlarmId(ids);
                        apAlarmMessageIds.add(homeAlarmMessageIds);
                    }
                    homeAlarmMessage.setApIds(apAlarmMessageIds);
                    params.add(homeAlarmMessage);
                }
                Map<String, List<UniAlarmMessageInfo>> data = MessageApiImpl.getInstance()
                        .queryHomeAlarms(params, 40000);
                if (data != null) {
                    for (List<UniAlarmMessageInfo> alarmMessageInfos : data.values()) {
                        if (alarmMessageInfos == null || alarmMessageInfos.isEmpty()) {
                            continue;
                        }
                        if (alarmMessageInfos.get(0) != null) {
                            UniChannelLatestMessageInfo.ChildType childType = MessageManager.parseChildType(alarmMessageInfos.get(0).getChildType());
                            if (childType == UniChannelLatestMessageInfo.ChildType.Ap) {
                                AlarmMessageManager.getInstance().updateAlarmMessages(alarmMessageInfos);
                            } else {
                                ChannelAlarmMessageManager.getInstance().updateAlarmMessages(alarmMessageInfos);
                            }
                        }
                    }
                }
                return LfResult.success(data);
            }
        }, callback).execute(2);
    }

}
