/*
 * Opens the right screen when a pushed or notified message is tapped, and serves the message
 * module's system-message dialog, push-center query, per-channel latest messages and alarm cover
 * icons. setRead is the entry point: it rejects null input, then picks a private open/route helper
 * by the message's MsgType, and most helpers first mark that type as expired for the message id
 * and drop its cached copy before starting an Activity or an ARouter route. Every screen is
 * started from the application context with FLAG_ACTIVITY_NEW_TASK. clearCache and refresh share
 * the systemMessageCallback field: clearCache cancels any pending query before starting a new one,
 * and refresh only cancels it and hides the dialog.
 */
package com.mm.android.messagemodule.push2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.common.context.AppContextHolder;
import app.base.BackgroundTask;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.base.util.ActivityStack;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.KvStore;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.message.alarm.MessageApiImpl;
import com.lc.message.alarm2.BaseAlarmMessageService;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.manager.MessageManager;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.track.MessageTrackUtils;
import com.mm.android.messagemodule.model.rn.StartRNFamilyRequestModule;
import com.mm.android.messagemodule.model.rn.StartRNFamilyRequestParam;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.messagemodule.ui.mvp.view.AlarmPeripheralMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.DetailActivity;
import com.mm.android.messagemodule.ui.mvp.view.NBIoTLinkageMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.PersonalMessageContentFragment;
import com.mm.android.messagemodule.ui.mvp.view.PushDetailActivity;
import com.mm.android.messagemodule.ui.mvp.view.SystemMessageContentFragment;
import com.mm.android.messagemodule.ui.mvp.view.SystemPushDialogActivity;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.messagemodule.utils.MessageInfoParser;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * ARouter resolves this provider by the path string in the annotation, so callers that look it up
 * by that path stop finding it if the path changes.
 */
@Route(path = "/MessageModule/provider/MessageProvider")
public class PushMessageRouter extends BaseAlarmMessageService {
    /**
     * Callback of the latest system-message query. clearCache replaces it and refresh clears it,
     * and both cancel the old one first. It is package-private and not synchronized.
     */
    TaskErrorInterceptor<List<UniSystemMessageInfo>> systemMessageCallback;

    /**
     * Starts the plain alarm-message list. The caller's deviceType is used, not the message's own
     * child type, so the BoxChild value chosen in setRead reaches the screen. The name is sent
     * under both the child-name key and "CHANNEL_NAME".
     */
    private void startAlarmMessageActivity(UniAlarmMessageInfo info, String deviceType) {
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getContext(), AlarmMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AlarmMessageFragment.CHILD_ID_KEY, info.getChildId());
        intent.putExtra(AlarmMessageFragment.DEVICE_ID_KEY, info.getDeviceId());
        intent.putExtra(AlarmMessageFragment.CHILD_NAME_KEY, info.getName());
        intent.putExtra("CHANNEL_NAME", info.getName());
        intent.putExtra("deviceType", deviceType);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Linkage, mute and SOS alarms open the peripheral page as a push with the message-switch
     * option off. Everything else falls back to the plain list. In this branch the deviceType
     * extra is read from info.getChildType(), so a BoxChild override passed in only reaches the
     * fallback.
     */
    private void routeAlarmMessage(UniAlarmMessageInfo info, String deviceType) {
        if (info.hasLinkage() || info.hasMute() || AlarmMessageUtils.isSosAlarm(info)) {
            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getContext(), AlarmPeripheralMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_push", true);
            intent.putExtra("MESSAGE_INFO", info);
            intent.putExtra("is_message_switch_support", false);
            intent.putExtra("deviceType", info.getChildType());
            AppContextHolder.getContext().startActivity(intent);
        } else {
            startAlarmMessageActivity(info, deviceType);
        }
    }

    /**
     * Opens DetailActivity in general-detail mode with the whole message serialized, the same
     * target and extras as openGeneralAlarmDetail.
     */
    private void openBleAlarmMessage(UniAlarmMessageInfo info) {
        LogUtils.log("259389-MSG", "handleBleAlarmMessage - alarmMessageInfo: " + info.getAlarmMessageType() + " getRemark: " + info.getRemark());
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getContext(), DetailActivity.class);
        intent.putExtra("general_message_detail", true);
        intent.putExtra("MESSAGE_INFO", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Used for condensed alarms. The type is marked expired and its cached copy removed before the
     * report screen opens.
     */
    private void openCloudAlbumMessage(UniMessageInfo genericInfo) {
        AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.CloudAlbum.name(), genericInfo.getId(), AppContextHolder.getContext());
        AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.CloudAlbum);
        // This cast holds because setRead only calls this helper after an instanceof
        // UniAlarmMessageInfo check. Passing any other subtype from elsewhere would throw
        // ClassCastException.
        UniAlarmMessageInfo info = (UniAlarmMessageInfo) genericInfo;
        // 从摘要通知栏进入安防报告界面
        Bundle bundle = new Bundle();
        // The report is scoped to this message's device and channel, unlike openSecurityReport,
        // which sends empty ids.
        bundle.putSerializable("device_id", info.getDeviceId());
        bundle.putSerializable("channel_id", info.getChildId());
        LogUtils.log("225650", "从摘要通知栏进入安防报告界面" + info.getDeviceId());
        ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * Handles call and call-bell events. It resolves the cached channel and its device, opens the
     * call page, and then closes any open SOS page.
     */
    private void handleCallEventMessage(UniAlarmMessageInfo info) {
        try {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(info.getDeviceId(), info.getChildId());
            // Returning here skips the finish-SOS event. A failure thrown inside the try, such as
            // a null device from getDevice, still reaches the event post.
            if (dhChannel == null) {
                return;
            }
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
            // Failures while opening the call page are logged and swallowed so the finish-SOS-page
            // event below is still posted.
            // The media provider keys a channel "productId$deviceId$channelId", not as the cached
            // channel's own uuid (device id, share status, channel id).
            PlaybackRouter media = ProviderRouter.getLcIoTMediaProvider();
            media.gotoPlaybackByChannel(media.getChannelUuid(dhChannel.getDeviceId(), dhChannel.getChannelId(), dhDevice.getProductId()), info.getNotifyId(), ProviderRouter.getDevicePlaybackApi().getCallType(dhDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // openSosAlarmActivity posts the matching finish-call-page event, so each of the two
        // helpers closes the other's page.
        EventBus.getDefault().post(new PayloadEvent("event_message_finish_sos_page"));
    }

    private void openGeneralAlarmDetail(UniAlarmMessageInfo alarmMessageInfo) {
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getContext(), DetailActivity.class);
        intent.putExtra("general_message_detail", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MESSAGE_INFO", alarmMessageInfo);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Routes to the SOS alarm page with the message serialized in a Bundle. Navigation errors are
     * caught, so the finish-call-page event is always posted.
     */
    private void openSosAlarmActivity(UniAlarmMessageInfo alarmMessageInfo) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("MESSAGE_INFO", alarmMessageInfo);
            ARouter.getInstance().build("/DHDeviceModule/activity/SOSAlarmActivity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new PayloadEvent("event_message_finish_call_page"));
    }

    /**
     * Opens the security report screen from the summary notification. The empty device and channel
     * ids mean the report is not tied to a single channel. A tracking event is recorded before
     * navigating.
     */
    private void openSecurityReport(UniMessageInfo genericInfo) {
        AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.SecurityMessage.name(), genericInfo.getId(), AppContextHolder.getContext());
        AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.SecurityMessage);
        // 从摘要通知栏进入安防报告界面
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_id", "");
        bundle.putSerializable("channel_id", "");
        MessageTrackUtils.trackEvent("a_security_report", "common", "notice");
        LogUtils.log("225650", "从摘要通知栏进入安防报告界面");
        ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * Marks system messages expired for this id, then opens PushDetailActivity in system-message
     * mode with the message under the fragment's key.
     */
    private void openSystemMessageDetail(UniMessageInfo info) {
        AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.SystemMessage.name(), info.getId(), AppContextHolder.getContext());
        AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.SystemMessage);
        Intent intent = new Intent(AppContextHolder.getContext(), PushDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("system_message_push", true);
        intent.putExtra(SystemMessageContentFragment.messageInfoKey, info);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * The branches are tested in order: QR-code share, family join request, a non-empty url, and
     * finally the default detail page. A message matching several conditions takes the first one.
     * getType() must not return null for a UniUserPushMessageInfo here, because equals is called
     * on it directly.
     */
    private void openUserPushMessage(UniMessageInfo info) {
        AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.UserPushMessage.name(), info.getId(), AppContextHolder.getContext());
        AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.UserPushMessage);

        // A QR-code share opens the personal-message detail with the shared-device flag added on
        // top of the default extras.
        if (info instanceof UniUserPushMessageInfo && ((UniUserPushMessageInfo) info).getType().equals("qrcodeshare")) {
            Intent intent = new Intent(AppContextHolder.getContext(), PushDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("personal_message_push", true);
            intent.putExtra("is_persona_share_dev_message_detail", true);
            intent.putExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO, info);
            AppContextHolder.getContext().startActivity(intent);
        } else if (info instanceof UniUserPushMessageInfo && ((UniUserPushMessageInfo) info).getType().equals("joinFamily")) {
            // A family join request is handed to the "FamilyApplyDeal" module, with the message id
            // as a string (id 42 becomes "42"). It is dispatched from the current top activity.
            StartRNFamilyRequestModule requestEntity = new StartRNFamilyRequestModule();
            requestEntity.setModuleName("FamilyApplyDeal");
            requestEntity.setDebug(false);
            requestEntity.setUnpack(true);
            StartRNFamilyRequestParam extendParam = new StartRNFamilyRequestParam();
            extendParam.setMsgId(String.valueOf(info.getId()));
            requestEntity.setExtendParam(extendParam);
            // Only failure is reported, as a short load-failed toast. A successful action needs
            // nothing more here.
            ActionHelper.doAction(ActivityStack.getTopActivity(), requestEntity.getUrl(), new Callback<Object>() {
                @Override
                public void onFail(String errorCode, String errorMsg) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.device_manager_load_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object data) {
                }
            });
        } else if (info instanceof UniUserPushMessageInfo && !TextUtils.isEmpty(((UniUserPushMessageInfo) info).getUrl())) {
            String targetUrl = ((UniUserPushMessageInfo) info).getUrl();
            Bundle bundle = new Bundle();
            bundle.putString("url", targetUrl);
            bundle.putString("title", AppContextHolder.getContext().getResources().getString(R.string.message_module_personal));
            ProviderRouter.getActivityNavigationApi().openContext(AppContextHolder.getContext(), bundle);
            LogUtils.debug("29217", "handleUserPushMessage(MessageProvider.java:1055)------->>" + targetUrl);
        } else {
            // The default case is the same detail page as the QR branch, without the shared-device
            // flag.
            Intent intent = new Intent(AppContextHolder.getContext(), PushDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("personal_message_push", true);
            intent.putExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO, info);
            AppContextHolder.getContext().startActivity(intent);
        }
    }

    /**
     * Marks video messages expired for this id, then hands the message to the media provider's
     * alarm playback.
     */
    private void openVideoMessage(UniAlarmMessageInfo info) {
        AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.VideoMessage.name(), info.getId(), AppContextHolder.getContext());
        AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.VideoMessage);
        ProviderRouter.getLcIoTMediaProvider().gotoAlarmPlayback(info, null, false);
    }

    /**
     * Central dispatch for an opened message. fromAutoClick selects routeAlarmMessage for general
     * alarms; otherwise the alarm type picks the screen. A null info or a null mMsgType does
     * nothing.
     */
    @Override
    public void setRead(UniMessageInfo info, boolean fromAutoClick) {
        if (info == null || info.mMsgType == null) {
            return;
        }
        // Condensed alarms are checked before any notification cancelling or type dispatch. They
        // therefore always open the cloud-album report and leave other notifications in place.
        if (info instanceof UniAlarmMessageInfo && UniAlarmMessageType.condensedAlarm.name().equalsIgnoreCase(((UniAlarmMessageInfo) info).getAlarmMessageType())) {
            openCloudAlbumMessage(info);
            return;
        }

        // All notifications are cleared for any other alarm message except call and call-bell
        // events. Non-alarm messages clear nothing here.
        if (info instanceof UniAlarmMessageInfo && !UniAlarmMessageType.callEvent.name().equalsIgnoreCase(((UniAlarmMessageInfo) info).getAlarmMessageType()) && !UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(((UniAlarmMessageInfo) info).getAlarmMessageType())) {
            MessageHelper.cancelAllNotifications(AppContextHolder.getContext());
        }
        // Comparing ordinals of the same enum matches comparing the constants. A type not listed
        // below falls through and does nothing, as do video, BLE and general types whose info is
        // not a UniAlarmMessageInfo.
        int messageType = info.mMsgType.ordinal();
        LogUtils.log("259389-MSG", "gotoMessageModuleFromPush - messageType: " + messageType);
        if (UniMessageInfo.MsgType.VideoMessage.ordinal() == messageType) {
            if (info instanceof UniAlarmMessageInfo) {
                openVideoMessage((UniAlarmMessageInfo) info);
            }
        } else if (UniMessageInfo.MsgType.UserPushMessage.ordinal() == messageType) {
            openUserPushMessage(info);
        } else if (UniMessageInfo.MsgType.SystemMessage.ordinal() == messageType) {
            openSystemMessageDetail(info);
        } else if (UniMessageInfo.MsgType.SecurityMessage.ordinal() == messageType) {
            openSecurityReport(info);
        } else if (UniMessageInfo.MsgType.BleAlarmMessage.ordinal() == messageType) {
            if (info instanceof UniAlarmMessageInfo) {
                openBleAlarmMessage((UniAlarmMessageInfo) info);
            }
        } else if (UniMessageInfo.MsgType.GeneralAlarmMessage.ordinal() == messageType) {
            if (!(info instanceof UniAlarmMessageInfo)) {
                return;
            }
            UniAlarmMessageInfo alarmMessageInfo = (UniAlarmMessageInfo) info;
            // The opened callback (onAlarmMessageOpened(alarmMessageInfo) of the message provider's
            // message service) ran here before any routing, including for box child messages; no
            // such callback exists in the tree yet.
            String deviceType = alarmMessageInfo.getChildType();
            try {
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessageInfo.getDeviceId());
                // For a box device, any child id other than "0" is treated as a sub-device
                // message. deviceType becomes BoxChild and fromAutoClick is forced on. For
                // example, box child "3" goes to routeAlarmMessage with "BoxChild", while child
                // "0" keeps the caller's flag. A failing device lookup is caught, keeping the
                // original type and flag.
                if (dhDevice != null && DHDevice.DeviceType.BOX.name().equals(dhDevice.getType())) {
                    // 盒子的子设备消息按BoxChild类型打开
                    if (!alarmMessageInfo.getChildId().equals("0")) {
                        deviceType = UniChannelLatestMessageInfo.ChildType.BoxChild.name();
                        fromAutoClick = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fromAutoClick) {
                routeAlarmMessage(alarmMessageInfo, deviceType);
            } else {
                LogUtils.log("259389-MSG", "gotoMessageModuleFromPush - alarmMessageInfo.getAlarmMessageType(): " + alarmMessageInfo.getAlarmMessageType() + " alarmMessageInfo.getChildType(): " + alarmMessageInfo.getChildType());
                // The instanceof test already holds here. The else-if order decides the target:
                // call events, then SOS, then shared BLE unlocks or Bluetooth children, then power
                // and offline events, then non-pushable types, then electric alarms, and finally
                // playback.
                if (info instanceof UniAlarmMessageInfo && (UniAlarmMessageType.callEvent.name().equalsIgnoreCase(((UniAlarmMessageInfo) info).getAlarmMessageType()) || UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(((UniAlarmMessageInfo) info).getAlarmMessageType()))) {
                    handleCallEventMessage(alarmMessageInfo);
                } else if (AlarmMessageUtils.isSosAlarm(alarmMessageInfo)) {
                    openSosAlarmActivity(alarmMessageInfo);
                } else if (TextUtils.equals(UniAlarmMessageType.bleLockOpenByShared.name(), alarmMessageInfo.getAlarmMessageType()) || TextUtils.equals(UniChannelLatestMessageInfo.ChildType.Bluetooth.name(), alarmMessageInfo.getChildType())) {
                    openBleAlarmMessage(alarmMessageInfo);
                } else if (UniAlarmMessageType.ePFailure.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType()) || UniAlarmMessageType.ePEstored.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType()) || UniAlarmMessageType.offline.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())) {
                    // Power failure, power restored and offline alarms have no detail page, so
                    // they only bring up the main activity.
                    ARouter.getInstance().build("/app/activity/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                } else if (!AlarmMessageUtils.isPushable(alarmMessageInfo.getAlarmMessageType())) {
                    if (AlarmMessageUtils.isStorageAlarm(alarmMessageInfo.getAlarmMessageType())) {
                        alarmMessageInfo.setChildId("-1");
                    }
                    startAlarmMessageActivity(alarmMessageInfo, deviceType);
                } else if (AlarmMessageUtils.isElectricAlarm(alarmMessageInfo.getAlarmMessageType())) {
                    openGeneralAlarmDetail(alarmMessageInfo);
                } else {
                    // Linkage or mute alarms that reach this branch open the NBIoT linkage page
                    // with the switch option on, and return before playback.
                    if (alarmMessageInfo.hasLinkage() || alarmMessageInfo.hasMute()) {
                        Intent intent = new Intent(AppContextHolder.getContext(), NBIoTLinkageMessageActivity.class);
                        intent.putExtra("MESSAGE_INFO", alarmMessageInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("is_message_switch_support", true);
                        AppContextHolder.getContext().startActivity(intent);
                        return;
                    }
                    // All remaining pushable alarms play directly through the media provider.
                    ProviderRouter.getLcIoTMediaProvider().playAlarmMessage(alarmMessageInfo, false);
                }
            }
        }
    }

    /**
     * Despite its name, this starts a fresh system-message query. It cancels any pending callback,
     * installs a new one, and schedules the background request through TaskHelper.
     */
    @Override
    public void clearCache() {
        // 取消之前的任务
        if (systemMessageCallback != null) {
            systemMessageCallback.cancel();
            systemMessageCallback = null;
        }
        systemMessageCallback = new TaskErrorInterceptor<List<UniSystemMessageInfo>>() {
            @Override
            public void onSuccess(ApiResult<List<UniSystemMessageInfo>> result) {
                super.onSuccess(result);
                List<UniSystemMessageInfo> infoList = result.getData();
                // Only the first returned message is considered. A null or empty list shows
                // nothing.
                if (infoList != null && infoList.size() > 0) {
                    UniMessageInfo uniMessageInfo = infoList.get(0);
                    Context context = AppContextHolder.getContext();
                    String KEY_LAST_SHOW_SYSTEM_DIALOG_MSG_ID = "message_module_last_show_system_dialog_message_id";
                    long lastId = KvStore.getCompatInstance(context).getLong(KEY_LAST_SHOW_SYSTEM_DIALOG_MSG_ID);
                    // 判断上一次是不是此消息，不是的时候才显示
                    if (uniMessageInfo.getId() != lastId) {
                        Intent intent = new Intent(context, SystemPushDialogActivity.class);
                        intent.putExtra(SystemPushDialogActivity.EXTRA_MESSAGE_INFO, uniMessageInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        };

        TaskHelper.createTaskWithInfo("showSystemMessageDialogAsync", "message", new BackgroundTask<ApiResult<List<UniSystemMessageInfo>>>() {
            @Override
            public ApiResult<List<UniSystemMessageInfo>> onBackground() throws Exception {
                // The count query uses the shared MessageManager timeout, and its result is
                // wrapped as a success ApiResult for the callback.
                return LfResult.success(MessageApiImpl.getInstance().querySystemCount(MessageManager.requestTimeoutMillis));
            }
        }, systemMessageCallback).execute(2);
    }

    @Override
    public void deleteByIds(List<String> selectIds, TaskErrorInterceptor<Object> taskErrorInterceptor) {
        runRequest("checkLinkageDeviceInfo", () -> LfResult.success(null), taskErrorInterceptor);
    }

    /**
     * Unlike clearCache, no new query is started. A pending query is cancelled, and an event asks
     * any visible system-message dialog to close.
     */
    @Override
    public void refresh() {
        // 取消之前的任务
        if (systemMessageCallback != null) {
            systemMessageCallback.cancel();
            systemMessageCallback = null;
        }
        EventBus.getDefault().post(new PayloadEvent("event_message_hide_system_message_dialog"));
    }

    /**
     * Builds the list of push-center types to query. A logged-in user gets system, user-push,
     * video and security messages, and a logged-out user only system messages. A BusinessException
     * from the API reaches the caller.
     */
    @Override
    protected HashMap<String, UniPushCenterMessageInfo> getPushCenterMessageMap() throws BusinessException {
        List<String> messageTypes = new ArrayList<>();
        if (ProviderRouter.getUserProvider().isLogin()) {
            messageTypes.add(UniMessageInfo.MsgType.SystemMessage.name());
            messageTypes.add(UniMessageInfo.MsgType.UserPushMessage.name());
            messageTypes.add(UniMessageInfo.MsgType.VideoMessage.name());
            messageTypes.add(UniMessageInfo.MsgType.SecurityMessage.name());
        } else {
            messageTypes.add(UniMessageInfo.MsgType.SystemMessage.name());
        }
        return MessageApiImpl.getInstance().queryPushCenter(messageTypes, MessageManager.requestTimeoutMillis);
    }

    /**
     * Queries the latest message of every known device's channels in pages of ten devices. The
     * results are concatenated in device-list order, and an empty list is returned when there are
     * no devices.
     */
    @Override
    public List<UniChannelLatestMessageInfo> getLatestChannelMessages() {
        // 分页查，1：分页前准备数据
        List<DHDevice> allDHDevices = ProviderRouter.getDeviceManagerApi().getDeviceList();
        List<UniChannelLatestMessageInfo> infoList = new ArrayList<>();
        int countPerPage = 10;
        if (allDHDevices == null || allDHDevices.isEmpty()) {
            return infoList;
        }
        int allDeviceCount = allDHDevices.size();
        // 2：要查多少页
        int totalPageCount = allDeviceCount / countPerPage + (allDeviceCount % countPerPage == 0 ? 0 : 1);
        for (int page = 0; page < totalPageCount; page++) {
            int deviceStartIndex = page * countPerPage;
            int deviceEndIndex = Math.min((page + 1) * countPerPage, allDeviceCount);
            // 3：截取本页的设备
            List<DHDevice> dhDevices = allDHDevices.subList(deviceStartIndex, deviceEndIndex);
            List<AlarmMessageParams> dhDeviceRequestParamList = new ArrayList<>();
            for (int i = 0; i < dhDevices.size(); i++) {
                DHDevice dhDevice = dhDevices.get(i);
                boolean isOnline = !DeviceChecks.isOfflineDevice(dhDevice);
                // Each device is queried with an empty first argument and its online state, taken
                // as the inverse of DeviceChecks.isOfflineDevice.
                AlarmMessageParams param = createAlarmMessageParams("", dhDevice.getDeviceId(), isOnline);
                dhDeviceRequestParamList.add(param);
            }
            try {
                // 4：请求本页的设备列表
                infoList.addAll(new MessageApiImpl().queryChannels(dhDeviceRequestParamList, 15000));
            } catch (BusinessException e) {
                e.printStackTrace();
                // A failed page stops paging and returns only the pages already collected, so
                // callers can receive a partial list.
                return infoList;
            }
        }
        return infoList;
    }

    /**
     * Returns a cover drawable resource id, not a type code. 0 means no icon was resolved. The
     * fully qualified AlarmMessageUtils is the message module's class, not the imported one.
     */
    @Override
    public int getAlarmType(@NonNull UniAlarmMessageInfo uniAlarmMessageInfo) {
        int iconResId = 0;
        String alarmMessageType = uniAlarmMessageInfo.getAlarmMessageType();
        // The client name is parsed only when the remark mentions "client". If parsing throws
        // JSONException, the result stays 0. Without a client in the remark, the lookup uses an
        // empty client.
        if (!TextUtils.isEmpty(uniAlarmMessageInfo.getRemark()) && uniAlarmMessageInfo.getRemark().contains("client")) {
            try {
                String client = new MessageInfoParser.Builder(uniAlarmMessageInfo.getRemark()).build().getClient();
                iconResId = com.mm.android.messagemodule.utils.AlarmMessageUtils.getAlarmCoverResId(alarmMessageType, client);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            iconResId = com.mm.android.messagemodule.utils.AlarmMessageUtils.getAlarmCoverResId(alarmMessageType, "");
        }
        return iconResId;
    }
}
