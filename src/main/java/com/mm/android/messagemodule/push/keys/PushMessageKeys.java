/*
 * Shared key names for reading push message fields and skip URL query parameters, plus the prefix
 * stripped from property identifiers to form event names; all are public, static and not final.
 */
package com.mm.android.messagemodule.push.keys;

public class PushMessageKeys {
    public static String msgIdKey = "msgId";
    public static String msgTypeKey = "msgType";
    public static String alertKey = "alert";
    public static String timeKey = "time";
    public static String skipKey = "skip";
    public static String msgSourceKey = "msgSource";
    public static String pidKey = "pid";
    public static String didKey = "did";
    public static String titleKey = "title";
    public static String contentKey = "content";
    public static String eventPrefix = "e_";
}
