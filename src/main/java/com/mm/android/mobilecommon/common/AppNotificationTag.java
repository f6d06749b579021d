/*
 * Enum of the source categories that a message can come from.
 */
package com.mm.android.mobilecommon.common;

public class AppNotificationTag {

    public enum MsgSourceType {
        AP,
        DEVICE,
        ACCESS,//门禁通道
        USER,
        SYSTEM,
        IOT
    }

}
