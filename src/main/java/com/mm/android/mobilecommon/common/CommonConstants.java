package com.mm.android.mobilecommon.common;

/**
 * Constants and counters shared across the app's modules.
 */
public class CommonConstants {

    /** Counter mixed into generated request ids, so ids made in the same millisecond differ. */
    public static int requestCode = 0;

    /** True while a device call (doorbell, video call) is on screen; incoming calls are then not opened. */
    public static volatile boolean isCalling = false;
    /** True while the user is in a screen that pushed calls and alarms must not interrupt. */
    public static volatile boolean isBusy = false;

    /** Prefix of the per-device keys under which P2P info is stored ("prefix$serial"). */
    public static final String keyPrefix = "DevP2PInfo";
    /** Event that has the main screen switch to its device tab. */
    public static final String back2MainDeviceTab = "back2MainDeviceTab";
    /** enter_from value of web pages opened from the "me" tab. */
    public static final String myTab = "myTab";
    /** enter_from value of web pages opened from the live preview screen. */
    public static final String liveView = "liveView";
    public static final String liveViewRecommendService = "liveViewRecommendService";
    /** enter_from value of the protection purchase page opened from the security report. */
    public static final String securityReport = "securityReport";
    /** Event bus message: the avatar file on this phone has changed; show it again. */
    public static final String updatePhoto = "updatePhoto";
    /** Event bus message: the avatar was reset; show the default one and download it again. */
    public static final String resetPhoto = "resetPhoto";
    /** Entry tag: a page opened from cloud record playback. */
    public static final String cloudRecordPlay = "cloudRecordPlay";
    /** Bundle key: the device search is opened to reset a device password. */
    public static final String isResetDevicePwd = "isResetDevicePwd";
    /** The step/result code a device password reset page shows. */
    public static final String resetDevicePwdCodeParam = "RESET_DEVICE_PWD_CODE_PARAM";
    /** Bundle key: the live preview list position of the device that was selected. */
    public static final String previewListPosition = "previewListPosition";

    /** Key suffix (after the server time) under which the family the user selected is stored. */
    public static final String localSelectFamilityInfo = "localSelectFamilityInfo";

    /** Key suffix (after the server time) under which the account's default family is stored. */
    public static final String localDefaultFamilityInfo = "localDefaultFamilityInfo";

    /** Bundle keys of a channel cover update (updateDeviceCoverAction): the cover type and its picture url. */
    public static final String deviceCoverType = "DEVICE_COVER_TYPE";
    /** Fragment tag under which the shared alert dialog is shown. */
    public static final String ALERT_DIALOG_TAG = "LCAlertDialog";
    public static final String deviceCoverPicUrl = "DEVICE_COVER_PICURL";

    /** Bundle key (and event name) of a device status pushed by the cloud: "online", "offline", "sleep"... */
    public static final String deviceStatusChanged = "device_status_changed";

    /** Event bus messages: a push changed a device's battery level / its power saving state. */
    public static final String EVENT_DEVICE_BATTERY_CHANGED = "event_device_battery_changed";
    public static final String EVENT_DEVICE_POWER_SAVE_CHANGED = "event_device_power_save_changed";

    /** Bundle key of the share state in updateDeviceShareToOthersAction. */
    public static final String shareToOthers = "share_to_others";

    /** Action posted when the simple player on a home list row closes. */
    public static final String homeSimplePlayFinished = "home_simple_play_finished";

    /** Marks a video page opened from a device's status icon on the home list. */
    public static final String homeDeviceStatusIcon = "home_device_status_icon";

    /** Marks a device web page opened from an app link of the message center. */
    public static final String ENTER_FROM_APP_LINK_ZQ_MESSAGE_CENTER = "app_link_zq_message_center";

    /** Mark a service web page opened from a channel's settings (enter_from): protect service, cloud storage, AI detection. */
    public static final String channelDetailImouProtect = "channel_detail_protect";
    public static final String channelDetailCloudStorage = "channel_detail_cloud_storage";
    public static final String channelDetailAiDetect = "channel_detail_ai_detect";

    /** Bundle key of the ActionInfo an "intelligent/intelligentUpdateproperties" action hands to the scene screens. */
    public static final String intelligentUpdatePropertiesInfo = "INTELLIGENT_UPDATE_PROPERTIES_INFO";
    /** When on, devices that play back by file name play only private cloud records. Off by default. */
    public static boolean visible = false;
    /** Fragment tag of the dialog that reports an abnormal SD card on the play screens. */
    public static final String needShowSdErrorDialog = "needShowSdErrorDialog";
    /** DataStore key of the preference that forces streams through the media server (MTS), not P2P. */
    public static final String forceMts = "forceMts";
    /** DataStore key of the preference that lets live streams start by the real-time stream path (on by default). */
    public static final String rtStreamFlag = "rtStreamFlag";
    /** Intent extra carrying the login code scanned from another screen's QR code (ScanLoginActivity). */
    public static final String scanLoginCode = "scanLoginCode";
}
