/*
 * Static helpers for the playback screens that hold no state of their own: what they keep lives in
 * DataStore (mostly under names or keys that include the current user id) or in the per-window
 * data of a PlayerWindowState. Flow statistics follow a fixed order per window and play type.
 * markFlowStart stores a start time and zeroes the byte count, accumulateFlowIfStarted adds
 * received bytes while a start time is set, and reportPlayStatistics sends duration and megabytes
 * and then zeroes both. The video-password dialog is looked up and shown under the fragment tag
 * "VIDEO_ENCRYPT_DIALOG", so the show, update and dismiss helpers all act on the same instance.
 * checkNetworkForPlay routes a play request to StateCallback hooks by network type.
 */
package com.mm.android.playmodule.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayerWindowState;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.jjevent.report.PlayFlowEvent;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import app.base.ThreadUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback2.StateCallback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;
import app.ellalia.EllaLiaManager;

import java.io.Serializable;
import java.util.Iterator;

public class PlayModuleUtils {

    /**
     * Looks the device up by id; an unknown id yields false rather than an error.
     */
    public static boolean hasTcmAbility(String deviceId) {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        return device != null && device.hasAbility("TCM");
    }

    public static boolean isIhgDevice(DHDevice device) {
        return device != null && DHDevice.DeviceCatalog.IHG.name().equals(device.getCatalog());
    }

    /**
     * Matches against a fixed set of seven type codes; a null type matches none of them and
     * returns false.
     */
    public static boolean isSpecialDeviceType(String type) {
        return TextUtils.equals(type, "7") || TextUtils.equals(type, "3") || TextUtils.equals(type, "1000005") || TextUtils.equals(type, "401000") || TextUtils.equals(type, "11") || TextUtils.equals(type, "14") || TextUtils.equals(type, "15");
    }

    /**
     * Returns the dialog registered under the tag that both show methods use, or null when none is
     * attached.
     */
    public static VideoEncryptInputDialog getEncryptDialog(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        return (VideoEncryptInputDialog) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_ENCRYPT_DIALOG");
    }

    public static boolean isEncryptDialogVisible(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        VideoEncryptInputDialog encryptDialog = getEncryptDialog(activity);
        return encryptDialog != null && encryptDialog.isVisible();
    }

    public static boolean isFragmentVisibleByTag(FragmentActivity activity, String tag) {
        if (activity == null) {
            return false;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    /**
     * The checks run in order: no network, then Wi-Fi, then the per-user "always allow cellular"
     * flag, and only one branch fires. Every callback is null-guarded, so with a null callback the
     * cellular dialog still appears but nothing reacts to the choice.
     */
    public static void checkNetworkForPlay(final FragmentActivity activity, final StateCallback stateCallback) {
        LogUtils.logToCache("cacheLog", "_", "", Thread.currentThread().getId(), "playDealWithNetCheckListener ");
        if (!NetworkUtils.isNetworkAvailable()) {
            if (stateCallback != null) {
                stateCallback.onNetworkUnavailable();
            }
        } else if (NetworkUtils.isWifiConnected()) {
            if (stateCallback != null) {
                stateCallback.onWifiConnected();
            }
        } else if (!DataStore.getInstance(activity).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())) {
            if (stateCallback != null) {
                stateCallback.beforeCellularDialog();
            }
            AlertDialogUtils.showAlertDialog(activity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (stateCallback != null) {
                        stateCallback.onDialogDismiss();
                    }
                }
            }, new DHMultiChoiceDialog.OnItemClickListener() {
                @Override
                public void onItemClick(DHMultiChoiceDialog dialog, int which) {
                    if (stateCallback != null) {
                        // Choice 0 persists the per-user flag, so later calls take the
                        // onCellularAlwaysAllowed branch; choice 1 allows this play only; any
                        // other choice triggers neither.
                        if (which == 0) {
                            DataStore.getInstance(activity).putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), true);
                            stateCallback.onCellularPlayAllowed();
                        } else if (which == 1) {
                            stateCallback.onCellularPlayAllowed();
                        }
                    }
                }
            }, null);
            // Runs right after the dialog is requested, not after the user answers; the answer
            // arrives later through the item listener or onDialogDismiss.
            if (stateCallback != null) {
                stateCallback.afterCellularDialog();
            }
        } else if (stateCallback != null) {
            stateCallback.onCellularAlwaysAllowed();
        }
    }

    /**
     * Does nothing unless markFlowStart stored a nonzero start time for this window and play type.
     * Duration is now minus start in milliseconds, and the byte count is divided by 1024 twice, so
     * 3,145,728 bytes are reported as 3.0 megabytes.
     */
    public static void reportPlayStatistics(PlayerWindowState windowState, int index, String playType, String extra) {
        String flowKey = getFlowKey(playType);
        long flowLength = 0;
        Serializable windowData = windowState.getWindowData(index, flowKey);
        long startTime = 0;
        if (windowData != null && (windowData instanceof Long)) {
            startTime = ((Long) windowData).longValue();
        }
        if (startTime != 0) {
            // A null source skips the report, but the counters below are still reset.
            ChannelInfo channelInfo = (ChannelInfo) windowState.getPlayerSource2(index);
            if (channelInfo != null) {
                long currentTimeMillis = System.currentTimeMillis();
                Serializable lengthData = windowState.getWindowData(index, getFlowLengthKey(playType));
                if (lengthData != null && (lengthData instanceof Long)) {
                    flowLength = ((Long) lengthData).longValue();
                }
                PlayFlowEvent.report(channelInfo.getDeviceSn(), "" + channelInfo.getChannelIndex(), playType, "" + (currentTimeMillis - startTime), "" + ((float) flowLength / 1024.0 / 1024.0), extra);
            }
            // Zeroing both the byte count and the start time means a second call without a new
            // markFlowStart reports nothing, so one span produces one event.
            accumulateFlowLength(playType, true, 0, index, windowState);
            windowState.putWindowData(index, flowKey, 0L);
        }
    }

    /**
     * The store name is prefix plus user id, and the key repeats that name followed by deviceId,
     * "$" and channelId; getChannelStoredString builds the same key string but reads it through
     * DataStore.getInstance.
     */
    public static void saveSessionKey(String prefix, String deviceId, String channelId, String value) {
        Context context = AppContextHolder.getContext();
        String spName = prefix + ProviderRouter.getUserProvider().getUserId();
        DataStore.putString(context, spName, spName + deviceId + "$" + channelId, value);
    }

    /**
     * Reset, save and get share the key made of deviceId, the literal and the channel index, e.g.
     * device "abc" on channel 2 gives "abcCHANNEL_ZOOM_FOCUS2"; a reset writes 0.
     */
    public static void resetZoomFocus(String deviceId, int channelIndex) {
        DataStore.getInstance(AppContextHolder.getContext()).putFloat(deviceId + "CHANNEL_ZOOM_FOCUS" + channelIndex, 0.0f);
    }

    public static void saveZoomFocus(String deviceId, int channelIndex, float zoomFocus) {
        DataStore.getInstance(AppContextHolder.getContext()).putFloat(deviceId + "CHANNEL_ZOOM_FOCUS" + channelIndex, zoomFocus);
    }

    public static float getZoomFocus(String deviceId, int channelIndex) {
        return DataStore.getInstance(AppContextHolder.getContext()).getFloat(deviceId + "CHANNEL_ZOOM_FOCUS" + channelIndex);
    }

    /**
     * Posts a fixed message code after 6 seconds, always passing true as the ThreadUtils flag.
     */
    public static void scheduleTimeoutMessage(Handler handler) {
        ThreadUtils.sendMessageDelayed(handler, 8193, 6000L, true);
    }

    public static void scheduleRetryMessage(Handler handler, boolean enable) {
        ThreadUtils.sendMessageDelayed(handler, 8194, 4000L, enable);
    }

    /**
     * Posts the caller's message code after 1 second.
     */
    public static void scheduleDelayedMessage(Handler handler, int what) {
        ThreadUtils.sendMessageDelayed(handler, what, 1000L, true);
    }

    public static void schedulePlayMessages(Handler handler) {
        schedulePlayMessagesWithRetry(handler, true);
    }

    /**
     * Posts two message codes, both after 4 seconds and with the same enable flag;
     * schedulePlayMessages calls this with enable set to true.
     */
    public static void schedulePlayMessagesWithRetry(Handler handler, boolean enable) {
        ThreadUtils.sendMessageDelayed(handler, 8192, 4000L, enable);
        scheduleRetryMessage(handler, enable);
    }

    /**
     * With reset, the stored length becomes 0 and length is ignored. Otherwise length is added to
     * the stored total, where a missing or non-Long value counts as 0; for example, stored 1000
     * plus length 500 gives 1500.
     */
    private static void accumulateFlowLength(String playType, boolean reset, long length, int index, PlayerWindowState windowState) {
        String flowLengthKey = getFlowLengthKey(playType);
        if (reset) {
            windowState.putWindowData(index, flowLengthKey, 0L);
            return;
        }
        Serializable windowData = windowState.getWindowData(index, flowLengthKey);
        long total = 0;
        if (windowData != null && (windowData instanceof Long)) {
            total = ((Long) windowData).longValue();
        }
        windowState.putWindowData(index, flowLengthKey, total + length);
    }

    /**
     * Bytes that arrive while the start time is 0 are dropped, so the reported megabytes cover
     * only the timed span. That happens before markFlowStart, after a report, or when the stream
     * was not playing at start.
     */
    public static void accumulateFlowIfStarted(String playType, int index, PlayerWindowState windowState, int length) {
        Serializable windowData = windowState.getWindowData(index, getFlowKey(playType));
        long startTime = 0;
        if (windowData != null && (windowData instanceof Long)) {
            startTime = ((Long) windowData).longValue();
        }
        if (startTime != 0) {
            accumulateFlowLength(playType, false, (long) length, index, windowState);
        }
    }

    public static void showVipDownloadDialog(final FragmentActivity activity, final String source, final String deviceId, final String channelId) {
        // The right button opens device details only when the channel exists and has value-added
        // rights, passing whether their current status equals "using" ignoring case; the left
        // button has no listener.
        BaseDialogFragment dialogFragment = new LCAlertDialog.Builder(activity).setTitle(R.string.common_notice).setMessage(R.string.play_local_video_download_vip_popup).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.common_learn_more_button, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
                if (channel != null && channel.getVasRights() != null) {
                    ProviderRouter.getActivityNavigationApi().openDeviceDetail(activity, deviceId, channelId, "", source, DHChannel.StorageStatus.using.name().equalsIgnoreCase(channel.getVasRights().getVasCurrentStatus()), 0);
                }
            }
        }).build();
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    public static void showSdCardErrorDialog(final FragmentActivity activity, DHDevice device, final DHChannel channel) {
        // Shown only when activity, device and channel are all non-null and
        // MediaPlayFuncSupportUtils reports the storage card abnormal.
        if (activity != null && channel != null && device != null && MediaPlayFuncSupportUtils.isSdcardAbnormal(device)) {
            LCAlertDialog shownDialog = (LCAlertDialog) activity.getSupportFragmentManager().findFragmentByTag(CommonConstants.needShowSdErrorDialog);
            // An earlier dialog under the same tag is dismissed first, so one storage-error dialog
            // at most stays on screen.
            if (shownDialog != null) {
                shownDialog.dismissAllowingStateLoss();
            }
            new LCAlertDialog.Builder(activity).setTitle(activity.getString(R.string.common_notice)).setMessage(activity.getString(R.string.storage_error_and_format_tip)).setRightButton(R.string.device_sd_card_exception_check, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", channel.getDeviceId());
                    bundle.putBoolean("AUTO_GO_PAGE", true);
                    // Opens the local storage page through ARouter with the device id and
                    // AUTO_GO_PAGE set to true.
                    ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity").with(bundle).navigation(activity);
                }
            }).setLeftButton(R.string.common_cancel, null).build().show(activity.getSupportFragmentManager(), CommonConstants.needShowSdErrorDialog);
        }
    }

    /**
     * Same as showEncryptInputDialogWithMode with no pending error (0).
     */
    public static void showEncryptInputDialog(FragmentActivity activity, VideoEncryptInputDialog.PasswordInputListener passwordInputListener, int channelId, boolean rtspAuth, boolean longPasswordMode) {
        showEncryptInputDialogWithMode(activity, passwordInputListener, channelId, rtspAuth, longPasswordMode, 0);
    }

    /**
     * A dialog already registered under the tag is reused and keeps its original listener and
     * channel id; a new one is built only when none exists. Long-password mode or RTSP auth
     * selects the RTSP password title and subtitle; otherwise the video encryption ones are used.
     */
    public static void showEncryptInputDialogWithMode(FragmentActivity activity, VideoEncryptInputDialog.PasswordInputListener passwordInputListener, int channelId, boolean rtspAuth, boolean longPasswordMode, int pendingErrorResId) {
        if (activity != null) {
            VideoEncryptInputDialog encryptDialog = getEncryptDialog(activity);
            int titleResId = (longPasswordMode || rtspAuth) ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
            int subtitleResId = (longPasswordMode || rtspAuth) ? R.string.play_module_dev_rtsp_auth_password_content : R.string.mobile_common_input_video_password_tip;
            if (encryptDialog == null) {
                encryptDialog = new VideoEncryptInputDialog(passwordInputListener, titleResId, subtitleResId, channelId);
            }
            // Skips showing when the dialog is already added, visible or being removed, so
            // repeated calls while it is open do nothing. A pendingErrorResId of 0 means no error
            // is preset.
            if (!encryptDialog.isAdded() && !encryptDialog.isVisible() && !encryptDialog.isRemoving()) {
                encryptDialog.setLongPasswordMode(longPasswordMode);
                encryptDialog.setTitle(titleResId);
                encryptDialog.setSubtitle(subtitleResId);
                if (pendingErrorResId != 0) {
                    encryptDialog.setPendingErrorResId(pendingErrorResId);
                }
                encryptDialog.show(activity.getSupportFragmentManager(), "VIDEO_ENCRYPT_DIALOG");
            }
        }
    }

    public static void showEncryptInputDialogForType(FragmentActivity activity, VideoEncryptInputDialog.PasswordInputListener passwordInputListener, int channelId, boolean rtspAuth, boolean longPasswordMode, int pendingErrorResId, String deviceType) {
        if (activity != null) {
            VideoEncryptInputDialog encryptDialog = getEncryptDialog(activity);
            // Same flow as showEncryptInputDialogWithMode, except that device type "14" takes the
            // place of rtspAuth in picking the title and subtitle; rtspAuth itself is not read.
            boolean equals = TextUtils.equals(deviceType, "14");
            int titleResId = (longPasswordMode || equals) ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
            int subtitleResId = (longPasswordMode || equals) ? R.string.play_module_dev_rtsp_auth_password_content : R.string.mobile_common_input_video_password_tip;
            if (encryptDialog == null) {
                encryptDialog = new VideoEncryptInputDialog(passwordInputListener, titleResId, subtitleResId, channelId);
            }
            if (!encryptDialog.isAdded() && !encryptDialog.isVisible() && !encryptDialog.isRemoving()) {
                encryptDialog.setLongPasswordMode(longPasswordMode);
                encryptDialog.setTitle(titleResId);
                encryptDialog.setSubtitle(subtitleResId);
                if (pendingErrorResId != 0) {
                    encryptDialog.setPendingErrorResId(pendingErrorResId);
                }
                encryptDialog.show(activity.getSupportFragmentManager(), "VIDEO_ENCRYPT_DIALOG");
            }
        }
    }

    /**
     * Acts only when the dialog is visible and bound to channelId, so an error meant for another
     * channel is ignored. The error is shown first, then mode, title and subtitle are refreshed by
     * the same rules as the show methods.
     */
    public static void updateEncryptDialogTexts(FragmentActivity activity, int channelId, int errorResId, boolean rtspAuth, boolean longPasswordMode) {
        VideoEncryptInputDialog encryptDialog;
        if (isEncryptDialogVisible(activity) && (encryptDialog = getEncryptDialog(activity)) != null && encryptDialog.getChannelId() == channelId) {
            int titleResId = (longPasswordMode || rtspAuth) ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
            int subtitleResId = (longPasswordMode || rtspAuth) ? R.string.play_module_dev_rtsp_auth_password_content : R.string.mobile_common_input_video_password_tip;
            encryptDialog.showError(errorResId);
            encryptDialog.setLongPasswordMode(longPasswordMode);
            encryptDialog.setTitle(titleResId);
            encryptDialog.setSubtitle(subtitleResId);
        }
    }

    /**
     * Marks the visible dialog of this channel with the wrong-password message.
     */
    public static void showEncryptPasswordError(FragmentActivity activity, int channelId, boolean rtspAuth, boolean longPasswordMode) {
        updateEncryptDialogTexts(activity, channelId, R.string.device_manager_password_error, rtspAuth, longPasswordMode);
    }

    public static void dismissEncryptDialogDefault(FragmentActivity activity) {
        dismissEncryptDialogByChannel(activity, -1, false);
    }

    public static void dismissEncryptDialog(FragmentActivity activity, int channelId) {
        dismissEncryptDialogByChannel(activity, channelId, false);
    }

    /**
     * A channelId of -1 matches any channel, and both shorter variants pass false for
     * clearPassword. A hidden dialog is left alone.
     */
    public static void dismissEncryptDialogByChannel(FragmentActivity activity, int channelId, boolean clearPassword) {
        if (activity != null) {
            VideoEncryptInputDialog encryptDialog = getEncryptDialog(activity);
            if (encryptDialog != null && encryptDialog.isVisible() && (channelId == encryptDialog.getChannelId() || channelId == -1)) {
                // An IllegalStateException from clearing or dismissing is swallowed, so a dialog
                // whose fragment state is changing does not crash the caller.
                try {
                    if (clearPassword) {
                        encryptDialog.clearPassword();
                    }
                    encryptDialog.dismissAllowingStateLoss();
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    /**
     * Returns null for a null activity, a missing or hidden fragment, or a fragment under the tag
     * that is not a BaseFragment, since the ClassCastException is caught.
     */
    public static BaseFragment getVisibleBaseFragment(FragmentActivity activity, String tag) {
        if (activity == null) {
            return null;
        }
        try {
            BaseFragment baseFragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (baseFragment == null || !baseFragment.isVisible()) {
                return null;
            }
            return baseFragment;
        } catch (ClassCastException ignored) {
            return null;
        }
    }

    public static int getDefaultTimeoutSeconds() {
        return 30;
    }

    public static int getDefaultRetryInterval() {
        return 30;
    }

    /** How many records one cloud record query asks for (the query's count). */
    public static int getRecordPageSize() {
        return 30;
    }

    /**
     * childId is stored as "ap_id" for the AP child type and as "channel_id" for any other, and it
     * is skipped when empty or when childType is null. The setting type travels as its enum
     * ordinal, so reordering that enum changes what the receiver sees; IS_FROM_PREVIEW is always
     * true.
     */
    public static Bundle buildDeviceSettingBundle(Constants.ChildType childType, String deviceId, String childId, Constants.DeviceSettingType settingType, int requestCode, boolean wakeUpDevice) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        if (!TextUtils.isEmpty(childId) && childType != null) {
            if (childType == Constants.ChildType.AP) {
                bundle.putString("ap_id", childId);
            } else {
                bundle.putString("channel_id", childId);
            }
        }
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", settingType.ordinal());
        bundle.putInt("request_code", requestCode);
        bundle.putBoolean("IS_FROM_PREVIEW", true);
        bundle.putBoolean("IS_WAKEUP_DEVICE", wakeUpDevice);
        return bundle;
    }

    /**
     * Returns "" when either argument is null or the channel has no stream encryption. Encrypt
     * mode 1 uses the password saved for the device, or "" if none is saved; any other mode uses
     * the device id itself as the key.
     */
    public static String getStreamEncryptKey(DHChannel channel, DHDevice device) {
        if (channel == null || device == null || !channel.isStreamEncrypt()) {
            return "";
        }
        int encryptModeIntValue = device.getEncryptModeIntValue();
        if (encryptModeIntValue == 1) {
            String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channel.getDeviceId());
            return !TextUtils.isEmpty(password) ? password : "";
        }
        return device.getDeviceId();
    }

    /**
     * Produces text such as "encrypt=true-issn=false", where issn is true when the source password
     * equals the device id, the key getStreamEncryptKey returns for modes other than 1. playSource
     * must be an EncryptedSource or the cast throws.
     */
    public static String describeEncryptStatus(DHDevice device, PlaySource playSource) {
        if (device == null || playSource == null) {
            return "";
        }
        int encryptModeIntValue = device.getEncryptModeIntValue();
        String password = ((EncryptedSource) playSource).getPassword();
        return "encrypt=" + (encryptModeIntValue == 1) + "-issn=" + device.getDeviceId().equals(password);
    }

    /**
     * Deletes key from the per-user store named "PANORAMA_URL" plus the user id, the same store
     * that savePanoramaUrlForContext writes and clearPanoramaUrl empties.
     */
    public static void savePanoramaUrl(String key) {
        DataStore.remove(AppContextHolder.getContext(), "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId(), key);
    }

    public static void savePanoramaUrlForContext(Context context, String key, String url) {
        DataStore.putString(context, "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId(), key, url);
    }

    public static void clearPanoramaUrl(Context context) {
        DataStore.clear(context, "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId());
    }

    /**
     * Empties the whole per-user store whose name is prefix plus the user id, not a single key.
     */
    public static void removePanoramaUrl(String prefix) {
        DataStore.clear(AppContextHolder.getContext(), prefix + ProviderRouter.getUserProvider().getUserId());
    }

    /**
     * Decodes key with the encryption IV from ServerConfigManager through StringUtils, passing
     * defaultValue along to the decoder.
     */
    public static String getOemConfigString(String key, String defaultValue) {
        return StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), key, defaultValue);
    }

    /**
     * Live and record get a start time only if the window is already playing, and talk only if
     * LCSDK_Talk reports stream mode 0. Otherwise 0 is stored, which disables accumulation and
     * reporting for that window and type. Other play types store no start time, and the byte count
     * is zeroed in every case.
     */
    public static void markFlowStart(PlayerWindowState windowState, int index, String playType) {
        long startTime = 0;
        if ("p2pLive".equalsIgnoreCase(playType)) {
            if (windowState.isWindowPlaying(index)) {
                startTime = System.currentTimeMillis();
            }
            windowState.putWindowData(index, getFlowKey(playType), startTime);
        } else if ("p2pRecord".equalsIgnoreCase(playType)) {
            if (windowState.isWindowPlaying(index)) {
                startTime = System.currentTimeMillis();
            }
            windowState.putWindowData(index, getFlowKey(playType), startTime);
        } else if ("p2pTalk".equalsIgnoreCase(playType)) {
            if (LCSDK_Talk.getCurStreamMode() == 0) {
                startTime = System.currentTimeMillis();
            }
            windowState.putWindowData(index, getFlowKey(playType), startTime);
        }
        accumulateFlowLength(playType, true, 0, index, windowState);
    }

    public static String getChannelStoredString(String prefix, String deviceId, String channelId) {
        return DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault(prefix + ProviderRouter.getUserProvider().getUserId() + deviceId + "$" + channelId, "");
    }

    /**
     * Splits on a literal "$" and expects exactly three parts: "abc$1$5" yields "abc", while
     * "abc$1" yields "".
     */
    public static String parseDeviceIdFromKey(String key) {
        String[] split = key.split("\\$");
        return split.length == 3 ? split[0] : "";
    }

    /**
     * For "abc$1$5" this returns 5; any split count other than three gives 0, and a non-numeric
     * third part throws NumberFormatException.
     */
    public static int parseTrailingInt(String key) {
        String[] split = key.split("\\$");
        if (split.length != 3) {
            return 0;
        }
        return Integer.valueOf(split[2]).intValue();
    }

    /**
     * "general" returns the first sub-stream element, or null if there is none. Any other quality
     * prefers a definition saved as JSON for this channel under "MEDIA_PLAY_DEFINATION" and falls
     * back to the main element found below.
     */
    public static DHResolutionsElement selectResolutionByQuality(DHChannel channel, String quality) {
        Iterator<DHResolutionsElement> it = channel.getResolutionsElementList().iterator();
        DHResolutionsElement element = null;
        DHResolutionsElement subElement = null;
        // Picks the main-stream element and the first sub-stream element
        while (it.hasNext()) {
            DHResolutionsElement next = it.next();
            // For remote elements the first one with stream type 0 is kept. For local ones every
            // element named "HD" (or "4K" when the device has the UHD ability) overwrites the
            // choice, so the last match wins.
            if (next.isRemote() ? next.getStreamType() == 0 && element == null : !channel.hasAbilityInDevice("UHD") ? next.getName().equals("HD") : next.getName().equals("4K")) {
                element = next;
            }
            if (next.getStreamType() == 1 && subElement == null) {
                subElement = next;
            }
        }
        if ("general".equals(quality)) {
            element = subElement;
        }
        if ("general".equals(quality)) {
            return element;
        }
        String channelStoredString = getChannelStoredString("MEDIA_PLAY_DEFINATION", channel.getDeviceId(), channel.getChannelId());
        return !TextUtils.isEmpty(channelStoredString) ? new Gson().fromJson(channelStoredString, DHResolutionsElement.class) : element;
    }

    /**
     * Same selection as selectResolutionByQuality, except that "general" returns the sub-stream
     * element only when useSubStream is true and otherwise the main element. The saved definition
     * is never read for "general".
     */
    public static DHResolutionsElement selectResolutionElement(DHChannel channel, String quality, boolean useSubStream) {
        Iterator<DHResolutionsElement> it = channel.getResolutionsElementList().iterator();
        DHResolutionsElement element = null;
        DHResolutionsElement subElement = null;
        // Picks the main-stream element and the first sub-stream element
        while (it.hasNext()) {
            DHResolutionsElement next = it.next();
            // Same matching rule as in selectResolutionByQuality: the first remote element of
            // stream type 0, or the last local "HD"/"4K" match.
            if (next.isRemote() ? next.getStreamType() == 0 && element == null : !channel.hasAbilityInDevice("UHD") ? next.getName().equals("HD") : next.getName().equals("4K")) {
                element = next;
            }
            if (next.getStreamType() == 1 && subElement == null) {
                subElement = next;
            }
        }
        if ("general".equals(quality) && useSubStream) {
            element = subElement;
        }
        if ("general".equals(quality)) {
            return element;
        }
        String channelStoredString = getChannelStoredString("MEDIA_PLAY_DEFINATION", channel.getDeviceId(), channel.getChannelId());
        return !TextUtils.isEmpty(channelStoredString) ? new Gson().fromJson(channelStoredString, DHResolutionsElement.class) : element;
    }

    /**
     * Maps each of the eight directions to the same-named PTZ constant; null or any other value
     * maps to null.
     */
    public static PtzReqParams.Direction toPtzDirection(Direction direction) {
        if (direction == null) {
            return null;
        }
        switch (direction) {
            case Up:
                return PtzReqParams.Direction.Up;
            case Down:
                return PtzReqParams.Direction.Down;
            case Left:
                return PtzReqParams.Direction.Left;
            case Right:
                return PtzReqParams.Direction.Right;
            case Left_up:
                return PtzReqParams.Direction.Left_up;
            case Left_down:
                return PtzReqParams.Direction.Left_down;
            case Right_up:
                return PtzReqParams.Direction.Right_up;
            case Right_down:
                return PtzReqParams.Direction.Right_down;
            default:
                return null;
        }
    }

    /**
     * Play type matching ignores case, and an unrecognised type gives "".
     */
    private static String getFlowKey(String playType) {
        if ("p2pLive".equalsIgnoreCase(playType)) {
            return "LpmFlowP2pLive";
        }
        if ("p2pRecord".equalsIgnoreCase(playType)) {
            return "LpmFlowP2pRecord";
        }
        if ("p2pTalk".equalsIgnoreCase(playType)) {
            return "LpmFlowP2pTalk";
        }
        return "";
    }

    /**
     * Gives the byte-count key for the same three play types as getFlowKey, and "" otherwise.
     */
    private static String getFlowLengthKey(String playType) {
        if ("p2pLive".equalsIgnoreCase(playType)) {
            return "LpmFlowDataLenP2pLive";
        }
        if ("p2pRecord".equalsIgnoreCase(playType)) {
            return "LpmFlowDataLenP2pRecord";
        }
        if ("p2pTalk".equalsIgnoreCase(playType)) {
            return "LpmFlowDataLenP2pTalk";
        }
        return "";
    }

    /**
     * Passes the action string straight to ActionHelper with the activity as context.
     */
    public static void dispatchServiceAction(FragmentActivity activity, String deviceId, String action) {
        ActionHelper.doAction(activity, action);
    }

    // Cycles the split count 1 -> 2 -> 4 -> 8 -> (16 -> 32 ->) 1
    public static int nextSplitMode(int splitNum, boolean backToFour) {
        int windowCount;
        if (splitNum == 1) {
            windowCount = 2;
        } else if (splitNum == 2) {
            windowCount = 4;
        } else if (splitNum == 4) {
            windowCount = 8;
        } else if (splitNum == 8) {
            if (backToFour) {
                return 16;
            }
            windowCount = 1;
        } else if (splitNum == 16) {
            windowCount = 32;
        } else if (splitNum != 32) {
            return splitNum;
        } else {
            windowCount = 1;
        }
        return windowCount;
    }
}
