/*
 * Static helpers for the home device list. They split "$"-joined keys, route taps on devices,
 * channels and alarm messages to preview, playback, message, settings or module screens, and build
 * the bundles, image options and P2P login parameters those screens need. Device data comes from
 * HomeDeviceCacheManager.INSTANCE and from the lists that callers pass in. The last-entry and
 * last-popup times are kept in DataStore and PrefsStore, and the media canary flag lives in the
 * user provider. A device tap runs through handleDeviceEntry, which shows a password or update
 * dialog before previewChannel resolves channel UUIDs through PlaybackRouter. Alarm taps mark the
 * message read and then open a page or hand it to storeAlarmMessage. Device lists feed
 * toShowedDeviceInfoList, updateMediaCanaryState and uploadDeviceLoginParams.
 */
package com.lc.lib.helper;

import com.lc.message.manager.MessageManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dialog.NotifyUpdateDialog;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.entity.HomeApInfo;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.HomeExtP2pInfo;
import com.lc.lib.entity.ShowedHomeDeviceInfo;
import com.lc.lib.filter.ApInfoFilterKt;
import com.lc.lib.filter.ChannelFilterKt;
import com.lc.lib.filter.DeviceFilterKt;
import com.lc.lib.template.view.MoreSettingDialog;
import com.lc.lib.views.DeviceUpdateAlertDialog;
import com.lc.lib.views.SetPasswordInputDialog;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.business.p2plogin.P2PLoginManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule;
import com.mm.easy4ip.dhcommonlib.p2plogin.DeviceLoginParams;
import com.mm.easy4ip.dhcommonlib.p2plogin.ExtP2PInfo;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PrefsStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds only static members and keeps no state of its own. The persisted state these methods rely
 * on lives in the stores and singletons they call.
 */
public class HomeListHelper {

    /**
     * Public and not final, so a change made by any caller is seen by every other reader of this
     * value.
     */
    public static int itemLimit = 100;

    /**
     * Not final and shared by every reader and writer of the stored mode, so reassigning it
     * changes where all of them look.
     */
    public static String devListModeKey = "dev_list_mode";

    /** Request code of the device sort screen opened from the home list. */
    public static final int REQUEST_CODE_SORT = 1001;

    /**
     * Returns true unconditionally. As a result handleDeviceEntry always goes through
     * DeviceUpdateAlertDialog, and handleChannelAlarmMessage always asks composeDeviceName to
     * append the channel name.
     */
    public static boolean isUpgradeSupported() {
        return true;
    }

    public static boolean hasValidId(long id) {
        return id == -1;
    }

    /**
     * Joins the two parts with a literal '$'. For example ("p1", "d9") gives "p1$d9", and the
     * getters below split on that same character. Their pattern escapes the '$' because
     * String.split takes a regular expression.
     */
    public static String joinKeyParts(String productId, String deviceId) {
        return productId + "$" + deviceId;
    }

    /**
     * Returns the segment before the first '$', so for "p1$d9" the result is "p1". A key of just
     * "$" splits into an empty array, because split drops trailing empty strings, and that case
     * returns "-1". A null key throws.
     */
    public static String getDeviceIdPart(String key) {
        String[] parts = key.split("\\$");
        if (parts != null && parts.length > 0) {
            return parts[0];
        }
        return "-1";
    }

    /**
     * Parses the second segment as a long, so "p1$42" gives 42. A key with no '$' gives -1. A
     * non-numeric second segment throws NumberFormatException, so only pass keys whose second part
     * is a number.
     */
    public static long getLongPart(String key) {
        String[] ss = key.split("\\$");
        if (ss != null && ss.length > 1) {
            return Long.valueOf(ss[1]);
        }
        return -1L;
    }

    /**
     * Segments after the second are ignored, so "a$b$c" gives "b". Without a '$' the result is the
     * empty string.
     */
    public static String getSecondPart(String key) {
        String[] ss = key.split("\\$");
        if (ss != null && ss.length > 1) {
            return ss[1];
        }
        return "";
    }

    /**
     * Behaves like getDeviceIdPart except that a key that splits to nothing, such as "$", gives ""
     * rather than "-1".
     */
    public static String getFirstPart(String key) {
        String[] ss = key.split("\\$");
        if (ss != null && ss.length > 0) {
            return ss[0];
        }
        return "";
    }

    /**
     * Looks the device up in the cache by group, product and device. The screen is opened even
     * when no help URL is found, in which case it receives "".
     */
    public static void openHelpDoc(Activity context, long deviceGroupId, String productId, String deviceId, String channelId) {
        HomeDeviceCacheManager deviceCacheManager = HomeDeviceCacheManager.INSTANCE;
        HomeDeviceInfo info = deviceCacheManager.findDeviceInfo(deviceGroupId, productId, deviceId);
        // A missing device and a device with an empty help doc both resolve to "".
        String helpDocUrl = info != null && !TextUtils.isEmpty(info.getHelpDoc()) ? info.getHelpDoc() : "";
        if (!TextUtils.isEmpty(helpDocUrl)) {
            // Appends the language with '&', which assumes the stored URL already carries a query
            // string. An empty URL is left as is.
            helpDocUrl = helpDocUrl + "&lan=" + ProviderRouter.getUserProvider().getLanguage();
        }
        ProviderRouter.getActivityNavigationApi().openAlarmView(context, deviceId, channelId, helpDocUrl);

    }

    /**
     * Picks what a device tap shows, in priority order. First comes a once-a-day password prompt
     * for online devices that need one; otherwise the update dialog, with the channel preview
     * started when that dialog is dismissed. Both arguments must be non-null or the tap is
     * ignored.
     */
    public static void handleDeviceEntry(FragmentActivity activity, HomeDeviceInfo deviceInfo, HomeChannelInfo channelInfo) {
        if (deviceInfo == null || channelInfo == null) return;

        long currentTime = System.currentTimeMillis();
        // Keys the stored time by both user id and device id, so each account tracks its own last
        // entry for the same device.
        String currentKey =  ProviderRouter.getUserProvider().getUserId()   + "&" + deviceInfo.getDeviceId();

        // 当前账号对应的设备上次进入时间
        long lastEnterDeviceTime = DataStore.getInstance(AppContextHolder.getContext()).getLong(currentKey);
        // 60*60*24*1000 is 86,400,000 ms, or 24 hours. For example, a last entry 25 hours ago
        // gives 90,000,000 ms, which is at least the limit, so the prompt may show again.
        boolean moreThanDay = currentTime - lastEnterDeviceTime >= 60 * 60 * 24 * 1000;
        // All three conditions must hold: the device is online, its action is "setPassword", and a
        // day has passed since the last prompt for this account.
        if (!DeviceFilterKt.isOffline(deviceInfo) && "setPassword".equals(deviceInfo.getAction()) && moreThanDay) {
            showSetPasswordDialog(activity, deviceInfo, channelInfo, null);
            // 更新最后一次进入时间
            DataStore.getInstance(AppContextHolder.getContext()).putLong(currentKey, System.currentTimeMillis());
            // Returns without previewing. The password dialog is opened with a null listener, so
            // nothing here continues to the preview afterwards.
            return;
        }

        // Preview is not started directly on this path. It runs only from onDismissed, so it waits
        // until the update dialog has been dismissed.
        if (isUpgradeSupported()) {
            DeviceUpdateAlertDialog dialog = DeviceUpdateAlertDialog.DialogFactory.create(deviceInfo);

            dialog.setCallback(new DeviceUpdateAlertDialog.Callback2() {
                @Override
                public void onDismissed() {
                    previewChannel(deviceInfo, channelInfo.getChannelId());
                }
            });
            dialog.showIfNeeded(activity);
            return;
        }


        boolean canShowNotifyDialog = deviceInfo.getCanBeUpgrade() &&
                shouldShowUpgradeNotify(activity, channelInfo, deviceInfo.getUpgradePopInfo().getUpgradePopInterval());

        if (canShowNotifyDialog) {
            showUpgradeNotifyDialog(activity, deviceInfo.getUpgradePopInfo().getPopTitle(), deviceInfo.getUpgradePopInfo().getPopContent(), channelInfo);
        } else {
            previewChannel(deviceInfo, channelInfo.getChannelId());
        }

    }

    /**
     * Opens live preview for one channel of the device, or for all of its channels when channelId
     * is "-1". Ids are matched case-insensitively. If the list is empty or no channel matches, it
     * returns without opening anything.
     */
    public static void previewChannel(HomeDeviceInfo deviceInfo, String channelId) {
        LogUtils.log("gotoPreview", "channelUuid: " + deviceInfo.getDeviceId() + " " + channelId);

        List<HomeChannelInfo> channelInfos = deviceInfo.getChannelList();
        HomeChannelInfo targetInfo = null;
        // For "-1" the first channel only serves to prove that at least one channel exists. Which
        // UUIDs are sent is decided further down.
        if (String.valueOf(-1).equals(channelId) && channelInfos.size() > 0) {
            targetInfo = channelInfos.get(0);
        } else {
            for (HomeChannelInfo channelInfo : channelInfos) {
                if (channelInfo.getChannelId().equalsIgnoreCase(channelId)) {
                    targetInfo = channelInfo;
                    break;
                }
            }
        }

        // Reached when channelId names no channel in the list, or when "-1" meets an empty list.
        if (targetInfo == null) return;

        PlaybackRouter playbackRouter = ProviderRouter.getIotPlaybackRouter();

        // A single-channel device, or a specific channel id, previews just the matched channel.
        // Only "-1" on a device with two or more channels hands every channel UUID to
        // setPlaybackChannels, in list order.
        if (channelInfos.size() == 1 || !String.valueOf(-1).equals(channelId)) {
            String channelUuid = playbackRouter.getChannelUuid(deviceInfo.getDeviceId(), targetInfo.getChannelId(), deviceInfo.getProductId());
            LogUtils.log("gotoPreview", "channelUuid: " + channelUuid);

            playbackRouter.previewChannel(channelUuid);
        } else {
            ArrayList<String> channelUuids = new ArrayList<>();
            for (HomeChannelInfo channelInfo : channelInfos) {
                String channelUuid = playbackRouter.getChannelUuid(deviceInfo.getDeviceId(), channelInfo.getChannelId(), deviceInfo.getProductId());
                channelUuids.add(channelUuid);
            }

            playbackRouter.setPlaybackChannels(channelUuids);
        }
    }

    /**
     * Resolves each channel's UUID from that channel's own device and product ids, so channels
     * from different devices can share one playback set. List order is kept.
     */
    public static void previewChannels(List<HomeChannelInfo> channelInfos) {
        ArrayList<String> channelUuids = new ArrayList<>();

        PlaybackRouter playbackRouter = ProviderRouter.getIotPlaybackRouter();
        for (HomeChannelInfo channelInfo : channelInfos) {
            String channelUuid = playbackRouter.getChannelUuid(channelInfo.getDeviceId(), channelInfo.getChannelId(), channelInfo.getProductId());
            channelUuids.add(channelUuid);
        }
        playbackRouter.setPlaybackChannels(channelUuids);
    }

    /**
     * Returns false for the two door-opening types and for the six fault, battery, electric,
     * abnormal and check types. Every other value returns true, including null, because
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isGeneralAlarmType(String type) {
        return (!UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(type) &&
                !UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(type)) &&
                !(UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(type) ||
                        UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(type) ||
                        UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(type) ||
                        UniAlarmMessageType.nbDeviceAbnormal.name().equalsIgnoreCase(type) ||
                        UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(type) ||
                        UniAlarmMessageType.checkAlarmFail.name().equalsIgnoreCase(type));

    }

    /**
     * The age is in seconds, from the server time (taken as milliseconds) to now. A stopped alarm,
     * or one 90 s old or more, opens the peripheral page. For example, stopped at 30 s gives
     * dealt=true, while not stopped at 120 s gives dealt=false.
     */
    private static void handleSosAlarm(Activity activity, UniAlarmMessageInfo alarmMessageInfo) {
        long interval = (System.currentTimeMillis() - alarmMessageInfo.getServerTime()) / 1000;
        if ((alarmMessageInfo.isStopSosAlarm() || interval >= 90)) {
            openPeripheralMessageDealt(activity, alarmMessageInfo, alarmMessageInfo.isStopSosAlarm() && interval < 90);
        } else {
            // An SOS alarm that is still fresh and not stopped is retagged as a general alarm
            // before it is played through storeAlarmMessage.
            alarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
            storeAlarmMessage(alarmMessageInfo);
        }
    }

    /**
     * An online channel passes for any function name. An offline channel passes only when its
     * rules list contains functionName. A null channel returns false.
     */
    public static boolean hasRule(HomeChannelInfo channelInfo, String functionName) {
        if (channelInfo == null) return false;
        if (!ChannelFilterKt.isOffline(channelInfo)) {
            return true;
        }
        if (channelInfo.getRules() != null && channelInfo.getRules().contains(functionName)) {
            return true;
        }
        return false;
    }

    /**
     * Same check as hasRule, fixed to the configure function name.
     */
    public static boolean hasConfigureRule(HomeChannelInfo channelInfo) {
        if (channelInfo == null) return false;
        if (!ChannelFilterKt.isOffline(channelInfo)) {
            return true;
        }
        if (channelInfo.getRules() != null && channelInfo.getRules().contains(HomeDeviceInfo.Function.configure.name())) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every message. As a result, SOS alarms in handleAlarmMessage follow the
     * same linkage and type routing as other alarms.
     */
    private static boolean checkSosAlarm(UniAlarmMessageInfo alarmMessageInfo) {
        // SOS 告警目前不单独处理
        UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType());
        return false;
    }

    /**
     * Builds one key per device and channel, for example "notify_dialog_date_did_d9_cid_0". Each
     * channel's popup time is therefore tracked separately in the "notify_dialog" store.
     */
    private static String notifyDialogDateKey(String deviceId, String channelId) {
        return "notify_dialog_date_did_" + deviceId + "_cid_" + channelId;
    }

    /**
     * Decides whether to show the upgrade popup, and records the current time whenever it answers
     * true. A call therefore counts as a popup shown. Channels shared to others and offline
     * channels never qualify. The interval is a count of hours.
     */
    public static boolean shouldShowUpgradeNotify(FragmentActivity activity, HomeChannelInfo channelInfo, String upgradePopInterval) {
        // 分享给别人的设备不弹窗
        if (ChannelFilterKt.isSharedToOthers(channelInfo)) return false;

        if(ChannelFilterKt.isOffline(channelInfo)) return false;

        if (upgradePopInterval == null) return false;
        // Throws NumberFormatException if the interval text is not an integer. A null interval was
        // already rejected above.
        int interval = Integer.parseInt(upgradePopInterval);

        Date date = (Date) PrefsStore.init(activity, "notify_dialog").getObject(notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId()), null);
        Date currentDate = new Date();
        if (date == null) {
            // 第一次弹窗，弹窗后保存时间
            PrefsStore.init(activity, "notify_dialog").putObject(notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId()), currentDate);
            return true;
        }

        // Adds the interval in hours to the last popup time. For example, a popup at 10:00 with
        // interval "24" allows the next one only after 10:00 the following day.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.HOUR, interval);

        // A strict comparison, so when the current time exactly equals the limit the popup is
        // still withheld.
        if (c.getTime().getTime() < currentDate.getTime()) {
            // 超过上次弹窗时间的间隔时间，保存时间并弹窗
            PrefsStore.init(activity, "notify_dialog").putObject(notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId()), currentDate);
            return true;
        }
        return false;
    }

    /**
     * Passes the device and channel ids to the dialog so it can act on that channel. The class
     * name is used as the fragment tag.
     */
    public static void showUpgradeNotifyDialog(FragmentActivity activity, String title, String content, HomeChannelInfo channelInfo) {
        NotifyUpdateDialog dialog = new NotifyUpdateDialog();
        dialog.setDeviceId(channelInfo.getDeviceId());
        dialog.setChannelId(channelInfo.getChannelId());
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.show(activity.getSupportFragmentManager(), NotifyUpdateDialog.class.getName());
    }

    /**
     * Made non-cancelable, so the user must go through the dialog's own buttons. The listener may
     * be null, as handleDeviceEntry passes.
     */
    public static void showSetPasswordDialog(FragmentActivity activity, HomeDeviceInfo deviceInfo, HomeChannelInfo channelInfo, SetPasswordInputDialog.PasswordSetListener listener) {
        SetPasswordInputDialog setPasswordDialog = new SetPasswordInputDialog(listener, deviceInfo, channelInfo);
        setPasswordDialog.setCancelable(false);
        setPasswordDialog.show(activity.getSupportFragmentManager(), SetPasswordInputDialog.class.getName());
    }

    /**
     * Flattens the channels of every device, in device order. Devices that report zero channels
     * and smart locks are skipped.
     */
    public static List<HomeChannelInfo> collectChannels(List<HomeDeviceInfo> deviceInfos) {
        List<HomeChannelInfo> channelInfos = new ArrayList<>();
        for (HomeDeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo.getChannelNum() == 0 || DeviceFilterKt.isSmartLock(deviceInfo)) {
                continue;
            }
            channelInfos.addAll(deviceInfo.getChannelList());
        }
        return channelInfos;
    }

    /**
     * Captures only product id, device id, group id and the AP and channel ids, with the shown
     * flag set to true.
     */
    public static ShowedHomeDeviceInfo toShowedDeviceInfo(long deviceGroupId, HomeDeviceInfo deviceInfo) {
        return new ShowedHomeDeviceInfo(deviceInfo.getProductId(), deviceInfo.getDeviceId(), deviceGroupId,
                getApIds(deviceInfo), getChannelIds(deviceInfo), true);
    }

    /**
     * Returns a copy-on-write list so it can be iterated while another holder adds or removes
     * entries. Null devices are skipped, so the result can be shorter than the input.
     */
    public static List<ShowedHomeDeviceInfo> toShowedDeviceInfoList(long deviceGroupId, List<HomeDeviceInfo> deviceInfos) {
        List<ShowedHomeDeviceInfo> showedInfos = new CopyOnWriteArrayList<>();
        for (HomeDeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo != null) {
                showedInfos.add(toShowedDeviceInfo(deviceGroupId, deviceInfo));
            }
        }
        return showedInfos;
    }

    /**
     * A null AP list yields an empty list, and null entries are dropped.
     */
    public static List<String> getApIds(HomeDeviceInfo deviceInfo) {
        List<HomeApInfo> apInfos = deviceInfo.getApList();
        List<String> apIds = new ArrayList<>();
        if (apInfos != null) {
            for (HomeApInfo apInfo : apInfos) {
                if (apInfo != null) {
                    apIds.add(apInfo.getApId());
                }
            }
        }
        return apIds;
    }

    /**
     * A null channel list yields an empty list, and null entries are dropped.
     */
    public static List<String> getChannelIds(HomeDeviceInfo deviceInfo) {
        List<HomeChannelInfo> channelInfos = deviceInfo.getChannelList();
        List<String> channelIds = new ArrayList<>();
        if (channelInfos != null) {
            for (HomeChannelInfo channelInfo : channelInfos) {
                if (channelInfo != null) {
                    channelIds.add(channelInfo.getChannelId());
                }
            }
        }
        return channelIds;
    }


    /**
     * Marks the bundle as a message playback with message switching turned off. If no playback
     * router is available, nothing happens.
     */
    public static void playbackAlarmMessage(UniAlarmMessageInfo alarmMessageInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MESSAGE_INFO", alarmMessageInfo);
        bundle.putBoolean("IS_MESSAGE_PLAY_BACK", true);
        bundle.putBoolean("is_message_switch_support", false);
        PlaybackRouter playbackRouter = ProviderRouter.getIotPlaybackRouter();
        if (playbackRouter != null) {
            playbackRouter.playbackMessage(bundle);
        }
    }

    /**
     * Resolves the channel UUID from the message's device, child and product ids and asks the
     * router to play the alarm message. A null message is ignored.
     */
    public static void storeAlarmMessage(UniAlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) return;
        PlaybackRouter playbackRouter = ProviderRouter.getIotPlaybackRouter();
        String playbackUrl = playbackRouter.getChannelUuid(alarmMessageInfo.getDeviceId(), alarmMessageInfo.getChildId(), alarmMessageInfo.getProductId());
        playbackRouter.playAlarmMessage(playbackUrl, alarmMessageInfo);

    }

    /**
     * Sets the user's media canary flag from the whole device list. It is on if any device has a
     * product and channels. Otherwise it is on only when the user feature is enabled and every
     * non-null device passes the canary check. A null list leaves the flag unchanged.
     */
    public static void updateMediaCanaryState(List<HomeDeviceInfo> deviceInfos) {

        if (deviceInfos == null) return;

        // Reads the user-level switch that only matters when no device qualifies on its own.
        boolean hasCanary = ProviderRouter.getUserProvider().isFeatureEnabled(2);
        LogUtils.log("DeviceHomeHelper", "hasUserCanary : " + hasCanary);
        boolean hasIotIPC = false;
        boolean hasDeviceCanary = true;
        for (HomeDeviceInfo baseDeviceInfo : deviceInfos) {
            if (baseDeviceInfo != null && DeviceFilterKt.hasProductAndChannels(baseDeviceInfo)) {
                LogUtils.log("DeviceHomeHelper", "hasIotIPC : true " + baseDeviceInfo.getDeviceId());
                hasIotIPC = true;
            }
            // The mask is parsed from the binary string on each pass. A single failing device
            // turns hasDeviceCanary off for the whole list.
            if (baseDeviceInfo != null && !DeviceFilterKt.isCanaryEnabled(baseDeviceInfo, Integer.parseInt("0000111111", 2))) {
                LogUtils.log("DeviceHomeHelper", "hasDeviceCanary : false " + baseDeviceInfo.getDeviceId());
                hasDeviceCanary = false;
            }
        }

        // For example, an empty list gives hasIotIPC=false and hasDeviceCanary=true, so the result
        // equals the user switch.
        boolean isMediaCanaryOn = hasIotIPC;
        if (isMediaCanaryOn == false) {
            isMediaCanaryOn = hasCanary == true ? hasDeviceCanary : false;
        }
        LogUtils.log("DeviceHomeHelper", "isMediaCanaryOn : " + isMediaCanaryOn);
        ProviderRouter.getUserProvider().setMediaCanaryOn(isMediaCanaryOn);
    }

    /**
     * Builds and uploads the login parameters on a ThreadUtils worker. The list is read when the
     * task runs, not when it is scheduled, so the caller should not change it in between. The
     * parameters are sent as a Gson JSON array.
     */
    public static void uploadDeviceLoginParams(List<HomeDeviceInfo> deviceInfos) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                List<DeviceLoginParams> loginParamsList = buildLoginParamsList(deviceInfos);
                P2PLoginManager.addDevices2(new Gson().toJson(loginParamsList));

            }
        });

    }

    /**
     * Builds the dialog with the group, product, device and channel ids and the selected city
     * index. It is cancelable, unlike the password dialog.
     */
    public static void showMoreSettingDialog(FragmentActivity context, long deviceGroupId, String productId, String deviceId, String channelId, int citySelectedIndex) {
        MoreSettingDialog dialog = MoreSettingDialog.Companion.newInstance(deviceGroupId, productId, deviceId, channelId, citySelectedIndex);
        dialog.setCancelable(true);
        dialog.show(context.getSupportFragmentManager(), MoreSettingDialog.class.getName());
    }

    /**
     * Returns false and does nothing, not even marking the message read, when the tap follows
     * another too quickly. Otherwise the message is marked read first and then routed. Linkage or
     * mute messages open the peripheral page, low-power wireless alarms open the detail page, and
     * all others open the alarm list as an AP message.
     */
    public static boolean handleAlarmMessage(Activity activity, UniAlarmMessageInfo alarmMessageInfo){
        // 消息处理，防连点
        if(ViewUtils2.isFastClick()) return false;
        MessageManager.getInstance().markAlarmRead(alarmMessageInfo);
        if (HomeListHelper.checkSosAlarm(alarmMessageInfo)) {
            HomeListHelper.handleSosAlarm(activity, alarmMessageInfo);
        } else  {
            if (alarmMessageInfo.hasLinkage() || alarmMessageInfo.hasMute()) {
                // 联动消息进入联动界面
                HomeListHelper.openPeripheralMessage(activity, alarmMessageInfo);
            } else {
                // 告警消息
                if (UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())) {
                    HomeListHelper.openAlarmDetailActivity(activity, alarmMessageInfo);
                } else {
                    HomeListHelper.openAlarmMessageActivity(activity, alarmMessageInfo, true);
                }
            }
        }
        return true;
    }

    /**
     * Routing order matters here. First linkage or mute goes to the linkage page. Next the
     * non-general types go to the alarm list with isApMessage false. Then the battery and
     * electricity types go to the detail page. Everything else is renamed and played through
     * storeAlarmMessage. A rapid second tap returns false without marking the message read.
     */
    public static boolean handleChannelAlarmMessage(Activity activity, UniAlarmMessageInfo alarmMessageInfo){
        if(ViewUtils2.isFastClick()) return false;
        MessageManager.getInstance().markAlarmRead(alarmMessageInfo);
        // 消息处理
        if (alarmMessageInfo.hasLinkage() || alarmMessageInfo.hasMute()) {
            ARouter.getInstance().build("/MessageModule/activity/NBIoTLinkageMessageActivity")
                    .withSerializable("MESSAGE_INFO", alarmMessageInfo)
                    .withBoolean("is_message_switch_support", true)
                    .navigation(activity);

        } else if (!HomeListHelper.isGeneralAlarmType(alarmMessageInfo.getAlarmMessageType())) {
            HomeListHelper.openAlarmMessageActivity(activity, alarmMessageInfo, false);
        } else {

            if (UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())) {
                HomeListHelper.openAlarmDetailActivity(activity, alarmMessageInfo);
            } else {

                HomeDeviceCacheManager deviceCacheManager = HomeDeviceCacheManager.INSTANCE;
                // Looks the device up with group id -1, as openAlarmMessageActivity does. A
                // missing device leaves the name handling to composeDeviceName.
                HomeDeviceInfo deviceInfo = deviceCacheManager.findDeviceInfo(-1L, alarmMessageInfo.getProductId(), alarmMessageInfo.getDeviceId());
                // Since isUpgradeSupported is true, a multi-channel device gets
                // "DeviceName-ChannelName". A single-channel device gets the device name alone.
                alarmMessageInfo.setName(HomeListHelper.composeDeviceName(isUpgradeSupported(), deviceInfo, false, alarmMessageInfo.getName()));

                HomeListHelper.storeAlarmMessage(alarmMessageInfo);
            }
        }
        return true;
    }

    /**
     * A single-device variant of updateMediaCanaryState. It turns the flag on for a device with a
     * product and channels, and off when the device fails the canary check. Any other device, and
     * a null one, leaves the flag unchanged.
     */
    public static void updateMediaCanaryByDevice(HomeDeviceInfo deviceInfo) {

        if (deviceInfo != null && DeviceFilterKt.hasProductAndChannels(deviceInfo)) {
            ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        } else if (deviceInfo != null && !DeviceFilterKt.isCanaryEnabled(deviceInfo, Integer.parseInt("0000111111", 2))) {
            ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        }
    }



    /**
     * Opens the alarm message list only when the device is in the cache, and otherwise returns
     * silently. The message's name is overwritten before the bundle is built. The product id is
     * added only when non-empty, and deviceType is "AP" or "".
     */
    public static void openAlarmMessageActivity(Activity activity, UniAlarmMessageInfo alarmMessageInfo, boolean isApMessage) {

        HomeDeviceCacheManager deviceCacheManager = HomeDeviceCacheManager.INSTANCE;
        HomeDeviceInfo deviceInfo = deviceCacheManager.findDeviceInfo(-1L, alarmMessageInfo.getProductId(), alarmMessageInfo.getDeviceId());
        if (deviceInfo == null) return;

        alarmMessageInfo.setName(composeDeviceName(false, deviceInfo, isApMessage, alarmMessageInfo.getName()));

        Bundle bundle = new Bundle();
        bundle.putString("childId", alarmMessageInfo.getChildId());
        bundle.putString("deviceId", alarmMessageInfo.getDeviceId());

        bundle.putString("CHANNEL_NAME", alarmMessageInfo.getName());

        if (!TextUtils.isEmpty(alarmMessageInfo.getProductId())) {
            bundle.putString("productId", alarmMessageInfo.getProductId());
        }

        bundle.putString("deviceType", isApMessage ? "AP" : "");
        ARouter.getInstance().build("/MessageModule/activity/AlarmMessageActivity").with(bundle).navigation(activity);
    }

    /**
     * Opens the general message detail page with the message itself passed as a serializable
     * extra.
     */
    public static void openAlarmDetailActivity(Activity activity, UniAlarmMessageInfo alarmMessageInfo) {
        ARouter.getInstance().build("/MessageModule/activity/DetailActivity")
                .withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withBoolean("general_message_detail", true)
                .navigation(activity);
    }

    /**
     * Picks the label to show. Examples: an AP message returns chn; with no device, chn; a
     * single-channel device "Cam" gives "Cam"; a multi-channel "Cam" with append gives
     * "Cam-Front"; without append, just "Front".
     */
    public static String composeDeviceName(boolean appendDeviceName, HomeDeviceInfo deviceInfo, boolean isApMessage, String chn) {
        // AP 消息直接使用传入的名称
        if (isApMessage) return chn;

        String name = chn;
        if (deviceInfo != null) {
            name = deviceInfo.getName();
            if (DeviceFilterKt.isMultiChannel(deviceInfo)) {
                name = appendDeviceName ? name + "-" + chn : chn;
            }
        }
        return name;
    }

    /**
     * Opens the peripheral message page with message switching on and the Ap child type.
     */
    private static void openPeripheralMessage(Activity activity, UniAlarmMessageInfo bean) {
        ARouter.getInstance().build("/MessageModule/activity/AlarmPeripheralMessageActivity")
                .withSerializable("MESSAGE_INFO", bean)
                .withBoolean("is_message_switch_support", true)
                .withString("deviceType", UniChannelLatestMessageInfo.ChildType.Ap.name())
                .navigation(activity);
    }

    /**
     * Same page as openPeripheralMessage, plus the dealt flag that handleSosAlarm computes.
     */
    private static void openPeripheralMessageDealt(Activity activity, UniAlarmMessageInfo alarmMessageInfo, boolean isDealt) {
        ARouter.getInstance().build("/MessageModule/activity/AlarmPeripheralMessageActivity")
                .withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withBoolean("is_message_switch_support", true)
                .withBoolean("IS_S0S_MSG_DEALT", isDealt)
                .withString("deviceType", UniChannelLatestMessageInfo.ChildType.Ap.name())
                .navigation(activity);
    }

    /**
     * Returns the builder without calling build, so callers can add options first. It uses
     * ARGB_8888, memory and disk caching, EXIF orientation and no scaling, with the home default
     * image for failed loads and empty URIs.
     */
    public static DisplayImageOptions.Builder createImageBuilder() {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.home_default_bg)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .showImageForEmptyUri(R.drawable.home_default_bg);
    }

    /**
     * The child id is added only when it is non-empty and not "-1". AP children go under "ap_id"
     * and everything else under "channel_id". A null type drops the child id entirely.
     */
    private static Bundle buildSettingBundle(Constants.ChildType deviceType, String deviceId, String childId, Constants.DeviceSettingType settingType, int requestCode) {
        Bundle settingBundle = new Bundle();
        settingBundle.putString("device_id", deviceId);
        if (!TextUtils.isEmpty(childId) && !"-1".equalsIgnoreCase(childId)) {
            if (deviceType != null) {
                if (deviceType == Constants.ChildType.AP) {
                    settingBundle.putString("ap_id", childId);
                } else {
                    settingBundle.putString("channel_id", childId);
                }
            }

        }
        // The setting type is sent as its ordinal, so sender and receiver must share the same enum
        // order. Reordering Constants.DeviceSettingType changes which setting is opened.
        settingBundle.putInt("DEVICE_SETTING_TYPE_PARAM", settingType.ordinal());
        settingBundle.putInt("request_code", requestCode);
        settingBundle.putBoolean("IS_AUTO_UPDATE", true);
        return settingBundle;
    }

    /**
     * Same child-id rules as buildSettingBundle, with an optional device model. It does not set
     * IS_AUTO_UPDATE. The channelUuid argument is stored under "ap_id" or "channel_id" as given.
     */
    public static Bundle buildSettingBundleWithModel(Constants.ChildType deviceType, String deviceId, String channelUuid, String deviceModel, Constants.DeviceSettingType settingType, int requestCode) {
        Bundle settingBundle = new Bundle();
        settingBundle.putString("device_id", deviceId);
        LogUtils.log("225650", "channelId" + channelUuid + "......" + deviceType);
        if (!TextUtils.isEmpty(channelUuid) && !"-1".equalsIgnoreCase(channelUuid)) {
            if (deviceType != null) {
                if (deviceType == Constants.ChildType.AP) {
                    settingBundle.putString("ap_id", channelUuid);
                } else {
                    settingBundle.putString("channel_id", channelUuid);
                }
            }
        }

        if (!TextUtils.isEmpty(deviceModel)) {
            settingBundle.putString("DEVICE_MODEL", deviceModel);
        }
        settingBundle.putInt("DEVICE_SETTING_TYPE_PARAM", settingType.ordinal());
        settingBundle.putInt("request_code", requestCode);

        return settingBundle;
    }


    /**
     * Returns null for a null device or one without P2P config. The password and account are each
     * encrypted with the server's IV and the device id. When the stored isForceRTSP switch is on,
     * the fixed port replaces the configured one.
     */
    private static DeviceLoginParams buildLoginParams(HomeDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getP2pConfig() != null) {
            boolean isForceRTSP = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isForceRTSP", false);


            String p2pPassword = deviceInfo.getP2pConfig().getPassword();
            String userName = deviceInfo.getP2pConfig().getAccount();
            String encryptPwd = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), p2pPassword, deviceInfo.getDeviceId());
            String encryptUserName = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), userName, deviceInfo.getDeviceId());
            int type = deviceInfo.getP2pConfig().getType();
            int port = isForceRTSP ? 37777 : deviceInfo.getP2pConfig().getPort();
            DeviceLoginParams loginParam = new DeviceLoginParams(deviceInfo.getDeviceId(),
                    type, port, encryptUserName, encryptPwd);

            // Extra P2P entries are copied as type and destination port only, with null entries
            // skipped. setExtP2PInfo is called only when the source list is non-empty.
            List<HomeExtP2pInfo> extInfoList = deviceInfo.getP2pConfig().getExtP2pInfos();
            if (extInfoList != null && extInfoList.size() > 0) {
                List<ExtP2PInfo> extP2PInfoList = new ArrayList<>();
                for (HomeExtP2pInfo homeExtP2pInfo : extInfoList) {
                    if (homeExtP2pInfo != null) {
                        ExtP2PInfo p2pInfo = new ExtP2PInfo();
                        p2pInfo.setType(homeExtP2pInfo.getType());
                        p2pInfo.setDstPort(homeExtP2pInfo.getPort());
                        extP2PInfoList.add(p2pInfo);
                    }
                }
                loginParam.setExtP2PInfo(extP2PInfoList);
            }
            return loginParam;
        } else {
            return null;
        }
    }

    /**
     * Collects login parameters in device order. IoT devices, and devices for which
     * buildLoginParams returns null, are skipped. A null or empty input gives an empty list.
     */
    public static List<DeviceLoginParams> buildLoginParamsList(List<HomeDeviceInfo> deviceInfoList) {
        List<DeviceLoginParams> paramList = new ArrayList<DeviceLoginParams>();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (HomeDeviceInfo deviceInfo : deviceInfoList) {
                if (DeviceFilterKt.isIot(deviceInfo)) {
                    continue;
                }
                DeviceLoginParams loginParams = buildLoginParams(deviceInfo);
                if (loginParams != null) {
                    paramList.add(loginParams);
                }
            }
        }
        return paramList;
    }

    /**
     * Maps an alarm type to its home-list icon. The first matching branch wins. Unknown types,
     * including null, keep the default diagram, and several types share one drawable.
     */
    public static int getAlarmIconRes(String alarmMessageType) {
        int drawable = R.drawable.home_pir_alarmdiagram;
        if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_pir;
        }
        else if (UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_lowbattery;
        } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_openddoor;
        } else if (UniAlarmMessageType.objectMoved.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_moving;
        } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(alarmMessageType) || UniAlarmMessageType.nbDeviceAbnormal.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_dismantle;
        } else if (UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_dangerbutton;
        } else if (UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_waterimmersion;
        } else if (UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(alarmMessageType) || UniAlarmMessageType.checkAlarmFail.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_failure;
        } else if (UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_check;
        } else if (UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(alarmMessageType) || UniAlarmMessageType.gasAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_gasalarm;
        } else if (UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_openddoor;
        } else if (UniAlarmMessageType.pressTheDoor.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_visitors;
        } else if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_pir_sos;
        } else if (UniAlarmMessageType.fireControlHandleAlarm.name().equalsIgnoreCase(alarmMessageType) || UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_firecontrolhandlealarm;
        } else if (UniAlarmMessageType.fireControlMainPowerFault.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_firecontrolmainpowerfault;
        } else if (UniAlarmMessageType.fireControlBackupPowerFault.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_firecontrolbackuppowerfault;
        } else if (UniAlarmMessageType.disconnection.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_disconnection;
        } else if (UniAlarmMessageType.highTemAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_hightemalarm;
        } else if (UniAlarmMessageType.leakElectric.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_leakelectric;
        } else if (UniAlarmMessageType.electricArcAlarm.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_cover_electricarcalarm;
        }

        return drawable;
    }

    /**
     * Channel-level icon mapping. Electricity and both battery kinds share one icon, as do the two
     * door types. Any other type keeps the default cover.
     */
    public static int getChannelAlarmIconRes(String alarmMessageType) {
        int drawable = R.drawable.home_cover_message_cover_alarmdiagram;

        if (UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_channel_electricity;
        } else if (UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_channel_fullofelectricity;
        } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_channel_sensorabnormal;
        } else if (UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(alarmMessageType)) {
            drawable = R.drawable.home_channel_engineopendoor;
        }
        return drawable;
    }

    /**
     * Fills the AP row from mApInfo and does nothing when it is null. All views must be non-null.
     * The state text is set in both branches; only the colors differ between offline (c42) and
     * online (c40 name, c10 state).
     */
    public static void bindApInfo(Context context, HomeApInfo mApInfo, TextView apNameTv, TextView apTypeTv, ImageView mIvShared) {
        if (mApInfo == null) return;

        apNameTv.setText(mApInfo.getApName());
        // 设置共享标志
        if (ApInfoFilterKt.isNotOwner(mApInfo) || ApInfoFilterKt.isShareToOthers(mApInfo)) {
            mIvShared.setVisibility(View.VISIBLE);
            mIvShared.setImageResource(ApInfoFilterKt.isNotOwner(mApInfo) ? R.drawable.home_icon_shared_dark : R.drawable.home_icon_share_dark);
        } else {
            mIvShared.setVisibility(View.GONE);
        }

        // 离线状态
        if(ApInfoFilterKt.isOffline(mApInfo)) {
            apNameTv.setTextColor(context.getResources().getColor(R.color.c42));
            apTypeTv.setTextColor(context.getResources().getColor(R.color.c42));
            apTypeTv.setText(mApInfo.getState());
        } else {
            apNameTv.setTextColor(context.getResources().getColor(R.color.c40));
            apTypeTv.setTextColor(context.getResources().getColor(R.color.c10));
            apTypeTv.setText(mApInfo.getState());
        }
    }


    /**
     * Shows the first message in the list as the latest alarm, with its icon and its time as
     * HH:mm:ss. A null or empty list returns without touching the views, so the layout keeps
     * whatever visibility it had.
     */
    public static void bindLatestAlarm(View latestAlarmLayout, ImageView latestAlarmImageView, TextView latestAlarmTextView, List<UniAlarmMessageInfo> lastAlarmMessageList) {
        // 刷新最后的告警信息
        int lastMsgCount = lastAlarmMessageList == null ? 0 : lastAlarmMessageList.size();
        if (lastMsgCount < 1) return;

        latestAlarmLayout.setVisibility(View.VISIBLE);
        UniAlarmMessageInfo lastMessageInfo = lastAlarmMessageList.get(0);
        latestAlarmImageView.setImageResource(HomeListHelper.getAlarmIconRes(lastMessageInfo.getAlarmMessageType()));
        String timeStr = DateUtils.formatMillis(lastMessageInfo.getTime(), "HH:mm:ss");
        latestAlarmTextView.setText(timeStr);
    }


    /**
     * Uses one placeholder for loading, empty URI and failure, with memory and disk caching. It is
     * built here, unlike createImageBuilder.
     */
    public static DisplayImageOptions createCoverImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_cover_message_cover_diagram)
                .showImageForEmptyUri(R.drawable.home_cover_message_cover_diagram)
                .showImageOnFail(R.drawable.home_cover_message_cover_diagram)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * The parameters are taken as channel, device, product but forwarded as device, product,
     * channel, with an empty fourth argument.
     */
    public static String buildPlayUrl(String channelId, String deviceId, String productId) {
        return ProviderRouter.getIotPlaybackRouter().getPlaybackUrl(deviceId, productId, channelId, "");
    }

    /**
     * Launches the product's settings module through an action URL, keyed by product id. It
     * carries device, language, role, phone number and channel. A progress dialog is shown only
     * for BaseFragmentActivity hosts, and both callbacks dismiss it. A failure also shows a toast.
     */
    public static void openRnSettingModule(Activity activity, HomeDeviceInfo device, String channelId) {
        if (device == null) {
            return;
        }

        StartRNSettingModule module = new StartRNSettingModule();
        module.setModuleKey(device.getProductId());
        module.setProductId(device.getProductId());
        module.setUnpack(true);
        module.setDebug(false);
        StartRNExtendParam param = new StartRNExtendParam();
        param.setDeviceId(device.getDeviceId());
        param.setProductId(device.getProductId());
        param.setLanguage(ProviderRouter.getUserProvider().getLanguage());
        param.setShareStatus(device.getRole());
        param.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        param.setChannelId(channelId);

        module.setExtendParam(param);

        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        }
        ActionHelper.doAction(activity, module.getUrl(), new Callback<Object>() {
            @Override
            public void onFail(String code, String message) {
                LogUtils.log("28140", "onFail(DeviceGroupContentFragment.java:" + 1168 + ")" + "------->>" + "code=" + code + "     message=" + message);
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                    ((BaseFragmentActivity) activity).showToast(R.string.device_manager_load_failed);
                }
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.log("28140", "onSuccess(DeviceGroupContentFragment.java:" + 1162 + ")" + "------->>");
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Returns early without an activity or product id. The product id fills the module key, the
     * module name prefix and the "pid" field, and the device id fills "did". The action's result
     * is ignored.
     */
    public static void openVersionUpdate(Activity activity, String productId, String deviceId) {
        if (activity == null || TextUtils.isEmpty(productId)) {
            return;
        }
        String actionUrl = String.format("imou://common/startModule?mk=%s&mn=%s-common&ext={ \"pageTag\":\"VersionUpdate\",\"pid\":\"%s\",\"did\":\"%s\"}", productId, productId, productId, deviceId);
        ActionHelper.doAction(activity, actionUrl, new Callback<Object>() {
            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Local child kind, mapped onto Constants.ChildType by the openDeviceSettings methods.
     */
    public enum ChildType {
        AP, CHANNEL
    }

    /**
     * Does nothing for an empty device id. Otherwise it resolves the channel UUID and starts
     * record playback at the given time, which is passed through unchanged.
     */
    public static void playRecordAt(String channelId, String deviceId, String productId, Long time) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        PlaybackRouter playbackRouter = ProviderRouter.getIotPlaybackRouter();
        String channelUuid = playbackRouter.getChannelUuid(deviceId, channelId, productId);
        playbackRouter.playRecord(channelUuid, time);
    }

    /**
     * Opens settings with request code 0 and IS_AUTO_UPDATE set, using the bundle from
     * buildSettingBundle.
     */
    public static void openDeviceSettings(Activity activity, String deviceId, String childId, ChildType type, Constants.DeviceSettingType settingType) {
        Bundle settingBundle = buildSettingBundle(type == ChildType.AP ? Constants.ChildType.AP : Constants.ChildType.CHANNEL, deviceId, childId, settingType, 0);

        ProviderRouter.getDevicePlaybackApi().openPlayback(activity, settingBundle);
    }

    /**
     * Passes an empty model, so the bundle carries no DEVICE_MODEL entry.
     */
    public static void openDeviceSettingsNoModel(Activity activity, String deviceId, String childId, ChildType type, Constants.DeviceSettingType settingType) {
        openDeviceSettingsWithModel(activity, deviceId, childId, "", type, settingType);
    }

    /**
     * Unlike openDeviceSettings, this bundle has no IS_AUTO_UPDATE flag. It also logs the child id
     * and type before opening.
     */
    public static void openDeviceSettingsWithModel(Activity activity, String deviceId, String childId, String deviceModel, ChildType type, Constants.DeviceSettingType settingType) {
        Bundle settingBundle = buildSettingBundleWithModel(type == ChildType.AP ? Constants.ChildType.AP : Constants.ChildType.CHANNEL, deviceId, childId, deviceModel, settingType, 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(activity, settingBundle);

    }


}
