/*
 * Provides app-level services to other modules through the AppHelper interface, which other
 * modules look up by its route path. Many methods just delegate to MediaPathConfig,
 * MediaFileHelper, AppSessionHelper or an ARouter navigation. The state kept here is appContext
 * plus two flags. appContext is set by init and read by openWebPage, logEvent, deleteFile and,
 * below API 24, getBuildNumber. shareEnabled is written by setDebugMode and read by isTablet, and
 * unlocked is written by setMainPageShown and read by isUnlocked. Several pairs of methods return
 * the same path, since they share one helper call.
 */
package com.mm.android.easy4ip.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;

import app.base.common.context.AppContextHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.kbvision.android.kbone.R;
import com.mm.android.easy4ip.ShortcutDispatcherActivity;
import com.mm.android.easy4ip.appmanager.AppSessionHelper;
import com.mm.android.easy4ip.appmanager.ErrorCodeMapper;
import com.mm.android.easy4ip.appmanager.MediaFileHelper;
import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import com.mm.android.easy4ip.database.AppDatabaseHelper;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.messagemodule.event.DeviceChannelEvent;
import com.mm.android.mine.localfile.LocalFileManager;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.mm.android.usermodule.account.AccountCancellationActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

@Route(path = "/app/provider/APPProvider")
public class ModuleApiImpl extends BaseProvider implements AppHelper {

    /**
     * Written only by init and null before that, so every method that reads it needs init to have
     * run first.
     */
    Context appContext;
    /**
     * Written by setDebugMode and returned as is by isTablet; false until setDebugMode(true) is
     * called.
     */
    private boolean shareEnabled = false;
    /**
     * Set while the main screen is showing, which the app lock screens (fingerprint, gesture) only
     * let the user reach once passed.
     */
    private boolean unlocked = false;

    @Override
    public String getDeviceToken() {
        return MediaPathConfig.getDeviceToken();
    }

    @Override
    public void openWebPage(String url, String title, Activity activity) {
        // The title extra is always the personal message string from appContext, the caller's
        // title travels under PARAM, and sharing is switched off.
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("title", appContext.getResources().getString(R.string.message_module_personal))
                .withBoolean("IS_SUPORT_SHARE", false).withString("url", url).withString("PARAM", title)
                .navigation(activity);
    }

    @Override
    public void setDebugMode(boolean enabled) {
        this.shareEnabled = enabled;
    }

    @Override
    public OrmLiteSqliteOpenHelper getDatabaseHelper(Context context) {
        return AppDatabaseHelper.getInstance(context);
    }

    @Override
    public String getCachePath() {
        return MediaPathConfig.getCachePath();
    }

    @Override
    public void clearAppCache(Context context) {
        // greenChannel skips ARouter interceptors on the way to MainActivity; the
        // back2MainDeviceTab event then goes to whatever subscribes to it.
        ARouter.getInstance().build("/app/activity/MainActivity").greenChannel().withFlags(335544320).navigation(context);
        EventBus.getDefault().post(new DeviceChannelEvent(CommonConstants.back2MainDeviceTab));
    }

    @Override
    public void relaunch(Context context, boolean deleteAccount) {
        AppSessionHelper.logout2(context, deleteAccount);
    }

    @Override
    public void showNotification(Context context, int type) {
        ARouter.getInstance().build("/app/activity/MainActivity").greenChannel().withFlags(335544320).navigation(context);
        // Same navigation as clearAppCache; only the posted event differs, NOTIFICATION_TARGET
        // here.
        EventBus.getDefault().post(new DeviceChannelEvent(ExtraKeys.NOTIFICATION_TARGET));
    }

    @Override
    public String getLanguageCode() {
        return MediaPathConfig.getLanguageCode();
    }

    @Override
    public String getRegionCode() {
        return AppSessionHelper.getRegionCode();
    }

    @Override
    public String[] parseUrlParts(String url) {
        return MediaFileHelper.parseUrlParts(url);
    }

    @Override
    public String getUserAgent() {
        return MediaPathConfig.getUserAgent();
    }

    @Override
    public int getResourceId(int resourceIndex) {
        return ErrorCodeMapper.mapErrorToResId(resourceIndex);
    }

    @Override
    public String formatTimeText(String timePattern, int position) {
        // A device channel's cover file (device id, channel index), as getChannelPicUrl.
        return MediaFileHelper.getSnapshotPath(timePattern, String.valueOf(position));
    }

    @Override
    public void logEvent(String eventName) {
        // The single name is wrapped in a list because addFiles takes a batch.
        ArrayList<String> serials = new ArrayList<>();
        serials.add(eventName);
        LocalFileManager.getInstance(appContext).addFiles(serials);
    }

    @Override
    public String truncateText(String rawText, int maxLength) {
        return MediaFileHelper.truncateText(rawText, maxLength);
    }

    @Override
    public void setKeepScreenOn(Context context, boolean keepOn) {
        AppSessionHelper.setKeepScreenOn(context, keepOn);
    }

    @Override
    public String getAppName() {
        return MediaPathConfig.getAppName();
    }

    @Override
    public void initSdk(Context context) {
        // The database helper is fetched for this context before the device and channel managers
        // are reset; the returned instance is not kept here.
        AppDatabaseHelper.getInstance(context);
        clearCaches();
    }

    private void clearCaches() {
        DeviceManager.getInstance().clearInstance();
        ChannelManager.getInstance().clearInstance();
    }

    @Override
    public String getSerialNumber() {
        return MediaPathConfig.getSerialNumber();
    }

    @Override
    public String buildFileName(String filePrefix, String fileName) {
        // A device channel's cover as a file uri (device id, channel id), as getCoverKey.
        return ImageDownloader.Scheme.FILE.wrap(MediaFileHelper.getSnapshotPath(filePrefix, fileName));
    }

    @Override
    public Intent createSettingsIntent(Context context) {
        // A null context gives a null intent, which callers must check before starting it.
        // Otherwise the result is an explicit intent to ShortcutDispatcherActivity with the
        // QUICK_VIEW action.
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, ShortcutDispatcherActivity.class);
        intent.setAction("android.intent.action.QUICK_VIEW");
        return intent;
    }

    @Override
    public String getPlatformName() {
        return MediaPathConfig.getPlatformName();
    }

    @Override
    public void setStatusBarDark(Activity activity, boolean forceDark) {
        // Opens the local files screen: forceDark is passed on as isLocalPic, and isFromPlay is
        // always true.
        ARouter.getInstance().build("/MineModule/activity/LocalFileActivity")
                .withBoolean("isLocalPic", forceDark).withBoolean("isFromPlay", true)
                .navigation(activity);
    }

    @Override
    public String getTimeZoneId() {
        return MediaPathConfig.getPlatformName();
    }

    @Override
    public String encodeUrl(String url) {
        return MediaFileHelper.getRootPath();
    }

    @Override
    public String getBuildNumber() {
        // Builds language_country from the first default locale on API 24 and later, or from
        // appContext's configuration locale before that. For example, French in Canada gives
        // fr_CA, while a locale with no country gives fr_.
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            if (LocaleList.getDefault().size() > 0) {
                currentLocale = LocaleList.getDefault().get(0);
            }
        } else {
            currentLocale = appContext.getResources().getConfiguration().locale;
        }
        if (currentLocale != null) {
            return currentLocale.getLanguage() + "_" + currentLocale.getCountry();
        }
        // Reached when LocaleList is empty on API 24 and later or the configuration locale is
        // null.
        return "en_US";
    }

    @Override
    public boolean isTablet() {
        return this.shareEnabled;
    }

    @Override
    public void init(Context context) {
        this.appContext = context;
    }

    @Override
    public String getUserName() {
        // The user provider hands the signed-in account's name out under getPhoneNumber.
        return ProviderRouter.getUserProvider().getPhoneNumber();
    }

    @Override
    public String getRecordDirectory() {
        return MediaPathConfig.getRecordDir();
    }

    @Override
    public String getImageDirPath() {
        return MediaPathConfig.getCaptureDir();
    }

    @Override
    public String[] getRecordPaths(String deviceId) {
        return MediaFileHelper.createLocalMediaPaths(deviceId);
    }

    @Override
    public void deleteFile(String path) {
        // The single path is wrapped in a list for deleteVideos, as logEvent does for addFiles.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        LocalFileManager.getInstance(appContext).deleteVideos(paths);
    }

    /**
     * No separator is added after the cover directory: deviceId ABC with channelIndex 2 gives that
     * directory string followed directly by ABC_2.jpg.
     */
    @Override
    public String getChannelPicUrl(String deviceId, int channelIndex) {
        // The same <device>_<channel>.jpg naming the device covers folder uses for old devices.
        return MediaPathConfig.getDeviceCoverDir() + deviceId + "_" + channelIndex + ".jpg";
    }

    @Override
    public String getCsUrl() {
        return ServerConfigManager.getInstance().getEntryServerUrl();
    }

    @Override
    public String getCoverKey(String deviceId, String channelId) {
        return ImageDownloader.Scheme.FILE.wrap(MediaFileHelper.getSnapshotPath(deviceId, channelId));
    }

    @Override
    public String getDeviceThumbnailPath(String deviceId, int channelIndex) {
        // Delegates to getChannelPicUrl, so both always return the same path for the same
        // arguments.
        return getChannelPicUrl(deviceId, channelIndex);
    }

    @Override
    public String getDeviceImageUrl(String deviceId, String channelId) {
        // Delegates to getCoverKey, so both give the same file uri.
        return getCoverKey(deviceId, channelId);
    }

    @Override
    public String getSnapshotPath(String deviceId) {
        // Named like the recordings: <time>_<device>, so the device can be read back from the name.
        String name = new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", java.util.Locale.US).format(new java.util.Date());
        // The pattern yields 17 digits down to the millisecond. The US locale keeps those digits
        // ASCII whatever the user's locale is, and the name ends in _<device>.jpg inside the
        // capture folder.
        return MediaFileHelper.getFilePath(MediaPathConfig.getCaptureDir(), name + "_" + deviceId + ".jpg");
    }

    @Override
    public String renameRecordFile(String recordPath, int duration) {
        return MediaFileHelper.replaceChannelInPath(recordPath, duration);
    }

    @Override
    public String getDownloadRootDir() {
        // Downloaded records go with the local recordings, where the local files screen lists them.
        return MediaPathConfig.getRecordDir();
    }

    @Override
    public String getDownloadTempDir() {
        return MediaPathConfig.getDownloadTempDir();
    }

    @Override
    public String getDownloadPath() {
        // A fixed relative path; nothing here joins it with a directory.
        return "download/firmware.bin";
    }

    @Override
    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public void setMainPageShown(boolean shown) {
        // isUnlocked returns whatever was last passed here, false until the first call.
        unlocked = shown;
    }

    @Override
    public String getUserPhotoDir() {
        return MediaPathConfig.getUserPhotoDir();
    }

    @Override
    public String getFileNamePrefix() {
        // Recordings are named <record folder><yyyyMMddHHmmssSSS>_..., see MediaFileHelper.
        return MediaPathConfig.getRecordDir();
    }

    @Override
    public String getCloudCacheImagePath() {
        return MediaPathConfig.getCloudCacheImageDir();
    }

    @Override
    public String getLogPath() {
        return MediaPathConfig.getLogDir();
    }

    @Override
    public String getFileCachePath() {
        return MediaPathConfig.getFileCacheDir();
    }

    @Override
    public void clearUserCache(Context context, boolean clearAll) {
        // Always removes the user photo folder; clearAll also removes the download temp folder,
        // and the context is not used.
        FileUtils2.deletePath(MediaPathConfig.getUserPhotoDir());
        if (clearAll) {
            FileUtils2.deletePath(MediaPathConfig.getDownloadTempDir());
        }
    }

    @Override
    public void onValidCodeRequested() {
        // Only traced: the app keeps no state about verification codes.
        LogUtils.info("ModuleApiImpl", "verification code requested");
    }

    @Override
    public void goAccountCancellation(Activity activity, boolean finishCaller) {
        // A null activity is ignored. Otherwise the cancellation screen is started from the
        // caller, which is then finished only when finishCaller is true.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AccountCancellationActivity.class);
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    @Override
    public void openHome(Activity activity) {
        if (activity != null) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
            // activities above it, instead of stacking a new one. Unlike clearAppCache there is no
            // green channel, so ARouter interceptors run.
            ARouter.getInstance().build("/app/activity/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
        }
    }

    @Override
    public void openWifiSettings(Activity activity) {
        if (activity != null) {
            // The system Wi-Fi settings screen is started from the given activity; a null activity
            // does nothing.
            activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void finishDeviceAdd(Activity activity) {
        if (activity != null) {
            // Only finishes the passed activity; a null one is ignored.
            activity.finish();
        }
    }

    /**
     * Package a.b gives the suffix _a.b.
     */
    @Override
    public String getAppSuffix() {
        // Keeps this app's registrations apart from another app's of the same device.
        return "_" + AppContextHolder.getContext().getPackageName();
    }

    @Override
    public boolean isIconTitleStyle() {
        // the app's CommonTitle shows an icon on its left and an icon or word on its right
        return true;
    }
}
