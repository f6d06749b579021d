/*
 * Drives a detail screen for one alarm message or IoT push message: it reads the message and ids
 * from an intent, then loads the message's linked messages into the view. openIntent must run
 * before showEmpty. showEmpty then takes one of two paths. It fetches the IoT message, and that
 * callback stores it and loads the linkages. Or it resolves the alarm's device, locally or
 * remotely, so the mute handler can set the mute control before calling loadMessageDetail. Alarm
 * linkage results pass through a deleteByIds request before being shown, while IoT results are
 * renamed from local device data and shown directly. Handlers and callbacks are built lazily,
 * reused, and released in onDestroy.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.alarm.AlarmMessageModel;
import com.lc.message.api.MessageService;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.LinkageMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageListView;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailPresenter<T extends MessageListView, F extends MessageService> extends BasePresenter2<T> implements LinkageMessageView {
    protected UniMessageInfo messageInfo;
    /**
     * Filled only by openIntent; productId and deviceId key the IoT lookups, the parent ids and
     * muteRefId feed the IoT mute request.
     */
    private String productId, deviceId, parentProductId, parentDeviceId, alarmId,muteRefId;
    protected BaseViewHandler audioHandler, muteHandler;
    /**
     * Read from the intent and returned unchanged by isEditing.
     */
    private boolean s0sMsgDealt;
    /**
     * Holds the callback of the latest deleteByIds request so a newer request or onDestroy can
     * cancel it.
     */
    private TaskErrorInterceptor<Object> pendingCall;

    /**
     * Builds the handlers and callbacks up front; the lazy getters then return these same
     * instances until onDestroy clears them.
     */
    public MessageDetailPresenter(T view) {
        super(view);
        getLinkageListCallback();
        getAudioHandler();
        getMuteHandler();
        getMuteCallback();
    }

    /**
     * Remote lookup for a device not found locally; the result is delivered to the mute handler,
     * the same target showEmpty posts to when the device is found locally.
     */
    protected void requestDeviceInfo(String deviceId) {
        ProviderRouter.getDeviceGroupApi().queryDeviceInfo(deviceId, true,getMuteHandler());
    }

    protected BaseViewHandler getMuteHandler(){
        if (this.muteHandler!=null){
            return this.muteHandler;
        }
        // Built only on first call; later calls return this instance until onDestroy nulls it.
        this.muteHandler=new BaseViewHandler(viewRef){
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onViewMessage(Message msg) {
                DHDevice device = null;
                // Only messages with what 1 carry a DHDevice in obj; any other message leaves
                // device null and skips the mute update.
                if (msg.what == 1) {
                    device = (DHDevice) msg.obj;
                }
                if (device != null){
                    if (messageInfo instanceof UniAlarmMessageInfo) {
                        // Mute is offered if the message has mute and the device is not shared, or
                        // the device group API reports mute support, or the device has the SLAlarm
                        // ability; e.g. a shared device whose message has mute, with neither other
                        // condition, gets false.
                        viewRef.get().setRefreshing((messageInfo != null && ((UniAlarmMessageInfo) messageInfo).hasMute()&&!device.isShare())
                                ||ProviderRouter.getDeviceGroupApi().isAlarmMuteSupported(device)||device.hasAbility("SLAlarm"));
                    }
                }
                // Runs even when no device arrived, so linkages still load after a failed device
                // query.
                loadMessageDetail();

            }
        };
        return this.muteHandler;
    }

    private TaskErrorInterceptor<List<UniLinkageMessageInfo>> linkageListCallback;

    protected TaskErrorInterceptor<List<UniLinkageMessageInfo>> getLinkageListCallback() {
        if (linkageListCallback != null) {
            return linkageListCallback;
        }

        // Shared by both message types; loadMessageDetail passes it to both linkage queries.
        return linkageListCallback = new ToastErrorInterceptor<List<UniLinkageMessageInfo>>() {

            @Override
            public void onAfterCall() {
                if (viewRef.get()!=null&&viewRef.get().isViewActive()){
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onBeforeCall() {
                if (viewRef.get()!=null&&viewRef.get().isViewActive()){
                    viewRef.get().showLoading4();
                }
            }

            // Clears the list as well as the loading state before handing on to the default
            // failure handling.
            @Override
            public boolean onFailure(ApiResult result) {
                viewRef.get().hideLoading();
                viewRef.get().showEmptyMessages();
                viewRef.get().showMessage(ErrorMessages.getErrorResId(result.getCode()));
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<List<UniLinkageMessageInfo>> result) {
                super.onSuccess(result);
                List<UniLinkageMessageInfo> data = result.getData();
                // Alarm linkages are shown only after the deleteByIds round trip succeeds, so
                // loading is hidden there rather than here.
                if (messageInfo instanceof UniAlarmMessageInfo) {
                    updateLinkageDevices(data);
                } else if (messageInfo instanceof UniIotPushMessageInfo) {
                    if (data != null && !data.isEmpty()) {
                        for (UniLinkageMessageInfo item : data) {
                            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(item.getDeviceId());
                            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(item.getDeviceId(), item.getChannelId());
                            if (device != null && channel != null) {
                                // Multi-channel devices get "device-channel" names, e.g.
                                // "NVR-Cam1"; single-channel ones use the device name alone. Items
                                // whose device or channel is not found locally keep their server
                                // name.
                                if(DeviceChecks.isMultiChannelDevice(device)){
                                    item.setName(device.getName()+"-"+channel.getChannelName());
                                }else {
                                    item.setName(device.getName());
                                }
                            }
                            // Every linkage is stamped with the parent message's time string, not
                            // its own.
                            item.setTimeStr(messageInfo.getTimeStr());
                        }
                    }
                    viewRef.get().hideLoading();
                    viewRef.get().showMessages(data);
                }
            }
        };
    }

    /**
     * Collects one device id per linkage, duplicates included, in list order.
     */
    private void updateLinkageDevices(List<UniLinkageMessageInfo> data) {
        List<String> deviceIds = new ArrayList<>();
        for (UniLinkageMessageInfo item : data) {
            deviceIds.add(item.getDeviceId());
        }
        // The linkage list is captured by the callback and shown on success; on failure nothing is
        // shown from here.
        ProviderRouter.getMessageService().deleteByIds(deviceIds, createLinkageCallback(data));
    }

    /**
     * Mutates and returns the same object; in the shown caller findChannel has already found the
     * device for this id.
     */
    private UniAlarmMessageInfo decorateAlarmName(UniAlarmMessageInfo info) {
        String name = info.getDeviceId();
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(name);
        name = device != null ? device.getName() : "";

        // E.g. a multi-channel device "NVR" and an info name "Cam1" give "NVR-Cam1"; otherwise the
        // plain device name, or "" when the device is not found locally.
        name = DeviceChecks.isMultiChannelDevice(device) ? (device.getName() + "-" + info.getName()) : name;
        info.setName(name);
        return info;
    }

    private TaskErrorInterceptor<Object> createLinkageCallback(final List<UniLinkageMessageInfo> linkages) {
        // Cancels any earlier request's callback first, so at most one delete callback is held at
        // a time.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        return pendingCall = new ToastErrorInterceptor<Object>() {

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                viewRef.get().hideLoading();
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                viewRef.get().showLoading4();
            }

            @Override
            public void onSuccess(ApiResult<Object> result) {
                super.onSuccess(result);
                viewRef.get().showMessages(linkages);
            }
        };
    }

    @Override
    public void showLinkageMessage(final UniLinkageMessageInfo item) {
        DHChannel channel = findChannel(item.getDeviceId(), item.getChannelId());
        if (channel != null) {
            playChannelByUuid(channel.getUuid());
        } else {
            viewRef.get().showMessage(R.string.mobile_common_bec_device_has_deleted);
        }
    }

    /**
     * Receives the results of the mute and alarm-audio requests made in clearSelection.
     */
    protected BaseViewHandler getAudioHandler() {
        if (audioHandler != null) {
            return audioHandler;
        }

        return audioHandler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onViewMessage(Message msg) {
                // what 1 needs no action; any other result shows an error, mapped from arg1 when
                // it is 11 or 12, otherwise a fixed audio-off failure string.
                switch (msg.what) {
                    case 1:
                        break;

                    default:
                        if (msg.arg1 == 12 || msg.arg1 == 11) {
                            viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                        } else {
                            viewRef.get().showMessage(R.string.message_linkage_turinoffalarmaudiofailed);
                        }
                        break;
                }
            }
        };
    }

    private TaskErrorInterceptor<UniIotPushMessageInfo> iotCallback;

    /**
     * Used only by showEmpty when the intent supplied an IoT product id but no message object.
     */
    protected TaskErrorInterceptor<UniIotPushMessageInfo> getIotCallback() {
        if (iotCallback != null) {
            return iotCallback;
        }

        return iotCallback = new ToastErrorInterceptor<UniIotPushMessageInfo>() {

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                viewRef.get().showLoading4();
            }

            @Override
            public boolean onFailure(ApiResult result) {
                viewRef.get().hideLoading();
                viewRef.get().showEmptyMessages();
                viewRef.get().showMessage(ErrorMessages.getErrorResId(result.getCode()));
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<UniIotPushMessageInfo> result) {
                super.onSuccess(result);
                // The fetched message replaces the empty one, so later calls take the IoT
                // branches.
                messageInfo = result.getData();
                // The mute control is offered only when the intent carried a non-empty
                // MUTE_REF_ID.
                viewRef.get().setRefreshing(!TextUtils.isEmpty(muteRefId));
                viewRef.get().showNoData();
                // Chains straight into the IoT linkage query with the just-stored message.
                loadMessageDetail();
            }
        };
    }

    @Override
    public boolean isEditing() {
        return s0sMsgDealt;
    }

    @Override
    public boolean isAllSelected() {
        // True only for alarm messages that AlarmMessageUtils classes as SOS; IoT and other
        // messages return false.
        if (messageInfo instanceof UniAlarmMessageInfo) {
            return com.lc.message.util.AlarmMessageUtils.isSosAlarm((UniAlarmMessageInfo) messageInfo);
        }
        return false;
    }

    @Override
    public void clearSelection() {
        // Silences the current alarm: IoT messages mute through the parent product and device ids,
        // alarm messages switch the device's alarm audio off; other message types do nothing.
        if (messageInfo instanceof UniIotPushMessageInfo) {
            ProviderRouter.getDeviceGroupApi().muteIotAlarm(parentProductId,parentDeviceId, muteRefId,getAudioHandler());
        } else if (messageInfo instanceof UniAlarmMessageInfo) {
            ProviderRouter.getDeviceGroupApi().setAlarmAudio(((UniAlarmMessageInfo) messageInfo).getDeviceId(), ((UniAlarmMessageInfo) messageInfo).getChildId(), false, getAudioHandler());
        }
    }

    protected void loadMessageDetail() {
        // Nothing to query until openIntent or the IoT fetch has set a message.
        if (messageInfo == null) return;

        if (messageInfo instanceof UniAlarmMessageInfo) {
            UniAlarmMessageInfo alarmMessageInfo = (UniAlarmMessageInfo) messageInfo;
            // Alarm linkages are keyed by device, child channel and message id; IoT linkages by
            // product, device and alarm id.
            AlarmMessageModel.getInstance().queryLinkageMessages(alarmMessageInfo.getDeviceId(), alarmMessageInfo.getChildId(), alarmMessageInfo.getId(), getLinkageListCallback());
        } else if (messageInfo instanceof UniIotPushMessageInfo) {
            UniIotPushMessageInfo iotMessageInfo = (UniIotPushMessageInfo) messageInfo;
            AlarmMessageModel.getInstance().queryLinkageByDevice(iotMessageInfo.getProductId(), iotMessageInfo.getDeviceId(), iotMessageInfo.getAlarmId(), getLinkageListCallback());
        }
    }

    private TaskErrorInterceptor<Boolean> muteCallback;

    /**
     * Result of markAlarmRead from dismissDialog; it drives the view's setLoadMoreEnabled flag.
     */
    protected TaskErrorInterceptor<Boolean> getMuteCallback() {
        if (muteCallback != null) {
            return muteCallback;
        }

        return muteCallback = new TaskErrorInterceptor<Boolean>() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                viewRef.get().hideLoading();
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                viewRef.get().showLoading4();
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // Only codes 11 and 12 disable the control and show a mapped error; other failures
                // leave the view as it was apart from the default handling.
                if (result.getCode() == 12 || result.getCode() == 11) {
                    viewRef.get().setLoadMoreEnabled(false);
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(result.getCode()));
                }
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                // A null or false result disables the control; only Boolean.TRUE enables it.
                viewRef.get().setLoadMoreEnabled(Boolean.TRUE.equals(result.getData()));
            }
        };
    }

    /**
     * Builds one alarm info per linkage, in the same order, so list positions stay valid across
     * the conversion.
     */
    public ArrayList<UniAlarmMessageInfo> convertToAlarmInfos(List<UniLinkageMessageInfo> list) {
        ArrayList<UniAlarmMessageInfo> infos = new ArrayList<>();
        for (UniLinkageMessageInfo linkageInfo : list) {
            UniAlarmMessageInfo alarmInfo = new UniAlarmMessageInfo();
            alarmInfo.setDeviceId(linkageInfo.getDeviceId());
            alarmInfo.setChildId(linkageInfo.getChannelId());
            alarmInfo.setTime(linkageInfo.getTime());
            alarmInfo.setId(linkageInfo.getId());

            DHDevice device = queryDevice(linkageInfo.getDeviceId());
            DHChannel channel = findChannel(linkageInfo.getDeviceId(), linkageInfo.getChannelId());
            // E.g. device and channel found with channel name "Gate" gives "Gate"; if either is
            // missing, or the channel name is empty, the linkage's own name is used.
            String name = device != null && channel != null ? channel.getChannelName() : "";
            alarmInfo.setName(TextUtils.isEmpty(name) ? linkageInfo.getName() : name);
            alarmInfo.setToken(linkageInfo.getToken());
            alarmInfo.setPicurlArray(linkageInfo.getPicurlArray());
            infos.add(alarmInfo);
        }
        return infos;
    }

    @Override
    public void showLinkageMessages(List<UniLinkageMessageInfo> list, int position) {
        ArrayList<UniAlarmMessageInfo> infos = convertToAlarmInfos(list);
        // position must index into list, since the converted list has the same size and order.
        UniAlarmMessageInfo info = infos.get(position);
        if (findChannel(info.getDeviceId(), info.getChildId()) != null) {
            // The full converted list goes to playback along with the chosen entry, whose name
            // gets the device prefix.
            playAlarmVideo(infos, decorateAlarmName(info));
        } else {
            viewRef.get().showMessage(R.string.mobile_common_bec_device_has_deleted);
        }
    }

    /**
     * Returns null both when the device is unknown and when the lookup throws.
     */
    private DHDevice queryDevice(String sn) {
        DHDevice dhDevice = null;
        try {
            dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(sn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dhDevice;
    }

    protected void playAlarmVideo(ArrayList<UniAlarmMessageInfo> infos, UniAlarmMessageInfo alarmInfo) {
        // Skips navigation when the view has no host context.
        if (viewRef.get().getHostContext() == null) return;
        ProviderRouter.getLcIoTMediaProvider().gotoAlarmPlayback(alarmInfo, infos, true);
    }

    protected void playChannelByUuid(String uuid) {
        if (viewRef.get().getHostContext() == null) return;
        // The uuid is split into a device serial and a channel index, which build the record file
        // name passed to fish-eye play.
        String deviceCode = DeviceCodeUtils.getSnCode(uuid);
        String channelId = DeviceCodeUtils.getChannelIndex(uuid);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.gotoFishEyePlay(provider.getRecordFileName(deviceCode, channelId, ""));
    }

    @Override
    public String getChannelName() {
        if (messageInfo == null) return "";
        if (messageInfo instanceof UniIotPushMessageInfo) {
            String msgTime = ((UniIotPushMessageInfo) messageInfo).getMsgTime();
            // IoT messages carry a compact time string that is parsed to millis first; alarm
            // messages already hold millis.
            Long time = DateUtils.parseCompactMillis(msgTime);
            return DateUtils.formatMillis(time,"yy/MM/dd HH:mm:ss");

        } else if (messageInfo instanceof UniAlarmMessageInfo) {
            return DateUtils.formatMillis(messageInfo.getTime(), "yy/MM/dd HH:mm:ss");
        }
        return "";
    }

    @Override
    public String getName() {
        if (messageInfo == null) return "";
        if (messageInfo instanceof UniAlarmMessageInfo) {
            return ((UniAlarmMessageInfo) messageInfo).getName();
        } else if (messageInfo instanceof UniIotPushMessageInfo) {
            // IoT names come from the local IoT record for the intent's device and product ids,
            // not from the message itself.
            DHIot dhIot = ProviderRouter.getDeviceManagerApi().getIot(deviceId, productId);
            if (dhIot != null) {
                return dhIot.getName();
            }
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (messageInfo instanceof UniIotPushMessageInfo) {
            return ((UniIotPushMessageInfo) messageInfo).getType();
        } else if (messageInfo instanceof UniAlarmMessageInfo) {
            // Alarm titles are composed by AlarmMessageUtils from the message; IoT titles are the
            // raw message type.
            return AlarmMessageUtils.getAlarmDescription(AppContextHolder.getContext(), (UniAlarmMessageInfo) messageInfo);
        }
        return "";
    }

    @Override
    public void showEmpty() {
        // With neither a message nor a product id there is nothing to load.
        if (messageInfo == null && TextUtils.isEmpty(productId)) return;
        if (messageInfo == null && !TextUtils.isEmpty(productId)) {
            // An IoT product id without a message object means the message must be fetched first;
            // its callback then loads linkages.
            AlarmMessageModel.getInstance().queryIotPushMessage(productId, deviceId, alarmId, getIotCallback());
        } else {
            if (messageInfo instanceof UniAlarmMessageInfo) {
                DHDevice device = queryDevice(((UniAlarmMessageInfo) messageInfo).getDeviceId());
                if (device != null) {
                    // A locally known device is posted with what 1, matching the case the mute
                    // handler reads.
                    getMuteHandler().obtainMessage(1, device).sendToTarget();
                } else {
                    // Unknown devices are fetched remotely; the result reaches the same mute
                    // handler, which loads linkages either way.
                    requestDeviceInfo(((UniAlarmMessageInfo) messageInfo).getDeviceId());
                }
            }
        }
    }

    @Override
    public void openIntent(Intent intent) {
        // The message may be null when the intent only carries IoT ids; showEmpty handles that
        // case.
        messageInfo = (UniMessageInfo) intent.getSerializableExtra("MESSAGE_INFO");
        productId = intent.getStringExtra("product_id");
        deviceId = intent.getStringExtra("device_id");
        parentProductId = intent.getStringExtra("parent_product_id");
        parentDeviceId = intent.getStringExtra("parent_device_id");
        alarmId = intent.getStringExtra("ALARM_ID");
        muteRefId=intent.getStringExtra("MUTE_REF_ID");
        s0sMsgDealt = intent.getBooleanExtra("IS_S0S_MSG_DEALT", false);
    }

    @Override
    public void onDestroy() {
        if (iotCallback != null) {
            iotCallback = null;
        }

        if (muteHandler != null) {
            muteHandler.cancel();
            muteHandler.removeCallbacksAndMessages(null);
            muteHandler = null;
        }

        if (linkageListCallback != null) {
            linkageListCallback = null;
        }

        if (audioHandler != null) {
            audioHandler.cancel();
            audioHandler.removeCallbacksAndMessages(null);
            audioHandler = null;
        }

        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        if (muteCallback != null) {
            muteCallback = null;
        }
    }

    @Override
    public void dismissDialog() {
        if (messageInfo != null) {
            if (messageInfo instanceof UniAlarmMessageInfo) {
                AlarmMessageModel.getInstance().markAlarmRead((UniAlarmMessageInfo) messageInfo, getMuteCallback());
            }
        }
    }

    /**
     * Returns null when the device or channel is missing; if the lookup throws, it also shows a
     * query failure message.
     */
    public DHChannel findChannel(String sn, String channelId) {
        DHChannel channel = null;
        try {
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(sn);
            if (dhDevice != null) {
                channel = ProviderRouter.getDeviceManagerApi().getChannel(dhDevice.getDeviceId(), channelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewRef.get().showMessage(R.string.play_module_message_query_video_failed);
        }
        return channel;
    }
}
