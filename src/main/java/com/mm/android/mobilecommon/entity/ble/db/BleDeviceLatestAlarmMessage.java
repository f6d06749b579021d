/*
 * Adds one private int field, alarmUnread, to BaseBleDeviceMessage.
 */
package com.mm.android.mobilecommon.entity.ble.db;

public class BleDeviceLatestAlarmMessage extends BaseBleDeviceMessage {

    private int alarmUnread;

}
