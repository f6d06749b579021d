/*
 * Session and device housekeeping for the app: logging out, clearing caches, building the server
 * address, showing fingerprint dialogs and deleting devices. logout2 and logoutWithoutRedirect run
 * the same opening sequence: they post a fingerprint event, stop any device adding, run
 * clearAllCaches, then end the user session. Only logout2 also clears scenes, locks, P2P devices
 * and web URLs, and then starts a fresh task on the welcome or login screen. getServerAddress and
 * reportAppInfo both use getIpConfigHost and isHttpEnabled. Those two read host and protocol from
 * DataStore, but only when the "isLaunchAppFromTool" flag is set there.
 */
package com.mm.android.easy4ip.appmanager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kbvision.android.kbone.R;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.business.remoteserver.RemoteServerManager;
import com.mm.android.business.p2plogin.P2PLoginManager;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.mm.android.easy4ip.share.views.CommonDialogFragment;
import com.mm.android.easy4ip.support.AppConstants;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.messagemodule.event.DeviceChannelEvent;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintAuthEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import com.mm.android.usermodule.weburl.WebUrlManager;
import com.mm.base.play_commponent.utils.PlayUtils;
import com.mm.download.logic.ProcessDownloadManager;
import app.ellalia.EllaLiaManager;
import app.base.common.context.AppContextHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;

public class AppSessionHelper {
    /**
     * Full logout followed by navigation. Local caches and EventBus notices come first, then the
     * user provider steps, then the wider stores, and the screen change comes last. The new
     * screen's flags clear the task, so no activity from the old session stays on the back stack.
     */
    public static void logout2(Context context, boolean deleteAccount) {
        FingerprintAuthEvent fingerprintAuthEvent = new FingerprintAuthEvent("");
        EventBus.getDefault().post(fingerprintAuthEvent);
        // 停止添加设备
        if (DeviceAddManager.getInstance().isAdding()) {
            DeviceAddManager.getInstance().stopAdding();
        }
        //清理AI场景本地数据
        SceneDataManager.getInstance().clearAll();
        // 清理数据
        clearAllCaches(context);
        ProviderRouter.getLockRepository().clearAllLocks();
        // 退出账户
        if (ProviderRouter.getUserProvider().getUserInfo().getUserType() == 1) {
            ProviderRouter.getUserProvider().logout();
        }
        if (ProviderRouter.getUserProvider().getUserToken().length() > 0) {
            ProviderRouter.getUserProvider().clearLoginState();
        }
        // When the account is being deleted, refreshToken is also called after the login state has
        // been cleared.
        if (deleteAccount) {
            ProviderRouter.getUserProvider().refreshToken();
        }
        ProviderRouter.getAdvertiseProvider().clearAdvertiseCache();

        P2PLoginManager.deleteAllDevices();
        // resetAliveLogin runs on a ThreadUtils worker, so logout2 does not wait for it; it may
        // still be running when the new screen opens.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                RemoteServerManager.resetAliveLogin();
            }
        });
        WebUrlManager.Companion.getLazyInstance().clearWebUrls();
        ProviderRouter.getDeviceManagerApi().clearAll();

        // Base-type configurations go to the welcome screen; all others go straight to login.
        if (AppConfigProvider.getInstance().isBaseType()) {
            gotoWelcome(context);
        } else {
            gotoLogin(context);
        }
    }

    /**
     * Same opening steps as logout2, but it skips the scene, lock, P2P and web URL cleanup and
     * never navigates, so the caller picks the next screen. Unlike logout2 it ends with
     * clearAccountData.
     */
    public static void logoutWithoutRedirect(Context context, boolean deleteAccount) {
        FingerprintAuthEvent fingerprintAuthEvent = new FingerprintAuthEvent("");
        EventBus.getDefault().post(fingerprintAuthEvent);
        // 停止添加设备
        if (DeviceAddManager.getInstance().isAdding()) {
            DeviceAddManager.getInstance().stopAdding();
        }
        // 清理数据
        clearAllCaches(context);

        // 退出账户
        if (ProviderRouter.getUserProvider().getUserInfo().getUserType() == 1) {
            ProviderRouter.getUserProvider().logout();
        }
        if (ProviderRouter.getUserProvider().getUserToken().length() > 0) {
            ProviderRouter.getUserProvider().clearLoginState();
        }
        if (deleteAccount) {
            ProviderRouter.getUserProvider().refreshToken();
        }
        ProviderRouter.getAdvertiseProvider().clearAdvertiseCache();
        ProviderRouter.getUserProvider().clearAccountData();
    }

    /**
     * Returns the "ipConfigHost" value stored in DataStore only when the tool-launch flag is set
     * and that value is non-empty; otherwise it returns defaultHost unchanged.
     */
    private static String getIpConfigHost(String defaultHost) {
        String entryHost = defaultHost;
        if (DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isLaunchAppFromTool", false)) {
            String host = DataStore.getInstance(AppContextHolder.getContext()).getString("ipConfigHost");
            if (!TextUtils.isEmpty(host)) {
                entryHost = host;
            }
        }
        return entryHost;
    }

    /**
     * With the tool-launch flag set, the stored int "ipConfigHttpEnable" decides, and it counts as
     * true when missing because the default is 1. Otherwise the server config's HTTPS setting
     * decides. A true result selects the HTTPS port in getServerAddress and reports isHttps=1 in
     * reportAppInfo.
     */
    public static boolean isHttpEnabled() {
        boolean isEnableHttp = false;
        if (DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isLaunchAppFromTool", false)) {
            isEnableHttp = DataStore.getInstance(AppContextHolder.getContext()).getIntWithDefault("ipConfigHttpEnable", 1) == 1;
        } else {
            isEnableHttp = ServerConfigManager.getInstance().isHttpsEnabled();
        }
        return isEnableHttp;
    }

    /**
     * 清理缓存
     */
    private static void clearAllCaches(Context context) {
        // The cache-clear payload and the logout ActionEvent are posted before any store is wiped,
        // so EventBus subscribers see them first.
        EventBus.getDefault().post(new PayloadEvent("event_message_clear_cache"));
        EventBus.getDefault().post(new ActionEvent(ActionEvent.logoutAction));
        ProviderRouter.getDeviceManagerApi().clearAll();
        EllaLiaManager.INSTANCE.getPwdManager().clearAll();
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted.
        nm.cancelAll();
        PlayUtils.removeEncryptedValues("PANORAMA_URL");
        PlayUtils.removeEncryptedValues("MEDIA_PLAY_DEFINATION");
        PlayUtils.removeEncryptedValues("MEDIA_DEFINATION_G_TWO");

        //清除图像缓存
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        ProcessDownloadManager.Companion.getInstance().stopAndReset();
    }

    /**
     * Falls back to "6.0.0" if the package lookup throws, so the result is "V6.0.0" in that case.
     * Otherwise it is "V" followed by the installed versionName.
     */
    public static String getVersionName() {
        String curVersionName = "6.0.0";
        try {
            PackageInfo info = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
            curVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "V" + curVersionName;
    }

    /**
     * Returns the device's stored cloud encryption password. If the device has no extra record, or
     * the password is empty, it returns the serial code itself.
     */
    public static String getCloudPassword(String deviceSnCode) {
        DHDeviceExtra extra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(deviceSnCode);
        if (extra != null) {
            if (!TextUtils.isEmpty(extra.getCloudEncryptPassword())) {
                return extra.getCloudEncryptPassword();
            } else {
                return deviceSnCode;
            }
        } else {
            return deviceSnCode;
        }
    }

    /**
     * MD5 of the string's bytes in the platform default charset, as 32 uppercase hex characters
     * (two per digest byte). The algorithm name is case-insensitive in MessageDigest.
     */
    public static String md5Hex(String str) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("md5");
        StringBuilder builder = new StringBuilder();
        byte[] resultBytes = md.digest(str.getBytes());
        for (byte resultByte : resultBytes) {
            // Masking with 0xFF turns the signed byte into 0–255 before formatting. For example,
            // byte -1 becomes 255, which gives "ff", and byte 10 gives "a", which is padded to
            // "0a".
            String temp = Integer.toHexString(resultByte & 0xFF);
            if (temp.length() == 1)
                builder.append("0");
            builder.append(temp);
        }
        return builder.toString().toUpperCase();
    }

    /**
     * Returns "host:port" with no scheme. For example, with HTTPS selected and a host "h", the
     * result is "h:" followed by the configured HTTPS port; otherwise the HTTP port is used.
     */
    public static String getServerAddress() {
        boolean isHttps = isHttpEnabled();
        String host = getIpConfigHost(ServerConfigManager.getInstance().getEntryHost());
        if (isHttps)
            host += ":" + ServerConfigManager.getInstance().getEntryHttpsPort();
        else
            host += ":" + ServerConfigManager.getInstance().getEntryHttpPort();
        return host;
    }

    /**
     * Clears the media login cache, then opens the login activity. greenChannel skips ARouter
     * interceptors. NEW_TASK lets a non-activity context start it, and CLEAR_TASK finishes the
     * activities already in the task.
     */
    private static void gotoLogin(Context context) {
        ProviderRouter.getLcIoTMediaProvider().clearLoginCache();
        ARouter.getInstance().build("/UserModule/activity/UserLoginActivity")
                .greenChannel().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context);
    }

    private static void gotoWelcome(Context context) {
        ProviderRouter.getLcIoTMediaProvider().clearLoginCache();
        ARouter.getInstance().build("/UserModule/activity/WelcomeActivity")
                .greenChannel().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context);
    }

    /**
     * Null-safe check: false for a null device or a null ability; otherwise true when the ability
     * contains "AGW".
     */
    public static boolean isAgwDevice(DHDevice device) {
        return device != null && device.getAbility() != null && device.getAbility().contains("AGW");
    }

    /**
     * 删除设备快照
     */
    public static void deleteDeviceSnapshots(DHDevice device){
        // Deletes the per-channel covers deviceId_0.jpg through deviceId_(n-1).jpg (the names
        // MediaFileHelper.getSnapshotPath builds) and then the device-level deviceId.jpg. For
        // example, 2 channels removes id_0.jpg, id_1.jpg and id.jpg. With zero channels only
        // id.jpg goes. A cover-update event follows so views reload.
        String path = MediaPathConfig.getDeviceCoverDir();
        final int channelCount = device.getChannelNum();
        for (int i = 0; i < channelCount; i++) {
            FileUtils2.deletePath(path + device.getDeviceId() + "_"+i+".jpg");
        }
        FileUtils2.deletePath(path + device.getDeviceId() + ".jpg");
        EventBus.getDefault().post(new DeviceChannelEvent(AppConstants.deviceCoverUpdateAction));
    }

    /**
     * Sends the server address, the "phone" channel, an empty app name, the project id, the
     * version, the HTTPS flag and the protocol version, then resets the key pair. getServerAddress
     * and getVersionName run before the try, but anything thrown inside the try is caught and
     * ignored, so a failed report never reaches the caller.
     */
    public static void reportAppInfo() {
        String serverAddress = AppSessionHelper.getServerAddress();
        int isHttps = AppSessionHelper.isHttpEnabled() ? 1 : 0;
        String appChannel = "phone";
        String appName = "";
        String appVersion = AppSessionHelper.getVersionName();
        try {
            DeviceApi api = ProviderRouter.getSaasProvider();
            String accessType = ServerConfigManager.getInstance().getServiceProtocolVersion();
            if (api != null) {
                api.sendRecordEvent(serverAddress, appChannel, "", appName, ServerConfigManager.getInstance().getProjectId(), appVersion, isHttps, accessType);
            }
            ProviderRouter.getSaasProvider().resetPair(ServerConfigManager.getInstance().getAccessKey(), ServerConfigManager.getInstance().getSecretKey());
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the dialog arguments from the flag, which is also stored under "Flag": icon, title,
     * tips and left/right button texts. Some cases put an empty string for one button and 0 in
     * place of an icon id. An unknown flag leaves only "Flag" in the bundle. The fragment is shown
     * through the activity's platform FragmentManager with an empty tag and returned, so the
     * caller can keep it.
     */
    public static CommonDialogFragment showCommonDialog(Activity activity, String flag) {
        CommonDialogFragment fragment = new CommonDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Flag", flag);
        switch (flag) {
            case "tryAgain": {
                bundle.putInt("commonIcon", R.drawable.touch_id_body_fingerprint);
                bundle.putString("commonTitle",  activity.getString(R.string.mobile_common_retry));
                bundle.putString("commonTips", activity.getString(R.string.plz_verify_touch_id));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", "");
            }
            break;
            case "verifyFingerprint": {
                // 请验证指纹并完成登录。或选择其他方式登录
                bundle.putInt("commonIcon", R.drawable.touch_id_body_fingerprint);
                bundle.putString("commonTitle", activity.getString(R.string.easy4ip_touch_id));
                bundle.putString("commonTips", activity.getString(R.string.plz_verify_touch_id));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", "");
            }
            break;
            case "settingFingerprint": {
                // 你尚未设置系统指纹，是否前往设置？
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.easy4ip_touch_id));
                bundle.putString("commonTips", activity.getString(R.string.not_set_touch_id_open));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getString(R.string.go_to_setting));
            }
            break;
            // The case label is spelled exactly as callers must pass it. This dialog has only a
            // right button text.
            case "upTpMaxixumWrongTimes": {
                // 错误达上限，请稍后重试
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.common_hint));
                bundle.putString("commonTips", activity.getString(R.string.wrong_times_up_to_maximum));
                bundle.putString("commonLeftBtnText", "");
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_confirm));
            }
            break;
            case "openFingerprint": {
                //确定开启指纹登录?
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getResources().getString(R.string.easy4ip_touch_id));
                bundle.putString("commonTips", activity.getResources().getString(R.string.touch_id_tip));
                bundle.putString("commonLeftBtnText", activity.getResources().getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getResources().getString(R.string.common_open));
            }
            break;
            case "closeFingerprint": {
                // 确定不再指纹登录?
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.easy4ip_touch_id));
                bundle.putString("commonTips", activity.getString(R.string.sure_to_close_fingerprint));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_confirm));
            }
            break;
            case "showSettingAccountTip": {
                //你需要进入账号安全设置页面开启录指纹登录功能
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.easy4ip_touch_id));
                bundle.putString("commonTips", activity.getString(R.string.goto_account_safety_setting_tip));
                bundle.putString("commonLeftBtnText", "");
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_i_know));
            }
            break;
            default:
                break;
        }
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), "");
        return fragment;
    }

    /**
     * 处理设备删除
     */
    public static void deleteDevice(final DHDevice device) {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                ProviderRouter.getDeviceManagerApi().removeDevice(device.getDeviceId());
                ProviderRouter.getDeviceManagerApi().clearDeviceData(device.getDeviceId());

                // AGW devices keep their latest messages under the Ap child type and all others
                // under Channel. The enum's ordinal is what the cache expects, so reordering that
                // enum changes which entries are deleted.
                UniChannelLatestMessageInfo.ChildType type = UniChannelLatestMessageInfo.ChildType.Channel;
                if (isAgwDevice(device)) {
                    type = UniChannelLatestMessageInfo.ChildType.Ap;
                }
                MessageCacheManager.getInstance().deleteChannelByType(type.ordinal(), device.getDeviceId());

                //删除设备快照
                deleteDeviceSnapshots(device);

                PlayUtils.removePanoramaUrl(device.getDeviceId());

                PlayUtils.clearChannelZoomFocus(device.getDeviceId(), 0);

                EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
            }
        });
    }

    /**
     * Region of the phone as its locale gives it, e.g. "US" or "CN" ("" when the locale has none).
     */
    public static String getRegionCode() {
        return java.util.Locale.getDefault().getCountry();
    }

    /**
     * Keeps the screen of an activity on (or lets it turn off again); other contexts have no
     * window, so nothing changes for them.
     */
    public static void setKeepScreenOn(Context context, boolean keepOn) {
        if (context instanceof Activity) {
            if (keepOn) {
                ((Activity) context).getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
