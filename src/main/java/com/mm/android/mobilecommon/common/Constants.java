/*
 * Shared enums: ChildType, with AP and CHANNEL, and DeviceSettingType, which has one constant per
 * device setting item.
 */
package com.mm.android.mobilecommon.common;

public interface Constants {

    enum ChildType {
        AP,
        CHANNEL
    }

    enum DeviceSettingType {
        DEV_SHARE,
        DEV_SHARE_RIGHT,
        DEV_RELATE_BELL,
        DEV_CLOUD_STORAGE,
        DEV_CLOUD_UPGRADE,
        DEV_SDCARD,
        DEV_ALARM_SUBSCRIBE,
        DEV_SETTING,
        DEV_LINKAGE,
        DEV_NOTIFICATION // 获取设备通知
    }
}
