package com.mm.android.messagemodule.constant;

/**
 * Keys the message module shares with the main screen: event-bus commands and stored flags.
 */
public final class ExtraKeys {

    /**
     * DeviceChannelEvent command that makes the main screen show its message tab.
     */
    public static final String SHOW_MESSAGE_TAB = "show_message_tab";

    /**
     * Command posted when a notification is opened; it targets the message tab, so it is the
     * same command as SHOW_MESSAGE_TAB.
     */
    public static final String NOTIFICATION_TARGET = SHOW_MESSAGE_TAB;

    /**
     * DataStore flag: whether the user has allowed the app to start from the background.
     */
    public static final String IS_BACKGROUND_START_PERMISSION_ALLOWED = "is_background_start_permission_allowed";

    /**
     * KvStore flag: the app was brought up by a tapped notification (cleared again when it did
     * not come to the front).
     */
    public static final String pushStartKey = "isPushStart";

    /** Intent extras of the daily quick review player: the channel and day to play. */
    public static final String PRODUCT_ID = "productId";
    public static final String DEVICE_ID = "deviceId";
    public static final String CHANNEL_ID = "channelId";
    /** Day to review, as "yyyyMMdd". */
    public static final String QUERY_DATE = "queryDate";
    /** Alarm label types to show (string list). */
    public static final String LABEL_TYPES = "labelTypes";

    private ExtraKeys() {
    }
}
