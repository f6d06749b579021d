package com.mm.android.unifiedapimodule.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.mm.android.mobilecommon.base.IProvider;

/**
 * Application-wide helpers exposed through the IProvider service mechanism.
 */
public interface AppHelper extends IProvider {

    void initSdk(Context context);

    void setDebugMode(boolean enable);

    String getLanguageCode();

    String getRegionCode();

    String getSerialNumber();

    String getBuildNumber();

    String getTimeZoneId();

    String getDeviceToken();

    boolean isTablet();

    void clearAppCache(Context context);

    /**
     * Signs the user out on this phone and starts the app over from its welcome or login screen;
     * deleteAccount also forgets the remembered account (the settings page's sign-out passes false).
     */
    void relaunch(Context context, boolean deleteAccount);

    String getAppName();

    void logEvent(String eventName);

    String getUserAgent();

    String getCachePath();

    void setStatusBarDark(Activity activity, boolean isDark);

    Intent createSettingsIntent(Context context);

    /**
     * formatType selects the output format; its accepted values are decided by the implementation.
     */
    String formatTimeText(String input, int formatType);

    void setKeepScreenOn(Context context, boolean isKeepOn);

    void openWebPage(String url, String title, Activity activity);

    String buildFileName(String title, String suffix);

    String encodeUrl(String htmlText);

    /**
     * maxLength is the cut-off length for the returned text.
     */
    String truncateText(String text, int maxLength);

    String getPlatformName();

    String[] parseUrlParts(String urlString);

    /**
     * Returns the OrmLite helper that entity tables such as DHIotAlarmMessage are read and written
     * through.
     */
    OrmLiteSqliteOpenHelper getDatabaseHelper(Context context);

    int getResourceId(int resId);

    void showNotification(Context context, int messageResId);

    /** Name of the logged-in user as the app shows it. */
    String getUserName();

    /** Directory where the app saves recorded videos (ends with a separator). */
    String getRecordDirectory();

    /** Directory where the app saves captured pictures (ends with a separator). */
    String getImageDirPath();

    /** Paths [video, thumbnail] for a new local recording of the device (folders created). */
    String[] getRecordPaths(String deviceId);

    /** Path of the cover picture kept for a device channel (named <device>_<channel>.jpg). */
    String getChannelPicUrl(String deviceId, int channelIndex);

    /** Address of the cloud service the app talks to (the entry server). */
    String getCsUrl();

    /** The image cache's key of a device channel's cover picture: its file:// address. */
    String getCoverKey(String deviceId, String channelId);

    /** Path of the cover picture kept for a device channel, by the channel's index. */
    String getDeviceThumbnailPath(String deviceId, int channelIndex);

    /** Address (file uri) under which the image loaders cache a device channel's cover picture. */
    String getDeviceImageUrl(String deviceId, String channelId);

    /** Deletes a local recording of the app together with its cover picture. */
    void deleteFile(String path);

    /** Path of a new picture captured from the device, in the captured pictures folder. */
    String getSnapshotPath(String deviceId);

    /** The recording's path with its length in seconds written into its name. */
    String renameRecordFile(String recordPath, int duration);

    /** Root directory under which downloaded records are saved. */
    String getDownloadRootDir();

    /** Directory holding records while they download, mirroring the download root. */
    String getDownloadTempDir();

    /** Name of the file, under the app's cache directory, that a firmware package downloads into. */
    String getDownloadPath();

    /** True once the app lock (fingerprint or gesture) has been passed in this session. */
    boolean isUnlocked();

    /**
     * The main screen tells whether it is showing: while it is, the app has been entered (and its
     * lock passed), so isUnlocked follows this.
     */
    void setMainPageShown(boolean shown);

    /** Directory where the signed-in user's avatar picture is kept (as "<user id>.jpg"). */
    String getUserPhotoDir();

    /** Prefix that begins the names of the pictures and videos the app saves. */
    String getFileNamePrefix();

    /** Directory of cached cloud pictures (cleared with the app cache). */
    String getCloudCacheImagePath();

    /** Directory of the app's log files. */
    String getLogPath();

    /** Directory of cached files (cleared with the app cache). */
    String getFileCachePath();

    /** Removes the data the app keeps for the signed-in user on this phone. */
    void clearUserCache(Context context, boolean clearAll);

    /** Told each time the user asks for a new verification code, before the request goes out. */
    void onValidCodeRequested();

    /**
     * Opens the account cancellation screen from the activity; with finishCaller the activity is
     * closed behind it.
     */
    void goAccountCancellation(Activity activity, boolean finishCaller);

    /** Back to the main screen (its home tab), closing the screens above it. */
    void openHome(Activity activity);

    /** The phone's Wi-Fi settings. */
    void openWifiSettings(Activity activity);

    /** Ends the add-device flow: its screen closes. */
    void finishDeviceAdd(Activity activity);

    /** Suffix this app adds to the serials it registers with the P2P login layer (the LAN preview's devices). */
    String getAppSuffix();

    /** Whether the title bar's side items are icons (CommonTitle) rather than words. */
    boolean isIconTitleStyle();
}
